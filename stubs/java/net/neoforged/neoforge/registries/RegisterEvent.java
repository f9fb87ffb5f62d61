// Stand-in for NeoForge's RegisterEvent: posted on the mod bus once per registry; entries are kept by id.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> REGISTRES = new LinkedHashMap<>();

    private final ResourceKey<?> cle;

    public RegisterEvent(ResourceKey<?> cle) {
        this.cle = cle;
    }

    public <T> void register(ResourceKey<T> registre, ResourceLocation id, Supplier<? extends T> valeur) {
        if (!registre.equals(cle)) return;
        Map<ResourceLocation, Object> entrees = registry(registre);
        if (entrees.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        entrees.put(id, valeur.get());
    }

    /** The entries of a registry by id, in registration order. */
    public static Map<ResourceLocation, Object> registry(ResourceKey<?> registre) {
        return REGISTRES.computeIfAbsent(registre, k -> new LinkedHashMap<>());
    }

    /** Empties every registry, for a new game in the same process. */
    public static void clearAll() { REGISTRES.clear(); }
}
