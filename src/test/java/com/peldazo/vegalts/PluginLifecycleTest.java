/*
 * Checks start, reload and shutdown through a full server load: the written config.yml, the
 * command, the recipe count, the console lines, and how config toggles add or drop recipes.
 * recipeKeys reads every recipe the server holds, so its counts would include any other source,
 * and the tests expect only vegalts:veg_ keys.
 */
package com.peldazo.vegalts;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Keyed;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.junit.jupiter.api.Test;

class PluginLifecycleTest extends ServerTestBase {

    /**
     * Casts each recipe to Keyed; a recipe without a key would throw here.
     */
    private List<String> recipeKeys() {
        List<String> keys = new ArrayList<>();
        Bukkit.recipeIterator().forEachRemaining(recipe -> keys.add(((Keyed) recipe).getKey().toString()));
        return keys;
    }

    @Test
    void startWritesTheConfigRegistersTheCommandAndTheRecipes() throws Exception {
        start();
        assertTrue(new File(plugin.getDataFolder(), "config.yml").isFile());
        assertNotNull(plugin.getCommand("vegalts"));
        List<String> keys = recipeKeys();
        // 72 is the recipe count with the bundled defaults, and the later tests compare against
        // it.
        assertEquals(72, keys.size());
        assertTrue(keys.stream().allMatch(key -> key.startsWith("vegalts:veg_")), keys::toString);
        assertTrue(output().contains("[VegAlts] Registered 72 vegan recipes."), output());
        assertTrue(output().contains("enabled for Minecraft 26.3"), output());
    }

    @Test
    void disabledInConfigLeavesEverythingIdleUntilAReloadTurnsItOn() throws Exception {
        // All three global switches are on, so only the top-level enabled: false can explain why
        // the features do nothing.
        start("enabled: false", "fishing:", "  global: true", "archaeology:", "  global: true",
                "infested-blocks:", "  global: true");
        assertTrue(recipeKeys().isEmpty());
        assertTrue(output().contains("VegAlts is disabled in config.yml."));
        Player player = player("vegalts.fishing", "vegalts.archaeology", "vegalts.infestedblocks");
        assertFalse(fishSwapped(player));
        assertFalse(brushSwapped(player));
        assertFalse(silverfishStopped(player));
        // While the plug-in is idle a fake egg still hatches, unlike the case in ProjectileTest.
        player.getInventory().setItemInMainHand(plugin.items().fakeEgg());
        Egg egg = new Egg(player.getLocation(), player);
        fire(new ProjectileLaunchEvent(egg));
        assertTrue(fire(new PlayerEggThrowEvent(egg, true)).isHatching());

        // setConfig reloads, so switching enabled on must register all 72 recipes and start
        // fishing swaps without a restart.
        setConfig("enabled", true);
        assertEquals(72, recipeKeys().size());
        assertTrue(fishSwapped(player));
    }

    @Test
    void reloadCommandDropsAndRestoresAToggledRecipe() throws Exception {
        start();
        // The change is saved but not loaded; only the reload command picks it up.
        plugin.getConfig().set("recipes.milk", false);
        plugin.saveConfig();
        server.dispatchCommand(server.getConsoleSender(), "vegalts reload");
        assertNull(recipe("veg_milk_bucket"));
        assertTrue(output().contains("VegAlts configuration and recipes reloaded."));

        // Turning the toggle back on must restore the recipe and bring the count back to exactly
        // 72.
        plugin.getConfig().set("recipes.milk", true);
        plugin.saveConfig();
        server.dispatchCommand(server.getConsoleSender(), "vegalts reload");
        assertNotNull(recipe("veg_milk_bucket"));
        assertEquals(72, recipeKeys().size());
    }

    @Test
    void shutdownRemovesEveryRecipeTheAddedPlugInAdded() throws Exception {
        start();
        server.shutdown();
        // After shutdown the plug-in is disabled and the server holds no recipes.
        assertFalse(plugin.isEnabled());
        assertTrue(recipeKeys().isEmpty());
    }

    @Test
    void missingKeysComeFromTheBundledDefaultsAndAToggleOffLeavesNoKey() throws Exception {
        // Partial config file: the start must fill the missing keys from the bundled defaults and
        // keep the two given values.
        start("recipes:", "  beef: false", "cooking:", "  rotten-flesh-to-leather: false");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
        assertFalse(saved.getBoolean("recipes.beef", true));
        for (String key : List.of("enabled", "recipes.chicken", "fishing.global", "fishing.items.totem-of-undying",
                "archaeology.global", "infested-blocks.global", "player-heads.unique")) {
            assertTrue(saved.isSet(key), key);
        }
        assertNull(recipe("veg_beef"));
        // The cooking toggle removes the furnace leather recipe but not the crafting one. Together
        // with veg_beef, the count falls by four, from 72 to 68.
        assertNull(recipe("veg_leather_furnace"));
        assertNotNull(recipe("veg_leather"));
        assertEquals(68, recipeKeys().size());
    }
}
