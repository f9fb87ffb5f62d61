package com.melridex.coebetterfinder;

import com.melridex.coebetterfinder.infrastructure.commande.CommandeVeine;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

/**
 * Point d'entrée du mod.
 *
 * <p>Rôle unique : <strong>câbler</strong> l'enregistrement &mdash; les registres via
 * {@link Enregistrement}, la config COMMON et les commandes via {@code RegisterCommandsEvent}.
 */
@Mod(CoeBetterFinder.MODID)
public class CoeBetterFinder {
    public static final String MODID = "coebetterfinder";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Reçoit l'event bus du mod et le conteneur de mod : on branche les registres sur l'event bus,
     * on enregistre notre {@code ModConfigSpec} COMMON via le conteneur et on s'abonne à l'event bus
     * de NeoForge.
     */
    public CoeBetterFinder(IEventBus busMod, ModContainer conteneur) {
        // Attaches the deferred registers to the mod bus. This must happen in the constructor,
        // before the registry events fire; otherwise the items, components, tab and sound are
        // never created.
        Enregistrement.enregistrer(busMod);
        // Config apposée au mod par FML (chargement du fichier géré pour nous).
        conteneur.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Registers this instance on the game bus, not the mod bus, because RegisterCommandsEvent
        // is posted there. Without this line the @SubscribeEvent method below is never called.
        NeoForge.EVENT_BUS.register(this);
        LOGGER.info("Create Ore Excavation Better Finder initialisé.");
    }

    /** Enregistre les commandes Brigadier sur l'event de commandes de NeoForge. */
    @SubscribeEvent
    public void surEnregistrementCommandes(RegisterCommandsEvent event) {
        // The dispatcher is supplied by each event, so commands are re-registered every time the
        // game rebuilds its command tree.
        CommandeVeine.enregistrer(event.getDispatcher());
    }
}
