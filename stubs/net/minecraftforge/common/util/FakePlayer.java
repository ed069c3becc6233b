// Stand-in for Forge's FakePlayer: a server player that no one plays.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import java.util.UUID;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
    }
}
