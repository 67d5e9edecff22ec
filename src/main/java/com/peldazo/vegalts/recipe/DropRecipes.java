/*
 * Builds and registers alternative crafting recipes for items that normally come from mobs or from
 * other drops, each one switched on or off by its own string key. The single entry point
 * `register` hands the same `RecipeRegistrar` to one private helper per item. Every helper asks
 * `reg.enabled` first and returns before building anything when that answer is false. Otherwise it
 * creates one or more shaped, shapeless or cooking recipes through the registrar's factory
 * methods, sets their ingredients and passes each to `reg.add`. The helpers share no state apart
 * from the registrar, so each item's recipes are independent of the others.
 */
package com.peldazo.vegalts.recipe;

import com.peldazo.vegalts.util.RecipeUtil;

import org.bukkit.Material;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmokingRecipe;

/**
 * Static-only holder with a private constructor, so it is never instantiated.
 */
public final class DropRecipes {

    private DropRecipes() {
    }

    /**
     * Runs every helper in a fixed order. Disabled items are skipped inside their own helper
     * rather than here, so adding an item means writing a helper and adding a call to it in this
     * method.
     */
    public static void register(RecipeRegistrar reg) {
        bone(reg);
        boneMeal(reg);
        feather(reg);
        gunpowder(reg);
        inkSac(reg);
        glowInkSac(reg);
        slimeball(reg);
        spiderEye(reg);
        string(reg);
        leather(reg);
        rabbitHide(reg);
        rabbitsFoot(reg);
        rottenFlesh(reg);
        ghastTear(reg);
        blazeRod(reg);
        breezeRod(reg);
        netherWart(reg);
        netherStar(reg);
        dragonsBreath(reg);
        shulkerShell(reg);
        nautilusShell(reg);
        turtleScute(reg);
        armadilloScute(reg);
        phantomMembrane(reg);
        prismarineShard(reg);
        prismarineCrystals(reg);
        wetSponge(reg);
        trident(reg);
    }

    private static void bone(RecipeRegistrar reg) {
        if (!reg.enabled("bone")) {
            return;
        }
        // Each entry becomes one recipe key: the multi-row shapes are split on newlines by `rows`,
        // while "BBB" stays a single one-row shape. The `shapes` and `keys` arrays are paired by
        // index and the loop is bounded by `shapes.length`, so a shape added without a matching
        // key would throw ArrayIndexOutOfBoundsException.
        String[] shapes = {"B  \nB  \nB  ", "BBB", "B  \n B \n  B", "  B\n B \nB  "};
        String[] keys = {"veg_bone_vertical", "veg_bone_horizontal", "veg_bone_diagonal_1",
                "veg_bone_diagonal_2"};
        for (int i = 0; i < shapes.length; i++) {
            // The two diagonal entries mirror each other, so a straight line of three bone meal
            // becomes one bone in any direction.
            ShapedRecipe recipe = reg.shaped(keys[i], Material.BONE, 1, rows(shapes[i]));
            recipe.setIngredient('B', Material.BONE_MEAL);
            reg.add(recipe);
        }
    }

    private static void boneMeal(RecipeRegistrar reg) {
        if (!reg.enabled("bone-meal")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_bone_meal", Material.BONE_MEAL, 1, "CCC", "CCC", "CCC");
        // A single choice of any compostable item fills all nine slots, so a full grid of mixed
        // compostables yields one bone meal.
        recipe.setIngredient('C', RecipeUtil.compostables());
        reg.add(recipe);
    }

    private static void feather(RecipeRegistrar reg) {
        if (!reg.enabled("feather")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_feather", Material.FEATHER, 1);
        recipe.addIngredient(Material.PAPER);
        recipe.addIngredient(Material.STICK);
        reg.add(recipe);
    }

    private static void gunpowder(RecipeRegistrar reg) {
        if (!reg.enabled("gunpowder")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_gunpowder", Material.GUNPOWDER, 1);
        recipe.addIngredient(Material.GLOWSTONE_DUST);
        recipe.addIngredient(Material.SAND);
        recipe.addIngredient(Material.GRAVEL);
        reg.add(recipe);
    }

    private static void inkSac(RecipeRegistrar reg) {
        if (!reg.enabled("ink-sac")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_ink_sac", Material.INK_SAC, 1, " K ", "KCK", " K ");
        recipe.setIngredient('K', Material.KELP);
        recipe.setIngredient('C', Material.CHARCOAL);
        reg.add(recipe);
    }

    private static void glowInkSac(RecipeRegistrar reg) {
        if (!reg.enabled("glow-ink-sac")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_glow_ink_sac", Material.GLOW_INK_SAC, 1);
        recipe.addIngredient(Material.INK_SAC);
        recipe.addIngredient(Material.GLOWSTONE_DUST);
        reg.add(recipe);
    }

    private static void slimeball(RecipeRegistrar reg) {
        if (!reg.enabled("slimeball")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_slime_ball", Material.SLIME_BALL, 1);
        // The water bottle comes from `reg.exactWaterBottle`, which the registrar supplies as a
        // ready ingredient instead of a plain Material.
        recipe.addIngredient(reg.exactWaterBottle());
        recipe.addIngredient(Material.WHEAT);
        recipe.addIngredient(Material.SUGAR);
        recipe.addIngredient(Material.CLAY_BALL);
        recipe.addIngredient(Material.LIME_DYE);
        reg.add(recipe);
    }

    private static void spiderEye(RecipeRegistrar reg) {
        if (!reg.enabled("spider-eye")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_spider_eye", Material.SPIDER_EYE, 1);
        // The count overload adds two red mushroom slots, so this shapeless recipe needs five
        // items in total.
        recipe.addIngredient(2, Material.RED_MUSHROOM);
        recipe.addIngredient(Material.BEETROOT);
        recipe.addIngredient(Material.POISONOUS_POTATO);
        reg.add(recipe);
    }

    private static void string(RecipeRegistrar reg) {
        if (!reg.enabled("string")) {
            return;
        }
        // Three string recipes share one result: four short-grass-or-seagrass slots, one tall
        // grass plus two of those slots, or two tall grass.
        ShapelessRecipe shortGrass = reg.shapeless("veg_string_short", Material.STRING, 1);
        // The choice is handed to `reg.addChoice` together with a count of 4.
        reg.addChoice(shortGrass, RecipeUtil.choice(Material.SHORT_GRASS, Material.SEAGRASS), 4);
        reg.add(shortGrass);

        ShapelessRecipe tallGrass = reg.shapeless("veg_string_tall", Material.STRING, 1);
        tallGrass.addIngredient(Material.TALL_GRASS);
        reg.addChoice(tallGrass, RecipeUtil.choice(Material.SHORT_GRASS, Material.SEAGRASS), 2);
        reg.add(tallGrass);

        ShapelessRecipe doubleTallGrass = reg.shapeless("veg_string_double_tall", Material.STRING, 1);
        doubleTallGrass.addIngredient(2, Material.TALL_GRASS);
        reg.add(doubleTallGrass);
    }

    private static void leather(RecipeRegistrar reg) {
        if (!reg.enabled("leather")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_leather", Material.LEATHER, 1, "AAA", "SBS", "SSS");
        recipe.setIngredient('A', Material.APPLE);
        recipe.setIngredient('B', Material.GLASS_BOTTLE);
        recipe.setIngredient('S', Material.STRING);
        reg.add(recipe);

        // This second toggle gates only the cooking recipes; the shaped leather recipe above is
        // already registered whichever way it goes.
        if (!reg.cookingRottenFlesh()) {
            return;
        }
        // One result stack is shared by all three cooking recipes below.
        ItemStack leather = new ItemStack(Material.LEATHER);
        // Cooking times are in ticks and no experience is awarded. At 20 ticks per second, the
        // furnace takes 10 s, the smoker takes 5 s (100) and the campfire takes 30 s (600).
        reg.add(new FurnaceRecipe(reg.key("veg_leather_furnace"), leather, Material.ROTTEN_FLESH, 0f, 200));
        reg.add(new SmokingRecipe(reg.key("veg_leather_smoker"), leather, Material.ROTTEN_FLESH, 0f, 100));
        reg.add(new CampfireRecipe(reg.key("veg_leather_campfire"), leather, Material.ROTTEN_FLESH, 0f, 600));
    }

    private static void rabbitHide(RecipeRegistrar reg) {
        if (!reg.enabled("rabbit-hide")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_rabbit_hide", Material.RABBIT_HIDE, 1, " A ", "SBS", " S ");
        recipe.setIngredient('A', Material.APPLE);
        recipe.setIngredient('B', Material.GLASS_BOTTLE);
        recipe.setIngredient('S', Material.STRING);
        reg.add(recipe);
    }

    private static void rabbitsFoot(RecipeRegistrar reg) {
        if (!reg.enabled("rabbits-foot")) {
            return;
        }
        // The result amount of 2 means one hide and one bone make two rabbit's feet.
        ShapelessRecipe recipe = reg.shapeless("veg_rabbits_foot", Material.RABBIT_FOOT, 2);
        recipe.addIngredient(Material.RABBIT_HIDE);
        recipe.addIngredient(Material.BONE);
        reg.add(recipe);
    }

    private static void rottenFlesh(RecipeRegistrar reg) {
        if (!reg.enabled("rotten-flesh")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_rotten_flesh", Material.ROTTEN_FLESH, 1);
        recipe.addIngredient(RecipeUtil.choice(Material.BROWN_MUSHROOM, Material.RED_MUSHROOM));
        recipe.addIngredient(Material.SPIDER_EYE);
        recipe.addIngredient(Material.BONE_MEAL);
        reg.add(recipe);
    }

    private static void ghastTear(RecipeRegistrar reg) {
        if (!reg.enabled("ghast-tear")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_ghast_tear", Material.GHAST_TEAR, 1,
                "GGG", "GNG", "GGG");
        recipe.setIngredient('G', Material.GUNPOWDER);
        // The centre slot takes either nugget type.
        recipe.setIngredient('N', RecipeUtil.choice(Material.IRON_NUGGET, Material.GOLD_NUGGET));
        reg.add(recipe);
    }

    private static void blazeRod(RecipeRegistrar reg) {
        if (!reg.enabled("blaze-rod")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_blaze_rod", Material.BLAZE_ROD, 1, "GDG", "GRG", "GDG");
        recipe.setIngredient('G', Material.GUNPOWDER);
        recipe.setIngredient('D', Material.GLOWSTONE_DUST);
        // Iron bars and a lightning rod are both accepted in the centre.
        recipe.setIngredient('R', RecipeUtil.choice(Material.IRON_BARS, Material.LIGHTNING_ROD));
        reg.add(recipe);
    }

    private static void breezeRod(RecipeRegistrar reg) {
        if (!reg.enabled("breeze-rod")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_breeze_rod", Material.BREEZE_ROD, 1, "AAA", "ABA", "AAA");
        recipe.setIngredient('A', Material.AMETHYST_CLUSTER);
        recipe.setIngredient('B', Material.BLAZE_ROD);
        reg.add(recipe);
    }

    private static void netherWart(RecipeRegistrar reg) {
        if (!reg.enabled("nether-wart")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_nether_wart", Material.NETHER_WART, 1);
        // Any one of the four mushroom or fungus types fills the first slot.
        recipe.addIngredient(RecipeUtil.choice(Material.BROWN_MUSHROOM, Material.RED_MUSHROOM,
                Material.CRIMSON_FUNGUS, Material.WARPED_FUNGUS));
        recipe.addIngredient(Material.BLAZE_POWDER);
        reg.add(recipe);
    }

    private static void netherStar(RecipeRegistrar reg) {
        if (!reg.enabled("nether-star")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_nether_star", Material.NETHER_STAR, 1, "SES", "ECE", "SES");
        // Soul sand and soul soil are interchangeable in the four corners.
        recipe.setIngredient('S', RecipeUtil.choice(Material.SOUL_SAND, Material.SOUL_SOIL));
        recipe.setIngredient('E', Material.END_CRYSTAL);
        recipe.setIngredient('C', Material.CONDUIT);
        reg.add(recipe);
    }

    private static void dragonsBreath(RecipeRegistrar reg) {
        if (!reg.enabled("dragons-breath")) {
            return;
        }
        // Two passes build two mirrored recipes: i == 0 puts the bottle row on top with key suffix
        // "top", and i == 1 puts it at the bottom with suffix "bottom". Both yield three dragon's
        // breath.
        for (int i = 0; i < 2; i++) {
            ShapedRecipe recipe = reg.shaped(
                    i == 0 ? "veg_dragons_breath_top" : "veg_dragons_breath_bottom",
                    Material.DRAGON_BREATH, 3,
                    i == 0 ? new String[] {"BBB", "CEC", "CCC"} : new String[] {"CCC", "CEC", "BBB"});
            recipe.setIngredient('B', Material.GLASS_BOTTLE);
            recipe.setIngredient('C', Material.CHORUS_FRUIT);
            recipe.setIngredient('E', Material.END_CRYSTAL);
            reg.add(recipe);
        }
    }

    private static void shulkerShell(RecipeRegistrar reg) {
        if (!reg.enabled("shulker-shell")) {
            return;
        }
        // The bottom row leaves its middle slot empty, so only two end rods sit below six amethyst
        // clusters.
        ShapedRecipe recipe = reg.shaped("veg_shulker_shell", Material.SHULKER_SHELL, 1,
                "AAA", "AAA", "R R");
        recipe.setIngredient('A', Material.AMETHYST_CLUSTER);
        recipe.setIngredient('R', Material.END_ROD);
        reg.add(recipe);
    }

    private static void nautilusShell(RecipeRegistrar reg) {
        if (!reg.enabled("nautilus-shell")) {
            return;
        }
        // Eight arrangements of the same ingredients around a central ink sac: each has four kelp
        // and four turtle scutes, in rotated and mirrored halves. For example, {"KSS","KIS","KKS"}
        // counts K as 1+1+2 = 4 and S as 2+1+1 = 4.
        String[][] shapes = {
                {"KKK", "KIS", "SSS"},
                {"KKK", "SIK", "SSS"},
                {"SSS", "SIK", "KKK"},
                {"SSS", "KIS", "KKK"},
                {"KSS", "KIS", "KKS"},
                {"KKS", "KIS", "KSS"},
                {"SKK", "SIK", "SSK"},
                {"SSK", "SIK", "SKK"}
        };
        for (int i = 0; i < shapes.length; i++) {
            // Keys are numbered from i + 1, giving `veg_nautilus_shell_1` through
            // `veg_nautilus_shell_8`, so a shape appended to the array gets the next number
            // automatically.
            ShapedRecipe recipe = reg.shaped("veg_nautilus_shell_" + (i + 1), Material.NAUTILUS_SHELL, 1,
                    shapes[i]);
            recipe.setIngredient('K', Material.KELP);
            recipe.setIngredient('I', Material.INK_SAC);
            recipe.setIngredient('S', Material.TURTLE_SCUTE);
            reg.add(recipe);
        }
    }

    private static void turtleScute(RecipeRegistrar reg) {
        if (!reg.enabled("turtle-scute")) {
            return;
        }
        // Two variants with the bone row at the bottom or the top, keyed `veg_turtle_scute_1` and
        // `_2`.
        String[][] shapes = {{"KKK", "KBK", "BBB"}, {"BBB", "KBK", "KKK"}};
        for (int i = 0; i < shapes.length; i++) {
            ShapedRecipe recipe = reg.shaped("veg_turtle_scute_" + (i + 1), Material.TURTLE_SCUTE, 1,
                    shapes[i]);
            recipe.setIngredient('K', Material.KELP);
            recipe.setIngredient('B', Material.BONE);
            reg.add(recipe);
        }
    }

    private static void armadilloScute(RecipeRegistrar reg) {
        if (!reg.enabled("armadillo-scute")) {
            return;
        }
        // Same two shapes as the turtle scute, but with bricks in place of kelp and a yield of 2.
        String[][] shapes = {{"KKK", "KBK", "BBB"}, {"BBB", "KBK", "KKK"}};
        for (int i = 0; i < shapes.length; i++) {
            ShapedRecipe recipe = reg.shaped("veg_armadillo_scute_" + (i + 1), Material.ARMADILLO_SCUTE,
                    2, shapes[i]);
            recipe.setIngredient('K', Material.BRICK);
            recipe.setIngredient('B', Material.BONE);
            reg.add(recipe);
        }
    }

    private static void phantomMembrane(RecipeRegistrar reg) {
        if (!reg.enabled("phantom-membrane")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_phantom_membrane", Material.PHANTOM_MEMBRANE, 2,
                "PSP", "SPS", "PSP");
        recipe.setIngredient('P', Material.PAPER);
        recipe.setIngredient('S', Material.STRING);
        reg.add(recipe);
    }

    private static void prismarineShard(RecipeRegistrar reg) {
        if (!reg.enabled("prismarine-shard")) {
            return;
        }
        ShapedRecipe recipe = reg.shaped("veg_prismarine_shard", Material.PRISMARINE_SHARD, 4,
                "KKK", "KAK", "KLK");
        recipe.setIngredient('K', Material.KELP);
        recipe.setIngredient('A', Material.AMETHYST_SHARD);
        recipe.setIngredient('L', Material.LAPIS_LAZULI);
        reg.add(recipe);
    }

    private static void prismarineCrystals(RecipeRegistrar reg) {
        if (!reg.enabled("prismarine-crystals")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_prismarine_crystals", Material.PRISMARINE_CRYSTALS, 2);
        // Two glowstone dust, one amethyst shard and one kelp give two crystals.
        recipe.addIngredient(2, Material.GLOWSTONE_DUST);
        recipe.addIngredient(Material.AMETHYST_SHARD);
        recipe.addIngredient(Material.KELP);
        reg.add(recipe);
    }

    private static void wetSponge(RecipeRegistrar reg) {
        if (!reg.enabled("wet-sponge")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_wet_sponge", Material.WET_SPONGE, 1);
        // Eight kelp plus one slime ball fill all nine crafting slots.
        recipe.addIngredient(8, Material.KELP);
        recipe.addIngredient(Material.SLIME_BALL);
        reg.add(recipe);
    }

    private static void trident(RecipeRegistrar reg) {
        if (!reg.enabled("trident")) {
            return;
        }
        ShapelessRecipe recipe = reg.shapeless("veg_trident", Material.TRIDENT, 1);
        // Four shards, two sticks and a nautilus shell make seven ingredients for one trident.
        recipe.addIngredient(4, Material.PRISMARINE_SHARD);
        recipe.addIngredient(2, Material.STICK);
        recipe.addIngredient(Material.NAUTILUS_SHELL);
        reg.add(recipe);
    }

    /**
     * Splits a newline-separated grid into row strings for `reg.shaped`. `String.split` drops
     * trailing empty strings, so "BBB" becomes a one-element array and "B  \nB  \nB  " becomes
     * three rows.
     */
    private static String[] rows(String shape) {
        return shape.split("\n");
    }
}
