// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns that expire with game time.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

public class ItemCooldowns {
    private final LongSupplier temps;
    private final Map<Item, Long> fins = new HashMap<>();

    /**
     * Expiry uses the level's game time, not a per-player tick counter.
     */
    public ItemCooldowns(LongSupplier temps) {
        this.temps = temps;
    }

    public boolean isOnCooldown(Item item) {
        Long fin = fins.get(item);
        return fin != null && temps.getAsLong() < fin;
    }

    public void addCooldown(Item item, int ticks) {
        fins.put(item, temps.getAsLong() + ticks);
    }
}
