/*
 * Client-only entry point that loads the config, builds one sorter around it, and wires everything
 * to events. Key mappings go on the mod bus, while ticks, key presses, mouse clicks and screen
 * rendering on the game bus are routed to the sorter, the input handler and the sort-button
 * overlay. Two listeners take the same mouse-press event: the input handler's is registered before
 * the overlay's.
 */
package dev.garnorix;

import dev.garnorix.config.GarnoRixConfig;
import dev.garnorix.config.GarnoRixConfigScreen;
import dev.garnorix.gui.SortButtonOverlay;
import dev.garnorix.input.SortInputHandler;
import dev.garnorix.sort.InventoryAutoSorter;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(value = GarnoRix.MOD_ID, dist = Dist.CLIENT)
public final class GarnoRix {
	public static final String MOD_ID = "garnorix";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * One shared config object, set by the constructor or lazily by getConfig, so the sorter,
	 * overlay and config screen all edit the same instance.
	 */
	private static GarnoRixConfig config;

	public GarnoRix(IEventBus modEventBus, ModContainer modContainer) {
		config = GarnoRixConfig.load();
		InventoryAutoSorter sorter = new InventoryAutoSorter(config);

		// The factory calls getConfig each time the screen opens, so it receives the live object
		// rather than a copy taken at startup.
		modContainer.registerExtensionPoint(IConfigScreenFactory.class,
			(container, parent) -> new GarnoRixConfigScreen(parent, getConfig()));

		// Key mappings must be registered through the mod bus; the gameplay and screen listeners
		// below go on the global NeoForge bus.
		modEventBus.addListener(SortInputHandler::registerKeyMappings);

		NeoForge.EVENT_BUS.addListener(sorter::tick);
		NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> SortInputHandler.handleClientTick(event, sorter));
		NeoForge.EVENT_BUS.addListener((ScreenEvent.MouseButtonPressed.Pre event) -> SortInputHandler.handleMouseClick(event, sorter));
		NeoForge.EVENT_BUS.addListener((ScreenEvent.KeyPressed.Pre event) -> SortInputHandler.handleKeyPress(event, sorter));
		NeoForge.EVENT_BUS.addListener((ScreenEvent.Render.Post event) -> SortButtonOverlay.render(event, sorter, config));
		NeoForge.EVENT_BUS.addListener((ScreenEvent.MouseButtonPressed.Pre event) ->
			SortButtonOverlay.handleMouseClick(event, sorter, config));

		LOGGER.info("GarnoRix NeoForge is watching inventory changes.");
	}

	/**
	 * Loads the config on first use if the constructor has not run yet; after that it always
	 * returns the same object.
	 */
	public static GarnoRixConfig getConfig() {
		if (config == null) {
			config = GarnoRixConfig.load();
		}

		return config;
	}
}
