/*
 * Orders quads by how far their centres lie from a fixed origin, as a Comparator over Integer
 * start offsets into one shared int array of vertex data. The constructor fixes the array and the
 * origin point. compare casts both arguments to Integer and hands them to compareDistance. That
 * method averages four vertex positions per quad and compares squared distances, so no square root
 * is taken. A static label string is built once at class initialisation by prepareChars2 and
 * assembleText.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator4 implements Comparator
{
    private float originX;
    private float originY;
    private float originZ;
    /**
     * Holds floats as their raw int bits, read back with Float.intBitsToFloat; each vertex spans 8
     * ints with x, y, z in the first three, so one quad covers 32 ints from its start offset.
     */
    private int[] vertexData;
    private static final String label = assembleText(10, prepareChars2(""));
    
    public DistanceComparator4(final int[] vertexData, final float x, final float y, final float z) {
        super();
        this.vertexData = vertexData;
        this.originX = x;
        this.originY = y;
        this.originZ = z;
    }
    
    // compares the squared distances of two quads' centres, the farther one first
    public int compareDistance(final Integer first, final Integer second) {
        // For a start offset of 0 the reads hit indexes 0-2, 8-10, 16-18 and 24-26; the highest
        // index read is offset + 26, which must lie inside vertexData.
        final float ax0 = Float.intBitsToFloat(this.vertexData[first]) - this.originX;
        final float ay0 = Float.intBitsToFloat(this.vertexData[first + 1]) - this.originY;
        // When LayoutException.isActive() returns true, the Entity counter is raised by one per
        // comparison; the result itself does not depend on the flag.
        final boolean flag = LayoutException.isActive();
        final float az0 = Float.intBitsToFloat(this.vertexData[first + 2]) - this.originZ;
        final float ax1 = Float.intBitsToFloat(this.vertexData[first + 8]) - this.originX;
        final float ay1 = Float.intBitsToFloat(this.vertexData[first + 9]) - this.originY;
        final float az1 = Float.intBitsToFloat(this.vertexData[first + 10]) - this.originZ;
        final float ax2 = Float.intBitsToFloat(this.vertexData[first + 16]) - this.originX;
        final float ay2 = Float.intBitsToFloat(this.vertexData[first + 17]) - this.originY;
        final float az2 = Float.intBitsToFloat(this.vertexData[first + 18]) - this.originZ;
        final float ax3 = Float.intBitsToFloat(this.vertexData[first + 24]) - this.originX;
        final float ay3 = Float.intBitsToFloat(this.vertexData[first + 25]) - this.originY;
        final float az3 = Float.intBitsToFloat(this.vertexData[first + 26]) - this.originZ;
        final float bx0 = Float.intBitsToFloat(this.vertexData[second]) - this.originX;
        final float by0 = Float.intBitsToFloat(this.vertexData[second + 1]) - this.originY;
        final float bz0 = Float.intBitsToFloat(this.vertexData[second + 2]) - this.originZ;
        final float bx1 = Float.intBitsToFloat(this.vertexData[second + 8]) - this.originX;
        final float by1 = Float.intBitsToFloat(this.vertexData[second + 9]) - this.originY;
        final float bz1 = Float.intBitsToFloat(this.vertexData[second + 10]) - this.originZ;
        final float bx2 = Float.intBitsToFloat(this.vertexData[second + 16]) - this.originX;
        final float by2 = Float.intBitsToFloat(this.vertexData[second + 17]) - this.originY;
        final float bz2 = Float.intBitsToFloat(this.vertexData[second + 18]) - this.originZ;
        final float bx3 = Float.intBitsToFloat(this.vertexData[second + 24]) - this.originX;
        final float by3 = Float.intBitsToFloat(this.vertexData[second + 25]) - this.originY;
        final float bz3 = Float.intBitsToFloat(this.vertexData[second + 26]) - this.originZ;
        // The origin is subtracted before averaging, which gives the same centre as averaging
        // first and subtracting afterwards.
        final float ax = (ax0 + ax1 + ax2 + ax3) * 0.25F;
        final float ay = (ay0 + ay1 + ay2 + ay3) * 0.25F;
        final float az = (az0 + az1 + az2 + az3) * 0.25F;
        final float bx = (bx0 + bx1 + bx2 + bx3) * 0.25F;
        final float by = (by0 + by1 + by2 + by3) * 0.25F;
        final float bz = (bz0 + bz1 + bz2 + bz3) * 0.25F;
        // The arguments are swapped (b before a), which is what reverses the order: a centre at
        // (1,0,0) has squared distance 1 and one at (2,0,0) has 4, so compare(4, 1) returns 1 and
        // the nearer quad a sorts after b.
        final int result = Float.compare(bx * bx + by * by + bz * bz, ax * ax + ay * ay + az * az);
        if (flag) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
        return result;
    }
    
    @Override
    public int compare(final Object o, final Object o2) {
        // Both arguments must be Integer, otherwise the casts throw ClassCastException; null
        // values fail when unboxed for the array index.
        return this.compareDistance((Integer)o, (Integer)o2);
    }
    
    /**
     * Only arrays shorter than two chars are changed, and only their first char, which is XORed
     * with 0x3f.
     */
    private static char[] prepareChars2(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3f;
        }
        return chars;
    }
    
    /**
     * Each char i is XORed with key ^ mask, where mask cycles with i % 7; for key 10 and i = 7, i
     * % 7 is 0, so mask is 2 and the char is XORed with 10 ^ 2 = 8. The result is interned.
     */
    private static String assembleText(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 2;
                    break;
                }
                case 1: {
                    mask = 122;
                    break;
                }
                case 2: {
                    mask = 76;
                    break;
                }
                case 3: {
                    mask = 124;
                    break;
                }
                case 4: {
                    mask = 89;
                    break;
                }
                case 5: {
                    mask = 7;
                    break;
                }
                default: {
                    mask = 63;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
