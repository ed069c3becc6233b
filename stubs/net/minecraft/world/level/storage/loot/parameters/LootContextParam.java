// Stand-in for the game's LootContextParam: a named parameter of a roll.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
