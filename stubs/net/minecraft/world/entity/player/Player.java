// Stand-in for Minecraft's Player: the inventory, its menu and the menu now open.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

public class Player {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The stand-in player never uses an item.
     */
    public boolean isUsingItem() {
        return false;
    }
}
