// Stand-in for Minecraft's AbstractContainerScreen: the layout fields the mod reads by name, the
// hovered slot that follows the mouse, and a left click on a slot sent as PICKUP. In the game, Mixin
// adds the mod's accessor; here the class implements it itself.
package net.minecraft.client.gui.screens.inventory;

import dev.garnorix.mixin.AbstractContainerScreenAccessor;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen
    implements AbstractContainerScreenAccessor {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelY = 6;
    protected int inventoryLabelY = imageHeight - 94;
    protected int leftPos;
    protected int topPos;
    protected Slot hoveredSlot;
    protected final T menu;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        // The hovered slot is worked out on each mouse move here; in Minecraft it is set while the
        // screen renders.
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            double x = mouseX - leftPos - slot.x;
            double y = mouseY - topPos - slot.y;
            if (slot.isActive() && x >= -1 && y >= -1 && x < 17 && y < 17) {
                hoveredSlot = slot;
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event) {
        if (super.mouseClicked(event)) {
            return true;
        }
        mouseMoved(event.x(), event.y());
        // Only a plain left click on a slot is sent here, as PICKUP with button 0; Minecraft also
        // handles right and shift clicks, drags, double clicks and clicks outside the window.
        if (hoveredSlot == null || event.button() != 0) {
            return false;
        }
        minecraft.gameMode.handleContainerInput(menu.containerId, menu.slots.indexOf(hoveredSlot), 0,
            ContainerInput.PICKUP, minecraft.player);
        return true;
    }

    /**
     * Closing the screen closes its menu, as the player's closeContainer does.
     */
    @Override
    public void onClose() {
        minecraft.player.containerMenu = minecraft.player.inventoryMenu;
        super.onClose();
    }

    @Override
    public int garnorix$getLeftPos() {
        return leftPos;
    }

    @Override
    public int garnorix$getTopPos() {
        return topPos;
    }

    @Override
    public int garnorix$getImageWidth() {
        return imageWidth;
    }

    @Override
    public int garnorix$getTitleLabelY() {
        return titleLabelY;
    }

    @Override
    public int garnorix$getInventoryLabelY() {
        return inventoryLabelY;
    }

    @Override
    public Slot garnorix$getHoveredSlot() {
        return hoveredSlot;
    }
}
