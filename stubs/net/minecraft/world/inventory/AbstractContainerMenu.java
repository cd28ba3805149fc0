// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open container, the carried
// stack, and the game's PICKUP left click.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected void addSlot(Slot slot) {
        slots.add(slot);
    }

    /**
     * The main inventory in three rows from (left, top), and the hotbar 58 below.
     */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, left + column * 18, top + 58));
        }
    }

    public ItemStack getCarried() {
        return carried;
    }

    /**
     * A left PICKUP picks up the slot's stack, puts the carried stack down, tops the slot up from
     * the carried stack of the same item (the rest stays carried), or swaps two different items.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (input != ContainerInput.PICKUP || button != 0 || slotId < 0 || slotId >= slots.size()) {
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack stack = slot.getItem();
        if (!stack.isEmpty() && !carried.isEmpty() && ItemStack.isSameItemSameComponents(stack, carried)) {
            int moved = Math.min(carried.getCount(), stack.getMaxStackSize() - stack.getCount());
            if (moved > 0) {
                stack.setCount(stack.getCount() + moved);
                carried.setCount(carried.getCount() - moved);
            }
            return;
        }
        slot.set(carried.isEmpty() ? ItemStack.EMPTY : carried);
        carried = stack;
    }
}
