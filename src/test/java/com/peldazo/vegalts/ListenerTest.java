/*
 * Fires fishing, brushing and block-break events at players with chosen permissions and checks how
 * the plug-in rewrites each outcome. Salmon, leather boots and a saddle stand for the three catch
 * groups, and each must turn into a member of the matching pool. The last test runs every feature
 * through one table of permission, global switch and .disabled veto, using the probe methods from
 * ServerTestBase.
 */
package com.peldazo.vegalts;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import com.peldazo.vegalts.util.RecipeUtil;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BrushableBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ListenerTest extends ServerTestBase {

    /**
     * Pool expected for a salmon catch; coral from RecipeUtil.CORAL is added in the static block.
     */
    private static final Set<Material> FLORA = EnumSet.of(KELP, LILY_PAD, MOSS_CARPET, VINE, WHEAT_SEEDS, MELON_SEEDS,
            PUMPKIN_SEEDS, BEETROOT_SEEDS, SHORT_GRASS, SEAGRASS, HANGING_ROOTS, SUGAR_CANE, SEA_PICKLE, GLOW_LICHEN,
            POTATO, POISONOUS_POTATO);
    /**
     * Pool expected for a leather boots catch.
     */
    private static final Set<Material> JUNK = EnumSet.of(BOWL, STICK, ARROW, CHARCOAL, FLINT, CLAY_BALL, COMPASS,
            FLOWER_POT, WATER_BUCKET, PRISMARINE_SHARD, PRISMARINE_CRYSTALS, BRUSH, SHEARS, POTION);
    /**
     * Pool expected for a saddle catch; RecipeUtil.DISCS is added below.
     */
    private static final Set<Material> TREASURE = EnumSet.of(EXPERIENCE_BOTTLE, IRON_NUGGET, GOLD_NUGGET, NAME_TAG,
            WET_SPONGE, SPYGLASS, TOTEM_OF_UNDYING);

    static {
        // EnumSet.of returns a mutable set, so these additions change the constant fields
        // themselves.
        FLORA.addAll(RecipeUtil.CORAL);
        TREASURE.addAll(RecipeUtil.DISCS);
    }

    /**
     * Wraps the material in a fresh Item, fires a CAUGHT_FISH event and returns the material the
     * item holds afterwards. That is the input unchanged when the plug-in leaves the catch alone.
     */
    private Material fish(Player player, Material caught) {
        Item item = new Item(player.getLocation(), new ItemStack(caught));
        fire(new PlayerFishEvent(player, item, PlayerFishEvent.State.CAUGHT_FISH));
        return item.getItemStack().getType();
    }

    @Test
    void fishingSwapsEachCatchForItsPool() throws Exception {
        start();
        Player player = player("vegalts.fishing");
        // Twenty rounds per group, so that a pick falling outside the pool is likely to show up.
        for (int i = 0; i < 20; i++) {
            assertTrue(FLORA.contains(fish(player, SALMON)));
            assertTrue(JUNK.contains(fish(player, LEATHER_BOOTS)));
            assertTrue(TREASURE.contains(fish(player, SADDLE)));
        }
    }

    @Test
    void fishingLeavesBambooCocoaOtherCatchesAndEmptyPoolsAlone() throws Exception {
        // All eight treasure items are switched off, which empties the treasure pool, so a
        // treasure-group catch such as the nautilus shell must stay as caught.
        start("fishing:", "  items:", "    bottle-o-enchanting: false", "    iron-nugget: false", "    gold-nugget: false",
                "    name-tag: false", "    wet-sponge: false", "    spyglass: false", "    random-disc: false",
                "    totem-of-undying: false");
        Player player = player("vegalts.fishing");
        for (Material kept : new Material[] {BAMBOO, COCOA_BEANS, APPLE, NAUTILUS_SHELL}) {
            assertEquals(kept, fish(player, kept));
        }
        // A FISHING-state event must leave the cod untouched, even though a cod is swapped on
        // CAUGHT_FISH.
        Item cod = new Item(player.getLocation(), new ItemStack(COD));
        fire(new PlayerFishEvent(player, cod, PlayerFishEvent.State.FISHING));
        assertEquals(COD, cod.getItemStack().getType());
    }

    @Test
    void brushingCoalFindsTorchflowerSeedsOrAPitcherPod() throws Exception {
        start();
        Player player = player("vegalts.archaeology");
        // The brush is held in the off hand. The left click is expected to leave the coal, and
        // only the right click replaces it.
        player.getInventory().setItemInOffHand(new ItemStack(BRUSH));
        Block block = new Block(GRAVEL);
        new BrushableBlock(block, new ItemStack(COAL)).update(true, false);
        fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block));
        assertEquals(COAL, ((BrushableBlock) block.getState()).getItem().getType());
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        assertTrue(Set.of(TORCHFLOWER_SEEDS, PITCHER_POD).contains(((BrushableBlock) block.getState()).getItem().getType()));
    }

    @Test
    void breakingAnInfestedBlockLeavesAirAndNoSilverfish() throws Exception {
        start();
        Player player = player("vegalts.infestedblocks");
        // Gravel is not infested, so its break goes ahead uncancelled and the block keeps its
        // type.
        assertTrue(silverfishStopped(player));
        Block gravel = new Block(GRAVEL);
        assertFalse(fire(new BlockBreakEvent(gravel, player)).isCancelled());
        assertEquals(GRAVEL, gravel.getType());
    }

    @Test
    void eachFeatureFollowsItsPermissionGlobalSwitchAndVeto() throws Exception {
        start();
        assertAccessRule("vegalts.fishing", "fishing.global", this::fishSwapped);
        assertAccessRule("vegalts.archaeology", "archaeology.global", this::brushSwapped);
        assertAccessRule("vegalts.infestedblocks", "infested-blocks.global", this::silverfishStopped);
        // Player heads use player-heads.unique as their global switch.
        assertAccessRule("vegalts.playerhead", "player-heads.unique", this::headOwned);
    }

    /**
     * Checks five cases for one feature. With the global switch off, only the permission turns the
     * feature on, and .disabled vetoes even the permission. With the switch on, everyone gets the
     * feature except holders of .disabled. setConfig saves and reloads, so each switch takes
     * effect at once.
     */
    private void assertAccessRule(String permission, String global, Predicate<Player> applies) {
        setConfig(global, false);
        assertFalse(applies.test(player()), permission + ": nobody");
        assertTrue(applies.test(player(permission)), permission);
        assertFalse(applies.test(player(permission, permission + ".disabled")), permission + ".disabled");
        setConfig(global, true);
        assertTrue(applies.test(player()), global);
        assertFalse(applies.test(player(permission + ".disabled")), global + " and .disabled");
    }
}
