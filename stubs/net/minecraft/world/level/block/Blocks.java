// Stand-in for Minecraft's Blocks: the few vanilla blocks behind the stand-in block items.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

public final class Blocks {
    public static final Block AIR = register("air", false);
    /**
     * One tag only; Minecraft also puts stone in others, such as base_stone_overworld.
     */
    public static final Block STONE = register("stone", true, BlockTags.STONE_ORE_REPLACEABLES);
    public static final Block DIRT = register("dirt", true, BlockTags.DIRT);
    public static final Block OAK_PLANKS = register("oak_planks", true, BlockTags.PLANKS);
    /**
     * Untagged, though Minecraft puts oak_sapling in the saplings block tag.
     */
    public static final Block OAK_SAPLING = register("oak_sapling", false);
    public static final Block OAK_LOG = register("oak_log", true, BlockTags.LOGS);
    public static final Block OAK_LEAVES = register("oak_leaves", false, BlockTags.LEAVES);
    public static final Block GLASS = register("glass", false);
    public static final Block POPPY = register("poppy", false, BlockTags.FLOWERS);
    public static final Block CRAFTING_TABLE = register("crafting_table", true);
    public static final Block WHEAT = register("wheat", false, BlockTags.CROPS);
    public static final Block CAKE = register("cake", false);

    private Blocks() {
    }

    @SafeVarargs
    private static Block register(String path, boolean canOcclude, TagKey<Block>... tags) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(path), new Block(canOcclude, Set.of(tags)));
    }
}
