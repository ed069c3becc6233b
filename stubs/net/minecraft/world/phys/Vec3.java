// Stand-in for the game's Vec3: a point or direction.
package net.minecraft.world.phys;

public class Vec3 {

    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) { return new Vec3(x + other.x, y + other.y, z + other.z); }
    public Vec3 m_82549_(Vec3 other) { return add(other); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    public Vec3 m_82490_(double factor) { return scale(factor); }

    @Override
    public String toString() {
        // The game's Vec3 wraps these three numbers in parentheses.
        return x + ", " + y + ", " + z;
    }
}
