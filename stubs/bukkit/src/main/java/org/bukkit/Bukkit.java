// Stand-in for the Bukkit server API: static access to the one running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() { return server; }
    public static String getName() { return "StandIn"; }
    public static String getVersion() { return "26.3"; }
    /**
     * Always false in this stub, whereas Bukkit reports the server's online-mode setting.
     */
    public static boolean getOnlineMode() { return false; }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static BukkitScheduler getScheduler() { return server; }
    public static boolean addRecipe(Recipe recipe) { return server.addRecipe(recipe); }
    public static boolean removeRecipe(NamespacedKey key) { return server.removeRecipe(key); }
    public static Recipe getRecipe(NamespacedKey key) { return server.getRecipe(key); }
    public static Iterator<Recipe> recipeIterator() { return server.recipeIterator(); }
}
