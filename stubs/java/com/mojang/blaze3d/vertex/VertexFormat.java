// Stand-in for Mojang's VertexFormat: a vertex layout (only named here) and the primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { TRIANGLE_FAN }}
