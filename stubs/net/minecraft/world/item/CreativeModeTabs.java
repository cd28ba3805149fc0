// Stand-in for Minecraft's CreativeModeTabs: one search tab listing every item in creative order.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

public final class CreativeModeTabs {
    private static CreativeModeTab searchTab;

    private CreativeModeTabs() {
    }

    public static CreativeModeTab searchTab() {
        if (searchTab == null) {
            List<ItemStack> stacks = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM) {
                if (item != Items.AIR) {
                    stacks.add(new ItemStack(item, 1));
                }
            }
            searchTab = new CreativeModeTab(stacks);
        }
        return searchTab;
    }

    /**
     * Only the search tab here; Minecraft lists every creative tab.
     */
    public static List<CreativeModeTab> tabs() {
        return List.of(searchTab());
    }
}
