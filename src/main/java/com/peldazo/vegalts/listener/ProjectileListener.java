/*
 * Follows eggs and ender pearls thrown from stacks that ItemFactory flags as fake. The projectile
 * is marked at launch, because the thrown stack cannot be inspected later. Marked eggs never
 * hatch, and marked pearls have their vanilla landing cancelled and replaced by a plain teleport
 * that keeps the thrower's facing. Config is read through the plugin on each event, so it follows
 * reloads.
 */
package com.peldazo.vegalts.listener;

import com.peldazo.vegalts.VegAlts;
import com.peldazo.vegalts.util.ItemFactory;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.ItemStack;

public final class ProjectileListener implements Listener {

    private final VegAlts plugin;
    private final ItemFactory items;

    public ProjectileListener(VegAlts plugin, ItemFactory items) {
        this.plugin = plugin;
        this.items = items;
    }

    @EventHandler
    public void onLaunch(ProjectileLaunchEvent event) {
        if (!plugin.config().enabled()) return;
        Projectile projectile = event.getEntity();
        if (!(projectile instanceof Egg) && !(projectile instanceof EnderPearl)) return;
        if (!(projectile.getShooter() instanceof Player player)) return;

        Material projectileItem = projectile instanceof Egg ? Material.EGG : Material.ENDER_PEARL;
        ItemStack used = player.getInventory().getItemInMainHand();
        // The main hand is tried first; if it does not hold the matching item, the off hand is
        // assumed to be the source, e.g. a sword in the main hand and an egg in the off hand.
        if (used.getType() != projectileItem) {
            used = player.getInventory().getItemInOffHand();
        }
        if (items.isFake(used)) {
            items.markFake(projectile);
        }
    }

    @EventHandler
    public void onEggHatch(PlayerEggThrowEvent event) {
        if (!plugin.config().enabled()) return;
        if (items.isFake(event.getEgg())) {
            // Stops any chicks from spawning for a marked egg.
            event.setHatching(false);
        }
    }

    @EventHandler
    public void onPearlHit(ProjectileHitEvent event) {
        if (!plugin.config().enabled()) return;
        if (!(event.getEntity() instanceof EnderPearl pearl)) return;
        if (!items.isFake(pearl)) return;

        // Cancelling stops vanilla pearl handling, so the teleport below is the only effect.
        event.setCancelled(true);
        if (pearl.getShooter() instanceof Player player) {
            Location target = pearl.getLocation().clone();
            // The clone carries the pearl's rotation; copying the player's pitch and yaw keeps
            // their view direction after the teleport.
            target.setPitch(player.getLocation().getPitch());
            target.setYaw(player.getLocation().getYaw());
            player.teleport(target);
        }
        // Removed so the cancelled hit leaves no pearl behind.
        pearl.remove();
    }
}
