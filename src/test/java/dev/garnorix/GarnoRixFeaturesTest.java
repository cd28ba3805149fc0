/*
 * Drives each user-facing feature through the running game: TestGame.play feeds it commands that
 * place items, tick the client, move the mouse, click, press keys and draw, and slots reads a
 * container back as text such as "dirt x5, -". Each test starts from TestGame.reset(), so the
 * player, the chest and the config object held by GarnoRixClient begin empty and at their
 * defaults. Tests that edit config fields change the live settings the mod reads on its next tick
 * or click. Assertions check slot layouts, the settings file on disk and the text the draw command
 * returns.
 */
package dev.garnorix;

import static dev.garnorix.TestGame.play;
import static dev.garnorix.TestGame.slots;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garnorix.config.GarnoRixConfig;

import java.nio.file.Files;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;

import org.junit.jupiter.api.Test;

/**
 * One test per feature, through the mod as the stand-in game loaded it.
 */
class GarnoRixFeaturesTest {
    /**
     * Runs in a field initializer, and JUnit makes a new instance for each test method, so every
     * test gets its own reset of the shared game.
     */
    private final Main game = TestGame.reset();
    private final Player player = game.client.player;
    /**
     * The same object the mod reads, so assigning a field here changes the mod's behaviour at
     * once; the file on disk is only touched where the mod itself saves.
     */
    private final GarnoRixConfig config = GarnoRixClient.getConfig();

    @Test
    void loadWritesTheDefaultSettingsFile() {
        // BOOT_SETTINGS was read right after the game's first start, once the old file had been
        // deleted, so it is the file the first load wrote from defaults.
        assertTrue(TestGame.BOOT_SETTINGS.contains("\"autoSortPlayerInventory\": true"));
        assertTrue(TestGame.BOOT_SETTINGS.contains("\"delayTicks\": 10"));
    }

    @Test
    void inventoryIsSortedOnlyOnceTheDelayHasPassed() {
        // With the default delay of 10, eleven ticks after the changes is still too early, so the
        // three stacks are untouched.
        play("give 9 dirt 5", "give 10 oak_log 7", "give 11 dirt 20", "tick 11");
        assertEquals("dirt x5, oak_log x7, dirt x20", slots(player.getInventory(), 9, 3));
        play("tick 1");
        // The twelfth tick sorts: the two dirt stacks merge into 5 + 20 = 25, oak_log moves ahead
        // of dirt and the third slot is left empty.
        assertEquals("oak_log x7, dirt x25, -", slots(player.getInventory(), 9, 3));
    }

    @Test
    void openedChestIsMergedAndSortedWithoutWaiting() {
        // Opening the chest starts its sort right away; two ticks are enough, where the inventory
        // above needed twelve.
        play("chest 0 dirt 5", "chest 1 stone 7", "chest 2 dirt 20", "open chest", "tick 2");
        assertEquals("stone x7, dirt x25, -", slots(game.chest, 0, 3));
    }

    @Test
    void sortIconsSortTheirSectionAndKeepTheClickFromTheScreen() {
        // Both auto-sorts are off, so only the icon clicks below can move items.
        config.autoSortContainers = false;
        config.autoSortPlayerInventory = false;
        // A one-element array, because the anonymous screen can only capture an effectively final
        // local; its slot is the counter.
        int[] clicksReachingTheScreen = {0};
        player.containerMenu = new ChestMenu(100, player.getInventory(), game.chest);
        game.client.gui.setScreen(new ContainerScreen((ChestMenu) player.containerMenu, player.getInventory(),
            Component.literal("Chest")) {
            @Override
            public boolean mouseClicked(MouseButtonEvent event) {
                clicksReachingTheScreen[0]++;
                return super.mouseClicked(event);
            }
        });
        // The click at 281,42 is on the chest section's sort icon, so only the chest is sorted
        // while the inventory keeps stick before stone.
        play("chest 0 stick 1", "chest 1 stone 1", "give 9 stick 1", "give 10 stone 1", "click 281 42", "tick 1");
        assertEquals("stone x1, stick x1", slots(game.chest, 0, 2));
        assertEquals("stick x1, stone x1", slots(player.getInventory(), 9, 2));
        // The click at 281,109 is the icon of the player inventory section, which sorts that
        // section too.
        play("click 281 109", "tick 1");
        assertEquals("stone x1, stick x1", slots(player.getInventory(), 9, 2));
        // Neither click reached the screen, so the mod's click listener must have returned false
        // for both.
        assertEquals(0, clicksReachingTheScreen[0]);
    }

    @Test
    void autoIconFlipsItsSettingAndSavesIt() throws Exception {
        // Opening the chest shows the icons, the click at 268,42 toggles auto-sort, and draw
        // returns what was drawn afterwards.
        String drawn = play("open chest", "click 268 42", "draw");
        assertFalse(config.autoSortContainers);
        // The flip is written to disk without any further step.
        assertTrue(Files.readString(TestGame.SETTINGS).contains("\"autoSortContainers\": false"));
        // The mouse is still on the icon, so the off state is drawn in its hovered form.
        assertTrue(drawn.contains("button_auto_off_hovered.png at 267,41"));
    }

    @Test
    void sortKeysSortTheInventoryAndTheChestUnderTheMouse() {
        // With no screen open, the key counts a key mapping click, and within two ticks the main
        // inventory is sorted.
        play("give 9 stick 1", "give 10 stone 1", "key k", "tick 2");
        assertEquals("stone x1, stick x1", slots(player.getInventory(), 9, 2));
        config.autoSortContainers = false;
        // The click at 134,55 lands over the chest's first slot, so the chest under the mouse is
        // the one sorted.
        play("chest 0 stick 1", "chest 1 stone 1", "open chest", "click 134 55 2", "tick 1");
        assertEquals("stone x1, stick x1", slots(game.chest, 0, 2));
        config.autoSortPlayerInventory = false;
        player.containerMenu = new ChestMenu(101, player.getInventory(), game.chest);
        game.client.gui.setScreen(new ContainerScreen((ChestMenu) player.containerMenu, player.getInventory(),
            Component.literal("Chest with a search box")) {
            @Override
            protected void init() {
                super.init();
                // A text box in the chest's title bar, 80 to the right of leftPos.
                addRenderableWidget(new EditBox(font, leftPos + 80, topPos + 4, 80, 12, Component.literal("")));
            }
        });
        // The click at 250,45 focuses the text box, so the following k is typing and must not
        // sort.
        play("give 9 stick 1", "give 10 stone 1", "click 250 45", "key k", "tick 2");
        assertEquals("stick x1, stone x1", slots(player.getInventory(), 9, 2));
    }

    @Test
    void settingsScreenSavesEveryChangeAndDoneReturnsToTheParent() throws Exception {
        // The title is centred at 213, half of the 427-wide screen rounded down.
        assertTrue(play("open inventory", "settings", "draw").contains("text \"GarnoRix Settings\" centred at 213,20"));
        // Between them, these two clicks turn off player auto-sort and raise the delay to 16.
        play("click 110 48", "click 190 200");
        assertFalse(config.autoSortPlayerInventory);
        assertEquals(16, config.delayTicks);
        // The change is on disk before Done is pressed.
        assertTrue(Files.readString(TestGame.SETTINGS).contains("\"delayTicks\": 16"));
        // Set in memory only, so the save on Done can be seen in the file.
        config.showSortButton = false;
        // The click at 110,240 hits button 0, Done, and the screen goes back to its parent, the
        // Crafting screen that "open inventory" opened.
        assertEquals("button 0 at 110.0,240.0; screen: Crafting", play("click 110 240"));
        assertTrue(Files.readString(TestGame.SETTINGS).contains("\"showSortButton\": false"));
    }

    @Test
    void loadClampsTheDelayAndTurnsBothChestButtonsOff() throws Exception {
        // 90 is above the 60 maximum, and the master chest-buttons flag is off, which must turn
        // both single chest buttons off.
        Files.writeString(TestGame.SETTINGS, "{\"delayTicks\": 90, \"showChestButtons\": false}");
        GarnoRixConfig loaded = GarnoRixConfig.load();
        assertEquals(60, loaded.delayTicks);
        assertFalse(loaded.showChestSortButton || loaded.showChestAutoToggleButton);
        // The master flag itself and the inventory sort button keep their defaults of true.
        assertTrue(loaded.showChestButtons && loaded.showSortButton);
        // The clamped value is written back to the file.
        assertTrue(Files.readString(TestGame.SETTINGS).contains("\"delayTicks\": 60"));
        Files.writeString(TestGame.SETTINGS, "{\"delayTicks\": -5}");
        // A negative delay clamps up to 0.
        assertEquals(0, GarnoRixConfig.load().delayTicks);
        Files.writeString(TestGame.SETTINGS, "");
        // An empty file falls back to the default of 10.
        assertEquals(10, GarnoRixConfig.load().delayTicks);
        Files.writeString(TestGame.SETTINGS, "{\"delayTicks\": 5");
        // Unclosed JSON also gives the default of 10, and the file is rewritten with it.
        assertEquals(10, GarnoRixConfig.load().delayTicks);
        assertTrue(Files.readString(TestGame.SETTINGS).contains("\"delayTicks\": 10"));
    }
}
