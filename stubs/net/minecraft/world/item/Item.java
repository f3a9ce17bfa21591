// Stand-in of the game (Minecraft 1.21.1): an item, with its English name and its default food.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Item {
    final String name;
    // null when the item is no food
    final FoodProperties food;

    public Item(String name, FoodProperties food) {
        this.name = name;
        this.food = food;
    }
}
