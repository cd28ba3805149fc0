// Stand-in for Minecraft's ClientLevel: the world the player is in; nothing happens in it here.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
