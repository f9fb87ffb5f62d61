/*
 * Server-side prospecting radar whose per-stack state lives in the EtatRadar data component, read
 * through etat() and written back by cyclerType. A plain use runs a scan via ProspecterInteractor
 * on a fresh RegistreVeinesCoe, sends the result to the player as a PaquetResultatProspection and
 * starts the item cooldown. A sneaking use skips the cooldown and moves the stored filter to the
 * next known vein type. The tooltip reads the same component to show the active filter.
 */
package com.melridex.coebetterfinder.infrastructure.item;

import com.melridex.coebetterfinder.Config;
import com.melridex.coebetterfinder.Enregistrement;
import com.melridex.coebetterfinder.application.ProspecterInteractor;
import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;
import com.melridex.coebetterfinder.infrastructure.item.composant.EtatRadar;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection;
import com.melridex.coebetterfinder.infrastructure.reseau.ReseauHandler;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Radar prospecteur — l'item central de l'expérience joueur.
 *
 * <ul>
 *   <li><b>Clic droit</b> : déclenche une prospection serveur et envoie
 *       le résultat au joueur. Soumis au cooldown configurable.</li>
 *   <li><b>Shift + clic droit</b> : cycle le filtre de type ciblé
 *       (Tous → Type 1 → Type 2 → … → Tous). Émet un message dans
 *       l'action bar.</li>
 * </ul>
 */
public class ItemRadarProspecteur extends Item {

    public ItemRadarProspecteur(Properties properties) {
        super(properties);
    }

    /**
     * getOrDefault returns DEFAUT (no target, mode TOUS) for a stack that has never stored a
     * state, so callers always get a usable EtatRadar.
     */
    private static EtatRadar etat(ItemStack stack) {
        return stack.getOrDefault(Enregistrement.ETAT_RADAR.get(), EtatRadar.DEFAUT);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player joueur, InteractionHand main) {
        ItemStack stack = joueur.getItemInHand(main);

        // The sneaking branch returns success on both sides and ignores the cooldown; only the
        // server instance changes the stack and sends the message.
        if (joueur.isShiftKeyDown()) {
            // Cycle du filtre — pas d'écran, juste un message dans l'action bar.
            if (!level.isClientSide() && level instanceof ServerLevel niveau && joueur instanceof ServerPlayer sp) {
                cyclerType(stack, niveau, sp);
            }
            return InteractionResultHolder.success(stack);
        }

        // Clic droit simple : prospection (cooldown respecté).
        if (joueur.getCooldowns().isOnCooldown(this)) {
            // The cooldown is checked before the side test, so the client and the server both
            // refuse the use while it runs.
            return InteractionResultHolder.fail(stack);
        }
        if (!level.isClientSide() && level instanceof ServerLevel niveau && joueur instanceof ServerPlayer sp) {
            prospecterEtEnvoyer(stack, niveau, sp);
            // The cooldown, in ticks from the config, starts only after a server-side scan, so a
            // refused use never extends it.
            sp.getCooldowns().addCooldown(this, Config.COOLDOWN_RADAR_TICKS.get());
        }
        return InteractionResultHolder.success(stack);
    }

    private void prospecterEtEnvoyer(ItemStack stack, ServerLevel niveau, ServerPlayer joueur) {
        // In TOUS mode this is empty even if a typeCible is stored, so the scan covers every type.
        Optional<TypeVeine> filtre = etat(stack).filtreEffectif();
        var registre = new RegistreVeinesCoe(niveau);
        var prospecteur = new ProspecterInteractor(registre);
        // The scan is centred on the player's block column, with a radius counted in chunks.
        ResultatProspection resultat = prospecteur.scanner(
                joueur.getBlockX(),
                joueur.getBlockZ(),
                Config.RAYON_SCAN_CHUNKS.get(),
                filtre
        );
        // Le résultat est calculé côté serveur et envoyé au joueur.
        ReseauHandler.envoyer(joueur, PaquetResultatProspection.depuis(resultat));
    }

    private void cyclerType(ItemStack stack, ServerLevel niveau, ServerPlayer joueur) {
        var registre = new RegistreVeinesCoe(niveau);
        // The order of this list is the cycle order; with no known types the state stays unchanged
        // and no message is sent.
        List<TypeVeine> types = registre.typesConnus();
        if (types.isEmpty()) return;

        EtatRadar etat = etat(stack);
        EtatRadar suivant;

        // With types [A, B], successive sneaking uses go TOUS → A → B → TOUS.
        if (etat.mode() == EtatRadar.Mode.TOUS || etat.typeCible().isEmpty()) {
            // Premier passage : commence au premier type connu.
            suivant = new EtatRadar(
                    Optional.of(types.get(0)),
                    EtatRadar.Mode.TYPE_UNIQUE,
                    etat.derniereCible()
            );
        } else {
            // If the stored type is no longer known (index -1) or is the last one, the cycle falls
            // back to TOUS.
            int idx = indexDe(types, etat.typeCible().get());
            if (idx < 0 || idx + 1 >= types.size()) {
                // Retour à « Tous » en fin de cycle.
                suivant = new EtatRadar(Optional.empty(), EtatRadar.Mode.TOUS, etat.derniereCible());
            } else {
                suivant = new EtatRadar(
                        Optional.of(types.get(idx + 1)),
                        EtatRadar.Mode.TYPE_UNIQUE,
                        etat.derniereCible()
                );
            }
        }

        // Writing the component back is what persists the new filter; derniereCible is carried
        // over unchanged.
        stack.set(Enregistrement.ETAT_RADAR.get(), suivant);
        // Nom d'affichage du registre si connu, sinon nom lisible du type.
        Component nom = suivant.typeCible()
                .map(t -> registre.nomAffichage(t).orElseGet(() -> Component.literal(t.nomLisible())))
                .orElse(Component.translatable("hud.coebetterfinder.cible.tous"));
        joueur.displayClientMessage(
                Component.translatable("hud.coebetterfinder.cible.change", nom),
                true // action bar
        );
    }

    /**
     * Types are matched by id only, so two types sharing an id but differing in estFluide count as
     * the same.
     */
    private static int indexDe(List<TypeVeine> types, TypeVeine cible) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).id().equals(cible.id())) return i;
        }
        return -1;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, List<Component> lignes, TooltipFlag flag) {
        EtatRadar etat = etat(stack);
        // filtreEffectif is used here too, so the tooltip shows the filter the next scan will
        // really apply, named with nomLisible rather than the registry display name.
        Component cible = etat.filtreEffectif()
                .map(t -> Component.literal(t.nomLisible()))
                .orElse(Component.translatable("hud.coebetterfinder.cible.tous"));
        lignes.add(Component.translatable("tooltip.coebetterfinder.radar.cible", cible));
        lignes.add(Component.translatable("tooltip.coebetterfinder.radar.cycle"));
    }
}
