// Stand-in for the Bukkit server API: a recipe laid out in a grid of symbols.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class ShapedRecipe extends KeyedRecipe {

    private String[] rows;
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    /** 1 to 3 rows, all of one length from 1 to 3. */
    public ShapedRecipe shape(String... shape) {
        if (shape.length < 1 || shape.length > 3 || Arrays.stream(shape)
                .anyMatch(row -> row.isEmpty() || row.length() > 3 || row.length() != shape[0].length())) {
            throw new IllegalArgumentException("A shape is 1 to 3 rows of 1 to 3 characters, all of one length");
        }
        rows = shape.clone();
        // Drops every ingredient here; Bukkit keeps those whose symbols stay in the new shape.
        ingredients.clear();
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material material) {
        return setIngredient(symbol, new RecipeChoice.MaterialChoice(material));
    }

    public ShapedRecipe setIngredient(char symbol, RecipeChoice choice) {
        if (Arrays.stream(rows).noneMatch(row -> row.indexOf(symbol) >= 0)) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is not in the shape");
        }
        ingredients.put(symbol, choice);
        return this;
    }

    public String[] getShape() { return rows.clone(); }
    public Map<Character, RecipeChoice> getChoiceMap() { return Map.copyOf(ingredients); }
}
