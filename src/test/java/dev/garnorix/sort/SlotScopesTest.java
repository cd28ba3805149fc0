/*
 * Checks which menus count as supported containers: the test builds its own 27-slot storage grid
 * above the player's inventory and varies the gap between slots or leaves one slot out.
 */
package dev.garnorix.sort;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garnorix.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.junit.jupiter.api.Test;

class SlotScopesTest {
    private final Minecraft client = TestGame.reset().client;

    /** A modded menu: a 9x3 storage grid with slots `spacing` apart, less the one at `hole`, above the player's inventory. */
    private AbstractContainerMenu moddedMenu(int spacing, int hole) {
        SimpleContainer storage = new SimpleContainer(27);
        return new AbstractContainerMenu(7) {
            {
                // Slot n sits at column n % 9 and row n / 9; with spacing 18, slot 13 lands at 8 +
                // 4 * 18 = 80, 18 + 1 * 18 = 36.
                for (int slot = 0; slot < 27; slot++) {
                    if (slot != hole) {
                        addSlot(new Slot(storage, slot, 8 + slot % 9 * spacing, 18 + slot / 9 * spacing));
                    }
                }
                // The player's slots go below at 8,84.
                addStandardInventorySlots(client.player.getInventory(), 8, 84);
            }
        };
    }

    @Test
    void onlyAFullGridWithTheGameSpacingIsSupported() {
        // A hole of -1 matches no index, so all 27 slots are added on the 18 spacing.
        assertTrue(SlotScopes.isSupportedContainer(client, moddedMenu(18, -1)));
        // Leaving out slot 13 gives 26 storage slots, which is not supported.
        assertFalse(SlotScopes.isSupportedContainer(client, moddedMenu(18, 13)));
        // A full grid on a 20 spacing is not supported either.
        assertFalse(SlotScopes.isSupportedContainer(client, moddedMenu(20, -1)));
    }
}
