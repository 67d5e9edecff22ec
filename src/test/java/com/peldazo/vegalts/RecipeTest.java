/*
 * Reads registered recipes back by key after a default start and checks their results, ingredient
 * choices, shapes and cooking data. shaped and shapeless only cast what ServerTestBase.recipe
 * returns, so a recipe of the wrong kind fails with a ClassCastException and a missing key gives a
 * null that fails on first use.
 */
package com.peldazo.vegalts;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import com.peldazo.vegalts.util.RecipeUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.CookingRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice.ExactChoice;
import org.bukkit.inventory.RecipeChoice.MaterialChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.jupiter.api.Test;

class RecipeTest extends ServerTestBase {

    private ShapedRecipe shaped(String key) {
        return (ShapedRecipe) recipe(key);
    }

    private ShapelessRecipe shapeless(String key) {
        return (ShapelessRecipe) recipe(key);
    }

    @Test
    void foodRecipes() throws Exception {
        start();
        ShapelessRecipe beef = shapeless("veg_beef");
        assertEquals(new ItemStack(BEEF), beef.getResult());
        // Shapeless choice lists are compared in order: six red mushroom choices, then beetroot,
        // wheat and the seed choice, nine in all.
        assertEquals(Collections.nCopies(6, new MaterialChoice(RED_MUSHROOM)), beef.getChoiceList().subList(0, 6));
        assertEquals(List.of(new MaterialChoice(BEETROOT), new MaterialChoice(WHEAT), RecipeUtil.seedChoice()),
                beef.getChoiceList().subList(6, 9));
        ShapelessRecipe egg = shapeless("veg_egg");
        // The egg's result is the fake egg followed in ProjectileTest, and its first ingredient
        // must match the water bottle exactly, not just by material.
        assertTrue(plugin.items().isFake(egg.getResult()));
        assertEquals(new ExactChoice(RecipeUtil.waterBottle()), egg.getChoiceList().getFirst());
        assertArrayEquals(new String[] {"SSS", "SWS", "SSS"}, shaped("veg_milk_bucket").getShape());
        assertEquals(new MaterialChoice(WATER_BUCKET), shaped("veg_milk_bucket").getChoiceMap().get('W'));
    }

    @Test
    void mobDropRecipesWithRottenFleshCooking() throws Exception {
        start();
        // One diagonal and one horizontal bone layout are checked by their shape rows; a space is
        // an empty cell.
        assertArrayEquals(new String[] {"  B", " B ", "B  "}, shaped("veg_bone_diagonal_2").getShape());
        assertArrayEquals(new String[] {"BBB"}, shaped("veg_bone_horizontal").getShape());
        assertEquals(new ItemStack(DRAGON_BREATH, 3), shaped("veg_dragons_breath_bottom").getResult());
        assertEquals(4, shapeless("veg_string_short").getChoiceList().size());
        assertArrayEquals(new String[] {"SSK", "SIK", "SKK"}, shaped("veg_nautilus_shell_8").getShape());
        // Cook times in ticks: 200 in the furnace, half that in the smoker and three times that on
        // the campfire. Each recipe turns rotten flesh into one leather and gives no experience.
        Map<String, Integer> cookTimes = Map.of("veg_leather_furnace", 200, "veg_leather_smoker", 100,
                "veg_leather_campfire", 600);
        cookTimes.forEach((key, ticks) -> {
            CookingRecipe cooking = (CookingRecipe) recipe(key);
            assertEquals(ticks, cooking.getCookingTime(), key);
            assertEquals(ROTTEN_FLESH, cooking.getInput().getType());
            assertEquals(new ItemStack(LEATHER), cooking.getResult());
            assertEquals(0f, cooking.getExperience());
        });
    }

    @Test
    void headRecipes() throws Exception {
        start();
        assertArrayEquals(new String[] {"BBB", "B B", "BBB"}, shaped("veg_skeleton_skull").getShape());
        // Every mob head recipe maps S to the skeleton skull, and the player head's L also accepts
        // rabbit hide, which HEAD_GRID uses.
        for (String head : List.of("wither_skeleton_skull", "creeper_head", "zombie_head", "piglin_head", "player_head")) {
            assertEquals(new MaterialChoice(SKELETON_SKULL), shaped("veg_" + head).getChoiceMap().get('S'), head);
        }
        assertEquals(new MaterialChoice(LEATHER, RABBIT_HIDE), shaped("veg_player_head").getChoiceMap().get('L'));
        assertEquals(new ItemStack(PLAYER_HEAD), shaped("veg_player_head").getResult());
    }

    @Test
    void miscRecipes() throws Exception {
        start();
        ShapedRecipe pearl = shaped("veg_ender_pearl");
        assertTrue(plugin.items().isFake(pearl.getResult()));
        assertEquals(new MaterialChoice(SPIDER_EYE), pearl.getChoiceMap().get('E'));
        // The reversed horn mirrors the top row, SFD against DFS, and the screaming variants add a
        // gunpowder row on top.
        assertArrayEquals(new String[] {"SFD", " P "}, shaped("veg_goat_horn").getShape());
        assertArrayEquals(new String[] {"DFS", " P "}, shaped("veg_goat_horn_reversed").getShape());
        assertEquals(new MaterialChoice(GUNPOWDER), shaped("veg_goat_horn_screaming").getChoiceMap().get('G'));
        assertArrayEquals(new String[] {" G ", "DFS", " P "}, shaped("veg_goat_horn_screaming_reversed").getShape());
        // A froglight's colour comes from its dye, which sits last in the choice list.
        assertEquals(new MaterialChoice(YELLOW_DYE), shapeless("veg_ochre_froglight").getChoiceList().getLast());
        assertEquals(new MaterialChoice(PURPLE_DYE), shapeless("veg_pearlescent_froglight").getChoiceList().getLast());
        assertEquals(new ItemStack(VERDANT_FROGLIGHT), shapeless("veg_verdant_froglight").getResult());
    }
}
