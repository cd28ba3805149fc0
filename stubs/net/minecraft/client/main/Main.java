// Stand-in for the game's start: it makes the client with a player in a world with one chest, does
// Fabric Loader's part (the `client` entrypoints are created and called, the `modmenu` one is
// kept), then plays one command a line from standard input and prints what happened.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public final class Main {
    public final Minecraft client = new Minecraft();
    public final SimpleContainer chest = new SimpleContainer(27);
    public final ModMenuApi modMenu;
    private int nextContainerId = 1;
    private double mouseX;
    private double mouseY;

    public Main() {
        client.player = new Player();
        client.level = new ClientLevel();
        client.gameMode = new MultiPlayerGameMode();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
            .forEach(ClientModInitializer::onInitializeClient);
        modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
    }

    /**
     * The game arguments are ignored; Minecraft's Main reads its launch options from them.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                System.out.println(game.run(line));
            }
        }
    }

    /**
     * Plays one command and says what happened, or why it was skipped.
     */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "give":
                    return put(client.player.getInventory(), words);
                case "chest":
                    return put(chest, words);
                case "open":
                    return open(words[1]);
                case "show":
                    return show();
                case "tick":
                    int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        client.tick();
                    }
                    return ticks + " ticks";
                case "mouse":
                    moveMouse(words);
                    return "mouse at " + mouseX + "," + mouseY;
                case "click":
                    moveMouse(words);
                    int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                    client.gui.mouseClicked(new MouseButtonEvent(mouseX, mouseY, button));
                    return "button " + button + " at " + mouseX + "," + mouseY + "; " + screenName();
                case "key":
                    int key = keyCode(words[1]);
                    if (key < 0) {
                        return "unknown key: " + words[1];
                    }
                    client.gui.keyPressed(new KeyEvent(key));
                    return "key " + words[1] + "; " + screenName();
                case "draw":
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    client.gui.render(graphics, (int) mouseX, (int) mouseY);
                    if (client.gui.screen() == null) {
                        return "no screen open";
                    }
                    return graphics.drawn.isEmpty() ? "nothing drawn" : String.join("\n", graphics.drawn);
                case "settings":
                    client.gui.setScreen(modMenu.getModConfigScreenFactory().create(client.gui.screen()));
                    return screenName();
                default:
                    return "unknown command: " + words[0];
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException exception) {
            return "cannot read: " + line.trim();
        }
    }

    private String put(Container container, String[] words) {
        int slot = Integer.parseInt(words[1]);
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(words[2]));
        int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
        if (slot < 0 || slot >= container.getContainerSize()) {
            return "no slot " + slot;
        }
        if (item == null) {
            return "unknown item: " + words[2];
        }
        container.setItem(slot, count > 0 ? new ItemStack(item, count) : ItemStack.EMPTY);
        return "slot " + slot + ": " + container.getItem(slot);
    }

    private String open(String what) {
        Player player = client.player;
        Screen screen;
        switch (what) {
            case "chest":
                player.containerMenu = new ChestMenu(nextContainerId++, player.getInventory(), chest);
                screen = new ContainerScreen((ChestMenu) player.containerMenu, player.getInventory(), Component.literal("Chest"));
                break;
            case "inventory":
                player.containerMenu = player.inventoryMenu;
                screen = new InventoryScreen(player);
                break;
            case "creative":
                player.containerMenu = player.inventoryMenu;
                screen = new CreativeModeInventoryScreen(player);
                break;
            default:
                return "unknown screen: " + what;
        }
        client.gui.setScreen(screen);
        return screenName();
    }

    private String show() {
        List<String> rows = new ArrayList<>();
        rows.add("inventory:");
        for (int first : new int[] {9, 18, 27, 0}) {
            rows.add(row(client.player.getInventory(), first));
        }
        if (client.player.containerMenu instanceof ChestMenu) {
            rows.add("chest:");
            for (int first = 0; first < 27; first += 9) {
                rows.add(row(chest, first));
            }
        }
        return String.join("\n", rows);
    }

    private static String row(Container container, int first) {
        List<String> slots = new ArrayList<>();
        for (int slot = first; slot < first + 9; slot++) {
            slots.add(container.getItem(slot).toString());
        }
        return String.format("%5s: %s", first + "-" + (first + 8), String.join(" | ", slots));
    }

    private void moveMouse(String[] words) {
        mouseX = Double.parseDouble(words[1]);
        mouseY = Double.parseDouble(words[2]);
        client.gui.mouseMoved(mouseX, mouseY);
    }

    /**
     * A letter gives its GLFW key code, which is its capital's character code.
     */
    private static int keyCode(String name) {
        if (name.equals("escape")) {
            return GLFW.GLFW_KEY_ESCAPE;
        }
        return name.length() == 1 && Character.isLetter(name.charAt(0)) ? Character.toUpperCase(name.charAt(0)) : -1;
    }

    private String screenName() {
        Screen screen = client.gui.screen();
        return screen == null ? "no screen open" : "screen: " + screen.getTitle().getString();
    }
}
