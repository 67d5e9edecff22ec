// Stand-in for the Bukkit server API: a player takes the result of a recipe from a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/**
 * Extends Event, not InventoryClickEvent as in Bukkit, so slot and cursor getters are absent.
 */
public final class CraftItemEvent extends Event implements Cancellable {

    private final Recipe recipe;
    private final CraftingInventory inventory;
    private final ClickType click;
    private final HumanEntity whoClicked;

    public CraftItemEvent(Recipe recipe, CraftingInventory inventory, ClickType click, HumanEntity whoClicked) {
        this.recipe = recipe;
        this.inventory = inventory;
        this.click = click;
        this.whoClicked = whoClicked;
    }

    public Recipe getRecipe() { return recipe; }
    public CraftingInventory getInventory() { return inventory; }
    public ClickType getClick() { return click; }
    public HumanEntity getWhoClicked() { return whoClicked; }
}
