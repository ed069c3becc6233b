// Stand-in for the game's CommandSourceStack: the player running a command, with its permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import java.util.function.Supplier;

public class CommandSourceStack {

    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public boolean m_6761_(int level) { return hasPermission(level); }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
    public ServerPlayer m_81375_() throws CommandSyntaxException { return getPlayerOrException(); }

    public void sendSystemMessage(Component message) { player.sendSystemMessage(message); }
    public void sendFailure(Component message) { sendSystemMessage(message); }
    public void m_81352_(Component message) { sendFailure(message); }
    /**
     * The broadcast flag is ignored, while the game also tells other operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { sendSystemMessage(message.get()); }
    public void m_288197_(Supplier<Component> message, boolean broadcast) { sendSuccess(message, broadcast); }

    public ServerLevel getLevel() { return player.level(); }
    public ServerLevel m_81372_() { return getLevel(); }
    public Vec3 getPosition() { return player.position(); }
    public Vec3 m_81371_() { return getPosition(); }
    public MinecraftServer getServer() { return getLevel().getServer(); }
    public MinecraftServer m_81377_() { return getServer(); }
}
