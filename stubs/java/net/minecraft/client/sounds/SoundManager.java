// Stand-in for Minecraft's SoundManager: prints each sound played, and warns when no sounds.json defines it.
package net.minecraft.client.sounds;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoundManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SoundManager.class);

    /**
     * Unlike the game, prints each sound instead of playing it, and knows a sound only from its
     * namespace's sounds.json on the classpath.
     */
    public void play(SimpleSoundInstance son) {
        if (!defini(son.location())) LOGGER.warn("Unable to play unknown soundEvent: {}", son.location());
        Main.out(String.format(Locale.ROOT, "[sound] %s pitch %.2f volume %.2f", son.location(), son.pitch(), son.volume()));
    }

    private static boolean defini(ResourceLocation id) {
        try (InputStream in = SoundManager.class.getResourceAsStream("/assets/" + id.getNamespace() + "/sounds.json")) {
            return in != null && JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().has(id.getPath());
        } catch (Exception e) {
            return false;
        }
    }
}
