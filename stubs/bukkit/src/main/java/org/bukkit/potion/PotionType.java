// Stand-in for the Bukkit server API: a potion's base type.
package org.bukkit.potion;

public enum PotionType {
    WATER
}
