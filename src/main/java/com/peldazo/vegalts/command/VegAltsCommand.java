package com.peldazo.vegalts.command;

import com.peldazo.vegalts.VegAlts;
import com.peldazo.vegalts.util.Messages;

import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /vegalts help and /vegalts reload. Anything else gets the invalid-usage line.
 */
public final class VegAltsCommand implements CommandExecutor {

    private final VegAlts plugin;

    public VegAltsCommand(VegAlts plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String subcommand = args.length == 1 ? args[0].toLowerCase(Locale.ROOT) : "";
        switch (subcommand) {
            case "help" -> Messages.help(sender);
            case "reload" -> {
                if (!sender.hasPermission("vegalts.reload")) {
                    Messages.noPermission(sender);
                    return true;
                }
                plugin.reloadPluginConfig();
                Messages.reloaded(sender);
            }
            default -> Messages.invalidUsage(sender, label);
        }
        // Always handled, so the server adds no usage text of its own.
        return true;
    }
}
