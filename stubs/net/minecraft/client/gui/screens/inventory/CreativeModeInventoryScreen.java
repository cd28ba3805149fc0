// Stand-in for Minecraft's CreativeModeInventoryScreen; its menu here is the player's own.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public CreativeModeInventoryScreen(Player player) {
        super(player.inventoryMenu, player.getInventory(), Component.literal("Creative"));
        imageWidth = 195;
        imageHeight = 136;
    }
}
