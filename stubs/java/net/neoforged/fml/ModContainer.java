// Stand-in for FML's ModContainer: a loaded mod and the configs it registers.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new LinkedHashMap<>();

    /**
     * Takes only a mod id here; NeoForge's ModContainer is abstract and is built by the loader
     * from the mod's metadata.
     */
    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() { return modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        if (configs.putIfAbsent(type, spec) != null) throw new IllegalStateException("Config " + type + " registered twice for " + modId);
    }

    public Map<ModConfig.Type, ModConfigSpec> getConfigs() { return configs; }
}
