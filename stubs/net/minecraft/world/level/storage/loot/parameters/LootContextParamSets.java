// Stand-in for the game's LootContextParamSets: the sets that a table's "type" names.
package net.minecraft.world.level.storage.loot.parameters;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

import java.util.Set;

public class LootContextParamSets {

    public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(ORIGIN), Set.of(ORIGIN, THIS_ENTITY));
    public static final LootContextParamSet ENTITY = new LootContextParamSet(Set.of(THIS_ENTITY, ORIGIN, DAMAGE_SOURCE),
            Set.of(THIS_ENTITY, ORIGIN, DAMAGE_SOURCE, KILLER_ENTITY, LAST_DAMAGE_PLAYER));
    public static final LootContextParamSet BLOCK = new LootContextParamSet(Set.of(BLOCK_STATE, ORIGIN, TOOL), Set.of(BLOCK_STATE, ORIGIN, TOOL, THIS_ENTITY));
    public static final LootContextParamSet ALL_PARAMS = new LootContextParamSet(Set.of(),
            Set.of(THIS_ENTITY, LAST_DAMAGE_PLAYER, DAMAGE_SOURCE, KILLER_ENTITY, ORIGIN, BLOCK_STATE, TOOL));

    /** The set a table's "type" names; "generic" and a missing type allow everything. */
    public static LootContextParamSet byType(String type) {
        return switch (type.replace("minecraft:", "")) {
            case "chest" -> CHEST;
            case "entity" -> ENTITY;
            case "block" -> BLOCK;
            // An unknown type falls back to every parameter here; the game rejects the table.
            default -> ALL_PARAMS;
        };
    }
}
