// Stand-in for the Bukkit server API: a projectile hits something; cancelling stops its landing.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public final class ProjectileHitEvent extends Event implements Cancellable {

    private final Projectile entity;

    public ProjectileHitEvent(Projectile entity) {
        this.entity = entity;
    }

    public Projectile getEntity() { return entity; }
}
