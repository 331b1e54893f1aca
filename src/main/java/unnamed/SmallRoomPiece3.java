/*
 * Builds a small nether-brick room 5 wide, 7 high and 5 deep, with a two-layer floor, solid side
 * walls at x = 0 and x = 4 and a roof at y 6. The interior at y 2..5 is cleared across the full
 * depth, so the z = 0 and z = 4 ends stay open as passages. Fence windows are set into each side
 * wall, and brick columns are extended down from under every floor cell. addChildren continues the
 * structure through generateFront, so placement and generation are separate steps.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece3 extends AbstractRoomPiece {
    private static final String tag = decryptString(10, decryptChars(""));

    public SmallRoomPiece3() {
    }

    /**
     * The Random argument is not used; only the element count, box and orientation are stored.
     */
    public SmallRoomPiece3(final int el, final Random rand, final BlockBox bb, final int orientation) {
        super(el);
        coordBaseMode = orientation;
        boundingBox = bb;
    }

    @Override
    public void addChildren(final StructurePiece start, final List paths, final Random r) {
        // Assumes start is a StartPiece; any other type makes this cast throw.
        generateFront((StartPiece) start, paths, r, 1, 0, true);
    }

    public static SmallRoomPiece3 createPiece(final List paths, final Random r, final int x, final int y, final int z, final int orientation, final int el) {
        // The -1 x offset with a width of 5 lines the room up around the given point; its size
        // matches the 0..4, 0..6, 0..4 fills in generate.
        final BlockBox box = BlockBox.oriented(x, y, z, -1, 0, 0, 5, 7, 5, orientation);

        return isValidBox(box) && StructurePiece.findIntersecting(paths, box) == null ? new SmallRoomPiece3(el, r, box, orientation) : null;
    }

    @Override
    public boolean generate(final World2 world, final Random r, final BlockBox bb) {
        fillWithOutline(world, bb, 0, 0, 0, 4, 1, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        // Clears the whole interior before the walls go in, removing anything already there,
        // including at the open ends.
        fillWithOutline(world, bb, 0, 2, 0, 4, 5, 4, Blocks.air, Blocks.air, false);
        fillWithOutline(world, bb, 0, 2, 0, 0, 5, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, bb, 4, 2, 0, 4, 5, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        // Two 2-high fence windows per side wall, at z = 1 and z = 3, at y 3..4.
        fillWithOutline(world, bb, 0, 3, 1, 0, 4, 1, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        fillWithOutline(world, bb, 0, 3, 3, 0, 4, 3, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        fillWithOutline(world, bb, 4, 3, 1, 4, 4, 1, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        fillWithOutline(world, bb, 4, 3, 3, 4, 4, 3, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        StructurePiece.getStrings();
        fillWithOutline(world, bb, 0, 6, 0, 4, 6, 4, Blocks.netherBrick, Blocks.netherBrick, false);

        // Visits all 25 floor columns and extends each down from y = -1, so the floor rests on
        // brick columns.
        for (int x = 0; x <= 4; ++x) {
            int z = 0;

            while (z <= 4) {
                fillColumnDown(world, Blocks.netherBrick, 0, x, -1, z, bb);
                ++z;
            }
        }

        return true;
    }


    private static char[] decryptChars(final String input) {
        char[] characters = input.toCharArray();

        // Only a one-character input is changed, by XOR with 39.
        if (characters.length < 2) {
            characters[0] = (char) (characters[0] ^ 39);
        }
        return characters;
    }

    // XOR-decodes an obfuscated string constant; the mask cycles over seven values
    private static String decryptString(final int n,
                                        final char[] chars) {


        int length = chars.length;
        char[] value = chars;
        int key = n;
        int index = 0;

        while (length > index) {
            char character = value[index];
            int mask;
            // The mask cycles by index % 7. With the key 10 used for tag, index 0 XORs each
            // character with 10 ^ 0x61 = 0x6B.
            switch (index % 7) {
                case 0:
                    mask = 0x61;
                    break;
                case 1:
                    mask = 0x4A;
                    break;
                case 2:
                    mask = 0x4F;
                    break;
                case 3:
                    mask = 0x7A;
                    break;
                case 4:
                    mask = 0x41;
                    break;
                case 5:
                    mask = 0x53;
                    break;
                default:
                    mask = 0x27;
                    break;
            }
            // The array is overwritten in place, and the result is built from it and interned.
            value[index] = (char) (character ^ (key ^ mask));

            ++index;
        }

        return new String(value).intern();
    }
}
