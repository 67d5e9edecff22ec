package com.peldazo.vegalts.command;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument of /vegalts. Reload is offered only to senders who may use it.
 */
public final class VegAltsTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length != 1) return List.of();
        List<String> subcommands = sender.hasPermission("vegalts.reload") ? List.of("help", "reload") : List.of("help");
        String typed = args[0].toLowerCase(Locale.ROOT);
        return subcommands.stream().filter(subcommand -> subcommand.startsWith(typed)).toList();
    }
}
