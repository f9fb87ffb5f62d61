// Stand-in for Mojang's DefaultVertexFormat: the one format the mod uses.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    /**
     * An empty layout here, whereas Mojang's format lists position and color elements.
     */
    public static final VertexFormat POSITION_COLOR = new VertexFormat();

    private DefaultVertexFormat() {}
}
