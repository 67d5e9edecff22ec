// Stand-in for the Bukkit server API: something that stores plug-in data, such as an entity.
package org.bukkit.persistence;

public interface PersistentDataHolder {
    PersistentDataContainer getPersistentDataContainer();
}
