/*
 * Builds three weighted pools (flora, junk, treasure) once in the constructor from per-item config
 * toggles. Each entry pairs a weight with a supplier that makes a new stack whenever it is rolled.
 * The static sets classify vanilla catch materials and ignore the toggles, while the roll methods
 * draw only from the plugin's pools. The pools are never changed after construction, so new toggle
 * values take effect only through a new instance.
 */
package com.peldazo.vegalts.util;

import com.peldazo.vegalts.config.PluginConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Weighted flora, junk and treasure pools for fishing catches, built from the
 * config's per-item toggles, plus lookups for vanilla fish, junk and treasure materials.
 */
public final class FishingLootTable {

    /**
     * A supplier rather than a stored stack gives each roll its own ItemStack. It also lets the
     * random coral and disc entries choose a material again on every roll.
     */
    public record Entry(int weight, Supplier<ItemStack> item) {
    }

    private static final Set<Material> FISH = Set.of(
            Material.COD, Material.SALMON, Material.TROPICAL_FISH, Material.PUFFERFISH);

    private static final Set<Material> JUNK = Set.of(
            Material.LILY_PAD, Material.BOWL, Material.FISHING_ROD, Material.LEATHER,
            Material.LEATHER_BOOTS, Material.ROTTEN_FLESH, Material.STICK, Material.STRING,
            Material.POTION, Material.BONE, Material.INK_SAC, Material.TRIPWIRE_HOOK);

    private static final Set<Material> TREASURE = Set.of(
            Material.BOW, Material.ENCHANTED_BOOK, Material.NAME_TAG, Material.NAUTILUS_SHELL,
            Material.SADDLE);

    /**
     * List order follows the constructor's calls, and that order decides which entry a roll value
     * falls into.
     */
    private final List<Entry> flora = new ArrayList<>();
    private final List<Entry> junk = new ArrayList<>();
    private final List<Entry> treasure = new ArrayList<>();

    /**
     * A disabled toggle leaves its item out of the pool entirely. If every toggle in a pool is
     * off, that pool stays empty and its roll method returns null.
     */
    public FishingLootTable(PluginConfig config) {
        // --- flora pools ---
        addFlora(config, "kelp", 2, Material.KELP);
        addFlora(config, "lily-pad", 2, Material.LILY_PAD);
        addFlora(config, "moss-carpet", 2, Material.MOSS_CARPET);
        addFlora(config, "vine", 2, Material.VINE);
        addFlora(config, "wheat-seeds", 2, Material.WHEAT_SEEDS);
        addFlora(config, "melon-seeds", 2, Material.MELON_SEEDS);
        addFlora(config, "pumpkin-seeds", 2, Material.PUMPKIN_SEEDS);
        addFlora(config, "beetroot-seeds", 2, Material.BEETROOT_SEEDS);
        addFlora(config, "grass", 2, Material.SHORT_GRASS);
        addFlora(config, "seagrass", 2, Material.SEAGRASS);
        addFlora(config, "hanging-roots", 2, Material.HANGING_ROOTS);
        addFlora(config, "sugar-cane", 2, Material.SUGAR_CANE);
        addFlora(config, "sea-pickle", 1, Material.SEA_PICKLE);
        addFlora(config, "glow-lichen", 1, Material.GLOW_LICHEN);
        addFlora(config, "potato", 1, Material.POTATO);
        addFlora(config, "poisonous-potato", 1, Material.POISONOUS_POTATO);
        if (config.fishingItem("random-coral")) {
            // The coral material is chosen inside the supplier, so it varies per catch instead of
            // being fixed once at construction.
            flora.add(new Entry(1, () -> new ItemStack(RecipeUtil.randomCoral())));
        }

        // --- junk pools ---
        addJunk(config, "bowl", 2, Material.BOWL);
        addJunk(config, "stick", 2, Material.STICK);
        addJunk(config, "arrow", 2, Material.ARROW);
        addJunk(config, "charcoal", 2, Material.CHARCOAL);
        addJunk(config, "flint", 2, Material.FLINT);
        addJunk(config, "clay-ball", 2, Material.CLAY_BALL);
        addJunk(config, "compass", 1, Material.COMPASS);
        addJunk(config, "flower-pot", 1, Material.FLOWER_POT);
        addJunk(config, "water-bucket", 1, Material.WATER_BUCKET);
        addJunk(config, "prismarine-shard", 1, Material.PRISMARINE_SHARD);
        addJunk(config, "prismarine-crystals", 1, Material.PRISMARINE_CRYSTALS);
        if (config.fishingItem("brush")) {
            // The brush and shears stacks come from RecipeUtil.damaged rather than a plain new
            // ItemStack, and they are rebuilt on each roll.
            junk.add(new Entry(1, () -> RecipeUtil.damaged(Material.BRUSH, 14, 54)));
        }
        if (config.fishingItem("shears")) {
            junk.add(new Entry(1, () -> RecipeUtil.damaged(Material.SHEARS, 18, 228)));
        }
        if (config.fishingItem("water-bottle")) {
            junk.add(new Entry(1, RecipeUtil::waterBottle));
        }

        // --- treasure pools ---
        addTreasure(config, "bottle-o-enchanting", 3, Material.EXPERIENCE_BOTTLE);
        addTreasure(config, "iron-nugget", 3, Material.IRON_NUGGET);
        addTreasure(config, "gold-nugget", 3, Material.GOLD_NUGGET);
        addTreasure(config, "name-tag", 3, Material.NAME_TAG);
        addTreasure(config, "wet-sponge", 3, Material.WET_SPONGE);
        addTreasure(config, "spyglass", 3, Material.SPYGLASS);
        if (config.fishingItem("random-disc")) {
            treasure.add(new Entry(3, () -> new ItemStack(RecipeUtil.randomDisc())));
        }
        // With every treasure toggle on, the total weight is 6×3 + 3 + 1 = 22, so the totem comes
        // up about 1 time in 22.
        addTreasure(config, "totem-of-undying", 1, Material.TOTEM_OF_UNDYING);
    }

    private void addFlora(PluginConfig config, String key, int weight, Material material) {
        if (config.fishingItem(key)) {
            // The lambda captures material, so each call yields a fresh single-item stack of it.
            flora.add(new Entry(weight, () -> new ItemStack(material)));
        }
    }

    private void addJunk(PluginConfig config, String key, int weight, Material material) {
        if (config.fishingItem(key)) {
            junk.add(new Entry(weight, () -> new ItemStack(material)));
        }
    }

    private void addTreasure(PluginConfig config, String key, int weight, Material material) {
        if (config.fishingItem(key)) {
            treasure.add(new Entry(weight, () -> new ItemStack(material)));
        }
    }

    /**
     * These lookups check only the fixed static sets and do not depend on which pool items are
     * enabled.
     */
    public boolean isFish(Material material) {
        return FISH.contains(material);
    }

    public boolean isJunk(Material material) {
        return JUNK.contains(material);
    }

    public boolean isTreasure(Material material) {
        return TREASURE.contains(material);
    }

    /**
     * May return null when every flora toggle is off, so callers must handle a missing item.
     */
    public ItemStack rollFlora() {
        return roll(flora);
    }

    public ItemStack rollJunk() {
        return roll(junk);
    }

    public ItemStack rollTreasure() {
        return roll(treasure);
    }

    /**
     * Sums the weights, draws a value in [0, total) and subtracts each weight in list order until
     * the value goes negative. For example, with weights 2, 2, 1 the total is 5; a draw of 3
     * becomes 1 after the first entry and -1 after the second, so the second entry is returned.
     */
    private ItemStack roll(List<Entry> entries) {
        if (entries.isEmpty()) {
            return null;
        }
        int total = 0;
        for (Entry entry : entries) {
            total += entry.weight();
        }
        // nextInt needs a positive bound. The empty check above and the positive weights used in
        // the constructor keep total at least 1.
        int roll = ThreadLocalRandom.current().nextInt(total);
        for (Entry entry : entries) {
            roll -= entry.weight();
            if (roll < 0) {
                return entry.item().get();
            }
        }
        return entries.getLast().item().get();
    }
}
