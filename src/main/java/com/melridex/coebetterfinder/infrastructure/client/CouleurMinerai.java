package com.melridex.coebetterfinder.infrastructure.client;

/**
 * Table de couleurs ARGB par type de veine.
 */
public final class CouleurMinerai {

    /** Couleur neutre : type de veine inconnu. */
    public static final int DEFAUT = 0xFFD9A441;

    private CouleurMinerai() {
    }

    /**
     * Couleur d'un type de veine, d'après le dernier segment de son
     * identifiant, ou le {@link #DEFAUT} s'il est inconnu.
     */
    public static int pour(String idVeine) {

        // Only the last segment counts, so identifiers from any namespace or path end in the same
        // colour.
        return switch (segment(idVeine)) {

            case "diamond", "hardened_diamond" -> 0xFF49E0E0;
            case "emerald" -> 0xFF2BE05B;
            case "gold" -> 0xFFFFD21E;
            case "lapis" -> 0xFF2C6BE0;
            case "redstone" -> 0xFFE53935;
            case "coal" -> 0xFF8A8A8A;
            case "copper" -> 0xFFE07A3C;
            case "iron" -> 0xFFE0CBA8;
            case "netherite" -> 0xFF9A7A86;
            case "glowstone" -> 0xFFF5D77A;
            case "quartz" -> 0xFFEDE6DA;
            case "nether_gold" -> 0xFFE0A53C;
            case "zinc" -> 0xFFD8CE8A;
            // fluides
            case "water" -> 0xFF5FB7E6;
            case "lava" -> 0xFFE0641E;
            case "oil" -> 0xFF3A3A3A;
            default -> DEFAUT;
        };
    }

    /**
     * Version plus claire d'une couleur ARGB, alpha conservé.
     */
    public static int eclaircir(int argb) {

        // >>> avoids sign extension on the alpha; each channel gains 60, capped at 255.
        int a = (argb >>> 24) & 0xFF;
        int r = Math.min(255, ((argb >> 16) & 0xFF) + 60);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + 60);
        int b = Math.min(255, (argb & 0xFF) + 60);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /*
     * Dernier segment d'un identifiant : sans espace de noms ni chemin.
     */
    private static String segment(String id) {

        // Takes the text after the first colon, then after the last slash, for example "a:b/c"
        // gives "c".
        String s = id;
        int colon = s.indexOf(':');

        if (colon >= 0) {
            s = s.substring(colon + 1);
        }
        int slash = s.lastIndexOf('/');

        if (slash >= 0) {
            s = s.substring(slash + 1);
        }
        return s;
    }
}
