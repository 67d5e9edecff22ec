// Stand-in for the Bukkit server API: a player, holding the permissions the server grants it and
// keeping the messages it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public final class Player extends HumanEntity implements CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() { return name; }
    public List<String> getReceivedMessages() { return messages; }

    /** Grants or withdraws a permission, as the server's permission settings would. */
    public void setPermission(String permission, boolean granted) {
        if (granted) {
            permissions.add(permission);
        } else {
            permissions.remove(permission);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }
}
