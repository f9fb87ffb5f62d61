// Stand-in for FML's ModConfig: only the config types, whose extension names the file <modid>-<extension>.toml.
package net.neoforged.fml.config;

import java.util.Locale;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON, CLIENT, SERVER;

        /** Suffix of the file name: {@code <modid>-common.toml} for COMMON. */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
