// Stand-in for the Bukkit server API: what completes a plug-in's command as it is typed.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
