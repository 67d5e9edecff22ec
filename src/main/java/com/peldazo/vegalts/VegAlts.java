/*
 * Entry point of the Bukkit plugin. It builds the config wrapper, item factory and recipe
 * registrar, wires the vegalts command, and registers five event listeners. Recipes, metrics and
 * the update check start only when the config's master switch is on. Listeners are registered
 * either way and each checks enabled() itself, so a reload can switch features on without
 * registering anything again. reloadPluginConfig swaps in a new PluginConfig: the four stored
 * listeners get it through reload(), and ProjectileListener reads it through config().
 */
package com.peldazo.vegalts;

import com.peldazo.vegalts.command.VegAltsCommand;
import com.peldazo.vegalts.command.VegAltsTabCompleter;
import com.peldazo.vegalts.config.PluginConfig;
import com.peldazo.vegalts.listener.ArchaeologyListener;
import com.peldazo.vegalts.listener.FishingListener;
import com.peldazo.vegalts.listener.InfestedBlockListener;
import com.peldazo.vegalts.listener.ProjectileListener;
import com.peldazo.vegalts.listener.SpecialCraftListener;
import com.peldazo.vegalts.recipe.RecipeRegistrar;
import com.peldazo.vegalts.util.ItemFactory;
import com.peldazo.vegalts.util.UpdateChecker;

import org.bstats.bukkit.Metrics;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class VegAlts extends JavaPlugin {

    private static final int BSTATS_ID = 18917;

    private PluginConfig pluginConfig;
    private RecipeRegistrar recipeRegistrar;
    private ItemFactory itemFactory;
    /**
     * These four listeners are kept so reloadPluginConfig can hand them the new config;
     * ProjectileListener is not stored because it asks the plugin for the config on every event.
     */
    private FishingListener fishingListener;
    private ArchaeologyListener archaeologyListener;
    private InfestedBlockListener infestedBlockListener;
    private SpecialCraftListener specialCraftListener;
    private Metrics metrics;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when no file exists, and must run before PluginConfig
        // reads the config.
        saveDefaultConfig();
        pluginConfig = new PluginConfig(this);
        itemFactory = new ItemFactory(this);
        recipeRegistrar = new RecipeRegistrar(this, pluginConfig, itemFactory);

        // When the command is missing the plugin has already been disabled, so setup stops here
        // and no listeners are registered.
        if (!registerCommand()) return;

        // Registered before the enabled check so that a later reload which turns the plugin on
        // finds the listeners already in place.
        registerListeners();
        if (!pluginConfig.enabled()) {
            getLogger().info("VegAlts is disabled in config.yml.");
            return;
        }

        // Created only when enabled, which is why onDisable checks it for null.
        metrics = new Metrics(this, BSTATS_ID);
        recipeRegistrar.registerAll();
        new UpdateChecker(this).checkAsync();
        getLogger().info("VegAlts " + getPluginVersion() + " enabled for Minecraft 26.3.");
    }

    @Override
    public void onDisable() {
        // Null only if onEnable failed before building the registrar.
        if (recipeRegistrar != null) {
            recipeRegistrar.unregisterAll();
        }
        if (metrics != null) {
            metrics.shutdown();
            // Cleared so a second disable does not shut metrics down twice.
            metrics = null;
        }
    }

    private boolean registerCommand() {
        PluginCommand command = getCommand("vegalts");
        if (command == null) {
            getLogger().severe("Command 'vegalts' is missing from plugin.yml. Disabling VegAlts.");
            getServer().getPluginManager().disablePlugin(this);
            return false;
        }
        command.setExecutor(new VegAltsCommand(this));
        command.setTabCompleter(new VegAltsTabCompleter());
        return true;
    }

    private void registerListeners() {
        PluginManager manager = getServer().getPluginManager();
        fishingListener = new FishingListener(pluginConfig);
        archaeologyListener = new ArchaeologyListener(pluginConfig);
        infestedBlockListener = new InfestedBlockListener(pluginConfig);
        specialCraftListener = new SpecialCraftListener(this, pluginConfig);

        manager.registerEvents(fishingListener, this);
        manager.registerEvents(archaeologyListener, this);
        manager.registerEvents(infestedBlockListener, this);
        manager.registerEvents(new ProjectileListener(this, itemFactory), this);
        manager.registerEvents(specialCraftListener, this);
    }

    /**
     * Order matters: the file is re-read first, then every holder gets the new wrapper, and the
     * old registrar removes its recipes before it is replaced, since nothing else keeps a handle
     * to them.
     */
    public void reloadPluginConfig() {
        reloadConfig();
        pluginConfig = new PluginConfig(this);
        if (fishingListener != null) fishingListener.reload(pluginConfig);
        if (archaeologyListener != null) archaeologyListener.reload(pluginConfig);
        if (infestedBlockListener != null) infestedBlockListener.reload(pluginConfig);
        if (specialCraftListener != null) specialCraftListener.reload(pluginConfig);
        recipeRegistrar.unregisterAll();
        recipeRegistrar = new RecipeRegistrar(this, pluginConfig, itemFactory);
        // When the reload leaves the plugin disabled, the recipes stay removed.
        if (pluginConfig.enabled()) {
            recipeRegistrar.registerAll();
        }
    }

    public PluginConfig config() { return pluginConfig; }
    public RecipeRegistrar recipes() { return recipeRegistrar; }
    public ItemFactory items() { return itemFactory; }

    public String getPluginVersion() {
        // Taken from the jar manifest; when the manifest has no implementation version, the
        // plugin.yml version is used.
        String manifestVersion = getClass().getPackage().getImplementationVersion();
        return manifestVersion != null ? manifestVersion : getDescription().getVersion();
    }
}
