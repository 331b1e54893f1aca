package unnamed;

/** A fixed point in the world. */
public class Vector3 implements Position3d {
    protected final double x;
    protected final double y;
    protected final double z;

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double getX() {
        return this.x;
    }

    @Override
    public double getY() {
        return this.y;
    }

    @Override
    public double getZ() {
        return this.z;
    }
}
