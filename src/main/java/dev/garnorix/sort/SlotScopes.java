/*
 * Chooses which menu slots a sort works on and decides whether an open menu is accepted for
 * sorting. Slots are returned as indices into menu.slots, not as container slot numbers. A slot
 * belongs to the player when its container is the player's Inventory; container indices 9–35 form
 * the main inventory, and 0–8 are the hotbar. Any other active slot counts as a container slot. A
 * menu is accepted when it is one of four storage menu types, or when its container slots form an
 * evenly spaced rectangular grid shown beside the player's main inventory.
 */
package dev.garnorix.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;

public final class SlotScopes {
    private SlotScopes() {
    }

    /**
     * Returns an empty list when either the menu or the player is missing. Indices are kept in
     * menu order.
     */
    static List<Integer> playerMainInventorySlots(Minecraft client, AbstractContainerMenu menu) {
        List<Integer> slots = new ArrayList<>();
        if (menu == null || client.player == null) {
            return slots;
        }

        Inventory playerInventory = client.player.getInventory();
        for (int slotIndex = 0; slotIndex < menu.slots.size(); slotIndex++) {
            Slot slot = menu.slots.get(slotIndex);
            if (isPlayerMainInventorySlot(slot, playerInventory)) {
                slots.add(slotIndex);
            }
        }

        return slots;
    }

    /**
     * Only the player is null-checked here, so menu must be non-null. Any active slot not backed
     * by the player's inventory is included.
     */
    static List<Integer> containerSlots(Minecraft client, AbstractContainerMenu menu) {
        List<Integer> slots = new ArrayList<>();
        if (client.player == null) {
            return slots;
        }

        Inventory playerInventory = client.player.getInventory();
        for (int slotIndex = 0; slotIndex < menu.slots.size(); slotIndex++) {
            Slot slot = menu.slots.get(slotIndex);
            if (isContainerSlot(slot, playerInventory)) {
                slots.add(slotIndex);
            }
        }

        return slots;
    }

    public static boolean isSupportedContainer(Minecraft client, AbstractContainerMenu menu) {
        return isVanillaStorage(menu) || isGenericStorageContainer(client, menu);
    }

    public static boolean isPlayerInventory(AbstractContainerMenu menu) {
        return menu instanceof InventoryMenu;
    }

    /**
     * Builds the full index list just to test for emptiness; a null menu or player counts as
     * false.
     */
    public static boolean hasPlayerMainInventory(Minecraft client, AbstractContainerMenu menu) {
        return !playerMainInventorySlots(client, menu).isEmpty();
    }

    /**
     * The range 9–35 excludes the hotbar (0–8) and any higher inventory indices. Inactive slots
     * are excluded too.
     */
    public static boolean isPlayerMainInventorySlot(Slot slot, Inventory playerInventory) {
        return slot.container == playerInventory && slot.getContainerSlot() >= 9 && slot.getContainerSlot() < 36 && slot.isActive();
    }

    /**
     * Same as the main-inventory test but starting at 0, so hotbar slots are included.
     */
    public static boolean isPlayerInventorySlot(Slot slot, Inventory playerInventory) {
        return slot.container == playerInventory && slot.getContainerSlot() >= 0 && slot.getContainerSlot() < 36 && slot.isActive();
    }

    public static boolean isContainerSlot(Slot slot, Inventory playerInventory) {
        return slot.container != playerInventory && slot.isActive();
    }

    private static boolean isVanillaStorage(AbstractContainerMenu menu) {
        return menu instanceof ChestMenu
                || menu instanceof ShulkerBoxMenu
                || menu instanceof HopperMenu
                || menu instanceof DispenserMenu;
    }

    /**
     * Needs the player's main inventory shown in the same menu and at least nine container slots,
     * and those slots must pass the grid test.
     */
    private static boolean isGenericStorageContainer(Minecraft client, AbstractContainerMenu menu) {
        if (client.player == null || !hasPlayerMainInventory(client, menu)) {
            return false;
        }

        Inventory playerInventory = client.player.getInventory();
        List<Slot> slots = new ArrayList<>();
        for (Slot slot : menu.slots) {
            if (isContainerSlot(slot, playerInventory)) {
                slots.add(slot);
            }
        }

        return slots.size() >= 9 && isRectangularSlotGrid(slots);
    }

    /**
     * Needs at least 3 columns and 2 rows, a column count times row count equal to the slot count,
     * exactly 18 between neighbouring columns and rows, and a slot at every grid point. Example: a
     * 9×3 chest has 9 x values and 3 y values, so 27 = 27 and it passes. Two slots stacked on one
     * point leave a grid point empty or break the product, so the test fails.
     */
    private static boolean isRectangularSlotGrid(List<Slot> slots) {
        List<Integer> xs = uniqueSortedCoordinates(slots, true);
        List<Integer> ys = uniqueSortedCoordinates(slots, false);
        if (xs.size() < 3 || ys.size() < 2 || xs.size() * ys.size() != slots.size()) {
            return false;
        }
        if (!hasVanillaSlotSpacing(xs) || !hasVanillaSlotSpacing(ys)) {
            return false;
        }

        for (int y : ys) {
            for (int x : xs) {
                if (!hasSlotAt(slots, x, y)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Linear contains keeps the check simple for the small slot counts here; the result is sorted
     * ascending so the spacing test can compare neighbours.
     */
    private static List<Integer> uniqueSortedCoordinates(List<Slot> slots, boolean xAxis) {
        List<Integer> coordinates = new ArrayList<>();
        for (Slot slot : slots) {
            int coordinate = xAxis ? slot.x : slot.y;
            if (!coordinates.contains(coordinate)) {
                coordinates.add(coordinate);
            }
        }
        Collections.sort(coordinates);
        return coordinates;
    }

    /**
     * Every gap between adjacent sorted values must be exactly 18; a list with one value passes
     * trivially.
     */
    private static boolean hasVanillaSlotSpacing(List<Integer> coordinates) {
        for (int i = 1; i < coordinates.size(); i++) {
            if (coordinates.get(i) - coordinates.get(i - 1) != 18) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasSlotAt(List<Slot> slots, int x, int y) {
        for (Slot slot : slots) {
            if (slot.x == x && slot.y == y) {
                return true;
            }
        }
        return false;
    }
}
