// Stand-in for the Bukkit server API: the meta of an item that wears down.
package org.bukkit.inventory.meta;

public final class Damageable extends ItemMeta {

    public int getDamage() { return (int) properties.getOrDefault("damage", 0); }
    public void setDamage(int damage) { properties.put("damage", damage); }
}
