// Stand-in for the Bukkit server API: the key and result that every recipe kind here holds.
package org.bukkit.inventory;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

abstract class KeyedRecipe implements Recipe, Keyed {

    private final NamespacedKey key;
    private final ItemStack result;

    KeyedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    @Override
    public NamespacedKey getKey() { return key; }

    @Override
    public ItemStack getResult() { return result.clone(); }
}
