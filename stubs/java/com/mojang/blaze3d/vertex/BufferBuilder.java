// Stand-in for Mojang's BufferBuilder: collects transformed 2D vertices with their colours.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final VertexFormat.Mode mode;
    private final List<float[]> vertices = new ArrayList<>(); // x, y, then r, g, b, a (0..255)

    BufferBuilder(VertexFormat.Mode mode) { this.mode = mode; }

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        // Keeps only x and y after the transform; Mojang's builder stores z too.
        vertices.add(new float[]{p.x, p.y, 255, 255, 255, 255});
        return this;
    }

    public BufferBuilder setColor(int r, int g, int b, int a) {
        if (vertices.isEmpty()) throw new IllegalStateException("Not building!");
        float[] v = vertices.get(vertices.size() - 1);
        v[2] = r; v[3] = g; v[4] = b; v[5] = a;
        return this;
    }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        return new MeshData(mode, List.copyOf(vertices));
    }
}
