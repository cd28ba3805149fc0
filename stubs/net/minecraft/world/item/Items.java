// Stand-in for Minecraft's Items: a small set of vanilla items, registered in creative order, with
// the game's stack sizes, durability, food and tags.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = item("air", 64);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG, 64);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS, 64);
    public static final Item STONE = block(Blocks.STONE, 64);
    public static final Item GLASS = block(Blocks.GLASS, 64);
    public static final Item DIRT = block(Blocks.DIRT, 64);
    public static final Item OAK_LEAVES = block(Blocks.OAK_LEAVES, 64);
    public static final Item OAK_SAPLING = block(Blocks.OAK_SAPLING, 64);
    public static final Item POPPY = block(Blocks.POPPY, 64);
    public static final Item WHEAT_SEEDS = register("wheat_seeds",
        new BlockItem(Blocks.WHEAT, 64, Set.of(ItemTags.VILLAGER_PLANTABLE_SEEDS)));
    public static final Item CRAFTING_TABLE = block(Blocks.CRAFTING_TABLE, 64);
    public static final Item IRON_SHOVEL = tool("iron_shovel", 250, ItemTags.SHOVELS);
    public static final Item IRON_PICKAXE = tool("iron_pickaxe", 250, ItemTags.PICKAXES);
    public static final Item IRON_AXE = tool("iron_axe", 250, ItemTags.AXES);
    public static final Item SADDLE = item("saddle", 1);
    public static final Item IRON_SWORD = tool("iron_sword", 250, ItemTags.SWORDS);
    public static final Item IRON_HELMET = tool("iron_helmet", 165, ItemTags.HEAD_ARMOR);
    public static final Item IRON_CHESTPLATE = tool("iron_chestplate", 240, ItemTags.CHEST_ARMOR);
    public static final Item IRON_LEGGINGS = tool("iron_leggings", 225, ItemTags.LEG_ARMOR);
    public static final Item IRON_BOOTS = tool("iron_boots", 195, ItemTags.FOOT_ARMOR);
    public static final Item BOW = tool("bow", 384, ItemTags.BOW_ENCHANTABLE);
    public static final Item ARROW = item("arrow", 64, ItemTags.ARROWS);
    public static final Item APPLE = food("apple", 64, 4);
    /**
     * Same food value as an apple with no effects; Minecraft's golden apple also grants
     * regeneration and absorption when eaten.
     */
    public static final Item GOLDEN_APPLE = food("golden_apple", 64, 4);
    public static final Item BEEF = food("beef", 64, 3);
    public static final Item COOKED_BEEF = food("cooked_beef", 64, 8);
    public static final Item BREAD = food("bread", 64, 5);
    public static final Item CAKE = block(Blocks.CAKE, 1);
    public static final Item MUSHROOM_STEW = food("mushroom_stew", 1, 6);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item STICK = item("stick", 64);
    public static final Item BOWL = item("bowl", 64);
    public static final Item WHEAT = item("wheat", 64);
    public static final Item EGG = item("egg", 16);
    public static final Item ENDER_PEARL = item("ender_pearl", 16);
    public static final Item ENCHANTED_BOOK = item("enchanted_book", 1);

    private Items() {
    }

    @SafeVarargs
    private static Item item(String path, int maxStackSize, TagKey<Item>... tags) {
        return register(path, new Item(maxStackSize, 0, Map.of(), Set.of(tags)));
    }

    /**
     * Gives a tool or armour piece its one tag only; Minecraft puts these items in further tags,
     * such as the enchantable ones.
     */
    private static Item tool(String path, int maxDamage, TagKey<Item> tag) {
        return register(path, new Item(1, maxDamage, Map.of(), Set.of(tag)));
    }

    private static Item food(String path, int maxStackSize, int nutrition) {
        return register(path, new Item(maxStackSize, 0, Map.of(DataComponents.FOOD, new FoodProperties(nutrition)), Set.of()));
    }

    /**
     * Block items get no item tags here, while Minecraft tags some, such as oak_log in logs.
     */
    private static Item block(Block block, int maxStackSize) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, maxStackSize, Set.of()));
    }

    private static Item register(String path, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(path), item);
    }
}
