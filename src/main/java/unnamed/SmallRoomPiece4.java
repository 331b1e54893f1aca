/*
 * Builds a 7 by 11 by 7 room with a stepped brick stair up to a loft slab. create places its box
 * among the existing pieces, addChildren asks for one child on the right, and generate lays blocks
 * in local coordinates clipped to box. generate makes a brick floor, clears the interior, and
 * raises walls with fence windows and a front opening. It then builds the steps and slab and drops
 * a brick column under each of the 49 floor cells.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece4 extends AbstractRoomPiece {
    private static final String label = decodeString25(80, xorChars(""));

    static {
        String copy = label;
    }

    public SmallRoomPiece4() {
    }

    public SmallRoomPiece4(int type, Random random, BlockBox box, int orientation) {
        super(type);
        this.coordBaseMode = orientation;
        this.boundingBox = box;
    }

    @Override
    public void addChildren(StructurePiece start, List pieces, Random random) {
        // One right-side request with offsets 6 and 2 and flag false; start must be a StartPiece.
        generateRight((StartPiece) start, pieces, random, 6, 2, false);
    }

    public static SmallRoomPiece4 create(List pieces, Random random, int x, int y, int z, int orientation, int type) {
        // The sizes 7, 11, 7 match generate's local ranges: x and z 0 to 6, y 0 to 10.
        BlockBox box = BlockBox.oriented(x, y, z, -2, 0, 0, 7, 11, 7, orientation);
        // Returns null when isValidBox rejects the box or findIntersecting finds a piece in
        // pieces.
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new SmallRoomPiece4(type, random, box, orientation) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        this.fillWithOutline(world, box, 0, 0, 0, 6, 1, 6, Blocks.netherBrick, Blocks.netherBrick, false);
        // The air fill must come after the floor and before the walls, because it clears
        // everything from y 2 to 10.
        this.fillWithOutline(world, box, 0, 2, 0, 6, 10, 6, Blocks.air, Blocks.air, false);
        // Only tested for null in the loops below. Both loops start inside their bounds, so the
        // same blocks are placed either way.
        String[] strings = StructurePiece.getStrings();
        this.fillWithOutline(world, box, 0, 2, 0, 1, 8, 0, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 5, 2, 0, 6, 8, 0, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 2, 1, 0, 8, 6, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 6, 2, 1, 6, 8, 6, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 1, 2, 6, 5, 8, 6, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 3, 2, 0, 5, 4, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        this.fillWithOutline(world, box, 6, 3, 2, 6, 5, 2, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        this.fillWithOutline(world, box, 6, 3, 4, 6, 5, 4, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        // At z 5 the brick rises one block per column toward x 1: x 5 reaches y 2, x 4 y 3, x 3 y
        // 4, x 2 y 5 and x 1 y 6. This meets the slab at y 7 that covers x 1 to 5, z 1 to 4.
        this.placeBlock(world, Blocks.netherBrick, 0, 5, 2, 5, box);
        this.fillWithOutline(world, box, 4, 2, 5, 4, 3, 5, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 3, 2, 5, 3, 4, 5, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 2, 2, 5, 2, 5, 5, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 1, 2, 5, 1, 6, 5, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 1, 7, 1, 5, 7, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        // Opens y 8 over z 2 to 4 in the x 6 wall, whose brick otherwise runs up to y 8.
        this.fillWithOutline(world, box, 6, 8, 2, 6, 8, 4, Blocks.air, Blocks.air, false);
        // Above the front opening this puts brick at y 6 to 8 and a fence row at y 5 over x 2 to
        // 4. Below y 5, between the wall parts at x 0 to 1 and 5 to 6, the opening stays clear.
        this.fillWithOutline(world, box, 2, 6, 0, 4, 8, 0, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 2, 5, 0, 4, 5, 0, Blocks.netherBrickFence, Blocks.netherBrickFence, false);

        // When strings is null each loop runs its first pass before checking the bound
        int pillarX = 0;
        // pillarX and pillarZ each run from 0 to 6, giving 49 columns from y -1. The outer loop's
        // only exit is the return true once pillarX passes 6, and that is the method's result.
        boolean checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (pillarX > 6) {
                    return true;
                }
                checkFirst = false;
                continue;
            }
            int pillarZ = 0;
            boolean innerCheckFirst = strings != null;
            while (true) {
                if (innerCheckFirst) {
                    if (pillarZ > 6) {
                        break;
                    }
                    innerCheckFirst = false;
                    continue;
                }
                this.fillColumnDown(world, Blocks.netherBrick, 0, pillarX, -1, pillarZ, box);
                pillarZ++;
                innerCheckFirst = true;
            }
            pillarX++;
            checkFirst = true;
        }
    }

    private static char[] xorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }

    // XORs each character with the key and a mask that depends on its position
    private static String decodeString25(int key, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (true) {
            if (length <= index) {
                return new String(chars).intern();
            }

            char current = chars[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 116;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 98;
                    break;
            }

            chars[index] = (char) (current ^ (key ^ mask));
            index++;
        }
    }
}
