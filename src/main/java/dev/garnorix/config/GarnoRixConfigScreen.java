/*
 * Settings screen with one ON/OFF button per boolean option, a slider for the auto-sort delay and
 * a Done button, all in a single centered column. Every control writes straight into the config
 * object it was given and saves it at once. Closing the screen saves again and then returns to the
 * screen that opened it.
 */
package dev.garnorix.config;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class GarnoRixConfigScreen extends Screen {
    private static final int BUTTON_WIDTH = 220;
    private static final int BUTTON_HEIGHT = 20;
    private static final int DELAY_MAX_TICKS = 40;

    private final Screen parent;
    private final GarnoRixConfig config;

    public GarnoRixConfigScreen(Screen parent, GarnoRixConfig config) {
        super(Component.literal("GarnoRix Settings"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void init() {
        // The column is centered horizontally and starts one sixth of the way down. Rows step 24
        // pixels, with larger gaps before the slider and before Done.
        int x = (width - BUTTON_WIDTH) / 2;
        int y = height / 6 + 8;
        addRenderableWidget(toggleButton(x, y, "Auto-sort my inventory", () -> config.autoSortPlayerInventory, value -> config.autoSortPlayerInventory = value));
        y += 24;
        addRenderableWidget(toggleButton(x, y, "Auto-sort opened chests", () -> config.autoSortContainers, value -> config.autoSortContainers = value));
        y += 24;
        addRenderableWidget(toggleButton(x, y, "Show manual sort button", () -> config.showSortButton, value -> config.showSortButton = value));
        y += 24;
        addRenderableWidget(toggleButton(x, y, "Show auto-toggle buttons", () -> config.showAutoToggleButton, value -> config.showAutoToggleButton = value));
        y += 24;
        addRenderableWidget(toggleButton(x, y, "Show chest sort button", () -> config.showChestSortButton, value -> config.showChestSortButton = value));
        y += 24;
        addRenderableWidget(toggleButton(x, y, "Show chest auto-toggle button", () -> config.showChestAutoToggleButton, value -> config.showChestAutoToggleButton = value));
        y += 28;
        addRenderableWidget(new DelaySlider(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, config));
        y += 32;
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(font, title, width / 2, 20, 0xFFFFFFFF);
        // Background and title are drawn before the super call so the widgets appear on top of
        // them.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        config.save();
        // Without a client reference only the save happens and the screen is not switched.
        if (minecraft != null) {
            minecraft.gui.setScreen(parent);
        }
    }

    /**
     * Each press reads the current value through getter instead of tracking it locally, so the
     * label always shows the config field after the flip.
     */
    private Button toggleButton(int x, int y, String label, BooleanSupplier getter, Consumer<Boolean> setter) {
        return Button.builder(toggleText(label, getter.getAsBoolean()), button -> {
            boolean next = !getter.getAsBoolean();
            setter.accept(next);
            button.setMessage(toggleText(label, next));
            config.save();
        }).bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).build();
    }

    private static Component toggleText(String label, boolean enabled) {
        return Component.literal(label + ": " + (enabled ? "ON" : "OFF"));
    }

    /**
     * Maps the slider position 0..1 onto whole ticks from 0 to DELAY_MAX_TICKS. For example, a
     * value of 0.37 gives round(14.8) = 15 ticks.
     */
    private static final class DelaySlider extends AbstractSliderButton {
        private final GarnoRixConfig config;

        private DelaySlider(int x, int y, int width, int height, GarnoRixConfig config) {
            // The starting position is the stored delay divided by the maximum, so 10 ticks starts
            // the slider at 0.25.
            super(x, y, width, height, delayText(config.delayTicks), config.delayTicks / (double) DELAY_MAX_TICKS);
            this.config = config;
        }

        @Override
        protected void updateMessage() {
            setMessage(delayText(delayTicks()));
        }

        @Override
        protected void applyValue() {
            // Stores the rounded tick count and saves the file immediately each time the slider
            // applies a new value.
            config.delayTicks = delayTicks();
            config.save();
        }

        private int delayTicks() {
            return (int) Math.round(value * DELAY_MAX_TICKS);
        }

        private static Component delayText(int ticks) {
            return Component.literal("Wait before auto-sort: " + ticks + " ticks");
        }
    }
}
