// Stand-in for the Bukkit server API: something that happened, passed to the listeners.
package org.bukkit.event;

public abstract class Event {

    // Held here for the events that implement Cancellable; the others never set it.
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
