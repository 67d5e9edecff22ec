/*
 * Static helpers that build Bukkit recipe ingredients and result items. They offer material-choice
 * ingredients, an exact-match water bottle, random picks from fixed coral and music disc lists,
 * and items given random damage. The only shared state is the set of immutable constant lists, and
 * each random call draws from ThreadLocalRandom, so calls need no particular order.
 */
package com.peldazo.vegalts.util;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

/**
 * Declared final, and with a private constructor, so it holds only static members.
 */
public final class RecipeUtil {

    /**
     * Immutable lists built with List.of, so callers can read them but any attempt to add or
     * remove an entry throws UnsupportedOperationException.
     */
    public static final List<Material> SEEDS = List.of(
            Material.WHEAT_SEEDS,
            Material.MELON_SEEDS,
            Material.PUMPKIN_SEEDS,
            Material.BEETROOT_SEEDS,
            Material.TORCHFLOWER_SEEDS);
    /**
     * Fifteen dead coral materials: five plain coral, five fans and five wall fans, each drawn
     * with equal chance by randomCoral.
     */
    public static final List<Material> CORAL = List.of(
            Material.DEAD_BRAIN_CORAL,
            Material.DEAD_BUBBLE_CORAL,
            Material.DEAD_FIRE_CORAL,
            Material.DEAD_HORN_CORAL,
            Material.DEAD_TUBE_CORAL,
            Material.DEAD_BRAIN_CORAL_FAN,
            Material.DEAD_BRAIN_CORAL_WALL_FAN,
            Material.DEAD_BUBBLE_CORAL_FAN,
            Material.DEAD_BUBBLE_CORAL_WALL_FAN,
            Material.DEAD_FIRE_CORAL_FAN,
            Material.DEAD_FIRE_CORAL_WALL_FAN,
            Material.DEAD_HORN_CORAL_FAN,
            Material.DEAD_HORN_CORAL_WALL_FAN,
            Material.DEAD_TUBE_CORAL_FAN,
            Material.DEAD_TUBE_CORAL_WALL_FAN);
    /**
     * Ten disc materials, each drawn with equal chance by randomDisc.
     */
    public static final List<Material> DISCS = List.of(
            Material.MUSIC_DISC_11,
            Material.MUSIC_DISC_FAR,
            Material.MUSIC_DISC_CHIRP,
            Material.MUSIC_DISC_BLOCKS,
            Material.MUSIC_DISC_MALL,
            Material.MUSIC_DISC_STAL,
            Material.MUSIC_DISC_MELLOHI,
            Material.MUSIC_DISC_WAIT,
            Material.MUSIC_DISC_STRAD,
            Material.MUSIC_DISC_WARD);

    private RecipeUtil() {
    }

    /**
     * Builds a new choice on each call that matches any of the five materials in SEEDS.
     */
    public static RecipeChoice seedChoice() {
        return new RecipeChoice.MaterialChoice(SEEDS);
    }

    /**
     * An exact choice compares the whole stack, potion meta included, so only a bottle whose base
     * type is water matches, not just any potion.
     */
    public static RecipeChoice exactWaterBottle() {
        return new RecipeChoice.ExactChoice(waterBottle());
    }

    /**
     * A fresh stack is built on each call, so callers may change it without touching other
     * bottles.
     */
    public static ItemStack waterBottle() {
        ItemStack bottle = new ItemStack(Material.POTION);
        // If the meta is not potion meta, the plain potion stack is returned without a base type.
        if (bottle.getItemMeta() instanceof PotionMeta meta) {
            meta.setBasePotionType(PotionType.WATER);
            bottle.setItemMeta(meta);
        }
        return bottle;
    }

    /**
     * nextInt(size) yields 0 to size minus one, so with 15 entries it picks an index from 0 to 14.
     */
    public static Material randomCoral() {
        return CORAL.get(ThreadLocalRandom.current().nextInt(CORAL.size()));
    }

    /**
     * Works like randomCoral, picking an index from 0 to 9 over the ten discs.
     */
    public static Material randomDisc() {
        return DISCS.get(ThreadLocalRandom.current().nextInt(DISCS.size()));
    }

    public static ItemStack item(Material material, int amount) {
        return new ItemStack(material, amount);
    }

    // Applies a random damage value between minimum and maximum, both inclusive
    public static ItemStack damaged(Material material, int minimum, int maximum) {
        ItemStack item = new ItemStack(material);
        if (item.getItemMeta() instanceof Damageable damageable) {
            // The bound is exclusive, hence maximum + 1: with minimum 10 and maximum 20 the call
            // is nextInt(10, 21), giving 10 to 20. minimum must not exceed maximum, and maximum
            // must be below Integer.MAX_VALUE, or nextInt throws IllegalArgumentException.
            damageable.setDamage(ThreadLocalRandom.current().nextInt(minimum, maximum + 1));
            // The meta is a copy, so the new damage takes effect only once it is set back on the
            // stack. Materials without damageable meta come back undamaged.
            item.setItemMeta(damageable);
        }
        return item;
    }

    /**
     * Varargs wrapper that builds a choice matching any one of the given materials.
     */
    public static RecipeChoice.MaterialChoice choice(Material... materials) {
        return new RecipeChoice.MaterialChoice(materials);
    }

    /**
     * Builds a new choice on each call that accepts any of the listed plant and food materials as
     * a single ingredient.
     */
    public static RecipeChoice.MaterialChoice compostables() {
        return new RecipeChoice.MaterialChoice(
                Material.APPLE, Material.BEETROOT, Material.CARROT, Material.COCOA_BEANS, Material.FERN, Material.LARGE_FERN,
                Material.DANDELION, Material.POPPY, Material.BLUE_ORCHID, Material.ALLIUM, Material.AZURE_BLUET,
                Material.RED_TULIP, Material.ORANGE_TULIP, Material.WHITE_TULIP, Material.PINK_TULIP,
                Material.OXEYE_DAISY, Material.BROWN_MUSHROOM, Material.RED_MUSHROOM, Material.LILY_PAD,
                Material.MELON, Material.MUSHROOM_STEM, Material.NETHER_WART, Material.POTATO,
                Material.PUMPKIN, Material.CARVED_PUMPKIN, Material.SEA_PICKLE, Material.WHEAT,
                Material.BAKED_POTATO, Material.BREAD, Material.COOKIE, Material.HAY_BLOCK,
                Material.RED_MUSHROOM_BLOCK, Material.BROWN_MUSHROOM_BLOCK, Material.SHELF_MUSHROOM, Material.BUSH,
                Material.FIREFLY_BUSH, Material.CACTUS_FLOWER, Material.WILDFLOWERS, Material.LEAF_LITTER,
                Material.SHORT_DRY_GRASS, Material.TALL_DRY_GRASS, Material.PITCHER_PLANT, Material.TORCHFLOWER,
                Material.OPEN_EYEBLOSSOM, Material.CLOSED_EYEBLOSSOM, Material.OAK_SAPLING, Material.SPRUCE_SAPLING,
                Material.BIRCH_SAPLING, Material.JUNGLE_SAPLING, Material.ACACIA_SAPLING, Material.DARK_OAK_SAPLING,
                Material.MANGROVE_PROPAGULE, Material.CHERRY_SAPLING, Material.PALE_OAK_SAPLING, Material.AZALEA,
                Material.FLOWERING_AZALEA, Material.LILY_OF_THE_VALLEY, Material.CORNFLOWER, Material.WITHER_ROSE,
                Material.SUNFLOWER, Material.LILAC, Material.ROSE_BUSH, Material.PEONY,
                Material.CRIMSON_FUNGUS, Material.WARPED_FUNGUS, Material.NETHER_SPROUTS, Material.WEEPING_VINES,
                Material.TWISTING_VINES, Material.GLOW_LICHEN, Material.MOSS_BLOCK, Material.MOSS_CARPET,
                Material.PINK_PETALS, Material.SPORE_BLOSSOM, Material.BIG_DRIPLEAF, Material.SMALL_DRIPLEAF,
                Material.HANGING_ROOTS, Material.SWEET_BERRIES, Material.GLOW_BERRIES, Material.KELP,
                Material.SEAGRASS, Material.SUGAR_CANE, Material.CACTUS, Material.BAMBOO,
                Material.VINE, Material.MELON_SLICE, Material.PUMPKIN_PIE, Material.DRIED_KELP);
    }
}
