// Stand-in for Minecraft's KeyEvent: the GLFW key code of a press.
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
