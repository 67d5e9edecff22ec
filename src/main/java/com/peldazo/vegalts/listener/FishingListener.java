/*
 * Replaces items hooked on a successful catch by category, using a FishingLootTable built from the
 * config: fish become a flora roll, junk a junk roll, treasure a treasure roll. The table is
 * rebuilt on reload, so its settings follow the current config.
 */
package com.peldazo.vegalts.listener;

import com.peldazo.vegalts.config.PluginConfig;
import com.peldazo.vegalts.util.FishingLootTable;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public final class FishingListener implements Listener {

    private PluginConfig config;
    private FishingLootTable lootTable;

    public FishingListener(PluginConfig config) {
        this.config = config;
        lootTable = new FishingLootTable(config);
    }

    public void reload(PluginConfig config) {
        this.config = config;
        lootTable = new FishingLootTable(config);
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        // Only the catch state carries the hooked item; casts, bites and reel-ins are skipped.
        if (!config.enabled() || event.getState() != PlayerFishEvent.State.CAUGHT_FISH) return;

        Player player = event.getPlayer();
        // Same precedence as the other features: the disabled permission always blocks, otherwise
        // permission or the global switch is needed.
        if (!player.hasPermission("vegalts.fishing") && !config.fishingGlobal()
                || player.hasPermission("vegalts.fishing.disabled")) return;

        // The caught entity can be a mob rather than a dropped item; those are left alone.
        if (!(event.getCaught() instanceof Item itemEntity)) return;

        Material type = itemEntity.getItemStack().getType();
        // Checked before the category lookup, so these two are kept even if the table would
        // classify them.
        if (type == Material.BAMBOO || type == Material.COCOA_BEANS) return;

        ItemStack replacement = null;
        if (lootTable.isFish(type)) {
            replacement = lootTable.rollFlora();
        } else if (lootTable.isJunk(type)) {
            replacement = lootTable.rollJunk();
        } else if (lootTable.isTreasure(type)) {
            replacement = lootTable.rollTreasure();
        }

        // A null roll, or a type in no category, leaves the vanilla catch unchanged.
        if (replacement != null) {
            itemEntity.setItemStack(replacement);
        }
    }

}
