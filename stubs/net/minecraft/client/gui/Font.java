// Stand-in for Minecraft's Font: nothing is measured or drawn with it here.
package net.minecraft.client.gui;

public class Font {
}
