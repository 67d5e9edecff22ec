// Stand-in for the Bukkit server API: a thrown egg lands and may hatch a chick.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.event.Event;

public final class PlayerEggThrowEvent extends Event {

    private final Egg egg;
    private boolean hatching;

    public PlayerEggThrowEvent(Egg egg, boolean hatching) {
        this.egg = egg;
        this.hatching = hatching;
    }

    public Egg getEgg() { return egg; }
    public boolean isHatching() { return hatching; }
    public void setHatching(boolean hatching) { this.hatching = hatching; }
}
