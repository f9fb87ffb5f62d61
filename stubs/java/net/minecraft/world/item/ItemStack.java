// Stand-in for Minecraft's ItemStack: an item and its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private final Map<DataComponentType<?>, Object> composants = new HashMap<>();

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
    }

    public Item getItem() { return item; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) composants.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaut) {
        T valeur = get(type);
        return valeur != null ? valeur : defaut;
    }

    /**
     * Returns nothing here, where the game's set returns the previous value.
     */
    public <T> void set(DataComponentType<? super T> type, T valeur) {
        composants.put(type, valeur);
    }
}
