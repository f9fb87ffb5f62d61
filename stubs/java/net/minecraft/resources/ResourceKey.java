// Stand-in for Minecraft's ResourceKey: the id of a registry, or of an entry in one.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {

    public static <T> ResourceKey<T> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ResourceLocation.parse("root"), location);
    }

    public static <T> ResourceKey<T> create(ResourceKey<?> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
