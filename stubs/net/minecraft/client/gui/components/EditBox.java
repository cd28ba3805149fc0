// Stand-in for Minecraft's EditBox: a text field, which takes typed input while it has the focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * The stand-in's text fields are always visible and editable.
     */
    public boolean canConsumeInput() {
        return isFocused();
    }

    @Override
    protected void onClick(MouseButtonEvent event) {
    }
}
