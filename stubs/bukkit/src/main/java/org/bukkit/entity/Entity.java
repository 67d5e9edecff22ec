// Stand-in for the Bukkit server API: a thing in a world, with its place and stored data.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;

public class Entity implements PersistentDataHolder {

    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;

    /** Spawns the entity into the location's world. */
    public Entity(Location location) {
        this.location = location.clone();
        getWorld().getEntities().add(this);
    }

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    @Override
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public boolean teleport(Location target) {
        location = target.clone();
        return true;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
