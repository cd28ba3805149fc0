// Stand-in for Minecraft's DispenserMenu: named by the mod's supported-container check only; the
// stand-in game opens none.
package net.minecraft.world.inventory;

public class DispenserMenu extends AbstractContainerMenu {
    public DispenserMenu(int containerId) {
        super(containerId);
    }
}
