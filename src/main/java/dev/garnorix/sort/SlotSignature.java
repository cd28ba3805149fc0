/*
 * Folds each listed slot's item-and-components hash and count, in list order, into a 64-bit
 * rolling hash with multiplier 31. Equal contents in the same slot order give the same value.
 */
package dev.garnorix.sort;

import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

final class SlotSignature {
    private SlotSignature() {
    }

    static long create(AbstractContainerMenu menu, List<Integer> slotIndices) {
        long signature = 1125899906842597L;
        for (int slotIndex : slotIndices) {
            ItemStack stack = menu.slots.get(slotIndex).getItem();
            signature = 31L * signature + ItemStack.hashItemAndComponents(stack);
            signature = 31L * signature + stack.getCount();
        }
        return signature;
    }
}
