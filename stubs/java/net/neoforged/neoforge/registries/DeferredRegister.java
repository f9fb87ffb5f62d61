// Stand-in for NeoForge's DeferredRegister: entries created when RegisterEvent is posted for its registry.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    /**
     * Holds a ResourceKey<T> here, while NeoForge keys the registry itself as ResourceKey<?
     * extends Registry<T>>.
     */
    private final ResourceKey<T> registre;
    private final String namespace;
    private final Map<ResourceLocation, Supplier<? extends T>> entrees = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<T> registre, String namespace) {
        this.registre = registre;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> registre, String namespace) {
        return new DeferredRegister<>(registre, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static DataComponents createDataComponents(ResourceKey<DataComponentType<?>> registre, String namespace) {
        return new DataComponents(registre, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String nom, Supplier<? extends I> fabrique) {
        return register(nom, id -> fabrique.get(), DeferredHolder::new);
    }

    protected <I extends T, H extends DeferredHolder<T, I>> H register(String nom, Function<ResourceLocation, ? extends I> fabrique,
                                                                     java.util.function.BiFunction<ResourceKey<T>, ResourceLocation, H> holder) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, nom);
        // Entries added after the bus posted RegisterEvent are silently never created here, while
        // NeoForge throws on such late registration.
        if (entrees.putIfAbsent(id, () -> fabrique.apply(id)) != null) throw new IllegalArgumentException("Duplicate registration " + nom);
        return holder.apply(registre, id);
    }

    /** Attaches this register to the mod bus: its entries are created on the registry's RegisterEvent. */
    public void register(IEventBus bus) {
        // Nothing stops a second call here, which would create each entry again and hit
        // RegisterEvent's duplicate check; NeoForge throws when attached to a second bus.
        bus.addListener(RegisterEvent.class, event -> entrees.forEach((id, f) -> event.register(registre, id, f)));
    }

    /** DeferredRegister for items. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String nom, Supplier<? extends I> fabrique) {
            return register(nom, id -> fabrique.get(), (k, id) -> new DeferredItem<I>(k, id));
        }
    }

    /** DeferredRegister for data component types. */
    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(ResourceKey<DataComponentType<?>> registre, String namespace) {
            super(registre, namespace);
        }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String nom, UnaryOperator<DataComponentType.Builder<D>> construction) {
            return register(nom, () -> construction.apply(DataComponentType.builder()).build());
        }
    }
}
