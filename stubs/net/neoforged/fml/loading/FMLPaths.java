// Stand-in of the game (NeoForge 21.1): the game's folders, under run/ in the working directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("run", "config");
    }
}
