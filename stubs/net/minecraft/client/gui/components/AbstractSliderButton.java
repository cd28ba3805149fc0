// Stand-in for Minecraft's AbstractSliderButton: a click sets the value from where it lands.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /**
     * The handle is 8 wide, so the value runs from x + 4 to x + width - 4.
     */
    @Override
    protected void onClick(MouseButtonEvent event) {
        double previous = value;
        value = Math.max(0.0, Math.min(1.0, (event.x() - (x + 4)) / (width - 8)));
        if (value != previous) {
            applyValue();
        }
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
