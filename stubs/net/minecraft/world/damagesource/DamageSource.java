// Stand-in for the game's DamageSource: only its kind.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
