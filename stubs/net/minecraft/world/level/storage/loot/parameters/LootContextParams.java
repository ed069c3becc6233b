// Stand-in for the game's LootContextParams: the parameters that the mod and the stand-in pass.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    /**
     * The game types this and KILLER_ENTITY as any Entity. Here they accept only a Player.
     */
    public static final LootContextParam<Player> THIS_ENTITY = new LootContextParam<>("this_entity");
    public static final LootContextParam<Player> LAST_DAMAGE_PLAYER = new LootContextParam<>("last_damage_player");
    public static final LootContextParam<DamageSource> DAMAGE_SOURCE = new LootContextParam<>("damage_source");
    public static final LootContextParam<Player> KILLER_ENTITY = new LootContextParam<>("killer_entity");
    public static final LootContextParam<Vec3> ORIGIN = new LootContextParam<>("origin");
    /**
     * The game's block_state parameter holds a BlockState. Here it holds a Block.
     */
    public static final LootContextParam<Block> BLOCK_STATE = new LootContextParam<>("block_state");
    public static final LootContextParam<ItemStack> TOOL = new LootContextParam<>("tool");
}
