// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn, one line each, and marks a
// texture that is not on the class path as missing. Text colours are alpha-red-green-blue, so a
// text with zero alpha is not drawn, as in the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
        int width, int height, int textureWidth, int textureHeight) {
        String file = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        drawn.add("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height
            + (GuiGraphicsExtractor.class.getResource(file) == null ? " (missing)" : ""));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        if (color >>> 24 == 0) {
            return;
        }
        drawn.add("text \"" + text.getString() + "\" centred at " + x + "," + y);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        drawn.add("tooltip \"" + text.getString() + "\" at " + x + "," + y);
    }
}
