// Stand-in for Mojang's PoseStack: a stack of JOML transformation matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds only the pose matrix, while Minecraft's Pose also carries a normal matrix that mulPose
     * rotates.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) { this.pose = pose; }

        public Matrix4f pose() { return pose; }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose))); }

    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    public Pose last() { return stack.peek(); }

    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void mulPose(Quaternionf rotation) { last().pose.rotate(rotation); }
}
