// Stand-in for the game's RandomizableContainerBlockEntity: a chest's 27 slots and the loot table rolled into them when opened.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class RandomizableContainerBlockEntity extends BlockEntity implements Container {

    private final SimpleContainer items = new SimpleContainer(27);
    public ResourceLocation lootTable;
    public long lootTableSeed;

    public RandomizableContainerBlockEntity(ServerLevel level, BlockPos pos) {
        super(level, pos);
    }

    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    /** On opening: rolls the loot table into the slots and clears it. */
    public void unpackLootTable(Player player) {
        if (lootTable == null) return;
        // The game adds the opener's luck to the roll and passes THIS_ENTITY only for a non-null
        // player. Here there is no luck, and the player is passed even when null.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5))
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .create(LootContextParamSets.CHEST);
        level.getServer().getLootData().getLootTable(lootTable).fill(this, params, lootTableSeed);
        lootTable = null;
    }

    public int getContainerSize() { return items.getContainerSize(); }
    /**
     * Reading a slot does not unpack the loot here, unlike the game, where getItem first unpacks
     * the table with no player.
     */
    public ItemStack getItem(int slot) { return items.getItem(slot); }
    public void setItem(int slot, ItemStack stack) { items.setItem(slot, stack); }
}
