// Stand-in for Minecraft's Item: properties, right-click use and tooltip lines.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    /**
     * The properties are ignored, so no stack size or other setting is kept.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() { return this; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
    }

    public static class Properties {
        /** Stacks are not counted in the stand-in game. */
        public Properties stacksTo(int max) {
            return this;
        }
    }

    /** What a tooltip is built with. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
