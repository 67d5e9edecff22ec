// Stand-in for the Bukkit server API: a human, with an inventory and an item on the cursor.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends Entity {

    private final PlayerInventory inventory = new PlayerInventory();
    private ItemStack cursor = new ItemStack(Material.AIR);

    protected HumanEntity(Location location) {
        super(location);
    }

    public PlayerInventory getInventory() { return inventory; }
    public ItemStack getItemOnCursor() { return cursor; }
    public void setItemOnCursor(ItemStack item) { cursor = item == null ? new ItemStack(Material.AIR) : item; }
}
