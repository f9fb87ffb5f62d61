// Stand-in for Minecraft's MutableComponent: a literal or a translation key with arguments, and a colour.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MutableComponent implements Component {
    private static Map<String, String> langue;

    private final String texte;
    private final String cle;
    private final Object[] args;
    private int couleur = -1;

    MutableComponent(String texte, String cle, Object[] args) {
        this.texte = texte;
        this.cle = cle;
        this.args = args;
    }

    public MutableComponent withColor(int couleur) {
        this.couleur = couleur & 0xFFFFFF;
        return this;
    }

    @Override
    public int getColor() { return couleur; }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(texte, cle, args).withColorOrNone(couleur);
    }

    private MutableComponent withColorOrNone(int c) {
        this.couleur = c;
        return this;
    }

    @Override
    public String getString() {
        if (texte != null) return texte;
        String format = langue().get(cle);
        if (format == null) return cle; // unknown key: printed as itself, as in the game
        Object[] valeurs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            valeurs[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            // String.format accepts any Java conversion such as %d, while the game's translatable
            // text takes only %s, %n$s and %% and falls back to the raw format otherwise.
            return String.format(Locale.ROOT, format, valeurs);
        } catch (RuntimeException e) {
            return format;
        }
    }

    @Override
    public String toString() { return getString(); }

    /** Every assets/<ns>/lang/en_us.json found on the class path, merged. */
    private static synchronized Map<String, String> langue() {
        if (langue != null) return langue;
        langue = new HashMap<>();
        try {
            Enumeration<URL> racines = MutableComponent.class.getClassLoader().getResources("assets");
            while (racines.hasMoreElements()) {
                URL racine = racines.nextElement();
                // Only assets folders on the file system are read here, so lang files packed
                // inside jars are skipped, whereas the game also loads them from mod jars as
                // resources.
                if (!"file".equals(racine.getProtocol())) continue;
                File[] espaces = new File(racine.toURI()).listFiles();
                if (espaces == null) continue;
                for (File ns : espaces) {
                    File f = new File(ns, "lang/en_us.json");
                    if (!f.isFile()) continue;
                    try (var r = new InputStreamReader(f.toURI().toURL().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                        o.entrySet().forEach(e -> langue.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("lang files unreadable", e);
        }
        return langue;
    }
}
