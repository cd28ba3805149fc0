// Stand-in for Minecraft's Item: an item type with its stack size, durability, default components
// and tags.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;

public class Item {
    final int maxStackSize;
    final int maxDamage;
    final Map<DataComponentType<?>, Object> components;
    final Set<TagKey<Item>> tags;

    public Item(int maxStackSize, int maxDamage, Map<DataComponentType<?>, Object> components, Set<TagKey<Item>> tags) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.components = components;
        this.tags = tags;
    }
}
