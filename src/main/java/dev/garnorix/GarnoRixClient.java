/*
 * Client entry point: it loads the shared settings, builds one sorter from them and runs that
 * sorter's tick at the end of every client tick. The same sorter and config are then passed to the
 * sort-button and key-input registrations.
 */
package dev.garnorix;

import dev.garnorix.config.GarnoRixConfig;
import dev.garnorix.gui.SortButtonInstaller;
import dev.garnorix.input.SortInputHandler;
import dev.garnorix.sort.InventoryAutoSorter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GarnoRixClient implements ClientModInitializer {
    public static final String MOD_ID = "garnorix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static GarnoRixConfig config;

    /**
     * Loads lazily, so the initializer and the mod-menu screen share one instance whichever asks
     * first; later calls return it without rereading the file.
     */
    public static GarnoRixConfig getConfig() {
        if (config == null) {
            config = GarnoRixConfig.load();
        }
        return config;
    }

    @Override
    public void onInitializeClient() {
        GarnoRixConfig config = getConfig();
        InventoryAutoSorter sorter = new InventoryAutoSorter(config);
        ClientTickEvents.END_CLIENT_TICK.register(sorter::tick);
        SortButtonInstaller.register(sorter, config);
        SortInputHandler.register(sorter);
        LOGGER.info("GarnoRix is watching inventory changes.");
    }
}
