/*
 * Builds a structure whose start piece sits two blocks inside the chunk's minimum corner. Children
 * are then expanded one at a time from the start piece's extraPieces list, chosen at random, until
 * that list is empty. Finally the overall bounding box is computed and every piece is moved
 * vertically so the structure lands between Y 48 and 70.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class CorridorStart extends StructureStart2 {
    private static final String SPARE_STRING = decode(91, toChars(""));

    public CorridorStart() {
    }

    public CorridorStart(World2 world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        // Shifting the chunk coordinate left by 4 gives the chunk's first block coordinate, and
        // the +2 moves two blocks in; chunkX 3 gives 48 + 2 = 50.
        StartPiece start = new StartPiece(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.components.add(start);
        start.addChildren(start, this.components, random);
        ArrayList pending = start.extraPieces;

        // Picking a random index means the expansion order, and so the layout, depends on the
        // Random passed in; the loop stops only once extraPieces is empty.
        while(!pending.isEmpty()) {
            int index = random.nextInt(pending.size());
            StructurePiece piece = (StructurePiece)pending.remove(index);
            piece.addChildren(start, this.components, random);
        }

        // The box has to exist before shiftIntoRange, which reads its height and minY; for a box
        // 10 tall the range is 70 - 48 + 1 - 10 = 13, so the new minY falls between 48 and 60.
        this.calculateBoundingBox();
        this.shiftIntoRange(world, random, 48, 70);
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7d;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 33;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 111;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
