// Stand-in for Forge's paths: config/ under the game folder, made when missing.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        Path dir = Path.of("config");
        dir.toFile().mkdirs();
        return dir;
    }
}
