package unnamed;

/** A point in the world. */
public interface Position3d {
    double getX();

    double getY();

    double getZ();
}
