// Stand-in for the Bukkit server API: a recipe of up to nine ingredients in any place.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class ShapelessRecipe extends KeyedRecipe {

    private final List<RecipeChoice> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapelessRecipe addIngredient(Material material) {
        return addIngredient(new RecipeChoice.MaterialChoice(material));
    }

    public ShapelessRecipe addIngredient(int count, Material material) {
        for (int i = 0; i < count; i++) {
            addIngredient(material);
        }
        return this;
    }

    public ShapelessRecipe addIngredient(RecipeChoice choice) {
        // A crafting grid has nine slots.
        if (ingredients.size() == 9) {
            throw new IllegalArgumentException("Shapeless recipes cannot have more than 9 ingredients");
        }
        ingredients.add(choice);
        return this;
    }

    public List<RecipeChoice> getChoiceList() { return List.copyOf(ingredients); }
}
