/*
 * When a player right-clicks a brushable block while holding a brush, swaps stored coal or
 * sniffer-egg loot for torchflower seeds or a pitcher pod, picked 50/50. The config comes in
 * through the constructor and is replaced by reload().
 */
package com.peldazo.vegalts.listener;

import com.peldazo.vegalts.config.PluginConfig;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.block.BrushableBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public final class ArchaeologyListener implements Listener {

    private PluginConfig config;

    public ArchaeologyListener(PluginConfig config) {
        this.config = config;
    }

    public void reload(PluginConfig config) {
        this.config = config;
    }

    @EventHandler
    public void onBrush(PlayerInteractEvent event) {
        if (!config.enabled() || event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getClickedBlock() == null
                || !isHoldingBrush(event.getPlayer())) {
            return;
        }

        Player player = event.getPlayer();
        // Parsed as (!perm && !global) || disabled, so the disabled permission always blocks;
        // otherwise the player needs the permission or the global switch on.
        if (!player.hasPermission("vegalts.archaeology") && !config.archaeologyGlobal()
                || player.hasPermission("vegalts.archaeology.disabled")) return;

        // getState returns a snapshot; changes to it take effect only through the update call
        // below.
        if (!(event.getClickedBlock().getState() instanceof BrushableBlock brushable)) return;

        ItemStack loot = brushable.getItem();
        if (loot == null) return;

        Material lootType = loot.getType();
        // If the event fires again for the other hand, the loot has already been swapped and no
        // longer matches, so it is left alone.
        if (lootType != Material.COAL && lootType != Material.SNIFFER_EGG) return;

        Material replacement = ThreadLocalRandom.current().nextBoolean()
                ? Material.TORCHFLOWER_SEEDS
                : Material.PITCHER_POD;

        brushable.setItem(new ItemStack(replacement));
        // force=true writes the state even if the block changed type meanwhile; applyPhysics=false
        // skips neighbour updates.
        brushable.update(true, false);
    }

    /**
     * Either hand counts, whichever hand the event was fired for.
     */
    private boolean isHoldingBrush(Player player) {
        return player.getInventory().getItemInMainHand().getType() == Material.BRUSH
                || player.getInventory().getItemInOffHand().getType() == Material.BRUSH;
    }
}
