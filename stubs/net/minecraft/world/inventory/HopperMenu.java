// Stand-in for Minecraft's HopperMenu: named by the mod's supported-container check only; the
// stand-in game opens none.
package net.minecraft.world.inventory;

public class HopperMenu extends AbstractContainerMenu {
    public HopperMenu(int containerId) {
        super(containerId);
    }
}
