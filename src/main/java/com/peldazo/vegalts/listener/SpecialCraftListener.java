/*
 * Post-processes crafts of this plugin's own recipes, recognised by a namespace equal to the
 * lower-cased plugin name. Player-head and goat-horn crafts are cancelled and rebuilt by hand: the
 * grid is consumed and custom items are given. Other result types let vanilla finish and add
 * byproducts: water for leather and rabbit hide, a glass bottle for slime balls, eggs and
 * honeycomb, and a potato for spider eyes. A shift-click count is the smallest non-empty grid
 * stack, and for vanilla-completed crafts it is clipped to what fits in the inventory.
 */
package com.peldazo.vegalts.listener;

import com.peldazo.vegalts.VegAlts;
import com.peldazo.vegalts.config.PluginConfig;
import com.peldazo.vegalts.util.RecipeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.MusicInstrument;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MusicInstrumentMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class SpecialCraftListener implements Listener {

    /**
     * Order matters: indexes 0–3 are the plain pick and 4–7 the screaming pick, and randomGoatHorn
     * shifts by 4 when gunpowder is present.
     */
    private static final MusicInstrument[] GOAT_HORNS = {
            MusicInstrument.PONDER_GOAT_HORN,
            MusicInstrument.SING_GOAT_HORN,
            MusicInstrument.SEEK_GOAT_HORN,
            MusicInstrument.FEEL_GOAT_HORN,
            MusicInstrument.ADMIRE_GOAT_HORN,
            MusicInstrument.CALL_GOAT_HORN,
            MusicInstrument.YEARN_GOAT_HORN,
            MusicInstrument.DREAM_GOAT_HORN
    };

    private final VegAlts plugin;
    private PluginConfig config;

    public SpecialCraftListener(VegAlts plugin, PluginConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    public void reload(PluginConfig config) {
        this.config = config;
    }

    // A craft that another plug-in cancelled is left alone.
    @EventHandler(ignoreCancelled = true)
    public void onCraft(CraftItemEvent event) {
        if (!config.enabled()) return;
        if (!(event.getWhoClicked() instanceof Player player)) return;
        // Vanilla recipes and other plug-ins' keyed recipes fail the namespace check and are
        // ignored.
        if (!(event.getRecipe() instanceof Keyed keyed) || !isVegAltsRecipe(keyed.getKey())) return;

        Material resultType = event.getRecipe().getResult().getType();
        // Counted before any handler edits the grid, since consumeMatrix changes the stack sizes
        // this reads.
        int crafts = craftAmount(event);
        switch (resultType) {
            case PLAYER_HEAD -> handlePlayerHead(event, player, crafts);
            case GOAT_HORN -> handleGoatHorn(event, player, crafts);
            // These cases do not cancel the craft. Vanilla completes it, and the byproducts are
            // given once per craft that vanilla makes.
            case LEATHER, RABBIT_HIDE -> hydrate(player, fittingCrafts(event, player, crafts));
            case SLIME_BALL, EGG, HONEYCOMB ->
                    giveOrDrop(player, new ItemStack(Material.GLASS_BOTTLE), fittingCrafts(event, player, crafts));
            case SPIDER_EYE -> giveOrDrop(player, new ItemStack(Material.POTATO), fittingCrafts(event, player, crafts));
            default -> { }
        }
    }

    private boolean isVegAltsRecipe(NamespacedKey key) {
        // Locale.ROOT keeps lower-casing independent of the server locale, matching how the
        // plugin's own keys are formed.
        return key != null && key.getNamespace().equals(plugin.getName().toLowerCase(Locale.ROOT));
    }

    private void handlePlayerHead(CraftItemEvent event, Player player, int crafts) {
        if (!player.hasPermission("vegalts.playerhead") && !config.uniquePlayerHeads()
                || player.hasPermission("vegalts.playerhead.disabled")) return;

        List<ItemStack> results = new ArrayList<>(crafts);
        for (int i = 0; i < crafts; i++) {
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            // Each head is owned by the crafting player.
            if (head.getItemMeta() instanceof SkullMeta meta) {
                meta.setOwningPlayer(player);
                head.setItemMeta(meta);
            }
            results.add(head);
        }

        completeCustomCraft(event, player, results);
    }

    private void handleGoatHorn(CraftItemEvent event, Player player, int crafts) {
        List<ItemStack> results = new ArrayList<>(crafts);
        // Gunpowder in any grid slot makes every horn in this craft a screaming one.
        boolean screaming = hasGunpowder(event);
        for (int i = 0; i < crafts; i++) {
            results.add(randomGoatHorn(screaming));
        }
        completeCustomCraft(event, player, results);
    }

    private ItemStack randomGoatHorn(boolean screaming) {
        // Gives 0–3; e.g. a roll of 2 with screaming becomes 6, YEARN_GOAT_HORN.
        int index = ThreadLocalRandom.current().nextInt(4);
        if (screaming) {
            index += 4;
        }

        ItemStack horn = new ItemStack(Material.GOAT_HORN);
        if (horn.getItemMeta() instanceof MusicInstrumentMeta meta) {
            meta.setInstrument(GOAT_HORNS[index]);
            horn.setItemMeta(meta);
        }
        return horn;
    }

    private boolean hasGunpowder(CraftItemEvent event) {
        for (ItemStack item : event.getInventory().getMatrix()) {
            if (item != null && item.getType() == Material.GUNPOWDER) return true;
        }
        return false;
    }

    private void completeCustomCraft(CraftItemEvent event, Player player, List<ItemStack> results) {
        // Cancelled first so vanilla does not also produce a result; the grid is then reduced once
        // per result built.
        event.setCancelled(true);
        consumeMatrix(event, results.size());

        // A single plain click onto an empty cursor puts the result on the cursor, as vanilla
        // does; every other case goes to the inventory or the ground.
        if (!event.getClick().isShiftClick() && results.size() == 1 && player.getItemOnCursor().getType().isAir()) {
            player.setItemOnCursor(results.getFirst());
        } else {
            for (ItemStack result : results) {
                giveOrDrop(player, result, 1);
            }
        }
    }

    private int craftAmount(CraftItemEvent event) {
        if (!event.getClick().isShiftClick()) return 1;
        // Starts at MAX_VALUE as a sentinel: stacks of 5 and 3 give 3 crafts, and a grid with no
        // items falls back to 1. Each ingredient slot is treated as costing one item per craft.
        int amount = Integer.MAX_VALUE;
        for (ItemStack item : event.getInventory().getMatrix()) {
            if (item == null || item.getType().isAir()) continue;
            amount = Math.min(amount, item.getAmount());
        }
        return amount == Integer.MAX_VALUE ? 1 : amount;
    }

    /**
     * A vanilla shift-click stops once the result no longer fits the inventory, so fewer crafts
     * may be made than the grid allows.
     */
    private int fittingCrafts(CraftItemEvent event, Player player, int crafts) {
        if (!event.getClick().isShiftClick()) return crafts;
        ItemStack result = event.getRecipe().getResult();
        int room = 0;
        // Only storage slots count. Empty slots add a full stack and similar stacks add their free
        // space; e.g. two empty slots plus 60 of 64 give room 132, and with 2 results per craft at
        // most 66 crafts fit.
        for (ItemStack item : player.getInventory().getStorageContents()) {
            if (item == null || item.getType().isAir()) {
                room += result.getMaxStackSize();
            } else if (item.isSimilar(result)) {
                room += Math.max(0, result.getMaxStackSize() - item.getAmount());
            }
        }
        return Math.min(crafts, room / result.getAmount());
    }

    private void consumeMatrix(CraftItemEvent event, int amount) {
        CraftingInventory inventory = event.getInventory();
        ItemStack[] matrix = inventory.getMatrix();
        for (int i = 0; i < matrix.length; i++) {
            ItemStack item = matrix[i];
            if (item == null || item.getType().isAir()) continue;
            // Each non-empty slot loses the craft count and is cleared at zero or below.
            int remaining = item.getAmount() - amount;
            if (remaining <= 0) {
                matrix[i] = null;
            } else {
                item.setAmount(remaining);
            }
        }
        // Writing the array back applies the slots cleared only in the local array.
        inventory.setMatrix(matrix);
    }

    private void hydrate(Player player, int amount) {
        for (int i = 0; i < amount; i++) {
            // One pass per craft. first() returns -1 when there is no bucket, and then a water
            // bottle from RecipeUtil is given instead.
            int bucketSlot = player.getInventory().first(Material.BUCKET);
            ItemStack bucket;
            if (bucketSlot >= 0 && (bucket = player.getInventory().getItem(bucketSlot)) != null) {
                // A bucket taken from the stack becomes a water bucket plus a glass bottle; an
                // emptied slot is cleared.
                bucket.setAmount(bucket.getAmount() - 1);
                if (bucket.getAmount() <= 0) {
                    player.getInventory().setItem(bucketSlot, null);
                }
                giveOrDrop(player, new ItemStack(Material.WATER_BUCKET), 1);
                giveOrDrop(player, new ItemStack(Material.GLASS_BOTTLE), 1);
            } else {
                giveOrDrop(player, RecipeUtil.waterBottle(), 1);
            }
        }
    }

    private void giveOrDrop(Player player, ItemStack item, int amount) {
        // max(1, …) keeps the loop moving even if an item reports a max stack of zero.
        int maxStack = Math.max(1, item.getMaxStackSize());
        while (amount > 0) {
            // Splits the amount into full stacks; e.g. 70 bottles with a max of 64 are given as 64
            // then 6.
            int stackSize = Math.min(maxStack, amount);
            ItemStack stack = item.clone();
            stack.setAmount(stackSize);
            HashMap<Integer, ItemStack> leftovers = player.getInventory().addItem(stack);
            // addItem returns whatever did not fit, and that part is dropped at the player's
            // location.
            for (ItemStack leftover : leftovers.values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), leftover);
            }
            amount -= stackSize;
        }
    }
}
