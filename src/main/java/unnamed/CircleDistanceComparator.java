/*
 * Sorts cells around a fixed center so that cells farther from it come first. Distances are
 * compared as squared values through Guava's ComparisonChain. The raw Object compare method casts
 * both arguments to Cell and delegates to compareDistance. A static string is also built at class
 * load by the XOR routine at the bottom.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class CircleDistanceComparator implements Comparator {
    int centerX;
    int centerY;
    private static final String decodedText = decodeString(46, decodeChars(""));

    public CircleDistanceComparator(int i, int j) {
        centerX = i;
        centerY = j;
    }

    // Orders cells by descending squared distance from the center.
    public int compareDistance(Cell first, Cell second) {
        int i = first.x - centerX;
        int j = first.y - centerY;
        int iDist2 = second.x - centerX;
        int jDist2 = second.y - centerY;
        // The arguments are swapped, so the second cell's distance is compared against the
        // first's. With center (0,0), first (3,4) gives 25 and second (1,1) gives 2, so compare(2,
        // 25) is negative and first sorts earlier.
        return ComparisonChain.start().compare(iDist2 * iDist2 + jDist2 * jDist2, i * i + j * j).result();
    }

    @Override
    public int compare(Object obj, Object obj1) {
        // Arguments that are not Cell throw ClassCastException here.
        return compareDistance((Cell) obj, (Cell) obj1);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 'H';
        return chars;
    }

    private static String decodeString(int k, char[] chars) {
        int imax = chars.length;
        int kj;
        // Each char is XORed with k ^ kj, where kj cycles through seven fixed values by index. For
        // k 46 at index 0, the mask is 46 ^ 18 = 60.
        for (int i = 0; imax > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    kj = 0x12;
                    break;
                case 1:
                    kj = 'f';
                    break;
                case 2:
                    kj = '&';
                    break;
                case 3:
                    kj = 'z';
                    break;
                case 4:
                    kj = '%';
                    break;
                case 5:
                    kj = 0x19;
                    break;
                default:
                    kj = 'H';
                    break;
            }
            chars[i] = ((char) (c ^ (k ^ kj)));
        }
        return new String(chars).intern();
    }
}
