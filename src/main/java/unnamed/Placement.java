/*
 * Holds a 3D anchor plus a 2D offset relative to it. The float-coordinate constructor builds the
 * anchor with Vec3.create and forwards to the Vec3 constructor. withOffset and the copy
 * constructor reuse the same anchor reference with new offsets, so every Placement derived from
 * one Vec3 sees changes made to that object.
 */
package unnamed;

public class Placement {
    /**
     * Public and mutable: reassigning it on one Placement does not affect the others, but they all
     * share the object it points to.
     */
    public Vec3 anchor;
    public float offsetX;
    public float offsetY;
    private static final String keyText = decode(21, prepare(""));

    static {
        String keyText2 = keyText;
    }

    public Placement(float ax, float ay, float az, float x, float y) {
        this(Vec3.create(ax, ay, az), x, y);
    }

    public Placement withOffset(float x, float y) {
        return new Placement(this, x, y);
    }

    public Placement(Placement p, float x, float y) {
        // Only the reference is taken; the vector is not copied.
        anchor = p.anchor;
        offsetX = x;
        offsetY = y;
    }

    public Placement(Vec3 a, float x, float y) {
        anchor = a;
        offsetX = x;
        offsetY = y;
    }

    private static char[] prepare(String s) {
        char[] array = s.toCharArray();
        if (array.length < 2) {
            array[0] ^= 6;
        }
        return array;
    }

    // XORs each char with the seed and a position-dependent mask
    private static String decode(int seed, char[] array) {
        int length2 = array.length;
        for (int position = 0; length2 > position; ++position) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 49;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 90;
                    break;
                case 4:
                    mask = 95;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 6;
                    break;
            }
            array[position] = (char) (array[position] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
