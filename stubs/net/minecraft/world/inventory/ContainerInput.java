// Stand-in for Minecraft's ContainerInput: the kind of a container click.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP
}
