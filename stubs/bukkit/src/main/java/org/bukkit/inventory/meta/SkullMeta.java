// Stand-in for the Bukkit server API: the meta of a player head, naming whose head it is.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public final class SkullMeta extends ItemMeta {

    public Player getOwningPlayer() { return (Player) properties.get("owner"); }
    public void setOwningPlayer(Player owner) { properties.put("owner", owner); }
}
