/*
 * Binds two sort controls, by default the middle mouse button for the part of the inventory under
 * the cursor and the K key for the player's inventory, and routes them to InventoryAutoSorter.
 * Outside any screen, an end-of-tick hook turns queued presses of either control into a player
 * inventory sort. When a non-creative container screen finishes its setup and the sorter can work
 * with its menu, mouse and key listeners are added to that screen. Each listener acts on a
 * matching control and returns false, so the screen does not also handle that input.
 */
package dev.garnorix.input;

import com.mojang.blaze3d.platform.InputConstants;

import dev.garnorix.mixin.AbstractContainerScreenAccessor;
import dev.garnorix.sort.InventoryAutoSorter;
import dev.garnorix.sort.SlotScopes;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;

import org.lwjgl.glfw.GLFW;

public final class SortInputHandler
{
	/**
	 * Shared category under which both controls are listed; the static initializer registers it
	 * once, before register can use it.
	 */
	private static final KeyMapping.Category CATEGORY;
	private static KeyMapping sortHoveredKey;
	private static KeyMapping sortInventoryKey;

	static
	{
		CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(
			"garnorix", "garnorix"));
	}

	private SortInputHandler()
	{
	}

	public static void register(InventoryAutoSorter sorter)
	{
		// Both mappings are stored here and read by the tick and screen listeners, so register
		// must run before any of those listeners fire.
		sortHoveredKey = KeyMappingHelper
			.registerKeyMapping(new KeyMapping("key.garnorix.sort_hovered",
				InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE,
				CATEGORY));
		sortInventoryKey = KeyMappingHelper.registerKeyMapping(
			new KeyMapping("key.garnorix.sort_inventory",
				InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, CATEGORY));

		ClientTickEvents.END_CLIENT_TICK
			.register((Minecraft client) -> consumeSortKeys(client, sorter));
		ScreenEvents.AFTER_INIT.register((Minecraft client, Screen screen,
			int scaledWidth, int scaledHeight) ->
		{
			if(!(screen instanceof AbstractContainerScreen<?> containerScreen)
				|| !supportsGarnoRix(containerScreen))
				return;

			ScreenMouseEvents.allowMouseClick(screen).register(
				(Screen allowedScreen, MouseButtonEvent mouseEvent) -> handleMouseClick(
					client, containerScreen, sorter, mouseEvent));
			ScreenKeyboardEvents.allowKeyPress(screen)
				.register((Screen allowedScreen, KeyEvent keyEvent) -> handleKeyPress(
					client, containerScreen, sorter, keyEvent));
		});
	}

	private static void consumeSortKeys(Minecraft client,
		InventoryAutoSorter sorter)
	{
		// While a screen is open, the per-screen listeners handle the controls, so presses are not
		// consumed here.
		if(client.gui.screen() != null)
			return;

		// Drains every click counted since the last tick. Once one call has started a plan, the
		// sorter ignores the remaining calls while its clicks are pending.
		while(sortHoveredKey.consumeClick() || sortInventoryKey.consumeClick())
			sorter.sortVisiblePlayerInventory(client);
	}

	private static boolean supportsGarnoRix(AbstractContainerScreen<?> screen)
	{
		if(screen instanceof CreativeModeInventoryScreen)
			return false;

		Minecraft client = Minecraft.getInstance();
		return SlotScopes.isSupportedContainer(client, screen.getMenu())
			|| SlotScopes.hasPlayerMainInventory(client, screen.getMenu());
	}

	private static boolean handleMouseClick(Minecraft client,
		AbstractContainerScreen<?> screen, InventoryAutoSorter sorter,
		MouseButtonEvent mouseEvent)
	{
		// Returning false cancels the click so the screen never receives it; any other button
		// passes through with true.
		if(sortHoveredKey.matchesMouse(mouseEvent))
		{
			sortHoveredSlot(client, screen, sorter);
			return false;
		}

		if(sortInventoryKey.matchesMouse(mouseEvent))
		{
			sorter.sortVisiblePlayerInventory(client);
			return false;
		}

		return true;
	}

	private static boolean handleKeyPress(Minecraft client,
		AbstractContainerScreen<?> screen, InventoryAutoSorter sorter,
		KeyEvent keyEvent)
	{
		// A text field with the focus takes the key as typing.
		if(screen.getFocused() instanceof EditBox editBox
			&& editBox.canConsumeInput())
			return true;

		if(sortHoveredKey.matches(keyEvent))
		{
			sortHoveredSlot(client, screen, sorter);
			return false;
		}

		if(sortInventoryKey.matches(keyEvent))
		{
			sorter.sortVisiblePlayerInventory(client);
			return false;
		}

		return true;
	}

	private static void sortHoveredSlot(Minecraft client,
		AbstractContainerScreen<?> screen, InventoryAutoSorter sorter)
	{
		// hoveredSlot is protected, so the accessor mixin reads it. It is null when the cursor is
		// over no slot, and the sorter then sorts whatever the current screen supports.
		Slot hoveredSlot = ((AbstractContainerScreenAccessor)screen).garnorix$getHoveredSlot();
		sorter.sortHoveredSlot(client, hoveredSlot);
	}
}
