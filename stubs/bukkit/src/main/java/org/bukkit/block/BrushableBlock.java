// Stand-in for the Bukkit server API: a suspicious block's state, holding the item a brush uncovers.
package org.bukkit.block;

import org.bukkit.inventory.ItemStack;

public final class BrushableBlock extends BlockState {

    private ItemStack item;

    public BrushableBlock(Block block, ItemStack item) {
        super(block);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }

    @Override
    BlockState copy() {
        return new BrushableBlock(getBlock(), item);
    }
}
