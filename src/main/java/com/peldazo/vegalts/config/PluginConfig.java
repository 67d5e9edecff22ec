/*
 * Wraps the plugin's config.yml and exposes typed switches that read the live configuration on
 * each call. When a key is absent, the three global switches default to false and every other
 * switch defaults to true.
 */
package com.peldazo.vegalts.config;

import com.peldazo.vegalts.VegAlts;

import org.bukkit.configuration.file.FileConfiguration;

public final class PluginConfig {

    private FileConfiguration config;

    public PluginConfig(VegAlts plugin) {
        config = plugin.getConfig();
        // Copying defaults and then saving writes any keys missing from the file on disk back into
        // it from the bundled defaults.
        config.options().copyDefaults(true);
        plugin.saveConfig();
    }

    public boolean enabled() {
        return config.getBoolean("enabled", true);
    }

    public boolean recipe(String key) {
        // The key is appended to the section path, so recipe("x") reads recipes.x.
        return config.getBoolean("recipes." + key, true);
    }

    public boolean fishingGlobal() {
        return config.getBoolean("fishing.global", false);
    }

    public boolean fishingItem(String key) {
        return config.getBoolean("fishing.items." + key, true);
    }

    public boolean archaeologyGlobal() {
        return config.getBoolean("archaeology.global", false);
    }

    public boolean infestedBlocksGlobal() {
        return config.getBoolean("infested-blocks.global", false);
    }

    public boolean uniquePlayerHeads() {
        return config.getBoolean("player-heads.unique", true);
    }

    public boolean rottenFleshCooking() {
        return config.getBoolean("cooking.rotten-flesh-to-leather", true);
    }
}
