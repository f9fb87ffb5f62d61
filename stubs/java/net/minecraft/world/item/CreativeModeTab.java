// Stand-in for Minecraft's CreativeModeTab: title, icon, placement and the items it displays.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return builder.titre; }

    /**
     * The supplier runs on every call, and an unset icon throws; the game caches the icon and
     * defaults it to an empty stack.
     */
    public ItemStack getIconItem() { return builder.icone.get(); }

    /** The tabs this one is placed after. */
    public List<ResourceKey<CreativeModeTab>> tabsBefore() { return builder.avant; }

    /** The stacks the tab lists, as the creative screen builds them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> stacks = new ArrayList<>();
        // The generator gets null instead of display parameters, and the list is rebuilt on each
        // call.
        builder.contenu.accept(null, item -> stacks.add(new ItemStack(item)));
        return stacks;
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface ItemDisplayParameters {
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public static final class Builder {
        private Component titre = Component.literal("");
        private Supplier<ItemStack> icone;
        private final List<ResourceKey<CreativeModeTab>> avant = new ArrayList<>();
        private DisplayItemsGenerator contenu = (p, o) -> {};

        public Builder title(Component titre) {
            this.titre = titre;
            return this;
        }

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... onglets) {
            avant.addAll(List.of(onglets));
            return this;
        }

        public Builder icon(Supplier<ItemStack> icone) {
            this.icone = icone;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator contenu) {
            this.contenu = contenu;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
