// Stand-in for Minecraft's client: the player, the client level, the font, the open screen, sound and textures.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    /** GUI size of the stand-in window. */
    public static final int LARGEUR = 480, HAUTEUR = 270;

    private static Minecraft instance = new Minecraft();

    public Player player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() { return instance; }

    /** A fresh client, for a new game in the same process. */
    public static Minecraft reset() { return instance = new Minecraft(); }

    public TextureManager getTextureManager() { return textureManager; }

    public SoundManager getSoundManager() { return soundManager; }

    /** Closes the open screen (calling its removed()) and opens the new one. */
    public void setScreen(Screen nouveau) {
        Screen ancien = screen;
        screen = nouveau;
        if (ancien != null) ancien.removed();
        // Always the fixed 480×270 size here; the real client passes the window's scaled GUI size.
        if (nouveau != null) nouveau.init(this, LARGEUR, HAUTEUR);
    }
}
