/*
 * Adds sort and auto-sort toggle icon buttons to container screens through Fabric screen events.
 * After each container screen initialises, a draw hook and a left-click hook are attached to it.
 * Both hooks rebuild the button list from the current config, menu slots and screen position
 * through buttonPlacements, so what is drawn and what is clicked match without any stored state.
 * Each section's buttons sit at the right edge of that section's slots, just above its topmost
 * slot. When a section has no such slots, they fall back to the image width and the label row.
 */
package dev.garnorix.gui;

import dev.garnorix.config.GarnoRixConfig;
import dev.garnorix.mixin.AbstractContainerScreenAccessor;
import dev.garnorix.sort.InventoryAutoSorter;
import dev.garnorix.sort.SlotScopes;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public final class SortButtonInstaller {
    private static final int BUTTON_SIZE = GarnoRixIconButton.SIZE;
    /**
     * Horizontal space between neighbouring buttons in one section, so button index 1 sits
     * BUTTON_SIZE + GAP = 13 pixels left of index 0.
     */
    private static final int GAP = 2;
    private static final int RIGHT_PADDING = 4;
    private static final int SLOT_TOP_BUTTON_GAP = 2;
    private static final int TITLE_Y_OFFSET = -2;
    /**
     * A screen whose class name starts with any of these prefixes gets no buttons; the trailing
     * dot limits the match to that package and its subpackages.
     */
    private static final List<String> NATIVE_SORT_BUTTON_SCREEN_PACKAGES = List.of(
        "net.p3pp3rf1y.sophisticatedstorage.client.gui.",
        "net.p3pp3rf1y.sophisticatedbackpacks.client.gui."
    );
    /**
     * Same test applied to the screen's menu class, which catches screens of other classes that
     * use these menus.
     */
    private static final List<String> NATIVE_SORT_BUTTON_HANDLER_PACKAGES = List.of(
        "net.p3pp3rf1y.sophisticatedstorage.common.gui.",
        "net.p3pp3rf1y.sophisticatedbackpacks.common.gui."
    );

    private SortButtonInstaller() {
    }

    /**
     * Registers the global hook; the per-screen hooks are attached to the specific screen
     * instance, and non-container screens are skipped.
     */
    public static void register(InventoryAutoSorter sorter, GarnoRixConfig config) {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
                return;
            }

            ScreenEvents.afterExtract(screen).register((renderedScreen, graphics, mouseX, mouseY, tickDelta) ->
                renderButtons(client, containerScreen, graphics, mouseX, mouseY, sorter, config)
            );

            // Only the left button (0) is handled. Returning false consumes the click so the
            // screen does not also act on it, while true passes it on unchanged.
            ScreenMouseEvents.allowMouseClick(screen).register((clickedScreen, mouseEvent) -> {
                if (mouseEvent.button() != 0) {
                    return true;
                }

                // Placements are rebuilt at click time, so a toggle just flipped or a moved screen
                // is already reflected.
                ButtonPlacement clickedButton = hoveredButton(client, containerScreen, mouseEvent.x(), mouseEvent.y(), sorter, config);
                if (clickedButton == null) {
                    return true;
                }

                clickedButton.action().run();
                return false;
            });
        });
    }

    private static void renderButtons(
        Minecraft client,
        AbstractContainerScreen<?> screen,
        GuiGraphicsExtractor graphics,
        int mouseX,
        int mouseY,
        InventoryAutoSorter sorter,
        GarnoRixConfig config
    ) {
        // The last hovered button is remembered so only one tooltip is set, after every icon has
        // been drawn.
        ButtonPlacement hoveredButton = null;
        for (ButtonPlacement button : buttonPlacements(client, screen, sorter, config)) {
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

    private static ButtonPlacement hoveredButton(
        Minecraft client,
        AbstractContainerScreen<?> screen,
        double mouseX,
        double mouseY,
        InventoryAutoSorter sorter,
        GarnoRixConfig config
    ) {
        List<ButtonPlacement> buttons = buttonPlacements(client, screen, sorter, config);
        // Scans in reverse draw order, so if two buttons overlapped, the one painted on top would
        // take the click.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            ButtonPlacement button = buttons.get(i);
            if (button.contains(mouseX, mouseY)) {
                return button;
            }
        }

        return null;
    }

    private static List<ButtonPlacement> buttonPlacements(
        Minecraft client,
        AbstractContainerScreen<?> screen,
        InventoryAutoSorter sorter,
        GarnoRixConfig config
    ) {
        // An empty list means nothing is drawn and no click is intercepted on creative screens or
        // screens that bring their own sort buttons.
        if (screen instanceof CreativeModeInventoryScreen || hasNativeSortButtons(screen)) {
            return List.of();
        }

        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
        AbstractContainerMenu menu = screen.getMenu();
        boolean supportsContainer = SlotScopes.isSupportedContainer(client, menu);
        boolean supportsPlayerInventory = SlotScopes.hasPlayerMainInventory(client, menu);
        // Container buttons need both their container-specific flag and the general flag, while
        // player buttons need only the general flag.
        boolean showContainerSortButton = config.showChestSortButton && config.showSortButton && supportsContainer;
        boolean showContainerAutoButton = config.showChestAutoToggleButton
            && config.showAutoToggleButton
            && supportsContainer;
        boolean showPlayerSortButton = config.showSortButton && supportsPlayerInventory;
        boolean showPlayerAutoButton = config.showAutoToggleButton && supportsPlayerInventory;

        // Index 0 is the rightmost position in each section; the auto button moves to index 1 only
        // when the sort button shares its row.
        int containerButtonX = sectionButtonX(client, accessor, menu, SlotSection.CONTAINER, 0);
        int playerButtonX = sectionButtonX(client, accessor, menu, SlotSection.PLAYER, 0);
        List<ButtonPlacement> buttons = new ArrayList<>();

        if (showContainerSortButton) {
            buttons.add(new ButtonPlacement(
                containerButtonX,
                containerButtonY(client, accessor, menu),
                GarnoRixIconButton.Icon.SORT,
                Component.literal("Sort opened chest"),
                true,
                () -> sorter.sortOpenContainer(client)
            ));
        }

        if (showContainerAutoButton) {
            int x = showContainerSortButton
                ? sectionButtonX(client, accessor, menu, SlotSection.CONTAINER, 1)
                : containerButtonX;
            buttons.add(new ButtonPlacement(
                x,
                containerButtonY(client, accessor, menu),
                GarnoRixIconButton.Icon.AUTO,
                Component.literal("Toggle auto-sort for opened chests"),
                config.autoSortContainers,
                () -> {
                    // Flips the flag and saves at once, so the next placement rebuild shows the
                    // new state.
                    config.autoSortContainers = !config.autoSortContainers;
                    config.save();
                }
            ));
        }

        if (showPlayerSortButton) {
            buttons.add(new ButtonPlacement(
                playerButtonX,
                playerButtonY(client, accessor, menu),
                GarnoRixIconButton.Icon.SORT,
                Component.literal("Sort my inventory"),
                true,
                () -> sorter.sortVisiblePlayerInventory(client)
            ));
        }

        if (showPlayerAutoButton) {
            int x = showPlayerSortButton
                ? sectionButtonX(client, accessor, menu, SlotSection.PLAYER, 1)
                : playerButtonX;
            buttons.add(new ButtonPlacement(
                x,
                playerButtonY(client, accessor, menu),
                GarnoRixIconButton.Icon.AUTO,
                Component.literal("Toggle auto-sort for my inventory"),
                config.autoSortPlayerInventory,
                () -> {
                    config.autoSortPlayerInventory = !config.autoSortPlayerInventory;
                    config.save();
                }
            ));
        }

        return buttons;
    }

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
     * Example: leftPos 100 and right edge 176 give 100 + 176 - 11 - 4 = 261 for index 0, and 261 -
     * 13 = 248 for index 1. When the section has no slots or there is no player, right is -1 and
     * the image width is used instead.
     */
    private static int sectionButtonX(
        Minecraft client,
        AbstractContainerScreenAccessor accessor,
        AbstractContainerMenu menu,
        SlotSection section,
        int indexFromRight
    ) {
        int right = sectionRight(client, menu, section);
        if (right < 0) {
            right = accessor.garnorix$getImageWidth();
        }

        return accessor.garnorix$getLeftPos()
            + right
            - BUTTON_SIZE
            - RIGHT_PADDING
            - indexFromRight * (BUTTON_SIZE + GAP);
    }

    /**
     * Example: a top slot at y = 18 gives 18 - 11 - 2 = 5, placing the button 5 pixels below
     * topPos. The result is clamped to at least 1 so it stays inside the frame. Without container
     * slots, the title label row is used.
     */
    private static int containerButtonY(
        Minecraft client,
        AbstractContainerScreenAccessor accessor,
        AbstractContainerMenu menu
    ) {
        int firstSlotY = firstContainerSlotY(client, menu);
        if (firstSlotY >= 0) {
            return accessor.garnorix$getTopPos() + Math.max(1, firstSlotY - BUTTON_SIZE - SLOT_TOP_BUTTON_GAP);
        }

        return titleButtonY(accessor.garnorix$getTopPos(), accessor.garnorix$getTitleLabelY());
    }

    /**
     * Same rule as containerButtonY, applied to the player main inventory slots, with the
     * inventory label row as the fallback.
     */
    private static int playerButtonY(
        Minecraft client,
        AbstractContainerScreenAccessor accessor,
        AbstractContainerMenu menu
    ) {
        int firstSlotY = firstPlayerInventorySlotY(client, menu);
        if (firstSlotY >= 0) {
            return accessor.garnorix$getTopPos() + Math.max(1, firstSlotY - BUTTON_SIZE - SLOT_TOP_BUTTON_GAP);
        }

        return titleButtonY(accessor.garnorix$getTopPos(), accessor.garnorix$getInventoryLabelY());
    }

    /**
     * Returns the largest slot x plus 18, treating each slot as 18 pixels wide, or -1 when there
     * is no player or no slot matches. A container slot is any active slot whose container is not
     * the player's inventory.
     */
    private static int sectionRight(Minecraft client, AbstractContainerMenu menu, SlotSection section) {
        if (client.player == null) {
            return -1;
        }

        Inventory playerInventory = client.player.getInventory();
        int right = -1;
        for (Slot slot : menu.slots) {
            boolean matches = section == SlotSection.PLAYER
                ? SlotScopes.isPlayerMainInventorySlot(slot, playerInventory)
                : slot.container != playerInventory && slot.isActive();
            if (matches) {
                right = Math.max(right, slot.x + 18);
            }
        }

        return right;
    }

    /**
     * Integer.MAX_VALUE marks that no slot was found and is turned into -1, which callers read as
     * use the label fallback.
     */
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

    /**
     * Example: titleY 6 gives 6 - 2 = 4, so the button sits at screenY + 4; very small or negative
     * label rows are clamped to 1.
     */
    private static int titleButtonY(int screenY, int titleY) {
        return screenY + Math.max(1, titleY + TITLE_Y_OFFSET);
    }

    private enum SlotSection {
        CONTAINER,
        PLAYER
    }

    /**
     * One button's position, look, tooltip and click action; a new set is built for every frame
     * and click and is never kept.
     */
    private record ButtonPlacement(
        int x,
        int y,
        GarnoRixIconButton.Icon icon,
        Component tooltip,
        boolean enabled,
        Runnable action
    ) {
        boolean contains(double mouseX, double mouseY) {
            return GarnoRixIconButton.contains(x, y, mouseX, mouseY);
        }
    }
}
