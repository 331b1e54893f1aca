/*
 * Builds a structure rooted at a crossroads piece placed two blocks inside the chunk's minimum
 * corner. Only the root's addChildren is called here, with no pending-list loop. After the
 * bounding box is computed, the whole structure is moved vertically relative to a ceiling of Y 63
 * minus a depth of 10.
 */
package unnamed;

import java.util.Random;

public class MazeStart extends StructureStart2 {
    private static final String SPARE_STRING = decode(2, toChars(""));

    public MazeStart() {
    }

    public MazeStart(World2 world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        // Chunk coordinates times 16 plus 2 give the block position, so chunk -1 gives -16 + 2 =
        // -14.
        CrossroadsPiece start = new CrossroadsPiece(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(start);
        start.addChildren(start, this.components, random);
        // shiftY reads boundingBox, so this must run before it.
        this.calculateBoundingBox();
        // With depth 10 the limit is 53; a box 20 tall gives targetY 21, plus nextInt(32), so the
        // top ends at Y 21 to 52. A box 52 or more tall skips the random part, and its top lands
        // at height + 1.
        this.shiftY(world, random, 10);
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x19;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 8;
                    break;
                case 5:
                    mask = 97;
                    break;
                default:
                    mask = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
