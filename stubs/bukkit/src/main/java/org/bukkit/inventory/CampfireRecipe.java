// Stand-in for the Bukkit server API: a campfire recipe.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class CampfireRecipe extends CookingRecipe {

    public CampfireRecipe(NamespacedKey key, ItemStack result, Material input, float experience, int cookingTime) {
        super(key, result, input, experience, cookingTime);
    }
}
