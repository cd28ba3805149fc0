// Stand-in for Minecraft's InventoryMenu: the player's own menu, container id 0, with the
// inventory slots where the game shows them.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(0);
        addStandardInventorySlots(inventory, 8, 84);
    }
}
