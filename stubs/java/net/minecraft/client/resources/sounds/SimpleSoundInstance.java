// Stand-in for Minecraft's SimpleSoundInstance: a sound to play, with its pitch and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(ResourceLocation location, float pitch, float volume) {

    public static SimpleSoundInstance forUI(SoundEvent son, float pitch, float volume) {
        return new SimpleSoundInstance(son.getLocation(), pitch, volume);
    }
}
