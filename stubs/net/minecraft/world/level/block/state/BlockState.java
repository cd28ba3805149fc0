// Stand-in for Minecraft's BlockState: the default state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean isAir() {
        // Only AIR counts; Minecraft also counts cave_air and void_air.
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return block.tags().contains(tag);
    }

    public boolean canOcclude() {
        return block.canOcclude();
    }
}
