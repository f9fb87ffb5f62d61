// Stand-in for NeoForge's NeoForge class: the game event bus (a real NeoForge bus).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /**
     * Not final here, unlike NeoForge, so reset() can swap it.
     */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}

    /** A fresh game bus, for a new game in the same process. */
    public static void reset() { EVENT_BUS = BusBuilder.builder().build(); }
}
