// Stand-in for the Bukkit server API: a crafting grid, read as a copy and written back whole.
package org.bukkit.inventory;

public final class CraftingInventory {

    private ItemStack[] matrix;

    public CraftingInventory(ItemStack... matrix) {
        setMatrix(matrix);
    }

    public ItemStack[] getMatrix() {
        return copy(matrix);
    }

    public void setMatrix(ItemStack[] contents) {
        matrix = copy(contents);
    }

    private static ItemStack[] copy(ItemStack[] items) {
        ItemStack[] copy = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            copy[i] = items[i] == null ? null : items[i].clone();
        }
        return copy;
    }
}
