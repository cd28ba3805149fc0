/*
 * Tests timing rules on a sorter the test builds with a config of its own, so the mod's sorter
 * stays idle under the test's settings and only tick(int) advances this one. The rules are: no
 * sort while a stack is on the cursor, a new change restarts the delay, turning auto-sort off
 * drops a queued sort, and a cooldown follows a sort. The last test checks that ClickExecutor
 * drops queued clicks once the open menu changes.
 */
package dev.garnorix.sort;

import static dev.garnorix.TestGame.play;
import static dev.garnorix.TestGame.slots;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.garnorix.TestGame;
import dev.garnorix.config.GarnoRixConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;

import org.junit.jupiter.api.Test;

/**
 * A sorter of the test's own, ticked by hand, on the stand-in game's player.
 */
class InventoryAutoSorterTest {
    private final Minecraft client = TestGame.reset().client;
    private final Player player = client.player;
    /**
     * A fresh config, so the delay is the default of 10 ticks, and edits here do not reach the
     * mod's own settings.
     */
    private final GarnoRixConfig config = new GarnoRixConfig();
    private final InventoryAutoSorter sorter = new InventoryAutoSorter(config);

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            sorter.tick(client);
        }
    }

    private String mainInventory() {
        return slots(player.getInventory(), 9, 3);
    }

    @Test
    void noSortWhileAStackIsCarried() {
        play("give 9 stick 1", "give 10 stone 1", "give 0 dirt 1");
        // Menu slot 27 is the first hotbar slot.
        player.containerMenu.clicked(27, 0, ContainerInput.PICKUP, player);
        // The hotbar dirt is now on the cursor; thirty ticks, well past the delay, still leave the
        // main inventory unsorted.
        tick(30);
        assertEquals("stick x1, stone x1, -", mainInventory());
        // Putting the dirt back clears the cursor, and twelve ticks then suffice.
        player.containerMenu.clicked(27, 0, ContainerInput.PICKUP, player);
        tick(12);
        assertEquals("stone x1, stick x1, -", mainInventory());
    }

    @Test
    void aNewChangeRestartsTheDelay() {
        play("give 9 stick 1", "give 10 stone 1");
        tick(6);
        // The new stack six ticks in restarts the delay.
        play("give 11 dirt 1");
        tick(6);
        // Twelve ticks after the first change but only six after the last, so nothing is sorted
        // yet.
        assertEquals("stick x1, stone x1, dirt x1", mainInventory());
        tick(6);
        // Twelve ticks after the last change, the sort places stone, dirt, stick.
        assertEquals("stone x1, dirt x1, stick x1", mainInventory());
    }

    @Test
    void switchingAutoSortOffDropsAQueuedSort() {
        play("give 9 stick 1", "give 10 stone 1");
        tick(1);
        // Switched off one tick after the change, while the sort is still waiting.
        config.autoSortPlayerInventory = false;
        tick(30);
        assertEquals("stick x1, stone x1, -", mainInventory());
    }

    @Test
    void theCooldownHoldsASecondSortBack() {
        // With no delay the first sort comes within two ticks, which leaves only the cooldown to
        // hold back the next.
        config.delayTicks = 0;
        play("give 9 stick 1", "give 10 stone 1");
        tick(2);
        assertEquals("stone x1, stick x1, -", mainInventory());
        play("give 11 dirt 1");
        tick(3);
        // Three ticks after the second change, the cooldown still holds the sort back.
        assertEquals("stone x1, stick x1, dirt x1", mainInventory());
        tick(10);
        assertEquals("stone x1, dirt x1, stick x1", mainInventory());
    }

    @Test
    void queuedClicksAreDroppedWhenTheOpenMenuChanges() {
        int[] sent = {0};
        MultiPlayerGameMode gameMode = client.gameMode;
        // Counts clicks that would be sent instead of sending them.
        client.gameMode = new MultiPlayerGameMode() {
            @Override
            public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, Player clicker) {
                sent[0]++;
            }
        };
        try {
            play("open chest");
            ClickExecutor executor = new ClickExecutor();
            executor.start(player.containerMenu.containerId, List.of(ClickAction.leftClick(0)));
            // Closing the chest switches player.containerMenu to a menu with a different container
            // id than the one the clicks were queued for.
            play("key escape");
            executor.tick(client);
            // A single tick sees the mismatch, empties the queue and sends nothing.
            assertFalse(executor.isBusy());
            assertEquals(0, sent[0]);
        } finally {
            // Restored because the client is shared with every other test.
            client.gameMode = gameMode;
        }
    }
}
