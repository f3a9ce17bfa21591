// Stand-in of the game (NeoForge 21.1): what the loader knows of a mod.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
    String getDisplayName();
}
