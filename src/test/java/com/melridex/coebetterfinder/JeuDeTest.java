package com.melridex.coebetterfinder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

/** Démarre le jeu de remplacement dans ce processus, lui passe des lignes et garde ce qu'il affiche. */
public final class JeuDeTest {
    public final Path run;
    public final Main jeu;
    private final List<String> sortie = new ArrayList<>();

    private JeuDeTest(long seed, Path run) {
        this.run = run;
        // Every line the game prints goes into sortie. The run directory is the game's working
        // directory.
        this.jeu = Main.demarrer(seed, run, sortie::add);
    }

    /** Un jeu neuf ; {@code toml}, s'il n'est pas null, est écrit d'abord comme fichier de config. */
    public static JeuDeTest demarrer(long seed, String toml) {
        try {
            // Each game gets a new temporary directory, so no config or screen.png carries over
            // from another test.
            Path run = Files.createTempDirectory("coebf");
            if (toml != null) {
                Files.createDirectories(run.resolve("config"));
                // Written before the game starts, so the game reads this file instead of creating
                // its defaults.
                Files.writeString(run.resolve("config/coebetterfinder-common.toml"), toml);
            }
            return new JeuDeTest(seed, run);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JeuDeTest demarrer() {
        return demarrer(0L, null);
    }

    /** Joue les lignes et rend ce qu'elles ont affiché. */
    public List<String> jouer(String... lignes) {
        // Clearing first means only this call's lines come back. Startup output is lost after the
        // first jouer.
        sortie.clear();
        for (String l : lignes) jeu.jouer(l);
        // Unmodifiable copy, so later calls cannot change a list already returned.
        return List.copyOf(sortie);
    }

    /** Tout ce qui a été affiché depuis le démarrage ou le dernier jouer. */
    public List<String> affiche() {
        return List.copyOf(sortie);
    }
}
