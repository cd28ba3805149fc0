package dev.garnorix.gui;

import java.lang.reflect.Field;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

/**
 * Reads private fields of {@link AbstractContainerScreen} through reflection.
 * Each field is looked up under several candidate names; {@link #of} returns
 * {@code null} if the required fields cannot be found.
 */
public final class ScreenAccess {

    /**
     * Each field is resolved once at class load. A field that matches none of its candidate names
     * stays null, and its reader then returns a fallback.
     */
    private static final Field IMAGE_WIDTH = findField("imageWidth", "f_97726_", "c");
    private static final Field TITLE_LABEL_Y = findField("titleLabelY", "f_97729_", "m");
    private static final Field INVENTORY_LABEL_Y = findField("inventoryLabelY", "f_97731_", "o");
    private static final Field HOVERED_SLOT = findField("hoveredSlot", "f_97734_", "r");
    private static final Field LEFT_POS = findField("leftPos", "f_97735_", "s");
    private static final Field TOP_POS = findField("topPos", "f_97736_", "t");

    private final AbstractContainerScreen<?> screen;

    private ScreenAccess(AbstractContainerScreen<?> screen) {
        this.screen = screen;
    }

    /**
     * Returns an accessor for {@code screen}, or {@code null} when the field
     * names could not be resolved against this Minecraft version.
     */
    public static ScreenAccess of(AbstractContainerScreen<?> screen) {
        // Only these three fields are required. A missing label or hovered-slot field still gives
        // an accessor, which returns defaults or null for it.
        if (LEFT_POS == null || TOP_POS == null || IMAGE_WIDTH == null) {
            return null;
        }
        return new ScreenAccess(screen);
    }

    int imageWidth() {
        return readInt(IMAGE_WIDTH, 176);
    }

    int titleLabelY() {
        return readInt(TITLE_LABEL_Y, 6);
    }

    int inventoryLabelY() {
        return readInt(INVENTORY_LABEL_Y, 0);
    }

    int leftPos() {
        return readInt(LEFT_POS, 0);
    }

    int topPos() {
        return readInt(TOP_POS, 0);
    }

    /** The slot currently under the cursor, or {@code null}. */
    public Slot hoveredSlot() {
        if (HOVERED_SLOT == null) {
            return null;
        }
        try {
            // A value of another type yields null rather than an exception.
            return (Slot) HOVERED_SLOT.get(screen);
        } catch (IllegalAccessException | ClassCastException ignored) {
            return null;
        }
    }

    private int readInt(Field field, int fallback) {
        if (field == null) {
            return fallback;
        }
        try {
            return field.getInt(screen);
        } catch (IllegalAccessException ignored) {
            return fallback;
        }
    }

    private static Field findField(String... names) {
        for (String name : names) {
            try {
                // getDeclaredField searches only AbstractContainerScreen itself, not its
                // superclasses. Names are tried in order, and the first match wins.
                Field field = AbstractContainerScreen.class.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Try the next candidate name.
            }
        }
        return null;
    }
}
