// Stand-in for the Bukkit server API: a thrown egg.
package org.bukkit.entity;

import org.bukkit.Location;

public final class Egg extends Projectile {

    public Egg(Location location, Entity shooter) {
        super(location, shooter);
    }
}
