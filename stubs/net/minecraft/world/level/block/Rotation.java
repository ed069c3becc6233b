// Stand-in for the game's Rotation.
package net.minecraft.world.level.block;

/**
 * Only NONE here; the game's Rotation also has the three quarter turns.
 */
public enum Rotation { NONE }
