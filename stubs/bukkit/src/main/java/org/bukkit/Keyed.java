// Stand-in for the Bukkit server API: anything named by a NamespacedKey.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
