// Stand-in for Minecraft's ResourceLocationArgument: an id argument "ns:path" (namespace minecraft if absent).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument id() { return new ResourceLocationArgument(); }

    public static ResourceLocation getId(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readWhile(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || "_.:/-".indexOf(c) >= 0);
        try {
            return ResourceLocation.parse(word);
        } catch (IllegalArgumentException e) {
            reader.setCursor(start);
            throw reader.error("Invalid ID");
        }
    }
}
