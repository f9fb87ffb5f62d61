package com.melridex.coebetterfinder.domaine.veine;

/**
 * Type de veine : l'id de sa recette de veine, et s'il s'agit d'un fluide.
 *
 * @param id        id de la recette de veine ({@code createoreexcavation:ores/iron_ore_vein})
 * @param estFluide vrai pour une veine de fluide
 */
public record TypeVeine(String id, boolean estFluide) {

    /** Type d'une recette de veine : CoE signale toutes ses veines comme non fluides. */
    public static TypeVeine deId(String id) {
        return new TypeVeine(id, false);
    }

    /** Nom lisible : dernier segment du chemin, « _ » en espaces, chaque mot capitalisé. */
    public String nomLisible() {
        // Keeps what follows the later of the last ':' and the last '/'; with neither, -1 + 1
        // keeps the whole id. "createoreexcavation:ores/iron_ore_vein" gives "iron_ore_vein".
        String segment = id.substring(Math.max(id.lastIndexOf(':'), id.lastIndexOf('/')) + 1);
        StringBuilder sb = new StringBuilder();
        for (String mot : segment.replace('_', ' ').trim().split("\\s+")) {
            if (mot.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(mot.charAt(0))).append(mot.substring(1));
        }
        // An id with no word after its last separator, such as one ending in '/' or made only of
        // underscores, comes back unchanged.
        return sb.isEmpty() ? id : sb.toString();
    }
}
