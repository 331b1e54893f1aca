/*
 * Room piece, 5 blocks on each side, with a door in its z 0 wall and one side opening. addChildren
 * asks for a child piece on one side, chosen by orientation. generate carves the opening on the
 * matching side of the built room.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallPiece extends SmallRoomPiece2 {
    private static final String label;

    static {
        label = decode(98, toChars(""));
    }

    @Override
	public void addChildren(StructurePiece current, List list, Random rng) {
        String[] s = StructurePiece.getStrings();
        // For orientations other than 2 and 3, a child is requested on the left; orientations 2
        // and 3 request one on the right.
        if (coordBaseMode != 2 && coordBaseMode != 3) {
            generateLeft((StructureStartPiece) current, list, rng, 1, 1);
            if (s != null) {
                return;
            }
        }
        generateRight((StructureStartPiece) current, list, rng, 1, 1);
    }

    @Override
	public boolean generate(World2 world, Random rng, BlockBox box) {
        String[] s = StructurePiece.getStrings();
        // When isEdgeExposed reports true for this box, the room is not built and false is
        // returned.
        if (isEdgeExposed(world, box)) {
            return false;
        }
        // This is a hollow shell from 0 to 4 on each axis, with its blocks chosen at random
        // through the shared registry.
        fillWithRandomizedOutline(world, box,
                                  0,0,0,
                                  4,4,4,
                                  true, rng, StructureGenerator3.getRegistry());

        // The door sits at local (1, 1, 0), in the front wall.
        placeDoor(world, rng, box, doorType, 1, 1, 0);

        // The 3 by 3 opening covers y 1 to 3 and z 1 to 3, at x 0 or x 4, on the same side as the
        // child requested in addChildren.
        if (coordBaseMode != 2 && coordBaseMode != 3) {
            fillWithOutline(world, box,
                            0,1,1,
                            0,3,3,
                            Blocks.air, Blocks.air,
                            false);
            if (s != null) {
                return true;
            }
        }

        fillWithOutline(world, box,
                        4,1,1,
                        4,3,3,
                        Blocks.air, Blocks.air,
                        false);

        return true;
    }

    private static char[] toChars(String input) {
        char[] arr = input.toCharArray();
        if (arr.length < 2) {
            arr[0] = (char)(arr[0] ^ 2);
        }
        return arr;
    }

    private static String decode(int seed, char[] input) {
        char[] data = input;
        for (int idx = 0; idx < data.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0:  mask = 0x3F; break;
                case 1:  mask = 0x28; break;
                case 2:  mask = 0x41; break;
                case 3:  mask = 0x7A; break;
                case 4:  mask = 0x26; break;
                case 5:  mask = 0x30; break;
                default: mask = 0x02; break;
            }
            data[idx] = (char)(data[idx] ^ (seed ^ mask));
        }
        return new String(data).intern();
    }
}
