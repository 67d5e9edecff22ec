package com.peldazo.vegalts.util;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Chat output for commands: a player gets colored text, any other sender (console)
 * gets the same message with the color codes stripped.
 */
public final class Messages {

    /** The guide linked from the help message. */
    public static final String GUIDE_URL = "https://recipes.example/guide";

    private Messages() {
    }

    /** Sends a message, stripping color codes for non-player senders. */
    public static void send(CommandSender sender, String message) {
        // Only players get color codes. The console and other senders get plain text.
        if (sender instanceof Player) {
            sender.sendMessage(message);
        } else {
            // stripColor removes the section-sign color codes, so the console receives readable
            // text.
            sender.sendMessage(ChatColor.stripColor(message));
        }
    }

    public static void help(CommandSender sender) {
        send(sender, ChatColor.GRAY + "Crafting recipes and vegan mechanics can be found here: "
                + ChatColor.GREEN + GUIDE_URL);
    }

    public static void invalidUsage(CommandSender sender, String label) {
        // The label is the alias the sender typed, so the help hint repeats the same command name.
        send(sender, ChatColor.RED + "Invalid usage of '" + ChatColor.WHITE + "/" + label
                + ChatColor.RED + "'. Use '" + ChatColor.WHITE + "/" + label + " help"
                + ChatColor.RED + "'.");
    }

    public static void noPermission(CommandSender sender) {
        send(sender, ChatColor.RED + "You do not have permission to do that.");
    }

    public static void reloaded(CommandSender sender) {
        // Sent after a reload to confirm that both the config and the recipes were refreshed.
        send(sender, ChatColor.GREEN + "VegAlts configuration and recipes reloaded.");
    }
}
