// Stand-in for Forge's PlayerInteractEvent: a left or right click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {

    private final Player player;
    private final BlockPos pos;
    private final InteractionHand hand;

    /**
     * The game's event also keeps the clicked face, which this stub does not record.
     */
    protected PlayerInteractEvent(Player player, BlockPos pos, InteractionHand hand) {
        this.player = player;
        this.pos = pos;
        this.hand = hand;
    }

    public Player getEntity() { return player; }
    public ServerLevel getLevel() { return player.level(); }
    public BlockPos getPos() { return pos; }
    public InteractionHand getHand() { return hand; }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos, InteractionHand hand) { super(player, pos, hand); }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos, InteractionHand hand) { super(player, pos, hand); }
    }
}
