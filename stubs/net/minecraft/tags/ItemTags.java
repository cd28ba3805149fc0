// Stand-in for Minecraft's ItemTags: the item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    /**
     * These keys hold only the identifier, whereas each TagKey in Minecraft also names the item
     * registry it belongs to.
     */
    public static final TagKey<Item> ARROWS = TagKey.create("arrows");
    public static final TagKey<Item> AXES = TagKey.create("axes");
    public static final TagKey<Item> BOW_ENCHANTABLE = TagKey.create("enchantable/bow");
    public static final TagKey<Item> CHEST_ARMOR = TagKey.create("chest_armor");
    public static final TagKey<Item> CROSSBOW_ENCHANTABLE = TagKey.create("enchantable/crossbow");
    public static final TagKey<Item> FOOT_ARMOR = TagKey.create("foot_armor");
    public static final TagKey<Item> HEAD_ARMOR = TagKey.create("head_armor");
    public static final TagKey<Item> HOES = TagKey.create("hoes");
    public static final TagKey<Item> LEG_ARMOR = TagKey.create("leg_armor");
    public static final TagKey<Item> MACE_ENCHANTABLE = TagKey.create("enchantable/mace");
    public static final TagKey<Item> PICKAXES = TagKey.create("pickaxes");
    public static final TagKey<Item> SHOVELS = TagKey.create("shovels");
    public static final TagKey<Item> SWORDS = TagKey.create("swords");
    public static final TagKey<Item> TRIDENT_ENCHANTABLE = TagKey.create("enchantable/trident");
    public static final TagKey<Item> VILLAGER_PLANTABLE_SEEDS = TagKey.create("villager_plantable_seeds");

    private ItemTags() {
    }
}
