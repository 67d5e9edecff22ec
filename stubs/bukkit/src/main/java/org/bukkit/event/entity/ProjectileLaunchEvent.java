// Stand-in for the Bukkit server API: a projectile is launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public final class ProjectileLaunchEvent extends Event {

    private final Projectile entity;

    public ProjectileLaunchEvent(Projectile entity) {
        this.entity = entity;
    }

    public Projectile getEntity() { return entity; }
}
