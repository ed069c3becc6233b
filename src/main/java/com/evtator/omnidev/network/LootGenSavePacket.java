/*
 * Carries a file name and per-slot settings (slot index, min, max, chance) from client to server,
 * and passes them to the loot generator command on the server thread.
 */
package com.evtator.omnidev.network;

import com.evtator.omnidev.command.DevLootGenCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from client to server with the loot generator's file name and slot settings.
 */
public class LootGenSavePacket {

    private final String filename;
    private final List<SlotData> slots;

    public record SlotData(int slot, int min, int max, float chance) {}

    public LootGenSavePacket(String filename, List<SlotData> slots) {
        this.filename = filename;
        this.slots    = slots;
    }

    /**
     * The field order here must match decode exactly: file name, entry count, then slot, min and
     * max as ints and chance as a float for each entry, so two entries take 4 + 2·16 bytes after
     * the name.
     */
    public static void encode(LootGenSavePacket pkt, FriendlyByteBuf buf) {
        buf.m_130070_(pkt.filename);
        buf.writeInt(pkt.slots.size());
        for (SlotData sd : pkt.slots) {
            buf.writeInt(sd.slot());
            buf.writeInt(sd.min());
            buf.writeInt(sd.max());
            buf.writeFloat(sd.chance());
        }
    }

    public static LootGenSavePacket decode(FriendlyByteBuf buf) {
        String filename = buf.m_130277_();
        int count = buf.readInt();
        List<SlotData> slots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            slots.add(new SlotData(buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat()));
        }
        return new LootGenSavePacket(filename, slots);
    }

    public static void handle(LootGenSavePacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work runs later on the server's main thread, and a packet with no sending player is
        // dropped there, while the packet is marked handled right away either way.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;
            DevLootGenCommand.onSavePacket(
                    player, pkt.filename, pkt.slots);
        });
        ctx.setPacketHandled(true);
    }

}
