/*
 * Registers miscellaneous recipes: an ender pearl whose result is the item factory's tagged fake
 * pearl, four goat horn layouts, and three froglights. The goat horns share one toggle for all
 * four recipes, and each froglight has its own toggle checked inside its helper. Every recipe goes
 * through the registrar's add so its key is tracked.
 */
package com.peldazo.vegalts.recipe;

import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public final class MiscRecipes {

    private MiscRecipes() {
    }

    public static void register(RecipeRegistrar reg) {
        if (reg.enabled("ender-pearl")) {
            // This uses the ItemStack overload of shaped, so the result is the tagged stack from
            // the item factory rather than a plain ender pearl.
            ShapedRecipe recipe = reg.shaped("veg_ender_pearl", reg.items().fakeEnderPearl(),
                    "CSC", "SES", "CSC");
            recipe.setIngredient('C', Material.CYAN_DYE);
            recipe.setIngredient('S', Material.SLIME_BALL);
            recipe.setIngredient('E', Material.SPIDER_EYE);
            reg.add(recipe);
        }

        if (reg.enabled("goat-horn")) {
            registerGoatHorns(reg);
        }

        froglight(reg, "ochre-froglight", "veg_ochre_froglight", Material.OCHRE_FROGLIGHT, Material.YELLOW_DYE);
        froglight(reg, "pearlescent-froglight", "veg_pearlescent_froglight", Material.PEARLESCENT_FROGLIGHT, Material.PURPLE_DYE);
        froglight(reg, "verdant-froglight", "veg_verdant_froglight", Material.VERDANT_FROGLIGHT, Material.GREEN_DYE);
    }

    private static void registerGoatHorns(RecipeRegistrar reg) {
        // Local record pairing a recipe key with its shape rows and a flag for whether the shape
        // has the gunpowder row on top.
        record HornShape(String key, String[] shape, boolean screaming) {
        }

        // The reversed entries swap the slime ball and dye sides. The screaming entries add a " G
        // " row above, giving a three-row grid instead of two rows.
        HornShape[] shapes = {
                new HornShape("veg_goat_horn", new String[]{"SFD", " P "}, false),
                new HornShape("veg_goat_horn_screaming", new String[]{" G ", "SFD", " P "}, true),
                new HornShape("veg_goat_horn_reversed", new String[]{"DFS", " P "}, false),
                new HornShape("veg_goat_horn_screaming_reversed", new String[]{" G ", "DFS", " P "}, true),
        };

        for (HornShape horn : shapes) {
            ShapedRecipe recipe = reg.shaped(horn.key(), Material.GOAT_HORN, 1, horn.shape());
            recipe.setIngredient('S', Material.SLIME_BALL);
            recipe.setIngredient('F', Material.DISC_FRAGMENT_5);
            recipe.setIngredient('D', Material.BLACK_DYE);
            recipe.setIngredient('P', Material.POINTED_DRIPSTONE);
            // 'G' is set only for screaming shapes, because Bukkit rejects setIngredient for a
            // symbol that does not appear in the shape.
            if (horn.screaming()) {
                recipe.setIngredient('G', Material.GUNPOWDER);
            }
            reg.add(recipe);
        }
    }

    /**
     * All three froglights share shroomlight, slime ball and magma cream and differ only in the
     * dye. Returning early when the toggle is off registers nothing for that froglight.
     */
    private static void froglight(RecipeRegistrar reg, String toggle, String key, Material result, Material dye) {
        if (!reg.enabled(toggle)) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless(key, result, 1);
        recipe.addIngredient(Material.SHROOMLIGHT);
        recipe.addIngredient(Material.SLIME_BALL);
        recipe.addIngredient(Material.MAGMA_CREAM);
        recipe.addIngredient(dye);
        reg.add(recipe);
    }
}
