/*
 * Walks an array of BlockPos2 entries as a path, using a movable index and an adjustable logical
 * length, and turns entries into Vec3 points offset by an entity's width. advance and setIndex
 * move the index, and isAtEnd compares it with the length. last, size and endsAt also use the
 * length rather than the array size, so setLength changes the walked range without touching the
 * array. sameShapeAs compares the full arrays coordinate by coordinate.
 */
package unnamed;

public class NodeCursor {
    private final BlockPos2[] entries;
    private int index;
    /**
     * Logical end read by isAtEnd, last, size and endsAt; it starts as entries.length and may
     * differ after setLength.
     */
    private int length;
    private static final String TAG = decode(103, toChars(""));

    static {
        String tag = TAG;
    }

    public NodeCursor(BlockPos2[] entries) {
        this.entries = entries;
        this.length = entries.length;
    }

    public void advance() {
        this.index++;
    }

    public boolean isAtEnd() {
        // Uses >= so an index pushed past length by advance still counts as at the end.
        return this.index >= this.length;
    }

    public BlockPos2 last() {
        // Returns null for an empty logical range, which endsAt treats as no match.
        return this.length > 0 ? this.entries[this.length - 1] : null;
    }

    public BlockPos2 get(int i) {
        return this.entries[i];
    }

    public int size() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Vec3 positionOf(Entity entity, int i) {
        int flag = PathNavigator.getCycleFlag();
        // Width plus one is truncated before halving: width 0.6 gives (int)1.6 = 1, so x gains
        // 0.5, and width 1.4 gives 2, so x gains 1.0. z gets the same offset and y none.
        double x = (double) this.entries[i].x + (double) ((int) (entity.width + 1.0F)) * 0.5D;
        int flag2 = flag;
        double z = (double) this.entries[i].z + (double) ((int) (entity.width + 1.0F)) * 0.5D;
        Vec3 result = Vec3.create(x, (double) this.entries[i].y, z);
        // A nonzero cycle flag from PathNavigator also bumps the shared Entity tick counter as a
        // side effect.
        if (flag2 != 0) {
            int tick = Entity.getTickCounter();
            tick++;
            Entity.setTickCounter(tick);
        }

        return result;
    }

    public Vec3 position(Entity entity) {
        return this.positionOf(entity, this.index);
    }

    public boolean sameShapeAs(NodeCursor other) {
        int flag = PathNavigator.getCycleFlag();
        if (other == null) {
            return false;
        } else if (other.entries.length != this.entries.length) {
            return false;
        } else {
            int i = 0;
            // when the flag is set, the first entry is compared before any bounds check
            boolean skipBoundsCheck = flag != 0;
            while (skipBoundsCheck || i < this.entries.length) {
                skipBoundsCheck = false;
                if (this.entries[i].x != other.entries[i].x
                        || this.entries[i].y != other.entries[i].y
                        || this.entries[i].z != other.entries[i].z) {
                    return false;
                }
                i++;
            }

            return true;
        }
    }

    public boolean endsAt(Vec3 endpoint) {
        BlockPos2 tail = this.last();
        // Only x and z are compared, against the endpoint truncated by the int cast, so endpoint x
        // 3.9 matches tail x 3 and y is ignored.
        return tail != null && tail.x == (int) endpoint.x && tail.z == (int) endpoint.z;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    /**
     * XORs each char in place with key ^ a mask picked by position modulo 7, then interns the
     * result.
     */
    private static String decode(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 56;
                    break;
                case 4:
                    mask = 43;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 100;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
