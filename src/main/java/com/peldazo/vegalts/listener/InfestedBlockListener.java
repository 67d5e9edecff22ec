package com.peldazo.vegalts.listener;

import com.peldazo.vegalts.config.PluginConfig;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Breaks infested blocks without the silverfish inside.
 */
public final class InfestedBlockListener implements Listener {

    private static final Set<Material> INFESTED = EnumSet.of(
            Material.INFESTED_STONE, Material.INFESTED_COBBLESTONE, Material.INFESTED_STONE_BRICKS,
            Material.INFESTED_MOSSY_STONE_BRICKS, Material.INFESTED_CRACKED_STONE_BRICKS,
            Material.INFESTED_CHISELED_STONE_BRICKS, Material.INFESTED_DEEPSLATE);

    private PluginConfig config;

    public InfestedBlockListener(PluginConfig config) {
        this.config = config;
    }

    public void reload(PluginConfig config) {
        this.config = config;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (!config.enabled() || !INFESTED.contains(block.getType())) return;

        Player player = event.getPlayer();
        // Same rule as fishing and archaeology: the permission or the global flag, always vetoed by
        // .disabled.
        if (!player.hasPermission("vegalts.infestedblocks") && !config.infestedBlocksGlobal()
                || player.hasPermission("vegalts.infestedblocks.disabled")) return;

        // Cancelling stops the vanilla break and its silverfish, so the block is cleared by hand. An
        // infested block drops nothing either way.
        event.setCancelled(true);
        block.setType(Material.AIR);
    }
}
