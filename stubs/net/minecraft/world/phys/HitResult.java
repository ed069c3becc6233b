// Stand-in for the game's HitResult: what a ray cast found.
package net.minecraft.world.phys;

public class HitResult {

    public enum Type { MISS, BLOCK, ENTITY }

    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    public Type m_6662_() { return type; }
}
