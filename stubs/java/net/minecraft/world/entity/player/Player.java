// Stand-in for Minecraft's Player: position, gaze, shift key, hands, item cooldowns and messages.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final ItemCooldowns cooldowns;
    private final Map<InteractionHand, ItemStack> mains = new EnumMap<>(InteractionHand.class);
    private double x, y, z;
    private float yRot;
    private boolean shift;

    protected Player(Level level) {
        this.level = level;
        this.cooldowns = new ItemCooldowns(level::getGameTime);
    }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Yaw in degrees, 0 = south (+Z), 90 = west (-X). */
    public float getVisualRotationYInDegrees() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public boolean isShiftKeyDown() { return shift; }

    public void setShiftKeyDown(boolean shift) { this.shift = shift; }

    /**
     * A hand never set gives null here, whereas the game gives ItemStack.EMPTY.
     */
    public ItemStack getItemInHand(InteractionHand main) { return mains.get(main); }

    public void setItemInHand(InteractionHand main, ItemStack stack) { mains.put(main, stack); }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    /** Shows a message in the chat, or in the action bar above the hotbar. */
    public void displayClientMessage(Component message, boolean actionBar) {
        // Prints through Main.out instead of sending the message to the player's client.
        Main.out((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
