package dev.garnorix.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.garnorix.GarnoRixClient;
import dev.garnorix.config.GarnoRixConfigScreen;

public final class GarnoRixModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Uses the shared config from GarnoRixClient.getConfig, the same instance handed to the
        // sorter at startup.
        return parent -> new GarnoRixConfigScreen(parent, GarnoRixClient.getConfig());
    }
}
