/*
 * Builds a four-way brick crossing room. createPiece fits a 7×9×7 box shifted two to the left, and
 * addChildren requests follow-on pieces at the front and on both sides. generate lays a two-layer
 * floor, clears the interior and raises L-shaped corner pillars that leave three-wide openings on
 * all four faces. It then extends brick downward under the whole footprint.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CrossRoomPiece extends AbstractRoomPiece {
    private static final String tagName = decodeString14(41, decodeChars(""));

    public CrossRoomPiece() {

    }

    public CrossRoomPiece(int i, Random random, BlockBox blockbox, int j) {
        super(i);
        coordBaseMode = j;
        boundingBox = blockbox;
    }

    @Override
    public void addChildren(StructurePiece structurepiece, List list, Random random) {
        generateFront((StartPiece) structurepiece, list, random, 2, 0, false);
        generateLeft((StartPiece) structurepiece, list, random, 0, 2, false);
        generateRight((StartPiece) structurepiece, list, random, 0, 2, false);
    }

    public static CrossRoomPiece createPiece(List list, Random random, int i, int j, int k, int l, int i1) {
        BlockBox blockbox = BlockBox.oriented(i, j, k, -2, 0, 0, 7, 9, 7, l);
        // Null is returned when the box is invalid or overlaps a piece already in list.
        return isValidBox(blockbox) && StructurePiece.findIntersecting(list, blockbox) == null ? new CrossRoomPiece(i1, random, blockbox, l) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox blockbox) {
        fillWithOutline(world, blockbox, 0, 0, 0, 6, 1, 6, Blocks.brick, Blocks.brick, false);
        // The interior air is cleared first so that the wall fills that follow are not carved out
        // again.
        fillWithOutline(world, blockbox, 0, 2, 0, 6, 7, 6, Blocks.air, Blocks.air, false);
        // Each corner gets two fills, one along x and one along z, forming an L two blocks long
        // per side. The gaps between corners, where x or z runs from 2 to 4, become the openings.
        fillWithOutline(world, blockbox, 0, 2, 0, 1, 6, 0, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 0, 2, 6, 1, 6, 6, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 5, 2, 0, 6, 6, 0, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 5, 2, 6, 6, 6, 6, Blocks.brick, Blocks.brick, false);
        StructurePiece.getStrings();
        fillWithOutline(world, blockbox, 0, 2, 0, 0, 6, 1, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 0, 2, 5, 0, 6, 6, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 6, 2, 0, 6, 6, 1, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 6, 2, 5, 6, 6, 6, Blocks.brick, Blocks.brick, false);
        // Each opening gets a brick lintel at y=6 with fence beneath it at y=5.
        fillWithOutline(world, blockbox, 2, 6, 0, 4, 6, 0, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 2, 5, 0, 4, 5, 0, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 2, 6, 6, 4, 6, 6, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 2, 5, 6, 4, 5, 6, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 0, 6, 2, 0, 6, 4, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 0, 5, 2, 0, 5, 4, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 6, 6, 2, 6, 6, 4, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 6, 5, 2, 6, 5, 4, Blocks.fence, Blocks.fence, false);
        // j walks x and x1 walks z over all 49 columns, extending brick below the floor.
        for(int j = 0; j <= 6; ++j) {
            for(int x1 = 0; x1 <= 6; ++x1) {
                fillColumnDown(world, Blocks.brick, 0, j, -1, x1, blockbox);
            }
        }

        return true;
    }
    private static char[] decodeChars(String in) {
        char[] charsal = in.toCharArray();
        if(charsal.length < 2) {
            char print = charsal[0];
            // A one-char array has its char XORed with a fixed constant; longer input is returned
            // as is.
            char newChar = (char)(print ^ 0xf);
            charsal[0] = newChar;
        }
        return charsal;
    }

    /**
     * Each char is XORed with key i and with one of seven values chosen by position mod 7, and the
     * result is interned.
     */
    private static String decodeString14(int i, char[] charsal) {
        int length = charsal.length;
        for(int i2 = 0; length > i2; i2++)
            charsal[i2] = (char)(charsal[i2] ^ i ^ switch(i2 % 7) {
                case 0: yield '=';
                case 1: yield 'j';
                case 2: yield '3';
                case 3: yield '\u007f';
                case 4: yield '\u0018';
                case 5: yield '\f';
                default: yield 15;
            });
        return new String(charsal).intern();
    }
}
