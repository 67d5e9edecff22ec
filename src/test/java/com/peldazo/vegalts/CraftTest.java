/*
 * Fires CraftItemEvents for the plug-in's recipes and checks what ends up on the cursor, in the
 * player's 36 storage slots, in the crafting grid and on the ground. Grids come from
 * ServerTestBase.craft, or are built by hand when stack sizes matter. The assertions pin down
 * owned player heads, horn sounds chosen by recipe, byproducts returned to the crafter,
 * shift-click repetition bounded by the smallest stack, and vanilla recipes left untouched.
 */
package com.peldazo.vegalts;

import static org.bukkit.Material.*;
import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.ClickType.SHIFT_LEFT;
import static org.junit.jupiter.api.Assertions.*;

import com.peldazo.vegalts.util.RecipeUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.MusicInstrument;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.MusicInstrumentMeta;
import org.junit.jupiter.api.Test;

class CraftTest extends ServerTestBase {

    /**
     * Crafts a horn with one left click and reads the instrument from the item on the cursor. The
     * cast throws if that item's meta is not MusicInstrumentMeta.
     */
    private MusicInstrument hornSound(String key, Material... grid) {
        Player player = player();
        craft(key, LEFT, player, grid);
        return ((MusicInstrumentMeta) player.getItemOnCursor().getItemMeta()).getInstrument();
    }

    /**
     * Reads slots 0 to 35 only and skips empty ones, so the list keeps slot order and holds no
     * nulls.
     */
    private static List<ItemStack> contents(PlayerInventory inventory) {
        return IntStream.range(0, 36).mapToObj(inventory::getItem).filter(item -> item != null).toList();
    }

    @Test
    void craftingGivesOwnedHeadsHornsAndByproducts() throws Exception {
        start();
        Player player = player();
        assertTrue(headOwned(player));
        // With the default config a player without permissions gets an owned head. Crafting from a
        // one-item matrix must consume that leather and leave every matrix slot null.
        assertTrue(Arrays.stream(fire(new CraftItemEvent(recipe("veg_player_head"), new CraftingInventory(
                new ItemStack(LEATHER)), LEFT, player)).getInventory().getMatrix()).allMatch(item -> item == null));

        // The nine-slot screaming grid, with gunpowder on top, must give an instrument at or after
        // ADMIRE_GOAT_HORN in declaration order, and the plain six-slot grid one before it. The
        // test relies on that ordinal split between the two sound groups.
        MusicInstrument sound = hornSound("veg_goat_horn_screaming", null, GUNPOWDER, null,
                SLIME_BALL, DISC_FRAGMENT_5, BLACK_DYE, null, POINTED_DRIPSTONE, null);
        assertTrue(sound.ordinal() >= MusicInstrument.ADMIRE_GOAT_HORN.ordinal(), sound::toString);
        sound = hornSound("veg_goat_horn", SLIME_BALL, DISC_FRAGMENT_5, BLACK_DYE, null, POINTED_DRIPSTONE, null);
        assertTrue(sound.ordinal() < MusicInstrument.ADMIRE_GOAT_HORN.ordinal(), sound::toString);

        Player crafter = player();
        // The honeycomb craft goes through, while the spider eye event is cancelled before it is
        // fired, so that event must add no byproduct.
        assertFalse(craft("veg_honeycomb", LEFT, crafter, POTION, SUGAR, PAPER, ORANGE_DYE).isCancelled());
        CraftItemEvent denied = new CraftItemEvent(recipe("veg_spider_eye"), new CraftingInventory(), LEFT, crafter);
        denied.setCancelled(true);
        fire(denied);
        craft("veg_spider_eye", LEFT, crafter, RED_MUSHROOM);
        craft("veg_leather", LEFT, crafter, APPLE);
        // The three crafts that went through leave exactly these three items, in slot order; the
        // cancelled craft adds nothing.
        assertEquals(List.of(new ItemStack(GLASS_BOTTLE), new ItemStack(POTATO), RecipeUtil.waterBottle()),
                contents(crafter.getInventory()));
    }

    @Test
    void shiftClickCraftsAsOftenAsTheSmallestStackAllows() throws Exception {
        start();
        Player player = player();
        // Stacks of 5, 3 and 12 allow three crafts. The skull stack of 3 is the smallest, so three
        // heads land in slot 0, the skulls are used up, and each leather stack loses 3 (5 becomes
        // 2, 12 becomes 9).
        ItemStack[] grid = {new ItemStack(LEATHER, 5), new ItemStack(SKELETON_SKULL, 3), null, new ItemStack(LEATHER, 12)};
        CraftItemEvent event = fire(new CraftItemEvent(recipe("veg_player_head"), new CraftingInventory(grid), SHIFT_LEFT, player));
        // The event is cancelled and the crafting is repeated by the plug-in itself, leaving the
        // cursor empty.
        assertTrue(event.isCancelled());
        assertEquals(3, player.getInventory().getItem(0).getAmount());
        assertEquals(AIR, player.getItemOnCursor().getType());
        assertEquals(Arrays.asList(new ItemStack(LEATHER, 2), null, null, new ItemStack(LEATHER, 9)),
                Arrays.asList(event.getInventory().getMatrix()));
    }

    @Test
    void aSingleClickWithAFullCursorOrAFullInventoryStillDeliversTheResult() throws Exception {
        start();
        Player player = player();
        // The cursor already holds a stick and cannot take the head, so the single-click result
        // goes to inventory slot 0 and the stick stays on the cursor.
        player.setItemOnCursor(new ItemStack(STICK));
        craft("veg_player_head", LEFT, player, HEAD_GRID);
        assertEquals(new ItemStack(STICK), player.getItemOnCursor());
        assertEquals(PLAYER_HEAD, player.getInventory().getItem(0).getType());

        // Every storage slot is filled with full stick stacks, so no byproduct can fit anywhere.
        for (int slot = 0; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(STICK, 64));
        // Room for one slime ball: vanilla crafts it once, so one bottle.
        player.getInventory().setItem(35, new ItemStack(SLIME_BALL, 63));
        fire(new CraftItemEvent(recipe("veg_slime_ball"), new CraftingInventory(new ItemStack(POTION, 2),
                new ItemStack(WHEAT, 2)), SHIFT_LEFT, player));
        // Only Item entities in the world are counted. The single dropped glass bottle shows that
        // a byproduct with no free slot is dropped rather than lost.
        List<ItemStack> dropped = server.getWorld().getEntities().stream().filter(Item.class::isInstance)
                .map(entity -> ((Item) entity).getItemStack()).toList();
        assertEquals(List.of(new ItemStack(GLASS_BOTTLE)), dropped);
    }

    @Test
    void hydrationFillsEmptyBucketsFirstThenGivesWaterBottles() throws Exception {
        start();
        Player player = player();
        // The empty bucket in slot 5 is the only one. With every stack at 2 the shift-click crafts
        // twice, and the expected contents show the bucket filled first, then a water bottle for
        // the other craft, next to a glass bottle.
        player.getInventory().setItem(5, new ItemStack(BUCKET));
        ItemStack[] grid = {new ItemStack(STRING, 2), new ItemStack(GLASS_BOTTLE, 2), new ItemStack(APPLE, 2)};
        fire(new CraftItemEvent(recipe("veg_rabbit_hide"), new CraftingInventory(grid), SHIFT_LEFT, player));
        assertEquals(List.of(new ItemStack(WATER_BUCKET), new ItemStack(GLASS_BOTTLE), RecipeUtil.waterBottle()),
                contents(player.getInventory()));
    }

    @Test
    void aVanillaRecipeWithTheSameResultIsLeftAlone() throws Exception {
        start();
        Player player = player();
        // This recipe has the same PLAYER_HEAD result as veg_player_head and differs only in its
        // minecraft key. The event stays uncancelled, the cursor stays empty and the skull stays
        // in the grid.
        ShapedRecipe vanilla = new ShapedRecipe(new NamespacedKey("minecraft", "player_head"), new ItemStack(PLAYER_HEAD));
        CraftItemEvent event = fire(new CraftItemEvent(vanilla.shape("S"), new CraftingInventory(new ItemStack(SKELETON_SKULL)),
                LEFT, player));
        assertFalse(event.isCancelled());
        assertEquals(AIR, player.getItemOnCursor().getType());
        assertEquals(List.of(new ItemStack(SKELETON_SKULL)), Arrays.asList(event.getInventory().getMatrix()));
    }
}
