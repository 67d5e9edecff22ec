/*
 * Registers crafting recipes that make raw meats, fish, milk, an egg and honeycomb from crops and
 * other plant items. Each item is gated by its own `reg.enabled` key; when enabled, the recipe is
 * built through the registrar and passed to `reg.add`. Most recipes end with the registrar's seed
 * choice, added once with `addIngredient` or twice through `reg.addChoice` with a count of 2. The
 * blocks share nothing except the registrar, so their order only sets the registration sequence.
 */
package com.peldazo.vegalts.recipe;

import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Static-only holder with a private constructor, so it is never instantiated.
 */
public final class FoodRecipes {

    private FoodRecipes() {
    }

    public static void register(RecipeRegistrar reg) {
        if (reg.enabled("beef")) {
            // Six red mushrooms plus beetroot, wheat and one seed use all nine slots (6+1+1+1).
            ShapelessRecipe recipe = reg.shapeless("veg_beef", Material.BEEF, 1);
            recipe.addIngredient(6, Material.RED_MUSHROOM);
            recipe.addIngredient(Material.BEETROOT);
            recipe.addIngredient(Material.WHEAT);
            recipe.addIngredient(reg.seedChoice());
            reg.add(recipe);
        }
        if (reg.enabled("chicken")) {
            ShapelessRecipe recipe = reg.shapeless("veg_chicken", Material.CHICKEN, 1);
            recipe.addIngredient(5, Material.BROWN_MUSHROOM);
            recipe.addIngredient(Material.WHEAT);
            // Five brown mushrooms, one wheat and two seed-choice slots make eight ingredients.
            reg.addChoice(recipe, reg.seedChoice(), 2);
            reg.add(recipe);
        }
        if (reg.enabled("cod")) {
            ShapelessRecipe recipe = reg.shapeless("veg_cod", Material.COD, 1);
            recipe.addIngredient(3, Material.BROWN_MUSHROOM);
            recipe.addIngredient(2, Material.KELP);
            recipe.addIngredient(Material.WHEAT);
            reg.addChoice(recipe, reg.seedChoice(), 2);
            reg.add(recipe);
        }
        if (reg.enabled("mutton")) {
            ShapelessRecipe recipe = reg.shapeless("veg_mutton", Material.MUTTON, 1);
            recipe.addIngredient(5, Material.RED_MUSHROOM);
            recipe.addIngredient(Material.BEETROOT);
            recipe.addIngredient(Material.WHEAT);
            recipe.addIngredient(reg.seedChoice());
            reg.add(recipe);
        }
        if (reg.enabled("porkchop")) {
            // Same layout as beef with brown instead of red mushrooms, again nine ingredients.
            ShapelessRecipe recipe = reg.shapeless("veg_porkchop", Material.PORKCHOP, 1);
            recipe.addIngredient(6, Material.BROWN_MUSHROOM);
            recipe.addIngredient(Material.BEETROOT);
            recipe.addIngredient(Material.WHEAT);
            recipe.addIngredient(reg.seedChoice());
            reg.add(recipe);
        }
        if (reg.enabled("pufferfish")) {
            // 1+1+4+1+2 = 9, so this recipe also fills the whole grid.
            ShapelessRecipe recipe = reg.shapeless("veg_pufferfish", Material.PUFFERFISH, 1);
            recipe.addIngredient(Material.BROWN_MUSHROOM);
            recipe.addIngredient(Material.SPIDER_EYE);
            recipe.addIngredient(4, Material.KELP);
            recipe.addIngredient(Material.WHEAT);
            reg.addChoice(recipe, reg.seedChoice(), 2);
            reg.add(recipe);
        }
        if (reg.enabled("rabbit")) {
            ShapelessRecipe recipe = reg.shapeless("veg_rabbit", Material.RABBIT, 1);
            recipe.addIngredient(4, Material.BROWN_MUSHROOM);
            recipe.addIngredient(Material.WHEAT);
            reg.addChoice(recipe, reg.seedChoice(), 2);
            reg.add(recipe);
        }
        if (reg.enabled("salmon")) {
            ShapelessRecipe recipe = reg.shapeless("veg_salmon", Material.SALMON, 1);
            // Four red mushrooms, two kelp, beetroot, wheat and a seed total nine.
            recipe.addIngredient(4, Material.RED_MUSHROOM);
            recipe.addIngredient(2, Material.KELP);
            recipe.addIngredient(Material.BEETROOT);
            recipe.addIngredient(Material.WHEAT);
            recipe.addIngredient(reg.seedChoice());
            reg.add(recipe);
        }
        if (reg.enabled("tropical-fish")) {
            ShapelessRecipe recipe = reg.shapeless("veg_tropical_fish", Material.TROPICAL_FISH, 1);
            recipe.addIngredient(Material.BROWN_MUSHROOM);
            recipe.addIngredient(2, Material.KELP);
            recipe.addIngredient(Material.WHEAT);
            recipe.addIngredient(Material.CARROT);
            recipe.addIngredient(reg.seedChoice());
            reg.add(recipe);
        }
        if (reg.enabled("milk")) {
            // Eight seed slots ring a water bucket in the centre.
            ShapedRecipe recipe = reg.shaped("veg_milk_bucket", Material.MILK_BUCKET, 1,
                    "SSS", "SWS", "SSS");
            recipe.setIngredient('S', reg.seedChoice());
            recipe.setIngredient('W', Material.WATER_BUCKET);
            reg.add(recipe);
        }
        if (reg.enabled("egg")) {
            // This uses the overload that takes a ready result stack from `reg.items().fakeEgg()`
            // instead of a Material and amount, so the output is whatever item that method builds.
            ShapelessRecipe recipe = reg.shapeless("veg_egg", reg.items().fakeEgg());
            recipe.addIngredient(reg.exactWaterBottle());
            recipe.addIngredient(Material.WHEAT);
            recipe.addIngredient(reg.seedChoice());
            reg.add(recipe);
        }
        if (reg.enabled("honeycomb")) {
            ShapelessRecipe recipe = reg.shapeless("veg_honeycomb", Material.HONEYCOMB, 1);
            // Like the slimeball recipe, this consumes the registrar's exact water bottle
            // alongside sugar, paper and orange dye.
            recipe.addIngredient(reg.exactWaterBottle());
            recipe.addIngredient(Material.SUGAR);
            recipe.addIngredient(Material.PAPER);
            recipe.addIngredient(Material.ORANGE_DYE);
            reg.add(recipe);
        }
    }
}
