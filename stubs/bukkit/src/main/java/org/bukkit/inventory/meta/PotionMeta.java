// Stand-in for the Bukkit server API: the meta of a potion.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public final class PotionMeta extends ItemMeta {

    public PotionType getBasePotionType() { return (PotionType) properties.get("potion"); }
    public void setBasePotionType(PotionType type) { properties.put("potion", type); }
}
