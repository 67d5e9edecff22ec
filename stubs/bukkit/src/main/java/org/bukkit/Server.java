// Stand-in for the Minecraft server: loads plug-ins from plugins/ by their plugin.yml, keeps the
// recipes, runs their tasks and takes console commands until "stop". It is its own scheduler.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Server implements BukkitScheduler {

    private static final Runnable STOP = () -> { };

    private final File pluginsFolder;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public Server(File folder) throws IOException {
        pluginsFolder = new File(folder, "plugins");
        File metrics = new File(pluginsFolder, "bStats/config.yml");
        // No network here: bStats reads its own switch from this file and then sends nothing.
        if (!metrics.exists()) {
            metrics.getParentFile().mkdirs();
            Files.writeString(metrics.toPath(), "enabled: false\n");
        }
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        System.out.println("Done. Commands: vegalts help, vegalts reload, stop");
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
                    String command = line.trim();
                    if (!command.isEmpty()) server.tasks.add(() -> server.dispatchCommand(server.console, command));
                }
            } catch (IOException e) {
                System.out.println("Console closed: " + e);
            }
            server.tasks.add(STOP);
        });
        reader.setDaemon(true);
        reader.start();
        // This thread is the server thread: console commands and runTask run here, in order.
        for (Runnable task; (task = server.tasks.take()) != STOP; ) {
            task.run();
        }
        server.shutdown();
        System.out.println("Stopped.");
    }

    /** Reads plugin.yml from the loader, builds the main class and enables it. */
    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()), loader);
        description.getCommands().forEach((name, settings) ->
                commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand((String) settings.get("usage"))));
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /** Disables every plug-in, then waits for their asynchronous tasks, as a server does on stop. */
    public void shutdown() throws InterruptedException {
        pluginManager.disablePlugins();
        async.shutdown();
        async.awaitTermination(30, TimeUnit.SECONDS);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return this; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    /**
     * A single world with no name argument, whereas Bukkit's Server offers getWorld(String) and
     * getWorlds().
     */
    public World getWorld() { return world; }

    public Collection<? extends Player> getOnlinePlayers() {
        // Every Player entity in this world counts as online, whereas Bukkit lists the players
        // that are connected.
        return world.getEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    boolean addRecipe(Recipe recipe) {
        NamespacedKey key = ((Keyed) recipe).getKey();
        // As on a real server, one key holds one recipe.
        if (recipes.putIfAbsent(key, recipe) != null) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
        }
        return true;
    }

    boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }
    Recipe getRecipe(NamespacedKey key) { return recipes.get(key); }
    Iterator<Recipe> recipeIterator() { return recipes.values().iterator(); }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // The plugin argument is ignored, so a disabled plug-in can still queue a task, which
        // Bukkit's scheduler refuses with IllegalPluginAccessException. The task runs when main's
        // loop takes it from the queue.
        tasks.add(task);
        return new BukkitTask() { };
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // The plugin argument is ignored here too. The task runs on a cached pool that only
        // shutdown stops, after the plug-ins are disabled.
        async.execute(task);
        return new BukkitTask() { };
    }
}
