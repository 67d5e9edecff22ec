/*
 * Gives every test a fresh server in a JUnit temporary folder, with System.out redirected into a
 * buffer that output() reads. A test calls start first, optionally with config lines, then makes
 * players and fires events through fire. The probe methods at the end each try one feature on a
 * player and report whether the plug-in acted, which ListenerTest and PluginLifecycleTest use for
 * access and enable checks.
 */
package com.peldazo.vegalts;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.Material.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BrushableBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs VegAlts in the stand-in server, as a server loads it from plugin.yml, with the console captured. */
abstract class ServerTestBase {

    /**
     * A three-by-three player head grid with the skull in the centre and one rabbit hide among the
     * leather, matching the veg_player_head choices.
     */
    static final Material[] HEAD_GRID = {LEATHER, LEATHER, LEATHER, LEATHER, SKELETON_SKULL, RABBIT_HIDE,
            LEATHER, LEATHER, LEATHER};

    /**
     * JUnit creates a new empty folder for each test, so config files never carry over between
     * tests.
     */
    @TempDir
    Path folder;
    Server server;
    VegAlts plugin;
    /**
     * Each test instance gets its own buffer, and the original System.out is kept to restore it
     * afterwards.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @BeforeEach
    void captureConsole() {
        // Autoflush is on, so output() sees every println at once.
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    @AfterEach
    void stopServer() throws InterruptedException {
        // The shutdown runs before System.out is restored, so its log lines still reach the
        // buffer. A test that never called start leaves server null.
        if (server != null) server.shutdown();
        System.setOut(console);
    }

    /** Starts the server; config lines, if given, are plugins/VegAlts/config.yml before the start. */
    VegAlts start(String... configLines) throws Exception {
        // The config file is written after the server is created but before the load, so the
        // plug-in finds it on its first start.
        server = new Server(folder.toFile());
        if (configLines.length > 0) {
            Path config = Files.createDirectories(folder.resolve("plugins/VegAlts")).resolve("config.yml");
            // The lines are joined with newlines, and the leading spaces in the given strings
            // build the YAML nesting.
            Files.writeString(config, String.join("\n", configLines));
        }
        return plugin = (VegAlts) server.load(getClass().getClassLoader());
    }

    String output() {
        return out.toString(UTF_8);
    }

    <T extends Event> T fire(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    Player player(String... permissions) {
        // Each call makes a new player at 0, 64, 0, facing yaw 90 and pitch 10, holding only the
        // given permissions; ProjectileTest relies on that facing.
        Player player = new Player("Alex", new Location(server.getWorld(), 0, 64, 0, 90, 10));
        for (String permission : permissions) player.setPermission(permission, true);
        return player;
    }

    Recipe recipe(String key) {
        // The key is looked up in the plug-in's own namespace, so "veg_beef" finds
        // vegalts:veg_beef; an absent recipe gives null, which several tests assert.
        return Bukkit.getRecipe(new NamespacedKey(plugin, key));
    }

    /** Writes one setting to config.yml and reloads the plug-in, as an admin would. */
    void setConfig(String path, Object value) {
        plugin.getConfig().set(path, value);
        plugin.saveConfig();
        // Calls reloadPluginConfig directly, the same method the reload command calls.
        plugin.reloadPluginConfig();
    }

    CraftItemEvent craft(String key, ClickType click, Player player, Material... grid) {
        ItemStack[] matrix = new ItemStack[grid.length];
        // Null grid entries stay empty slots, and every other entry becomes a single item.
        for (int i = 0; i < grid.length; i++) matrix[i] = grid[i] == null ? null : new ItemStack(grid[i]);
        return fire(new CraftItemEvent(recipe(key), new CraftingInventory(matrix), click, player));
    }

    /**
     * Every probe builds fresh objects, so its answer does not depend on earlier calls. Here the
     * answer is true when a caught cod comes back as something else.
     */
    boolean fishSwapped(Player player) {
        Item cod = new Item(player.getLocation(), new ItemStack(COD));
        fire(new PlayerFishEvent(player, cod, PlayerFishEvent.State.CAUGHT_FISH));
        return cod.getItemStack().getType() != COD;
    }

    boolean brushSwapped(Player player) {
        // The brush goes in the main hand here, unlike the off-hand brush in ListenerTest.
        player.getInventory().setItemInMainHand(new ItemStack(BRUSH));
        Block block = new Block(GRAVEL);
        new BrushableBlock(block, new ItemStack(COAL)).update(true, false);
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        return ((BrushableBlock) block.getState()).getItem().getType() != COAL;
    }

    boolean silverfishStopped(Player player) {
        Block block = new Block(INFESTED_STONE);
        // Both must hold: the event was cancelled and the block was cleared to air.
        return fire(new BlockBreakEvent(block, player)).isCancelled() && block.getType() == AIR;
    }

    boolean headOwned(Player player) {
        craft("veg_player_head", ClickType.LEFT, player, HEAD_GRID);
        // The skull's owner must be this very player object, compared by identity.
        return player.getItemOnCursor().getItemMeta() instanceof SkullMeta meta && meta.getOwningPlayer() == player;
    }
}
