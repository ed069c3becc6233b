// Stand-in for Forge's NetworkEvent: the context a packet handler gets on the server.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {

        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }

        /** Runs the work now: the stand-in's server and client share one thread. */
        public void enqueueWork(Runnable work) { work.run(); }

        /**
         * Ignored here; Forge records the flag.
         */
        public void setPacketHandled(boolean handled) { }
    }
}
