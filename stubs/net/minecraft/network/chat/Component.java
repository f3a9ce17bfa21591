// Stand-in of the game (Minecraft 1.21.1): text, plain or translated from the loaded language.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Component {
    // The translations of the game and the loaded mods, by key
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    // null for plain text
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    // An unknown key shows as the key; the arguments go in place of each %s.
    public String getString() {
        if (args == null || !LANGUAGE.containsKey(text)) return text;
        return String.format(Locale.ROOT, LANGUAGE.get(text), args);
    }
}
