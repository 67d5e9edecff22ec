// Stand-in for the Bukkit server API: a world holding the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public final class World {

    // Live: an entity adds itself when made and takes itself out on remove().
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() {
        return entities;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        return new Item(location, item);
    }
}
