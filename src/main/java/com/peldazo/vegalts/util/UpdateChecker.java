package com.peldazo.vegalts.util;

import com.peldazo.vegalts.VegAlts;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/**
 * Compares the running version with the newest release that the guide's site publishes as plain
 * text. The system property vegalts.update-url points the check at another address.
 */
public final class UpdateChecker {

    private static final String VERSION_URL = "https://recipes.example/vegalts/version";

    private final VegAlts plugin;

    public UpdateChecker(VegAlts plugin) {
        this.plugin = plugin;
    }

    /** Off the server thread, since the request may take seconds. */
    public void checkAsync() {
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, this::check);
    }

    private void check() {
        String url = System.getProperty("vegalts.update-url", VERSION_URL);
        try (HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()) {
            HttpResponse<String> response = client.send(
                    HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build(),
                    HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                plugin.getLogger().warning("Update check failed: " + url + " answered " + response.statusCode());
                return;
            }
            String latest = response.body().trim();
            String running = plugin.getPluginVersion();
            if (!latest.equals(running)) {
                plugin.getLogger().info("VegAlts " + latest + " is available (running " + running + "): "
                        + Messages.GUIDE_URL);
            }
        } catch (Exception e) {
            // A failed check must never reach the server.
            plugin.getLogger().warning("Update check failed: " + e);
        }
    }
}
