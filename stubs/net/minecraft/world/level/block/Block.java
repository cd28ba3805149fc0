// Stand-in for Minecraft's Block: whether it fills its whole cube, and its tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean canOcclude;
    private final Set<TagKey<Block>> tags;
    /**
     * One state per block, whereas Minecraft blocks with properties have several.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean canOcclude, Set<TagKey<Block>> tags) {
        this.canOcclude = canOcclude;
        this.tags = tags;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean canOcclude() {
        return canOcclude;
    }

    public Set<TagKey<Block>> tags() {
        return tags;
    }
}
