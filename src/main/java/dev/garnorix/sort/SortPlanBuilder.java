/*
 * Adapts the generic sort planner to item stacks. An anonymous StackOps maps each stack operation
 * onto ItemStack methods and supplies ItemClassifier.SORT_ORDER as the order, and
 * ClickAction::leftClick is passed for producing actions. Both entry points hand the planner
 * copies of the chosen slots' stacks, in the order of slotIndices, so changes made to those
 * stacks, such as through setCount, don't reach the menu's slots.
 */
package dev.garnorix.sort;

import dev.garnorix.common.sort.CommonSortPlanBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

final class SortPlanBuilder {
    /**
     * A single static planner shared by every instance of this class.
     */
    private static final CommonSortPlanBuilder<ItemStack, ClickAction> COMMON = new CommonSortPlanBuilder<>(
            new CommonSortPlanBuilder.StackOps<>() {
                @Override
                public ItemStack copy(ItemStack stack) {
                    return stack.copy();
                }

                @Override
                public ItemStack empty() {
                    return ItemStack.EMPTY;
                }

                @Override
                public boolean isEmpty(ItemStack stack) {
                    return stack.isEmpty();
                }

                @Override
                public int count(ItemStack stack) {
                    return stack.getCount();
                }

                @Override
                public void setCount(ItemStack stack, int count) {
                    stack.setCount(count);
                }

                @Override
                public int maxCount(ItemStack stack) {
                    return stack.getMaxStackSize();
                }

                // True for the same item with equal components regardless of count.
                @Override
                public boolean sameItem(ItemStack left, ItemStack right) {
                    return ItemStack.isSameItemSameComponents(left, right);
                }

                @Override
                public Comparator<ItemStack> sortOrder() {
                    return ItemClassifier.SORT_ORDER;
                }
            },
            ClickAction::leftClick
    );

    boolean isAlreadySorted(AbstractContainerMenu menu, List<Integer> slotIndices) {
        return COMMON.isAlreadySorted(copyStacks(menu, slotIndices));
    }

    List<ClickAction> build(AbstractContainerMenu menu, List<Integer> slotIndices) {
        // The copy at list position i corresponds to the slot index slotIndices.get(i), which is
        // passed alongside.
        return COMMON.build(copyStacks(menu, slotIndices), slotIndices);
    }

    /**
     * getItem returns the slot's live stack, so each one is copied before being collected.
     */
    private static List<ItemStack> copyStacks(AbstractContainerMenu menu, List<Integer> slotIndices) {
        List<ItemStack> stacks = new ArrayList<>(slotIndices.size());
        for (int slotIndex : slotIndices) {
            stacks.add(menu.slots.get(slotIndex).getItem().copy());
        }
        return stacks;
    }
}
