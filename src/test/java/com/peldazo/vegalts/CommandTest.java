/*
 * Drives /vegalts through the server's dispatcher and through the registered command's tab
 * completion, then checks the text that the player and the console receive. Each test starts a
 * fresh server from ServerTestBase. A player made by player() with no arguments holds no
 * permissions, so the reload branch refuses that player, while the console sender is expected to
 * pass the reload permission check.
 */
package com.peldazo.vegalts;

import static org.junit.jupiter.api.Assertions.*;

import com.peldazo.vegalts.util.Messages;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTestBase {

    @Test
    void helpIsColouredForPlayersAndPlainOnTheConsole() throws Exception {
        start();
        Player player = player();
        server.dispatchCommand(player, "vegalts help");
        // A player gets the colour codes inline, while the console copy checked below must contain
        // no section sign at all, the character that carries colour codes in legacy chat text.
        assertEquals(List.of(ChatColor.GRAY + "Crafting recipes and vegan mechanics can be found here: "
                + ChatColor.GREEN + Messages.GUIDE_URL), player.getReceivedMessages());
        server.dispatchCommand(server.getConsoleSender(), "vegalts help");
        assertTrue(output().contains("\nCrafting recipes and vegan mechanics can be found here: " + Messages.GUIDE_URL + "\n"));
        assertFalse(output().contains("\u00A7"));
    }

    @Test
    void tabCompletionOffersReloadOnlyWithThePermission() throws Exception {
        start();
        PluginCommand command = plugin.getCommand("vegalts");
        // An empty argument lists every subcommand the sender may use, and "RE" shows that the
        // typed text is lower-cased before the prefix match.
        assertEquals(List.of("help", "reload"), command.tabComplete(server.getConsoleSender(), "vegalts", new String[] {""}));
        assertEquals(List.of("reload"), command.tabComplete(server.getConsoleSender(), "vegalts", new String[] {"RE"}));
        assertEquals(List.of("help"), command.tabComplete(player(), "vegalts", new String[] {""}));
        // Without vegalts.reload, "r" matches nothing, because reload never enters this player's
        // list.
        assertEquals(List.of(), command.tabComplete(player(), "vegalts", new String[] {"r"}));
        // A second argument gives an empty list, since only the first argument is completed.
        assertEquals(List.of(), command.tabComplete(server.getConsoleSender(), "vegalts", new String[] {"help", ""}));
    }

    @Test
    void wrongArgumentsGetTheInvalidUsageLineWithTheTypedLabel() throws Exception {
        start();
        Player player = player();
        // No argument, an unknown word and an extra word all fall to the default branch, and
        // dispatchCommand must still report true because onCommand returns true on every path.
        for (String line : List.of("vegalts", "vegalts foo", "vegalts help me")) {
            assertTrue(server.dispatchCommand(player, line), line);
        }
        // The expected line is built from the typed label vegalts, and each of the three
        // dispatches should add one identical copy.
        String invalid = ChatColor.RED + "Invalid usage of '" + ChatColor.WHITE + "/vegalts" + ChatColor.RED + "'. Use '"
                + ChatColor.WHITE + "/vegalts help" + ChatColor.RED + "'.";
        assertEquals(List.of(invalid, invalid, invalid), player.getReceivedMessages());
    }

    @Test
    void reloadWithoutPermissionChangesNothing() throws Exception {
        start();
        // The milk toggle is saved to disk but not loaded, so if the denied command had reloaded
        // the config, veg_milk_bucket would be gone.
        plugin.getConfig().set("recipes.milk", false);
        plugin.saveConfig();
        Player player = player();
        server.dispatchCommand(player, "vegalts reload");
        assertEquals(List.of(ChatColor.RED + "You do not have permission to do that."), player.getReceivedMessages());
        assertNotNull(recipe("veg_milk_bucket"));
    }
}
