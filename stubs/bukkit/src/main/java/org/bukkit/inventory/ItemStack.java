// Stand-in for the Bukkit server API: a stack of items, with its meta handed out as a copy.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MusicInstrumentMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }

    /** A copy: changes count only once set back with setItemMeta. Air has none. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        // Only these six types get Damageable meta here, whereas in Bukkit every item meta
        // implements Damageable.
        return switch (type) {
            case AIR -> null;
            case POTION -> new PotionMeta();
            case PLAYER_HEAD -> new SkullMeta();
            case GOAT_HORN -> new MusicInstrumentMeta();
            case BOW, BRUSH, FISHING_ROD, LEATHER_BOOTS, SHEARS, TRIDENT -> new Damageable();
            default -> new ItemMeta();
        };
    }

    /**
     * Always true here and any meta kind is kept; Bukkit returns false for meta unfit for the
     * type.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(getItemMeta(), other.getItemMeta());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack stack && amount == stack.amount && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        return amount + " " + type + (meta == null ? "" : " " + meta);
    }
}
