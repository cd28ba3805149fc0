// Stand-in for Minecraft's CreativeModeTab: the stacks a tab lists.
package net.minecraft.world.item;

import java.util.Collection;

public class CreativeModeTab {
    private final Collection<ItemStack> displayItems;

    public CreativeModeTab(Collection<ItemStack> displayItems) {
        this.displayItems = displayItems;
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    /**
     * Same collection as getDisplayItems, unlike Minecraft's separate one.
     */
    public Collection<ItemStack> getSearchTabDisplayItems() {
        return displayItems;
    }
}
