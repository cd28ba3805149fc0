// Stand-in for the screen part of Minecraft's Gui, with the input and drawing the game routes to
// it: Fabric API's screen events are asked first, as its mixins do in the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public class Gui {
    /**
     * The GUI-scaled size of an 854x480 window at GUI scale 2.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /**
     * Only swaps in and inits the new screen; Minecraft's setScreen also calls removed() on the
     * screen it replaces.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft, WIDTH, HEIGHT);
        }
    }

    public void mouseMoved(double x, double y) {
        if (screen != null) {
            screen.mouseMoved(x, y);
        }
    }

    public void mouseClicked(MouseButtonEvent event) {
        Screen target = screen;
        if (target == null) {
            KeyMapping.click(InputConstants.Type.MOUSE, event.button());
            return;
        }
        for (ScreenMouseEvents.AllowMouseClick listener : ScreenMouseEvents.allowMouseClick(target).listeners()) {
            if (!listener.allowMouseClick(target, event)) {
                return;
            }
        }
        target.mouseClicked(event);
    }

    public void keyPressed(KeyEvent event) {
        Screen target = screen;
        if (target == null) {
            KeyMapping.click(InputConstants.Type.KEYSYM, event.key());
            return;
        }
        for (ScreenKeyboardEvents.AllowKeyPress listener : ScreenKeyboardEvents.allowKeyPress(target).listeners()) {
            if (!listener.allowKeyPress(target, event)) {
                return;
            }
        }
        target.keyPressed(event);
    }

    /**
     * The tick delta passed here is always 0, where the game passes the frame's partial tick.
     */
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
            for (ScreenEvents.AfterExtract listener : ScreenEvents.afterExtract(screen).listeners()) {
                listener.afterExtract(screen, graphics, mouseX, mouseY, 0.0F);
            }
        }
    }
}
