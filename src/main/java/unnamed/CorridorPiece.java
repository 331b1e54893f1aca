/*
 * Builds a stairway corridor that descends along z. createPiece fits an oriented box and rejects
 * invalid or overlapping placements, and addChildren requests a follow-on piece at the front.
 * generate carves ten z-slices whose floor and ceiling drop together, then pushes brick down
 * beneath them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece extends AbstractRoomPiece {
    private static final String tagName = decodeString15(36, decodeChars(""));

    public CorridorPiece() {
    }

    public CorridorPiece(int i, Random random, BlockBox blockbox, int j) {
        super(i);
        coordBaseMode = j;
        boundingBox = blockbox;
    }

    @Override
    public void addChildren(StructurePiece structurepiece, List list, Random random) {
        generateFront((StartPiece) structurepiece, list, random, 1, 0, true);
    }

    public static CorridorPiece createPiece(List list, Random random, int i, int j, int k, int l, int i1) {
        // The box starts one left of and seven below the origin, is 5 wide, 14 high and 10 deep,
        // and is rotated by l; null is returned when it is rejected.
        BlockBox blockbox = BlockBox.oriented(i, j, k, -1, -7, 0, 5, 14, 10, l);
        return isValidBox(blockbox) && StructurePiece.findIntersecting(list, blockbox) == null ? new CorridorPiece(i1, random, blockbox, l) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox blockbox) {
        StructurePiece.getStrings();
        int j = rotateBlockMeta(Blocks.stairs, 2);
        int k = 0;
        int l;
        int i1;
        int j1;
        int k1;
        for(; k <= 9; ++k) {
            // Floor l drops one per slice from 7 down to 1 at z=6, and ceiling i1 is capped at 13.
            // For example, z=0 gives 7 and 13, z=6 gives 1 and 8, and z=9 gives 1 and 6.
            l = Math.max(1, 7 - k);
            i1 = Math.min(Math.max(l + 5, 14 - k), 13);
            j1 = k;
            fillWithOutline(world, blockbox, 0, 0, j1, 4, l, j1, Blocks.brick, Blocks.brick, false);
            // Air is carved before the side walls at x=0 and x=4 are drawn, which keeps the
            // passage three wide.
            fillWithOutline(world, blockbox, 1, l + 1, j1, 3, i1 - 1, j1, Blocks.air, Blocks.air, false);
            // Steps go only on the sloped slices, z 0 to 6.
            if(j1 <= 6) {
                placeBlock(world, Blocks.stairs, j, 1, l + 1, j1, blockbox);
                placeBlock(world, Blocks.stairs, j, 2, l + 1, j1, blockbox);
                placeBlock(world, Blocks.stairs, j, 3, l + 1, j1, blockbox);
            }
            fillWithOutline(world, blockbox, 0, i1, j1, 4, i1, j1, Blocks.brick, Blocks.brick, false);
            fillWithOutline(world, blockbox, 0, l + 1, j1, 0, i1 - 1, j1, Blocks.brick, Blocks.brick, false);
            fillWithOutline(world, blockbox, 4, l + 1, j1, 4, i1 - 1, j1, Blocks.brick, Blocks.brick, false);
            // Even slices get fence posts on both walls.
            if((j1 & 1) == 0) {
                fillWithOutline(world, blockbox, 0, l + 2, j1, 0, l + 3, j1, Blocks.fence, Blocks.fence, false);
                fillWithOutline(world, blockbox, 4, l + 2, j1, 4, l + 3, j1, Blocks.fence, Blocks.fence, false);
            }
            for(k1 = 0; k1 < 5; ++k1) {
                fillColumnDown(world, Blocks.brick, 0, k1, -1, j1, blockbox);
            }

        }

        return true;
    }
    private static char[] decodeChars(String in) {
        char[] charsal = in.toCharArray();
        if(charsal.length < 2) {
            char print = charsal[0];
            char newChar = (char)(print ^ 0x1c);
            charsal[0] = newChar;
        }
        return charsal;
    }

    /**
     * XORs each char with key i and with one of seven values picked by position mod 7, then
     * interns the result.
     */
    private static String decodeString15(int i, char[] charsal) {
        int length = charsal.length;
        for(int i2 = 0; length > i2; i2++)
            charsal[i2] = (char)(charsal[i2] ^ i ^ switch(i2 % 7) {
                case 0: yield '^';
                case 1: yield 'd';
                case 2: yield 'm';
                case 3: yield 'd';
                case 4: yield 'e';
                case 5: yield 'R';
                default: yield 28;
            });
        return new String(charsal).intern();
    }
}
