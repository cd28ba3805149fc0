/*
 * Checks the sort icons drawn on container screens: that ScreenAccess reads the chest screen's
 * position and hovered slot, that the creative screen draws no icons, and where the auto icon goes
 * when the sort icon is hidden.
 */
package dev.garnorix.gui;

import static dev.garnorix.TestGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.garnorix.GarnoRixClient;
import dev.garnorix.TestGame;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class SortButtonInstallerTest {
    private final Main game = TestGame.reset();

    @Test
    void screenAccessReadsTheOpenChestScreen() {
        play("open chest", "mouse 134 55");
        ScreenAccess access = ScreenAccess.of((AbstractContainerScreen<?>) game.client.gui.screen());
        assertEquals(125, access.leftPos());
        // The mouse at 134,55 is over menu slot 0, the chest's first slot.
        assertSame(game.client.player.containerMenu.slots.get(0), access.hoveredSlot());
    }

    @Test
    void creativeScreenGetsNoIcons() {
        assertEquals("nothing drawn", play("open creative", "draw"));
    }

    @Test
    void loneAutoIconTakesTheRightmostPlace() {
        GarnoRixClient.getConfig().showSortButton = false;
        // One auto icon per section, chest at y 41 and inventory at y 108, both moved to x 280.
        assertEquals("texture garnorix:textures/gui/button_auto_on.png at 280,41 size 11x11\n"
            + "texture garnorix:textures/gui/button_auto_on.png at 280,108 size 11x11", play("open chest", "draw"));
    }
}
