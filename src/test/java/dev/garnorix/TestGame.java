package dev.garnorix;

import dev.garnorix.config.GarnoRixConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * The stand-in game, started once for the whole test run, as the game starts the mod once.
 */
public final class TestGame {
    public static final Path SETTINGS = Path.of("config", "garnorix.json");
    /** The settings file as the start left it. */
    public static final String BOOT_SETTINGS;
    private static final Main GAME;

    static {
        try {
            Files.deleteIfExists(SETTINGS);
            GAME = new Main();
            BOOT_SETTINGS = Files.readString(SETTINGS);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private TestGame() {
    }

    /**
     * Closes the screen, empties the inventory and the chest, restores the default settings and
     * lets the mod's sorter settle.
     */
    public static Main reset() {
        play("mouse 0 0", "key escape");
        for (int slot = 0; slot < 36; slot++) {
            GAME.client.player.getInventory().setItem(slot, ItemStack.EMPTY);
            GAME.chest.setItem(slot % 27, ItemStack.EMPTY);
        }
        GarnoRixConfig defaults = new GarnoRixConfig();
        try {
            for (Field field : GarnoRixConfig.class.getFields()) {
                field.set(GarnoRixClient.getConfig(), field.get(defaults));
            }
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        }
        play("tick 30");
        return GAME;
    }

    /** Plays the start's commands and gives what the last one printed. */
    public static String play(String... commands) {
        String output = "";
        for (String command : commands) {
            output = GAME.run(command);
        }
        return output;
    }

    public static String slots(Container container, int first, int count) {
        List<String> stacks = new ArrayList<>();
        for (int slot = first; slot < first + count; slot++) {
            stacks.add(container.getItem(slot).toString());
        }
        return String.join(", ", stacks);
    }
}
