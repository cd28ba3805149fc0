// Stand-in for Minecraft's FoodProperties: the FOOD component of what can be eaten.
package net.minecraft.world.food;

public record FoodProperties(int nutrition) {
}
