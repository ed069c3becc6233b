// Stand-in for the game's ClipContext: the segment of a ray cast (shapes and fluids are not modelled).
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ClipContext {

    public enum Block { OUTLINE }
    public enum Fluid { NONE }

    public final Vec3 from, to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Player entity) {
        this.from = from;
        this.to = to;
    }
}
