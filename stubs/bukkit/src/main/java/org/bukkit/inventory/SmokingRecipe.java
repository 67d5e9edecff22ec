// Stand-in for the Bukkit server API: a smoker recipe.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class SmokingRecipe extends CookingRecipe {

    public SmokingRecipe(NamespacedKey key, ItemStack result, Material input, float experience, int cookingTime) {
        super(key, result, input, experience, cookingTime);
    }
}
