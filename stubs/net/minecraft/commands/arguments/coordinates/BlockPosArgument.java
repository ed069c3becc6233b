// Stand-in for the game's BlockPosArgument: three whole coordinates.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.BlockPos;

public class BlockPosArgument {

    public static ArgumentType<BlockPos> blockPos() {
        ArgumentType<Integer> coordinate = IntegerArgumentType.integer(-30000000, 30000000);
        // Relative ~ and ^ coordinates are not parsed, unlike the game.
        return words -> new BlockPos(coordinate.parse(words), coordinate.parse(words), coordinate.parse(words));
    }

    /** The position, which must lie inside the world's height (-64 to 319). */
    public static BlockPos getLoadedBlockPos(CommandContext<?> context, String name) throws CommandSyntaxException {
        BlockPos pos = context.getArgument(name, BlockPos.class);
        if (pos.getY() < -64 || pos.getY() > 319) throw new CommandSyntaxException("That position is out of this world!");
        return pos;
    }
}
