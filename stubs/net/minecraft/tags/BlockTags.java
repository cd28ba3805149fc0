// Stand-in for Minecraft's BlockTags: the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /**
     * These keys hold only an identifier; Minecraft's TagKey also names the block registry.
     */
    public static final TagKey<Block> CROPS = TagKey.create("crops");
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = TagKey.create("deepslate_ore_replaceables");
    public static final TagKey<Block> DIRT = TagKey.create("dirt");
    public static final TagKey<Block> FLOWERS = TagKey.create("flowers");
    public static final TagKey<Block> LEAVES = TagKey.create("leaves");
    public static final TagKey<Block> LOGS = TagKey.create("logs");
    public static final TagKey<Block> PLANKS = TagKey.create("planks");
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = TagKey.create("stone_ore_replaceables");

    private BlockTags() {
    }
}
