/*
 * Draws small icon buttons on container screens and handles left clicks on them. There is a sort
 * button and an auto-sort toggle for the opened container, and another pair for the player's main
 * inventory. Rendering and clicking each rebuild the button list from the current slot layout and
 * config through buttonPlacements, so hit-testing matches what was drawn. Each pair sits at the
 * right edge of its section's slots, just above that section's topmost slot, or near the matching
 * label if no such slot exists. Sort buttons call the sorter; toggles flip a config flag and save
 * it at once.
 */
package dev.garnorix.gui;

import dev.garnorix.config.GarnoRixConfig;
import dev.garnorix.mixin.AbstractContainerScreenAccessor;
import dev.garnorix.sort.InventoryAutoSorter;
import dev.garnorix.sort.SlotScopes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.event.ScreenEvent;

public final class SortButtonOverlay {
	/**
	 * Square button side in pixels, used for both placement and spacing.
	 */
	private static final int BUTTON_SIZE = 11;
	/**
	 * Horizontal space between two buttons of the same section.
	 */
	private static final int GAP = 2;
	private static final int RIGHT_PADDING = 4;
	private static final int SLOT_TOP_BUTTON_GAP = 2;
	private static final int TITLE_Y_OFFSET = -2;
	/**
	 * Class-name prefixes of screens, and below of menus, from mods whose screens get no buttons
	 * here.
	 */
	private static final List<String> NATIVE_SORT_BUTTON_SCREEN_PACKAGES = List.of(
		"net.p3pp3rf1y.sophisticatedstorage.client.gui.",
		"net.p3pp3rf1y.sophisticatedbackpacks.client.gui."
	);
	private static final List<String> NATIVE_SORT_BUTTON_HANDLER_PACKAGES = List.of(
		"net.p3pp3rf1y.sophisticatedstorage.common.gui.",
		"net.p3pp3rf1y.sophisticatedbackpacks.common.gui."
	);

	private SortButtonOverlay() {
	}

	public static void render(ScreenEvent.Render.Post event, InventoryAutoSorter sorter, GarnoRixConfig config) {
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
			return;
		}

		renderButtons(Minecraft.getInstance(), screen, event.getGuiGraphics(), event.getMouseX(), event.getMouseY(),
			sorter, config);
	}

	public static void handleMouseClick(ScreenEvent.MouseButtonPressed.Pre event, InventoryAutoSorter sorter,
		GarnoRixConfig config) {
		// Only the left button (0) is handled; other buttons and non-container screens pass
		// through untouched.
		if (event.getButton() != 0 || !(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
			return;
		}

		ButtonPlacement clickedButton = hoveredButton(Minecraft.getInstance(), screen, event.getMouseX(),
			event.getMouseY(), sorter, config);
		if (clickedButton == null) {
			return;
		}

		clickedButton.action().run();
		// Canceling keeps the click from also reaching the screen's own handling, such as a slot
		// under the button.
		event.setCanceled(true);
	}

	private static void renderButtons(Minecraft client, AbstractContainerScreen<?> screen, GuiGraphics graphics,
		int mouseX, int mouseY, InventoryAutoSorter sorter, GarnoRixConfig config) {
		ButtonPlacement hoveredButton = null;

		for (ButtonPlacement button : buttonPlacements(client, screen, sorter, config)) {
			// Every button is drawn. If several overlap the cursor, the last one is kept for the
			// tooltip, which agrees with hoveredButton's top-wins search.
			boolean hovered = button.contains(mouseX, mouseY);
			GarnoRixIconButton.render(graphics, button.x(), button.y(), button.icon(), button.enabled(), hovered);

			if (hovered) {
				hoveredButton = button;
			}
		}

		if (hoveredButton != null) {
			graphics.setTooltipForNextFrame(client.font, hoveredButton.tooltip(), mouseX, mouseY);
		}
	}

	// Searches from the last button so the one drawn on top wins
	private static ButtonPlacement hoveredButton(Minecraft client, AbstractContainerScreen<?> screen, double mouseX,
		double mouseY, InventoryAutoSorter sorter, GarnoRixConfig config) {
		List<ButtonPlacement> buttons = buttonPlacements(client, screen, sorter, config);
		for (int i = buttons.size() - 1; i >= 0; i--) {
			ButtonPlacement button = buttons.get(i);
			if (button.contains(mouseX, mouseY)) {
				return button;
			}
		}

		return null;
	}

	private static List<ButtonPlacement> buttonPlacements(Minecraft client, AbstractContainerScreen<?> screen,
		InventoryAutoSorter sorter, GarnoRixConfig config) {
		// Returns an empty list, so neither drawing nor clicking does anything on these screens.
		if (screen instanceof CreativeModeInventoryScreen || hasNativeSortButtons(screen)) {
			return List.of();
		}

		// The cast relies on the accessor mixin being applied to AbstractContainerScreen, which
		// exposes its position, size and label offsets.
		AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
		AbstractContainerMenu menu = screen.getMenu();

		boolean supportsContainer = SlotScopes.isSupportedContainer(client, menu);
		boolean supportsPlayerInventory = SlotScopes.hasPlayerMainInventory(client, menu);

		// Container buttons need both their chest-specific flag and the general flag; player
		// buttons need only the general one.
		boolean showContainerSortButton = config.showChestSortButton && config.showSortButton && supportsContainer;
		boolean showContainerAutoButton = config.showChestAutoToggleButton && config.showAutoToggleButton && supportsContainer;
		boolean showPlayerSortButton = config.showSortButton && supportsPlayerInventory;
		boolean showPlayerAutoButton = config.showAutoToggleButton && supportsPlayerInventory;

		// Index 0 is the rightmost position of a section.
		int containerButtonX = sectionButtonX(client, accessor, menu, SlotSection.CONTAINER, 0);
		int playerButtonX = sectionButtonX(client, accessor, menu, SlotSection.PLAYER, 0);

		List<ButtonPlacement> buttons = new ArrayList<>();

		if (showContainerSortButton) {
			buttons.add(new ButtonPlacement(containerButtonX, containerButtonY(client, accessor, menu),
				GarnoRixIconButton.Icon.SORT, Component.literal("Sort opened chest"), true,
				() -> sorter.sortOpenContainer(client)));
		}

		if (showContainerAutoButton) {
			// The toggle moves one place left (BUTTON_SIZE + GAP = 13 px) when the sort button is
			// shown, otherwise it takes the rightmost place.
			int x = showContainerSortButton
				? sectionButtonX(client, accessor, menu, SlotSection.CONTAINER, 1)
				: containerButtonX;

			buttons.add(new ButtonPlacement(x, containerButtonY(client, accessor, menu), GarnoRixIconButton.Icon.AUTO,
				Component.literal("Toggle auto-sort for opened chests"), config.autoSortContainers, () -> {
					config.autoSortContainers = !config.autoSortContainers;
					config.save();
				}));
		}

		if (showPlayerSortButton) {
			buttons.add(new ButtonPlacement(playerButtonX, playerButtonY(client, accessor, menu),
				GarnoRixIconButton.Icon.SORT, Component.literal("Sort my inventory"), true,
				() -> sorter.sortVisiblePlayerInventory(client)));
		}

		if (showPlayerAutoButton) {
			int x = showPlayerSortButton
				? sectionButtonX(client, accessor, menu, SlotSection.PLAYER, 1)
				: playerButtonX;

			buttons.add(new ButtonPlacement(x, playerButtonY(client, accessor, menu), GarnoRixIconButton.Icon.AUTO,
				Component.literal("Toggle auto-sort for my inventory"), config.autoSortPlayerInventory, () -> {
					config.autoSortPlayerInventory = !config.autoSortPlayerInventory;
					config.save();
				}));
		}

		return buttons;
	}

	// Screens from these mods already bring their own sort buttons
	private static boolean hasNativeSortButtons(AbstractContainerScreen<?> screen) {
		String screenClassName = screen.getClass().getName();
		for (String packagePrefix : NATIVE_SORT_BUTTON_SCREEN_PACKAGES) {
			if (screenClassName.startsWith(packagePrefix)) {
				return true;
			}
		}

		String handlerClassName = screen.getMenu().getClass().getName();
		for (String packagePrefix : NATIVE_SORT_BUTTON_HANDLER_PACKAGES) {
			if (handlerClassName.startsWith(packagePrefix)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Example: leftPos 100, section right edge 176, indexFromRight 1 gives 100 + 176 - 11 - 4 - 13
	 * = 248. With no matching slot, the image width serves as the right edge.
	 */
	private static int sectionButtonX(Minecraft client, AbstractContainerScreenAccessor accessor,
		AbstractContainerMenu menu, SlotSection section, int indexFromRight) {
		int right = sectionRight(client, menu, section);
		if (right < 0) {
			right = accessor.garnorix$getImageWidth();
		}

		return accessor.garnorix$getLeftPos() + right - BUTTON_SIZE - RIGHT_PADDING - indexFromRight
			* (BUTTON_SIZE + GAP);
	}

	private static int containerButtonY(Minecraft client, AbstractContainerScreenAccessor accessor,
		AbstractContainerMenu menu) {
		int firstSlotY = firstContainerSlotY(client, menu);
		if (firstSlotY >= 0) {
			// Example: a top slot at y 18 gives 18 - 11 - 2 = 5 below topPos. The clamp to 1 stops
			// the button from rising above the panel when slots start near its top.
			return accessor.garnorix$getTopPos() + Math.max(1, firstSlotY - BUTTON_SIZE - SLOT_TOP_BUTTON_GAP);
		}

		return titleButtonY(accessor.garnorix$getTopPos(), accessor.garnorix$getTitleLabelY());
	}

	private static int playerButtonY(Minecraft client, AbstractContainerScreenAccessor accessor,
		AbstractContainerMenu menu) {
		int firstSlotY = firstPlayerInventorySlotY(client, menu);
		if (firstSlotY >= 0) {
			return accessor.garnorix$getTopPos() + Math.max(1, firstSlotY - BUTTON_SIZE - SLOT_TOP_BUTTON_GAP);
		}

		// With no main-inventory slot, the button aligns with the inventory label instead.
		return titleButtonY(accessor.garnorix$getTopPos(), accessor.garnorix$getInventoryLabelY());
	}

	/**
	 * Returns -1 when there is no player or no matching slot, and callers treat that as a signal
	 * to fall back.
	 */
	private static int sectionRight(Minecraft client, AbstractContainerMenu menu, SlotSection section) {
		if (client.player == null) {
			return -1;
		}

		Inventory playerInventory = client.player.getInventory();
		int right = -1;
		for (Slot slot : menu.slots) {
			// A container slot is any active slot not backed by the player's inventory; player
			// slots are chosen by SlotScopes.
			boolean matches = section == SlotSection.PLAYER
				? SlotScopes.isPlayerMainInventorySlot(slot, playerInventory)
				: slot.container != playerInventory && slot.isActive();
			if (matches) {
				// Slot x is the left edge of an 18 px cell, so +18 gives its right edge.
				right = Math.max(right, slot.x + 18);
			}
		}

		return right;
	}

	private static int firstContainerSlotY(Minecraft client, AbstractContainerMenu menu) {
		if (client.player == null) {
			return -1;
		}

		Inventory playerInventory = client.player.getInventory();
		int top = Integer.MAX_VALUE;

		for (Slot slot : menu.slots) {
			if (slot.container != playerInventory && slot.isActive()) {
				top = Math.min(top, slot.y);
			}
		}

		// The MAX_VALUE sentinel becomes -1 when no active container slot exists.
		return top == Integer.MAX_VALUE ? -1 : top;
	}

	private static int firstPlayerInventorySlotY(Minecraft client, AbstractContainerMenu menu) {
		if (client.player == null) {
			return -1;
		}

		Inventory playerInventory = client.player.getInventory();
		int top = Integer.MAX_VALUE;

		for (Slot slot : menu.slots) {
			if (SlotScopes.isPlayerMainInventorySlot(slot, playerInventory)) {
				top = Math.min(top, slot.y);
			}
		}

		return top == Integer.MAX_VALUE ? -1 : top;
	}

	private static int titleButtonY(int screenY, int titleY) {
		// Example: a label y of 6 gives screenY + 4. A label y of 1 would give -1, which is
		// clamped to screenY + 1.
		return screenY + Math.max(1, titleY + TITLE_Y_OFFSET);
	}

	private enum SlotSection {
		CONTAINER,
		PLAYER
	}

	/**
	 * Coordinates are screen-absolute, and the hit test uses the same helper as drawing, so
	 * clickable area and drawn area match.
	 */
	private record ButtonPlacement(int x, int y, GarnoRixIconButton.Icon icon, Component tooltip, boolean enabled, Runnable action) {
		boolean contains(double mouseX, double mouseY) {
			return GarnoRixIconButton.contains(this.x, this.y, mouseX, mouseY);
		}
	}
}
