package com.melridex.coebetterfinder;

import com.melridex.coebetterfinder.infrastructure.item.ItemRadarProspecteur;
import com.melridex.coebetterfinder.infrastructure.item.composant.EtatRadar;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Enregistre les items, composants de données, onglets créatifs et sons du mod.
 */
public final class Enregistrement {

    private Enregistrement() {}

    /**
     * The static registrations below run when the class is initialised. They take effect only once
     * enregistrer has attached these registers to the mod bus.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CoeBetterFinder.MODID);

    /** Registre des {@link DataComponentType} &mdash; état persistant des items (ex. état du radar). */
    public static final DeferredRegister.DataComponents COMPOSANTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, CoeBetterFinder.MODID);

    /** Registre des onglets du créatif. */
    public static final DeferredRegister<CreativeModeTab> ONGLETS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CoeBetterFinder.MODID);

    /** Registre des sons (event bus MOD). */
    public static final DeferredRegister<SoundEvent> SONS =
            DeferredRegister.create(Registries.SOUND_EVENT, CoeBetterFinder.MODID);

    /** {@code coebetterfinder:radar_use} -- son d'utilisation du radar. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SON_RADAR = SONS.register("radar_use",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(CoeBetterFinder.MODID, "radar_use")));

    /** Composant de données &laquo; état du radar &raquo; -- {@code coebetterfinder:etat_radar}. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EtatRadar>> ETAT_RADAR =
            COMPOSANTS.registerComponentType("etat_radar", b -> b.persistent(EtatRadar.CODEC).networkSynchronized(EtatRadar.STREAM_CODEC));

    // Le radar prospecteur, non empilable.
    public static final DeferredItem<ItemRadarProspecteur> RADAR_PROSPECTEUR =
            ITEMS.register("radar_prospecteur", () -> new ItemRadarProspecteur(new Item.Properties().stacksTo(1)));

    /** Tab &laquo; Create Ore Excavation Better Finder &raquo;, placé après &laquo; Outils et utilitaires &raquo;. */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ONGLET =
            ONGLETS.register("general", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.coebetterfinder"))
                    .withTabsBefore(CreativeModeTabs.TOOLS_AND_UTILITIES)
                    .icon(() -> RADAR_PROSPECTEUR.get().getDefaultInstance())
                    .displayItems((params, output) -> output.accept(RADAR_PROSPECTEUR.get()))
                    .build());

    /** Branche tous les registres d'enregistrement sur l'event bus du mod. */
    public static void enregistrer(IEventBus busMod) {
        // Each register must be attached exactly once. A register left out here means its entries
        // are never created, and any get() on them fails.
        ITEMS.register(busMod);
        COMPOSANTS.register(busMod);
        ONGLETS.register(busMod);
        SONS.register(busMod);
    }
}
