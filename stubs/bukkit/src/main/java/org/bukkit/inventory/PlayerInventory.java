// Stand-in for the Bukkit server API: a player's 36 slots, slot 0 held in the main hand, and the off hand.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Main hand is fixed at slot 0 here, not the selected hotbar slot as in Bukkit.
 */
public final class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand;

    public ItemStack getItemInMainHand() { return orAir(slots[0]); }
    public void setItemInMainHand(ItemStack item) { slots[0] = item; }
    public ItemStack getItemInOffHand() { return orAir(offHand); }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
    /**
     * Only 0 to 35 here; Bukkit also maps 36 to 39 to armor and 40 to the off hand.
     */
    public ItemStack getItem(int slot) { return slots[slot]; }
    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
    public ItemStack[] getStorageContents() { return slots.clone(); }

    public int first(Material material) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null && slots[slot].getType() == material) return slot;
        }
        return -1;
    }

    /** Tops up like stacks first, then fills empty slots; returns what did not fit by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack rest = items[i].clone();
            int max = rest.getMaxStackSize();
            for (int slot = 0; slot < slots.length && rest.getAmount() > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(rest) && slots[slot].getAmount() < max) {
                    int moved = Math.min(rest.getAmount(), max - slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            for (int slot = 0; slot < slots.length && rest.getAmount() > 0; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = rest.clone();
                    slots[slot].setAmount(Math.min(rest.getAmount(), max));
                    rest.setAmount(rest.getAmount() - slots[slot].getAmount());
                }
            }
            if (rest.getAmount() > 0) {
                leftovers.put(i, rest);
            }
        }
        return leftovers;
    }

    private static ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
