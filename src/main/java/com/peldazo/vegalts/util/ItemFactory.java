package com.peldazo.vegalts.util;

import com.peldazo.vegalts.VegAlts;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataHolder;
import org.bukkit.persistence.PersistentDataType;

/**
 * Creates items and reads the plugin's "fake" marker, a PersistentDataContainer
 * byte that tags an item or holder as a vegan substitute.
 */
public final class ItemFactory {

    /**
     * isFake checks only whether the key is present, not this value.
     */
    public static final byte FAKE_VALUE = 1;

    private final NamespacedKey fakeKey;

    public ItemFactory(VegAlts plugin) {
        // Renaming this key would stop existing tagged items, entities and blocks from being
        // recognised.
        this.fakeKey = new NamespacedKey(plugin, "fake");
    }

    public NamespacedKey fakeKey() {
        return fakeKey;
    }

    public ItemStack fakeEgg() {
        return fake(Material.EGG);
    }

    public ItemStack fakeEnderPearl() {
        return fake(Material.ENDER_PEARL);
    }

    /** Creates an item of the given material tagged as a vegan fake. */
    public ItemStack fake(Material material) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // Materials without item meta, such as air, come back untagged.
        if (meta != null) {
            meta.getPersistentDataContainer().set(fakeKey, PersistentDataType.BYTE, FAKE_VALUE);
            // getItemMeta hands out a copy, so the tag only sticks once the meta is set back on
            // the item.
            item.setItemMeta(meta);
        }
        return item;
    }

    /** Whether the stack is tagged as a vegan fake. */
    public boolean isFake(ItemStack item) {
        // Null and air stacks are treated as untagged before any meta is read.
        if (item == null || item.getType().isAir()) {
            return false;
        }
        ItemMeta meta = item.getItemMeta();
        return meta != null && meta.getPersistentDataContainer().has(fakeKey, PersistentDataType.BYTE);
    }

    /** Whether a holder (an entity or block) is tagged as vegan fake. */
    public boolean isFake(PersistentDataHolder holder) {
        return holder != null
                && holder.getPersistentDataContainer().has(fakeKey, PersistentDataType.BYTE);
    }

    /** Tags a holder (an entity or block) as vegan fake. */
    public void markFake(PersistentDataHolder holder) {
        if (holder != null) {
            holder.getPersistentDataContainer().set(fakeKey, PersistentDataType.BYTE, FAKE_VALUE);
        }
    }
}
