/*
 * Registers the op-only /coebf vein command tree and turns each branch into a call on an
 * application interactor built over a fresh RegistreVeinesCoe for the source's level. Positions
 * come either from where the source stands (chunkSource) or from explicit chunk arguments
 * (chunkArg). Each handler reports through translatable messages. Handlers return 1 on success and
 * 0 on failure, except list, which returns the number of veins shown.
 */
package com.melridex.coebetterfinder.infrastructure.commande;

import com.melridex.coebetterfinder.application.ListerVeinesInteractor;
import com.melridex.coebetterfinder.application.PoserVeineInteractor;
import com.melridex.coebetterfinder.application.SupprimerVeineInteractor;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.infrastructure.coe.CoeVeinAccess;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Commandes de gestion des veines CoE.
 *
 * <p>Structure (Brigadier) :</p>
 * <pre>
 * /coebf vein set &lt;type&gt;                                       -- chunk courant
 * /coebf vein set &lt;type&gt; &lt;chunkX&gt; &lt;chunkZ&gt; [multiplier]    -- coordonnées de chunk
 * /coebf vein remove [chunkX chunkZ]
 * /coebf vein list [rayon]
 * </pre>
 *
 * <p>Réservée aux ops (niveau permission 2).</p>
 *
 * <p>L'argument optionnel {@code multiplier} (0–1000) remplace le multiplicateur de la veine
 * posée ; sans lui, le défaut 0,8 s'applique.</p>
 */
public final class CommandeVeine {

  /**
   * Radius used by list when no radius argument is given; an explicit radius is bounded to 0–32.
   */
  private static final int RAYON_LISTE_DEFAUT = 3;

  private CommandeVeine() {}

  /** Enregistre la commande {@code /coebf vein ...} dans le dispatcher Brigadier. */
  public static void enregistrer(CommandDispatcher<CommandSourceStack> dispatcher) {
    // The permission check sits on the vein node, so every set, remove and list branch below it
    // requires level 2.
    dispatcher.register(Commands.literal("coebf")
        .then(Commands.literal("vein")
            .requires(s -> s.hasPermission(2))
            // set <type> — chunk courant
            // set <type> <chunkX> <chunkZ> [multiplier] — coordonnées de chunk explicites
            .then(Commands.literal("set")
                .then(Commands.argument("type", ResourceLocationArgument.id())
                    .suggests((ctx, b) -> SharedSuggestionProvider.suggestResource(
                        CoeVeinAccess.toutesLesRecettes(ctx.getSource().getLevel()).stream(), b))
                    .executes(c -> pose(c, chunkSource(c), RegistreVeinesCoe.MUL_DEFAUT, false))
                    .then(Commands.argument("chunkX", IntegerArgumentType.integer())
                        .then(Commands.argument("chunkZ", IntegerArgumentType.integer())
                            .executes(c -> pose(c, chunkArg(c), RegistreVeinesCoe.MUL_DEFAUT, false))
                            .then(Commands.argument("multiplier", FloatArgumentType.floatArg(0f, 1000f))
                                .executes(c -> pose(c, chunkArg(c), FloatArgumentType.getFloat(c, "multiplier"), true)))))))
            // remove [chunkX chunkZ] — supprime la veine au chunk courant ou aux coordonnées explicites
            .then(Commands.literal("remove")
                .executes(c -> supprime(c, chunkSource(c)))
                .then(Commands.argument("chunkX", IntegerArgumentType.integer())
                    .then(Commands.argument("chunkZ", IntegerArgumentType.integer())
                        .executes(c -> supprime(c, chunkArg(c))))))
            // list [rayon]
            .then(Commands.literal("list")
                .executes(c -> liste(c, RAYON_LISTE_DEFAUT))
                .then(Commands.argument("radius", IntegerArgumentType.integer(0, 32))
                    .executes(c -> liste(c, IntegerArgumentType.getInteger(c, "radius"))))))
    );
  }

  /** Chunk du joueur ou de la source de la commande. */
  private static PositionChunk chunkSource(CommandContext<CommandSourceStack> c) {
    // containing floors the source's double coordinates, so x = -0.3 maps to block -1 rather than
    // 0 before the chunk is derived.
    BlockPos p = BlockPos.containing(c.getSource().getPosition());
    return PositionChunk.deBloc(p.getX(), p.getZ());
  }

  /** Chunk désigné par les arguments explicites {@code chunkX} / {@code chunkZ}. */
  private static PositionChunk chunkArg(CommandContext<CommandSourceStack> c) {
    // Argument values are used as chunk coordinates directly, with no block-to-chunk conversion.
    return new PositionChunk(
        IntegerArgumentType.getInteger(c, "chunkX"),
        IntegerArgumentType.getInteger(c, "chunkZ"));
  }

  /**
   * mulExplicite separates the multiplier branch from the default ones, since mul alone cannot
   * tell whether the user typed 0.8.
   */
  private static int pose(CommandContext<CommandSourceStack> c, PositionChunk pos, float mul, boolean mulExplicite) {
    ServerLevel niveau = c.getSource().getLevel();
    ResourceLocation id = ResourceLocationArgument.getId(c, "type");
    TypeVeine type = TypeVeine.deId(id.toString());
    // A registry is built per invocation, so nothing is cached across commands.
    RegistreVeinesCoe registre = new RegistreVeinesCoe(niveau);
    PoserVeineInteractor interactor = new PoserVeineInteractor(registre);

    // The interactor's result alone decides which feedback is sent and what the command returns.
    PoserVeineInteractor.Resultat r = interactor.poser(type, pos);
    return switch (r) {
      case TYPE_INCONNU -> {
        c.getSource().sendFailure(Component.translatable(
            "commande.coebetterfinder.pose.typeInconnu", id.toString()));
        yield 0;
      }
      case CHUNK_OCCUPE -> {
        c.getSource().sendFailure(Component.translatable(
            "commande.coebetterfinder.pose.occupe", pos.chunkX(), pos.chunkZ()));
        yield 0;
      }
      case SUCCES -> {
        // With an explicit multiplier, a successful placement is followed by a second write at the
        // same chunk through poserAvecMultiplicateur, which the port interface does not offer.
        if (mulExplicite) {
          registre.poserAvecMultiplicateur(Veine.de(type, pos), mul);
        }
        // Passing true also broadcasts the feedback to other operators, unlike the list messages.
        c.getSource().sendSuccess(() -> Component.translatable(
            "commande.coebetterfinder.pose.succes", id.toString(), pos.chunkX(), pos.chunkZ()), true);
        yield 1;
      }
      // Any other result gives 0 without feedback.
      default -> 0;
    };
  }

  private static int supprime(CommandContext<CommandSourceStack> c, PositionChunk pos) {
    RegistreVeinesCoe registre = new RegistreVeinesCoe(c.getSource().getLevel());
    SupprimerVeineInteractor.Resultat r = new SupprimerVeineInteractor(registre).supprimer(pos);
    // Any result other than AUCUNE_VEINE is reported as a success.
    if (r == SupprimerVeineInteractor.Resultat.AUCUNE_VEINE) {
      c.getSource().sendFailure(Component.translatable(
          "commande.coebetterfinder.supprime.aucune", pos.chunkX(), pos.chunkZ()));
      return 0;
    }
    c.getSource().sendSuccess(() -> Component.translatable(
        "commande.coebetterfinder.supprime.succes", pos.chunkX(), pos.chunkZ()), true);
    return 1;
  }

  private static int liste(CommandContext<CommandSourceStack> c, int rayon) {
    RegistreVeinesCoe registre = new RegistreVeinesCoe(c.getSource().getLevel());
    // Listing is always centred on the source's own chunk; there is no coordinate form.
    PositionChunk centre = chunkSource(c);
    List<Veine> veines = new ListerVeinesInteractor(registre).lister(centre, rayon);

    if (veines.isEmpty()) {
      c.getSource().sendSuccess(() -> Component.translatable(
          "commande.coebetterfinder.liste.vide", rayon), false);
      // An empty listing returns 0 even though it is sent as a success message.
      return 0;
    }

    c.getSource().sendSuccess(() -> Component.translatable(
        "commande.coebetterfinder.liste.entete", veines.size(), rayon), false);

    for (Veine v : veines) {
      // Nom lisible depuis l'adaptateur CoE (repli sur le nom dérivé du type si absent)
      Component nom = registre.nomAffichage(v.type())
          .orElseGet(() -> Component.literal(v.type().nomLisible()));
      // Each vein gets its own feedback line, with the resolved name captured by the supplier.
      c.getSource().sendSuccess(() -> Component.translatable(
          "commande.coebetterfinder.liste.ligne",
          nom, v.position().chunkX(), v.position().chunkZ()), false);
    }
    // The count becomes the command result, e.g. 5 veins found gives 5.
    return veines.size();
  }
}
