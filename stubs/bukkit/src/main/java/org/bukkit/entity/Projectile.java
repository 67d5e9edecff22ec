// Stand-in for the Bukkit server API: something thrown or shot, and who threw it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

    private final Entity shooter;

    public Projectile(Location location, Entity shooter) {
        super(location);
        this.shooter = shooter;
    }

    public Entity getShooter() { return shooter; }
}
