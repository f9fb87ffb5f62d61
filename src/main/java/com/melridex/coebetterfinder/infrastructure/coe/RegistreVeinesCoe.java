/*
 * Adapts the vein registry port to the CoE mod for one server level: every read, write and search
 * is delegated to CoeVeinAccess with the stored level and chunk coordinates. Results come back
 * converted into domain Veine values through versVeine. Type ids travel as strings in the domain,
 * are parsed into ResourceLocations on the way down and turned back into strings on the way up. No
 * state beyond the level is held, so an instance can be built per command.
 */
package com.melridex.coebetterfinder.infrastructure.coe;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Implémentation CoE du port {@link RegistreVeines} : lit/écrit les veines via
 * {@link CoeVeinAccess} uniquement, sans stockage propre.
 *
 * <p>Une pose simple utilise le multiplicateur par défaut {@code 0.8} ; l'option
 * {@code multiplier} de la commande permet d'en choisir un autre explicitement.</p>
 */
public final class RegistreVeinesCoe implements RegistreVeines {

  /** Multiplicateur appliqué par défaut lors d'une pose. */
  public static final float MUL_DEFAUT = 0.8f;

  /**
   * Level every delegated call operates on, fixed for the life of the instance.
   */
  private final ServerLevel niveau;

  public RegistreVeinesCoe(ServerLevel niveau) {
    this.niveau = niveau;
  }

  @Override
  public Optional<Veine> lire(PositionChunk position) {
    // Empty when the accessor reports no vein at that chunk; the requested position is reused
    // rather than one derived from the result.
    return CoeVeinAccess.lire(niveau, position.chunkX(), position.chunkZ())
        .map(info -> versVeine(info.recette(), info.fluide(), info.taille(), position));
  }

  @Override
  public void poser(Veine veine) {
    // Always applies MUL_DEFAUT; parse throws if the type id is not a valid resource location.
    CoeVeinAccess.poser(niveau, veine.position().chunkX(), veine.position().chunkZ(),
        ResourceLocation.parse(veine.type().id()), MUL_DEFAUT);
  }

  @Override
  public void supprimer(PositionChunk position) {
    CoeVeinAccess.supprimer(niveau, position.chunkX(), position.chunkZ());
  }

  /**
   * Variante de pose acceptant un multiplicateur explicite (option {@code multiplier} de la commande).
   */
  public void poserAvecMultiplicateur(Veine veine, float multiplicateur) {
    // Same write as poser, but the caller supplies the multiplier, so this method is reachable
    // only through the concrete class, not the port.
    CoeVeinAccess.poser(niveau, veine.position().chunkX(), veine.position().chunkZ(),
        ResourceLocation.parse(veine.type().id()), multiplicateur);
  }

  @Override
  public List<Veine> listerDans(PositionChunk centre, int rayonChunks) {
    List<Veine> veines = new ArrayList<>();
    for (CoeVeinAccess.InfoVeineProche p :
        CoeVeinAccess.listerVeines(niveau, centre.chunkX(), centre.chunkZ(), rayonChunks)) {
      // Entries carry block coordinates, so each is reduced to its containing chunk before
      // conversion.
      PositionChunk pos = PositionChunk.deBloc(p.blocX(), p.blocZ());
      veines.add(versVeine(p.info().recette(), p.info().fluide(), p.info().taille(), pos));
    }
    return veines;
  }

  @Override
  public List<Veine> listerChargees(PositionChunk centre, int rayonChunks) {
    List<Veine> veines = new ArrayList<>();
    // Scans a square of (2r+1)² chunks around the centre, e.g. radius 3 gives 7 × 7 = 49 probes;
    // radius 0 checks only the centre, and a negative radius skips the loop and yields an empty
    // list.
    for (int dx = -rayonChunks; dx <= rayonChunks; dx++) {
      for (int dz = -rayonChunks; dz <= rayonChunks; dz++) {
        int cx = centre.chunkX() + dx;
        int cz = centre.chunkZ() + dz;
        PositionChunk p = new PositionChunk(cx, cz);
        // Only chunks the accessor reports as loaded contribute, so unloaded chunks are skipped
        // rather than read.
        CoeVeinAccess.lireSiChargee(niveau, cx, cz)
            .ifPresent(info -> veines.add(versVeine(info.recette(), info.fluide(), info.taille(), p)));
      }
    }
    return veines;
  }

  @Override
  public Optional<VeineLocalisee> chercherPlusProche(int blocX, int blocZ, int rayonChunks, Optional<TypeVeine> filtre) {
    // An empty filter stays empty, letting the search accept any vein type.
    Optional<ResourceLocation> filtreId = filtre.map(t -> ResourceLocation.parse(t.id()));
    return CoeVeinAccess.chercherPlusProche(niveau, blocX, blocZ, rayonChunks, filtreId)
        .map(p -> {
          PositionChunk pos = PositionChunk.deBloc(p.blocX(), p.blocZ());
          Veine v = versVeine(p.info().recette(), p.info().fluide(), p.info().taille(), pos);
          // Keeps the exact block coordinates next to the chunk-level vein.
          return new VeineLocalisee(v, p.blocX(), p.blocZ());
        });
  }

  @Override
  public boolean typeConnu(TypeVeine type) {
    return CoeVeinAccess.recetteExiste(niveau, ResourceLocation.parse(type.id()));
  }

  /**
   * Outside the port; empty when the accessor has no display name, which the list command covers
   * with a fallback.
   */
  public Optional<Component> nomAffichage(TypeVeine type) {
    return CoeVeinAccess.nom(niveau, ResourceLocation.parse(type.id()));
  }

  @Override
  public List<TypeVeine> typesConnus() {
    // Stream.toList returns an unmodifiable list.
    return CoeVeinAccess.toutesLesRecettes(niveau).stream()
        .map(id -> TypeVeine.deId(id.toString()))
        .toList();
  }

  /**
   * Joins the recipe id string and the fluid flag into the type and passes taille through
   * unchanged.
   */
  private static Veine versVeine(ResourceLocation recette, boolean fluide, long taille, PositionChunk pos) {
    return new Veine(new TypeVeine(recette.toString(), fluide), pos, taille);
  }
}
