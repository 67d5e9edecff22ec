/*
 * Each recipe group's register method receives this object and uses it for toggles, the item
 * factory, namespaced keys, recipe builders and add. registerAll first removes every key it
 * tracked earlier and then runs the four groups in a fixed order, so calling it again on reload
 * rebuilds the set instead of stacking duplicates.
 */
package com.peldazo.vegalts.recipe;

import com.peldazo.vegalts.VegAlts;
import com.peldazo.vegalts.config.PluginConfig;
import com.peldazo.vegalts.util.ItemFactory;
import com.peldazo.vegalts.util.RecipeUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Shared state and helpers for registering plugin recipes, plus the orchestrator
 * that adds every recipe and tracks the registered keys so a reload can remove
 * exactly its own.
 */
public final class RecipeRegistrar {

    private final VegAlts plugin;
    private final PluginConfig config;
    private final ItemFactory items;
    /**
     * Holds only the keys passed through add. Recipes registered any other way are never removed
     * by unregisterAll.
     */
    private final Set<NamespacedKey> registeredKeys = new LinkedHashSet<>();

    public RecipeRegistrar(VegAlts plugin, PluginConfig config, ItemFactory items) {
        this.plugin = plugin;
        this.config = config;
        this.items = items;
    }

    public void registerAll() {
        // Removing the old keys first keeps a reload from re-adding keys that are already
        // registered on the server.
        unregisterAll();
        FoodRecipes.register(this);
        DropRecipes.register(this);
        HeadRecipes.register(this);
        MiscRecipes.register(this);
        // The count is the number of distinct tracked keys; for example, all six head recipes
        // enabled contribute 6.
        plugin.getLogger().info("Registered " + registeredKeys.size() + " vegan recipes.");
    }

    public void unregisterAll() {
        for (NamespacedKey key : registeredKeys) {
            Bukkit.removeRecipe(key);
        }
        // The set is cleared only after every key has been removed from the server, so a repeated
        // call does nothing.
        registeredKeys.clear();
    }

    public boolean enabled(String key) {
        return config.recipe(key);
    }

    public boolean cookingRottenFlesh() {
        return config.rottenFleshCooking();
    }

    public ItemFactory items() {
        return items;
    }

    /**
     * Keys are namespaced to the plugin, so a name such as "veg_ender_pearl" lives in the plugin's
     * namespace and cannot clash with vanilla keys.
     */
    public NamespacedKey key(String name) {
        return new NamespacedKey(plugin, name);
    }

    /**
     * Each row string is one grid row. Every non-space character must later be mapped with
     * setIngredient, and a space is an empty slot.
     */
    public ShapedRecipe shaped(String name, ItemStack result, String... rows) {
        ShapedRecipe recipe = new ShapedRecipe(key(name), result);
        recipe.shape(rows);
        return recipe;
    }

    public ShapedRecipe shaped(String name, Material result, int amount, String... rows) {
        return shaped(name, new ItemStack(result, amount), rows);
    }

    public ShapelessRecipe shapeless(String name, ItemStack result) {
        return new ShapelessRecipe(key(name), result);
    }

    public ShapelessRecipe shapeless(String name, Material result, int amount) {
        return shapeless(name, new ItemStack(result, amount));
    }

    public void add(Recipe recipe) {
        Bukkit.addRecipe(recipe);
        // Only Keyed recipes get tracked, so a recipe without a key stays registered after
        // unregisterAll.
        if (recipe instanceof Keyed keyed) {
            registeredKeys.add(keyed.getKey());
        }
    }

    public RecipeChoice seedChoice() {
        return RecipeUtil.seedChoice();
    }

    public RecipeChoice exactWaterBottle() {
        return RecipeUtil.exactWaterBottle();
    }

    /**
     * Adds the same choice count times, taking count slots. For example, count 3 uses three slots,
     * and zero or a negative count adds nothing.
     */
    public void addChoice(ShapelessRecipe recipe, RecipeChoice choice, int count) {
        for (int i = 0; i < count; i++) {
            recipe.addIngredient(choice);
        }
    }
}
