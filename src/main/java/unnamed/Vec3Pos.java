package unnamed;

/** A point in the world of the given dimension. */
public class Vec3Pos {
    public final double x;
    public final double y;
    public final double z;

    public Vec3Pos(int dimension, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
