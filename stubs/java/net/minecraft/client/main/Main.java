// Stand-in for Minecraft's client entry point: the stand-in game that loads the mod, builds a flat world and reads player actions.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.tom.createores.CreateOreExcavation;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
    /** Chunks loaded around the player. */
    private static final int VUE = 4;

    private static Consumer<String> sortie = System.out::println;

    private final Path run;
    private final ServerLevel niveau;
    private final ServerPlayer joueur;
    private final CommandDispatcher<CommandSourceStack> commandes = new CommandDispatcher<>();
    private int sourisX, sourisY;

    /** Prints one line the player sees. */
    public static void out(String ligne) { sortie.accept(ligne); }

    public static void main(String[] args) throws IOException {
        long seed = 0;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--seed")) seed = Long.parseLong(args[i + 1]);
        }
        Main jeu = demarrer(seed, Path.of("run"), System.out::println);
        BufferedReader entree = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String ligne; (ligne = entree.readLine()) != null; ) jeu.jouer(ligne);
    }

    /** Starts a new game in this process: loads the mod, its configs from runDir/config, and the world. */
    public static Main demarrer(long seed, Path run, Consumer<String> lignes) {
        sortie = lignes;
        RegisterEvent.clearAll();
        PayloadRegistrar.clearAll();
        NeoForge.reset();
        Minecraft.reset();
        return new Main(seed, run);
    }

    private Main(long seed, Path run) {
        this.run = run;
        IEventBus busMod = BusBuilder.builder().markerType(IModBusEvent.class).build();
        List<ModContainer> mods = new ArrayList<>();
        for (Class<?> c : classesCompilees()) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            ModContainer conteneur = new ModContainer(mod.value());
            try {
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(busMod, conteneur);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + mod.value(), e);
            }
            mods.add(conteneur);
        }
        for (Class<?> c : classesCompilees()) {
            EventBusSubscriber abonne = c.getAnnotation(EventBusSubscriber.class);
            if (abonne != null) (abonne.bus() == EventBusSubscriber.Bus.MOD ? busMod : NeoForge.EVENT_BUS).register(c);
        }
        for (var cle : Registries.TOUS) busMod.post(new RegisterEvent(cle));
        for (ModContainer m : mods) {
            // Here every config type is read from run/config as <modid>-<extension>.toml, while
            // NeoForge keeps server configs per world, in the save's serverconfig folder.
            m.getConfigs().forEach((type, spec) -> spec.load(run.resolve("config").resolve(m.getModId() + "-" + type.extension() + ".toml")));
        }
        busMod.post(new RegisterPayloadHandlersEvent());

        RecipeManager recettes = new RecipeManager();
        CreateOreExcavation.loadVeins(recettes);
        niveau = new ServerLevel(seed, recettes);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commandes));
        joueur = new ServerPlayer(niveau, 2);
        Minecraft.getInstance().player = joueur;
        Minecraft.getInstance().level = new ClientLevel(niveau);
        teleporter(0, 0);

        List<ItemStack> donnes = new ArrayList<>();
        RegisterEvent.registry(Registries.CREATIVE_MODE_TAB).forEach((id, o) -> {
            CreativeModeTab onglet = (CreativeModeTab) o;
            List<String> items = onglet.getDisplayItems().stream().map(s -> String.valueOf(idItem(s.getItem()))).toList();
            out("[creative tab] " + id + " \"" + onglet.getDisplayName().getString() + "\" icon " + idItem(onglet.getIconItem().getItem()) + " after "
                    + onglet.tabsBefore().stream().map(k -> k.location().toString()).toList() + ": " + items);
            if (mods.stream().anyMatch(m -> m.getModId().equals(id.getNamespace()))) donnes.addAll(onglet.getDisplayItems());
        });
        // A new game in Minecraft starts with an empty hand; here the player holds the first item
        // collected from the tabs whose namespace is a loaded mod's id.
        if (!donnes.isEmpty()) {
            joueur.setItemInHand(InteractionHand.MAIN_HAND, donnes.get(0));
            out("[hand] " + idItem(donnes.get(0).getItem()));
        }
    }

    public ServerLevel level() { return niveau; }

    public ServerPlayer player() { return joueur; }

    /** Does what one input line says, printing what the player sees, then saves the open screen to run/screen.png. */
    public void jouer(String ligne) {
        Minecraft mc = Minecraft.getInstance();
        Screen avant = mc.screen;
        String[] mots = ligne.split("\\s+");
        try {
            if (ligne.startsWith("/")) commande(ligne.substring(1));
            else switch (mots[0]) {
                case "use" -> {
                    ItemStack stack = joueur.getItemInHand(InteractionHand.MAIN_HAND);
                    if (stack != null) stack.getItem().use(niveau, joueur, InteractionHand.MAIN_HAND);
                }
                case "sneak" -> joueur.setShiftKeyDown(mots[1].equals("on"));
                case "tooltip" -> infobulle();
                case "tp" -> teleporter(Integer.parseInt(mots[1]), Integer.parseInt(mots[2]));
                case "look" -> joueur.setYRot(Float.parseFloat(mots[1]));
                case "wait" -> {
                    for (int i = Integer.parseInt(mots[1]); i > 0; i--) {
                        if (mc.screen == null || !mc.screen.isPauseScreen()) niveau.tick();
                        if (mc.screen != null) mc.screen.tick();
                    }
                }
                case "click" -> {
                    sourisX = Integer.parseInt(mots[1]);
                    sourisY = Integer.parseInt(mots[2]);
                    if (mc.screen != null) mc.screen.mouseClicked(sourisX, sourisY, 0);
                }
                case "esc" -> {
                    if (mc.screen != null) mc.screen.keyPressed(256, 0, 0);
                }
                case "" -> { }
                default -> out("[game] unknown action: " + ligne);
            }
        } catch (RuntimeException e) {
            out("[game] " + ligne + " failed: " + e);
        }
        if (mc.screen != null && mc.screen != avant) mc.screen.labelTexts().forEach(t -> out("[screen] " + t));
        if (mc.screen == null && avant != null) out("[screen] closed");
        if (mc.screen != null) enregistrerEcran(mc.screen);
    }

    private void commande(String ligne) {
        CommandSourceStack source = new CommandSourceStack(joueur);
        String dernier = ligne.substring(ligne.lastIndexOf(' ') + 1);
        List<String> completions = commandes.completions(ligne, source);
        if (!completions.isEmpty() && !completions.contains(dernier)) out("[suggestions] " + String.join(", ", completions));
        try {
            commandes.execute(ligne, source);
        } catch (CommandSyntaxException e) {
            out("[chat] " + e.getMessage());
        }
    }

    private void infobulle() {
        ItemStack stack = joueur.getItemInHand(InteractionHand.MAIN_HAND);
        if (stack == null) return;
        ResourceLocation id = idItem(stack.getItem());
        List<Component> lignes = new ArrayList<>();
        lignes.add(Component.translatable("item." + id.getNamespace() + "." + id.getPath()));
        // Unlike the game, the first line is a translatable built from the item's registry id
        // rather than the stack's hover name, the context is always EMPTY and the flag always
        // NORMAL.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lignes, TooltipFlag.NORMAL);
        lignes.forEach(l -> out("[tooltip] " + l.getString()));
    }

    /** Moves the player to block X Z, loading the chunks around. */
    private void teleporter(int x, int z) {
        joueur.setPos(x + 0.5, 65, z + 0.5);
        for (int cx = (x >> 4) - VUE; cx <= (x >> 4) + VUE; cx++) {
            for (int cz = (z >> 4) - VUE; cz <= (z >> 4) + VUE; cz++) niveau.getChunk(cx, cz);
        }
    }

    private void enregistrerEcran(Screen ecran) {
        BufferedImage image = new BufferedImage(Minecraft.LARGEUR, Minecraft.HAUTEUR, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphiques = new GuiGraphics(image);
        graphiques.fill(0, 0, Minecraft.LARGEUR, Minecraft.HAUTEUR, 0xFF6E8B5A); // the world behind the screen
        ecran.render(graphiques, sourisX, sourisY, 0f);
        try {
            Files.createDirectories(run);
            ImageIO.write(image, "png", run.resolve("screen.png").toFile());
        } catch (IOException e) {
            out("[game] screen.png not written: " + e);
        }
    }

    private static ResourceLocation idItem(Item item) {
        for (Map.Entry<ResourceLocation, Object> e : RegisterEvent.registry(Registries.ITEM).entrySet()) {
            if (e.getValue() == item) return e.getKey();
        }
        return null;
    }

    /** Every class compiled beside this one, as the loader scans a mod's files for its annotations. */
    private static List<Class<?>> classesCompilees() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path racine = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (var fichiers = Files.walk(racine)) {
                for (Path f : (Iterable<Path>) fichiers.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String nom = racine.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    try {
                        classes.add(Class.forName(nom, false, Main.class.getClassLoader()));
                    } catch (ReflectiveOperationException | LinkageError e) {
                        // a class that can't be loaded carries no annotation the loader needs
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the compiled classes", e);
        }
        return classes;
    }
}
