// Stand-in for Minecraft's InteractionResultHolder: what a use did, and the stack it leaves.
package net.minecraft.world;

/**
 * The result is held as a string, not an InteractionResult.
 */
public record InteractionResultHolder<T>(String result, T object) {

    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>("SUCCESS", object); }

    public static <T> InteractionResultHolder<T> fail(T object) { return new InteractionResultHolder<>("FAIL", object); }

    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>("PASS", object); }
}
