/*
 * Holds the settings as public fields and stores them as pretty-printed JSON in garnorix.json in
 * the loader's config directory. load reads the file through Gson, normalizes it with clamp and
 * writes it straight back. When the file is missing, empty or unreadable, load writes and returns
 * defaults instead, so the file exists after every load. save logs I/O errors instead of throwing
 * them.
 */
package dev.garnorix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.garnorix.GarnoRixClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class GarnoRixConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("garnorix.json");

    public boolean autoSortPlayerInventory = true;
    public boolean autoSortContainers = true;
    public boolean showSortButton = true;
    public boolean showAutoToggleButton = true;
    public boolean showChestButtons = true;
    public boolean showChestSortButton = true;
    public boolean showChestAutoToggleButton = true;
    public int delayTicks = 10;

    public static GarnoRixConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH)) {
                // Gson builds the object through the no-argument constructor, so keys absent from
                // the file keep the defaults above; an empty file yields null.
                GarnoRixConfig config = GSON.fromJson(reader, GarnoRixConfig.class);
                config = config == null ? new GarnoRixConfig() : config.clamp();
                config.save();
                return config;
            } catch (IOException | JsonParseException exception) {
                GarnoRixClient.LOGGER.warn("Could not read GarnoRix config, using defaults.", exception);
            }
        }

        // This is also reached after a read or parse failure, so an unreadable file is overwritten
        // with defaults.
        GarnoRixConfig config = new GarnoRixConfig();
        config.save();
        return config;
    }

    public void save() {
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException exception) {
            GarnoRixClient.LOGGER.warn("Could not save GarnoRix config.", exception);
        }
    }

    private GarnoRixConfig clamp() {
        // A disabled chest button group is carried over as both chest buttons turned off.
        if (!showChestButtons) {
            showChestSortButton = false;
            showChestAutoToggleButton = false;
            // Resetting the flag makes the conversion happen once; the settings screen has no
            // control for this group flag.
            showChestButtons = true;
        }
        // Keeps the delay between 0 and 60 ticks, so 75 becomes 60 and -3 becomes 0.
        delayTicks = Math.max(0, Math.min(60, delayTicks));
        return this;
    }
}
