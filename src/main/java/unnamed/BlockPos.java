package unnamed;

/** A block position in whole coordinates. */
public class BlockPos {
    public int x;
    public int y;
    public int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(BlockPos other) {
        this(other.x, other.y, other.z);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    public void set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getDistanceSquared(int x, int y, int z) {
        float dx = this.x - x;
        float dy = this.y - y;
        float dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceSquared(int x, int y, int z) {
        return this.getDistanceSquared(x, y, z);
    }

    public float distanceSq(int x, int y, int z) {
        return this.getDistanceSquared(x, y, z);
    }

    public float distanceSq(BlockPos other) {
        return this.getDistanceSquared(other.x, other.y, other.z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos && ((BlockPos) other).x == this.x && ((BlockPos) other).y == this.y && ((BlockPos) other).z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }
}
