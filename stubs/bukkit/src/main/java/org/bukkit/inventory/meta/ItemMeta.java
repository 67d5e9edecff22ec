// Stand-in for the Bukkit server API: an item's extra data. The kinds below keep their state in
// properties, so copying and comparing work for all of them here.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {

    protected Map<String, Object> properties = new HashMap<>();
    private PersistentDataContainer data = new PersistentDataContainer();

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.properties = new HashMap<>(properties);
            copy.data = data.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && properties.equals(((ItemMeta) other).properties) && data.equals(((ItemMeta) other).data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(properties, data);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + properties + data;
    }
}
