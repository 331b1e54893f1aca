/*
 * Orders render chunks by the squared distance of their centres from an entity position captured
 * when the comparator is built, so the nearest chunk sorts first. The raw compare method casts
 * both arguments to RenderChunk, so a list holding any other type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class DistanceComparator3 implements Comparator
{
    private double originX;
    private double originY;
    private double originZ;
    private static final String tag = decodeString(28, decodeChars(""));

    public DistanceComparator3(Entity entity)
    {
        // Negated so that compareDistance can get each offset by addition.
        originX = -entity.posX;
        originY = -entity.posY;
        originZ = -entity.posZ;
    }

    public int compareDistance(RenderChunk first, RenderChunk second)
    {
        double d1 = first.centerX + originX;
        double d2 = first.centerY + originY;
        double d3 = first.centerZ + originZ;
        double d4 = second.centerX + originX;
        double d5 = second.centerY + originY;
        double d6 = second.centerZ + originZ;
        // Squared distances avoid a square root, and scaling by 1024 keeps sub-unit differences.
        // For example, chunks at distances 1 and 2 give (1 - 4) * 1024 = -3072, so the first sorts
        // earlier. A difference below 1/1024 truncates to 0. A huge difference saturates at the
        // int limits.
        return (int)((d1 * d1 + d2 * d2 + d3 * d3 - (d4 * d4 + d5 * d5 + d6 * d6)) * 1024.0D);
    }

    @Override
    public int compare(Object object1, Object object2) { return compareDistance((RenderChunk)object1, (RenderChunk)object2); }

    private static char[] decodeChars(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 63;
        return chars;
    }

    private static String decodeString(int key, char[] input)
    {
        char[] chars = input;
        int j = chars.length;
        for (int i = 0; j > i; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 62;
                    break;
                case 5:
                    mask = 56;
                    break;
                default:
                    mask = 63;
                    break;
            }
            // Each char is XORed with key ^ mask, with the mask cycling through seven values by
            // position.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
