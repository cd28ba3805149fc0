// Stand-in for Minecraft's ShulkerBoxMenu: named by the mod's supported-container check only; the
// stand-in game opens none.
package net.minecraft.world.inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId) {
        super(containerId);
    }
}
