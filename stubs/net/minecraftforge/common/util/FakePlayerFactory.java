// Stand-in for Forge's FakePlayerFactory: the fake player named [Minecraft].
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FakePlayerFactory {
    public static FakePlayer getMinecraft(ServerLevel level) {
        // Builds a new player on every call; the game caches one per level under its own fixed
        // UUID.
        return new FakePlayer(level, "[Minecraft]", UUID.nameUUIDFromBytes("[Minecraft]".getBytes(StandardCharsets.UTF_8)));
    }
}
