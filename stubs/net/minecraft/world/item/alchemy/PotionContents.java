// Stand-in for Minecraft's PotionContents: the potion's id.
package net.minecraft.world.item.alchemy;

public record PotionContents(String potion) {
}
