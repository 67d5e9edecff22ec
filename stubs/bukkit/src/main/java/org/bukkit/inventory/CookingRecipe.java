// Stand-in for the Bukkit server API: a recipe cooked from one input over a time in ticks.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public abstract class CookingRecipe extends KeyedRecipe {

    private final Material input;
    private final float experience;
    private final int cookingTime;

    protected CookingRecipe(NamespacedKey key, ItemStack result, Material input, float experience, int cookingTime) {
        super(key, result);
        this.input = input;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public ItemStack getInput() { return new ItemStack(input); }
    public float getExperience() { return experience; }
    public int getCookingTime() { return cookingTime; }
}
