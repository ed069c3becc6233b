// Stand-in for the game's Mirror.
package net.minecraft.world.level.block;

/**
 * Only NONE here; the game's Mirror also has LEFT_RIGHT and FRONT_BACK.
 */
public enum Mirror { NONE }
