/*
 * An axis-aligned footprint anchored at an origin and extending sizeX and sizeZ along the
 * horizontal axes. It has squared-distance helpers, a half-plane test and a tick counter.
 * Distances stay as squared integers, so callers can compare them without a square root. speed and
 * onGround are public and mutable, while the geometry fields are final.
 */
package unnamed;

public class Hitbox
{
    private static final String ENCODED_STRING = decode(117, toChars(""));
    public final int originX;
    public final int originY;
    public final int originZ;
    public final int sizeX;
    public final int sizeZ;
    public int speed;
    public boolean onGround;
    private int ticks;

    static {
        final String copy = ENCODED_STRING;
    }
    
    public Hitbox(final int originX, final int originY, final int originZ, final int sizeX, final int sizeZ, final int speed) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeZ = sizeZ;
        this.speed = speed;
    }
    
    /**
     * Plain squared Euclidean distance. All products are int, so coordinate differences above
     * 46340 in magnitude can wrap the result.
     */
    public int distanceSquaredToOrigin(final int n, final int n2, final int n3) {
        final int n4 = n - this.originX;
        final int n5 = n2 - this.originY;
        final int n6 = n3 - this.originZ;
        return n4 * n4 + n5 * n5 + n6 * n6;
    }
    
    /**
     * Measures to the corner at (originX + sizeX, originY, originZ + sizeZ); y has no size, so it
     * uses originY. Example: origin (0,0,0), size (4,2), point (4,1,2) gives 0 + 1 + 0 = 1.
     */
    public int distanceSquaredToFarCorner(final int n, final int n2, final int n3) {
        final int n4 = n - this.originX - this.sizeX;
        final int n5 = n2 - this.originY;
        final int n6 = n3 - this.originZ - this.sizeZ;
        return n4 * n4 + n5 * n5 + n6 * n6;
    }
    
    public int getMaxX() {
        return this.originX + this.sizeX;
    }
    
    public int getOriginY() {
        return this.originY;
    }
    
    public int getMaxZ() {
        return this.originZ + this.sizeZ;
    }
    
    /**
     * Uses the sign of the dot product of (n - originX, n2 - originZ) with (sizeX, sizeZ); zero
     * counts as in front. Example: origin x=0, z=0, size (2,3), point (-1,1) gives -2 + 3 = 1, so
     * true.
     */
    public boolean isInFront(final int n, final int n2) {
        return (n - this.originX) * this.sizeX + (n2 - this.originZ) * this.sizeZ >= 0;
    }
    
    public void resetTicks() {
        this.ticks = 0;
    }
    
    public void incrementTicks() {
        ++this.ticks;
    }
    
    public int getTicks() {
        return this.ticks;
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7c;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 114;
                    break;
                }
                case 1: {
                    n = 79;
                    break;
                }
                case 2: {
                    n = 48;
                    break;
                }
                case 3: {
                    n = 111;
                    break;
                }
                case 4: {
                    n = 110;
                    break;
                }
                case 5: {
                    n = 99;
                    break;
                }
                default: {
                    n = 124;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}
