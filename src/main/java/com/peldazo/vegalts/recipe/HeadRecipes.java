/*
 * Registers shaped crafting recipes for mob and player heads, each behind its own config toggle
 * read through the registrar. Every recipe is built with the registrar's shaped helper, given its
 * ingredients, then handed to add, which registers it and records its key for later removal. The
 * skull made from bones is the base for the rest: every other head recipe puts a skeleton skull in
 * the centre slot and surrounds it with themed materials.
 */
package com.peldazo.vegalts.recipe;

import com.peldazo.vegalts.util.RecipeUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ShapedRecipe;

public final class HeadRecipes {

    private HeadRecipes() {
    }

    /**
     * Each toggle is checked on its own, so turning one head off skips only that recipe.
     * Ingredients are set before add so the recipe given to the server is complete.
     */
    public static void register(RecipeRegistrar reg) {
        if (reg.enabled("skeleton-skull")) {
            ShapedRecipe recipe = reg.shaped("veg_skeleton_skull", Material.SKELETON_SKULL, 1,
                    "BBB", "B B", "BBB");
            recipe.setIngredient('B', Material.BONE);
            reg.add(recipe);
        }

        if (reg.enabled("wither-skeleton-skull")) {
            ShapedRecipe recipe = reg.shaped("veg_wither_skeleton_skull", Material.WITHER_SKELETON_SKULL, 1,
                    "DCD", "CSC", "DCD");
            recipe.setIngredient('D', Material.BLACK_DYE);
            recipe.setIngredient('C', Material.CHARCOAL);
            recipe.setIngredient('S', Material.SKELETON_SKULL);
            reg.add(recipe);
        }

        if (reg.enabled("creeper-head")) {
            ShapedRecipe recipe = reg.shaped("veg_creeper_head", Material.CREEPER_HEAD, 1,
                    "DGD", "GSG", "DGD");
            recipe.setIngredient('D', Material.LIME_DYE);
            recipe.setIngredient('G', Material.GUNPOWDER);
            recipe.setIngredient('S', Material.SKELETON_SKULL);
            reg.add(recipe);
        }

        if (reg.enabled("zombie-head")) {
            ShapedRecipe recipe = reg.shaped("veg_zombie_head", Material.ZOMBIE_HEAD, 1,
                    "DFD", "FSF", "DFD");
            recipe.setIngredient('D', Material.GREEN_DYE);
            recipe.setIngredient('F', Material.ROTTEN_FLESH);
            recipe.setIngredient('S', Material.SKELETON_SKULL);
            reg.add(recipe);
        }

        if (reg.enabled("piglin-head")) {
            ShapedRecipe recipe = reg.shaped("veg_piglin_head", Material.PIGLIN_HEAD, 1,
                    "PPP", "PSP", "PPP");
            recipe.setIngredient('P', Material.PORKCHOP);
            recipe.setIngredient('S', Material.SKELETON_SKULL);
            reg.add(recipe);
        }

        if (reg.enabled("player-head")) {
            ShapedRecipe recipe = reg.shaped("veg_player_head", Material.PLAYER_HEAD, 1,
                    "LLL", "LSL", "LLL");
            // Each of the eight 'L' slots accepts the choice RecipeUtil builds from leather and
            // rabbit hide, not a single fixed material.
            recipe.setIngredient('L', RecipeUtil.choice(Material.LEATHER, Material.RABBIT_HIDE));
            recipe.setIngredient('S', Material.SKELETON_SKULL);
            reg.add(recipe);
        }
    }
}
