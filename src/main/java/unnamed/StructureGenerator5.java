/*
 * Lays out a structure start for one chunk. A start piece is placed two blocks into the chunk on
 * both axes and adds its children. Pending pieces are then drawn at random from the start piece's
 * list, and each adds its own children, until the list is empty. Finally the bounding box over all
 * components is computed and shifted vertically.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureGenerator5 extends StructureStart2 {
    private static final String TAG = decode(125, prepare(""));

    public StructureGenerator5() {
    }

    public StructureGenerator5(World2 world, Random rand, int chunkX, int chunkY) {
        super(chunkX, chunkY);
        String[] stringsource = StructurePiece.getStrings();
        // This is called before any piece is created, so the start piece and everything it adds
        // see the reset state.
        StructureGenerator3.resetPieces();
        // chunkX << 4 turns a chunk coordinate into a block coordinate; chunk 3 gives 48, plus 2
        // gives block 50.
        StructureStartPiece structurestartpiece = new StructureStartPiece(0, rand, (chunkX << 4) + 2, (chunkY << 4) + 2);
        components.add(structurestartpiece);
        structurestartpiece.addChildren(structurestartpiece, components, rand);
        List list1 = structurestartpiece.pieces;

        // Without strings the first piece is taken before the list is checked
        boolean skipCheck = stringsource == null;
        while (true) {
            if (!skipCheck && list1.isEmpty()) {
                break;
            }
            skipCheck = false;
            // The index is in [0, size); with three pending pieces it is 0, 1 or 2, so the
            // expansion order depends on rand. The removed piece is not put back.
            int i = rand.nextInt(list1.size());
            StructurePiece structurepiece = (StructurePiece) list1.remove(i);
            structurepiece.addChildren(structurestartpiece, components, rand);
        }

        calculateBoundingBox();
        // This runs last, after every piece has been added and the box covers them all.
        shiftY(world, rand, 10);
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x42;
        }
        return chars;
    }

    /**
     * XORs each character with key XOR a mask picked by index mod 7, then interns the result.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 22;
                    break;
                case 5:
                    mask = 71;
                    break;
                default:
                    mask = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
