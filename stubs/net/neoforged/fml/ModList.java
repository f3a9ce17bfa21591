// Stand-in of the game (NeoForge 21.1): the game itself and each mod loaded, by id.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new HashMap<>(Map.of("minecraft", new ModContainer(() -> "Minecraft")));

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<? extends ModContainer> getModContainerById(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public void add(String id, String displayName) {
        mods.put(id, new ModContainer(() -> displayName));
    }
}
