// Stand-in for NeoForge's DeferredHolder: a registry entry looked up by id once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> registre;
    private final ResourceLocation id;

    protected DeferredHolder(ResourceKey<R> registre, ResourceLocation id) {
        this.registre = registre;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object valeur = RegisterEvent.registry(registre).get(id);
        if (valeur == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return (T) valeur;
    }

    public ResourceLocation getId() { return id; }
}
