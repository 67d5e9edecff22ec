/*
 * Runs the plug-in's update check against a small HTTP site on loopback and checks what the server
 * log shows. serve points the vegalts.update-url system property at that site before start(). Each
 * test then shuts the server down, reads output() and counts matching lines. stopSite stops the
 * site and restores the property after every test, so the next test starts from the build's value.
 */
package com.peldazo.vegalts;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs the update check against a version site that the test serves on loopback. */
class UpdateCheckTest extends ServerTestBase {

    /**
     * Read when JUnit creates the test instance, before serve replaces the property, so stopSite
     * can put the original value back.
     */
    private final String defaultUrl = System.getProperty("vegalts.update-url");
    private HttpServer site;

    private void serve(String version, String path) throws Exception {
        // Port 0 lets the system choose a free port, and the URL set below reads the chosen port
        // back.
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/vegalts/version", exchange -> {
            byte[] body = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        // The path is passed separately from the served context, so a test can point the check at
        // a path the site has no handler for.
        System.setProperty("vegalts.update-url", "http://127.0.0.1:" + site.getAddress().getPort() + path);
    }

    @AfterEach
    void stopSite() {
        if (site != null) site.stop(0);
        System.setProperty("vegalts.update-url", defaultUrl);
    }

    private long count(String text) {
        return output().lines().filter(line -> line.contains(text)).count();
    }

    @Test
    void aNewerVersionIsLogged() throws Exception {
        serve("9.9.9", "/vegalts/version");
        start();
        server.shutdown();
        assertTrue(output().contains("[VegAlts] VegAlts 9.9.9 is available (running " + plugin.getPluginVersion()
                + "): https://recipes.example/guide"), output());
    }

    @Test
    void theSameVersionLogsNothing() throws Exception {
        // Serves the version from the plugin.yml on the test class path, so the site reports
        // nothing newer.
        serve(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion(), "/vegalts/version");
        start();
        server.shutdown();
        assertEquals(0, count("available") + count("Update check failed"), output());
    }

    @Test
    void anUnreachableOrFailingSiteLogsOneWarning() throws Exception {
        // No site is served here, so the property keeps its default value, which this test expects
        // to fail.
        start();
        server.shutdown();
        assertEquals(1, count("[VegAlts] WARNING: Update check failed"), output());

        serve("9.9.9", "/missing");
        start();
        server.shutdown();
        // No context matches /missing, so HttpServer itself answers 404, and the warning names
        // both the URL and that status.
        assertEquals(1, count("Update check failed: http://127.0.0.1:" + site.getAddress().getPort() + "/missing answered 404"), output());
    }
}
