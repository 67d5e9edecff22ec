// Stand-in for the Bukkit server API: the meta of a goat horn, naming its sound.
package org.bukkit.inventory.meta;

import org.bukkit.MusicInstrument;

public final class MusicInstrumentMeta extends ItemMeta {

    public MusicInstrument getInstrument() { return (MusicInstrument) properties.get("instrument"); }
    public void setInstrument(MusicInstrument instrument) { properties.put("instrument", instrument); }
}
