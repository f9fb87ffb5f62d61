// Stand-in for Minecraft's Registries: the keys of the registries the mod fills.
package net.minecraft.core.registries;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class Registries {
    public static final ResourceKey<Item> ITEM = cle("item");
    public static final ResourceKey<DataComponentType<?>> DATA_COMPONENT_TYPE = cle("data_component_type");
    public static final ResourceKey<CreativeModeTab> CREATIVE_MODE_TAB = cle("creative_mode_tab");
    public static final ResourceKey<SoundEvent> SOUND_EVENT = cle("sound_event");

    /** Every registry, in the order the game posts their RegisterEvent. */
    public static final java.util.List<ResourceKey<?>> TOUS = java.util.List.of(SOUND_EVENT, DATA_COMPONENT_TYPE, ITEM, CREATIVE_MODE_TAB);

    private Registries() {}

    private static <T> ResourceKey<T> cle(String nom) {
        return ResourceKey.createRegistryKey(ResourceLocation.parse(nom));
    }
}
