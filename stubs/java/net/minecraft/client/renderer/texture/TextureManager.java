// Stand-in for Minecraft's TextureManager: textures by id, registered and released.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    /**
     * Unregistered ids give null here; Minecraft loads them from resources.
     */
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    /** Registers (or replaces) the texture under that id. */
    public void register(ResourceLocation id, DynamicTexture texture) { textures.put(id, texture); }

    public void release(ResourceLocation id) { textures.remove(id); }

    /** The texture registered under that id, or null. */
    public DynamicTexture getTexture(ResourceLocation id) { return textures.get(id); }
}
