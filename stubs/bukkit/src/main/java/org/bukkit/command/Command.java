// Stand-in for the Bukkit server API: a command that the server dispatches.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
