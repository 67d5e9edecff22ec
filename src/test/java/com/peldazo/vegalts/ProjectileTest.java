/*
 * Throws eggs and ender pearls from a player's held items. Only projectiles launched from the
 * plug-in's fake items may be marked. A marked egg must not hatch, and a marked pearl's hit must
 * be cancelled, with the thrower moved to the hit point and the pearl removed.
 */
package com.peldazo.vegalts;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ProjectileTest extends ServerTestBase {

    /**
     * Fires the launch event, where the plug-in judges the thrower's held items, and returns the
     * projectile for the next event.
     */
    private <T extends Projectile> T launch(T projectile) {
        fire(new ProjectileLaunchEvent(projectile));
        return projectile;
    }

    @Test
    void fakeEggsDoNotHatchAndFakePearlsTeleportTheThrowerKeepingItsFacing() throws Exception {
        start();
        Player player = player();
        player.getInventory().setItemInMainHand(plugin.items().fakeEgg());
        Egg egg = launch(new Egg(player.getLocation(), player));
        assertFalse(fire(new PlayerEggThrowEvent(egg, true)).isHatching());

        player.getInventory().setItemInMainHand(plugin.items().fakeEnderPearl());
        // The pearl faces yaw 180, pitch -30, while the player from player() faces 90, 10. After
        // the hit the position is the pearl's, but the facing is still 90, 10.
        EnderPearl pearl = launch(new EnderPearl(new Location(server.getWorld(), 20, 70, -5, 180, -30), player));
        assertTrue(fire(new ProjectileHitEvent(pearl)).isCancelled());
        Location at = player.getLocation();
        assertEquals(List.of(20.0, 70.0, -5.0, 90f, 10f), List.of(at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch()));
        assertFalse(server.getWorld().getEntities().contains(pearl));
    }

    @Test
    void onlyEggsAndPearlsFromFakeItemsAreMarked() throws Exception {
        start();
        Player player = player();
        // A real egg in the main hand wins over a fake egg in the off hand, so this egg hatches. A
        // plain Projectile is never marked.
        player.getInventory().setItemInMainHand(new ItemStack(EGG));
        player.getInventory().setItemInOffHand(plugin.items().fakeEgg());
        assertTrue(fire(new PlayerEggThrowEvent(launch(new Egg(player.getLocation(), player)), true)).isHatching());
        assertFalse(plugin.items().isFake(launch(new Projectile(player.getLocation(), player))));

        // With a stick in the main hand, the off-hand fake pearl decides, so this pearl is marked.
        player.getInventory().setItemInMainHand(new ItemStack(STICK));
        player.getInventory().setItemInOffHand(plugin.items().fakeEnderPearl());
        assertTrue(plugin.items().isFake(launch(new EnderPearl(player.getLocation(), player))));

        player.getInventory().setItemInOffHand(new ItemStack(ENDER_PEARL));
        // A real pearl is not marked, so its hit goes through uncancelled, the player stays at x 0
        // and the pearl stays in the world.
        EnderPearl pearl = launch(new EnderPearl(new Location(server.getWorld(), 20, 70, -5, 0, 0), player));
        assertFalse(fire(new ProjectileHitEvent(pearl)).isCancelled());
        assertEquals(0, player.getLocation().getX());
        assertTrue(server.getWorld().getEntities().contains(pearl));
    }
}
