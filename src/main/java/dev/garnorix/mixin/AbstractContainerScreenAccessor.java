/*
 * Mixin accessor that exposes protected layout fields and the hovered slot of every container
 * screen; callers cast a screen to this interface to read them.
 */
package dev.garnorix.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor
{
	@Accessor("leftPos")
	int garnorix$getLeftPos();

	@Accessor("topPos")
	int garnorix$getTopPos();

	@Accessor("imageWidth")
	int garnorix$getImageWidth();

	@Accessor("titleLabelY")
	int garnorix$getTitleLabelY();

	@Accessor("inventoryLabelY")
	int garnorix$getInventoryLabelY();

	@Accessor("hoveredSlot")
	Slot garnorix$getHoveredSlot();
}
