/*
 * Creates the omnidev:main channel, which accepts a peer only when its protocol string equals "1",
 * and registers the save packet with its encode, decode and handle functions.
 */
package com.evtator.omnidev.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Centralized registration of network channel and packets.
 * Channel ID: omnidev:main
 */
public class ModNetworking {

    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("omnidev", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static int id = 0;

    public static void register() {
        // Ids come from a counter in call order, so the save packet gets id 0 and both sides must
        // register packets in the same order.
        CHANNEL.registerMessage(id++, LootGenSavePacket.class,
                LootGenSavePacket::encode,
                LootGenSavePacket::decode,
                LootGenSavePacket::handle);
    }

    public static <T> void sendToServer(T packet) {
        CHANNEL.sendToServer(packet);
    }

}
