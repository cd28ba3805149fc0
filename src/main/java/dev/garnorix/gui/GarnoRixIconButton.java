/*
 * Draws a small square icon button from one of six 11-pixel textures and tests whether the mouse
 * is over it. render asks texture for the image to draw. The sort icon changes only with hover,
 * while the auto icon first chooses its on or off image from enabled and then its hovered variant.
 * contains checks the same square that render draws.
 */
package dev.garnorix.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

final class GarnoRixIconButton {
    static final int SIZE = 11;

    private static final Identifier SORT_TEXTURE = Identifier.fromNamespaceAndPath(
        "garnorix",
        "textures/gui/button_sort.png"
    );
    private static final Identifier SORT_HOVERED_TEXTURE = Identifier.fromNamespaceAndPath(
        "garnorix",
        "textures/gui/button_sort_hovered.png"
    );
    private static final Identifier AUTO_ON_TEXTURE = Identifier.fromNamespaceAndPath(
        "garnorix",
        "textures/gui/button_auto_on.png"
    );
    private static final Identifier AUTO_ON_HOVERED_TEXTURE = Identifier.fromNamespaceAndPath(
        "garnorix",
        "textures/gui/button_auto_on_hovered.png"
    );
    private static final Identifier AUTO_OFF_TEXTURE = Identifier.fromNamespaceAndPath(
        "garnorix",
        "textures/gui/button_auto_off.png"
    );
    private static final Identifier AUTO_OFF_HOVERED_TEXTURE = Identifier.fromNamespaceAndPath(
        "garnorix",
        "textures/gui/button_auto_off_hovered.png"
    );

    private GarnoRixIconButton() {
    }

    /**
     * The whole texture is drawn from source origin 0,0 with region and texture size both SIZE, so
     * the image is copied one to one and never scaled or tiled.
     */
    static void render(GuiGraphicsExtractor graphics, int x, int y, Icon icon, boolean enabled, boolean hovered) {
        graphics.blit(
            RenderPipelines.GUI_TEXTURED,
            texture(icon, enabled, hovered),
            x,
            y,
            0.0F,
            0.0F,
            SIZE,
            SIZE,
            SIZE,
            SIZE
        );
    }

    /**
     * The box is half-open: with x = 10 the mouse hits for 10 <= mouseX < 21, so 21, the first
     * pixel past the 11-pixel icon, misses.
     */
    static boolean contains(int x, int y, double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + SIZE && mouseY < y + SIZE;
    }

    /**
     * The enabled flag is ignored for SORT, so a sort button always looks the same apart from
     * hover.
     */
    private static Identifier texture(Icon icon, boolean enabled, boolean hovered) {
        if (icon == Icon.SORT) {
            return hovered ? SORT_HOVERED_TEXTURE : SORT_TEXTURE;
        }

        if (enabled) {
            return hovered ? AUTO_ON_HOVERED_TEXTURE : AUTO_ON_TEXTURE;
        }

        return hovered ? AUTO_OFF_HOVERED_TEXTURE : AUTO_OFF_TEXTURE;
    }

    enum Icon {
        SORT,
        AUTO
    }
}
