// Stand-in for Fabric Loader: the config folder of the game directory, and the entrypoints that
// fabric.mod.json on the class path names.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The game directory is the working directory.
     */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /**
     * Creates one instance of each class named under the key.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        try (Reader reader = new InputStreamReader(
            FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonArray names = JsonParser.parseReader(reader).getAsJsonObject()
                .getAsJsonObject("entrypoints").getAsJsonArray(key);
            List<T> entrypoints = new ArrayList<>();
            for (JsonElement name : names == null ? new JsonArray() : names) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
            return entrypoints;
        } catch (IOException | ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not load the " + key + " entrypoints", exception);
        }
    }
}
