// Stand-in for the Bukkit server API: a furnace recipe.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class FurnaceRecipe extends CookingRecipe {

    public FurnaceRecipe(NamespacedKey key, ItemStack result, Material input, float experience, int cookingTime) {
        super(key, result, input, experience, cookingTime);
    }
}
