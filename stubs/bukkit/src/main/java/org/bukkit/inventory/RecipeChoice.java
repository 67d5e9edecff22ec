// Stand-in for the Bukkit server API: what one ingredient slot accepts.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;

public interface RecipeChoice {

    /** Any of these materials, whatever their meta. */
    record MaterialChoice(List<Material> choices) implements RecipeChoice {

        public MaterialChoice {
            choices = List.copyOf(choices);
        }

        public MaterialChoice(Material... choices) {
            this(List.of(choices));
        }

        public List<Material> getChoices() { return choices; }
    }

    /** Only items equal to one of these, meta included. */
    record ExactChoice(List<ItemStack> choices) implements RecipeChoice {

        public ExactChoice(ItemStack... choices) {
            this(List.of(choices));
        }

        public List<ItemStack> getChoices() { return choices; }
    }
}
