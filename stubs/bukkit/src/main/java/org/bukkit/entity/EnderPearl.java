// Stand-in for the Bukkit server API: a thrown ender pearl.
package org.bukkit.entity;

import org.bukkit.Location;

public final class EnderPearl extends Projectile {

    public EnderPearl(Location location, Entity shooter) {
        super(location, shooter);
    }
}
