/*
 * Builds a 19 by 10 by 19 crossing where two brick bridges meet. The box comes from create or from
 * the random constructor, addChildren asks for children to the front, left and right, and generate
 * lays blocks in local coordinates clipped to box. Each bridge has a deck at y 3 to 4, a
 * three-wide walkway cleared up to y 7, brick edges at y 5 that stop at the crossing, and an
 * underside stepped in toward the middle. Brick columns drop under the four outer ends.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece extends AbstractRoomPiece {
    private static final String label = decodeString11(22, xorChars(""));

    static {
        String copy = label;
    }

    public TowerPiece() {
    }

    /**
     * random is not used; orientation and box are stored as given.
     */
    public TowerPiece(int type, Random random, BlockBox box, int orientation) {
        super(type);
        this.coordBaseMode = orientation;
        this.boundingBox = box;
    }

    /**
     * Chooses an orientation from 0 to 3 with random.nextInt(4) and sets a fixed box from y 64 to
     * 73, spanning x to x + 18 and z to z + 18. For example, x 100 and z -40 give corners (100,
     * 64, -40) and (118, 73, -22). Every orientation ends with this same box, and type is 0.
     */
    protected TowerPiece(Random random, int x, int z) {
        super(0);
        String[] strings = StructurePiece.getStrings();
        this.coordBaseMode = random.nextInt(4);
        switch (this.coordBaseMode) {
            case 0:
            case 2:
                this.boundingBox = new BlockBox(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
                if (strings == null) {
                    break;
                }
                return;
            default:
                break;
        }
        this.boundingBox = new BlockBox(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
    }

    @Override
    public void addChildren(StructurePiece start, List pieces, Random random) {
        // Front at offsets 8 and 3, left and right at 3 and 8, all with flag false. start must be
        // a StartPiece.
        generateFront((StartPiece) start, pieces, random, 8, 3, false);
        generateLeft((StartPiece) start, pieces, random, 3, 8, false);
        generateRight((StartPiece) start, pieces, random, 3, 8, false);
    }

    public static TowerPiece create(List pieces, Random random, int x, int y, int z, int orientation, int type) {
        // The sizes 19 and 19 match generate's local x and z range of 0 to 18.
        BlockBox box = BlockBox.oriented(x, y, z, -8, -3, 0, 19, 10, 19, orientation);
        // Returns null when isValidBox fails or findIntersecting finds a piece in pieces.
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new TowerPiece(type, random, box, orientation) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        // The two decks overlap in the central square, x and z 7 to 11. Each walkway is three
        // wide, over x or z 8 to 10, leaving the deck's outer rows at 7 and 11 for the edges.
        this.fillWithOutline(world, box, 7, 3, 0, 11, 4, 18, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 3, 7, 18, 4, 11, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 8, 5, 0, 10, 7, 18, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, box, 0, 5, 8, 18, 7, 10, Blocks.air, Blocks.air, false);
        // Only tested for null in the loops below. Every loop starts inside its bound, so the
        // placed blocks do not depend on it.
        String[] strings = StructurePiece.getStrings();
        // Eight brick edge runs at y 5 follow x 7 and x 11 along z, and z 7 and z 11 along x. Each
        // one stops at the crossing, so the walkways meet open in the middle.
        this.fillWithOutline(world, box, 7, 5, 0, 7, 5, 7, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 7, 5, 11, 7, 5, 18, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 11, 5, 0, 11, 5, 7, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 11, 5, 11, 11, 5, 18, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 5, 7, 7, 5, 7, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 11, 5, 7, 18, 5, 7, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 5, 11, 7, 5, 11, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 11, 5, 11, 18, 5, 11, Blocks.netherBrick, Blocks.netherBrick, false);
        // Underside of the z arm: y 2 covers z 0 to 5 and 13 to 18, while y 0 to 1 covers only z 0
        // to 3 and 15 to 18. This steps in toward the middle, which stays open below the deck.
        this.fillWithOutline(world, box, 7, 2, 0, 11, 2, 5, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 7, 2, 13, 11, 2, 18, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 7, 0, 0, 11, 1, 3, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 7, 0, 15, 11, 1, 18, Blocks.netherBrick, Blocks.netherBrick, false);

        // When strings is null each loop runs its first pass before checking the bound
        int pillarX = 7;
        // x 7 to 11 with z 0 to 2 and their mirrors 16 to 18 give 5 × 3 × 2 = 30 columns from y -1
        // under the ends of the z arm.
        boolean checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (pillarX > 11) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            int pillarZ = 0;
            boolean innerCheckFirst = strings != null;
            while (true) {
                if (innerCheckFirst) {
                    if (pillarZ > 2) {
                        break;
                    }
                    innerCheckFirst = false;
                    continue;
                }
                this.fillColumnDown(world, Blocks.netherBrick, 0, pillarX, -1, pillarZ, box);
                this.fillColumnDown(world, Blocks.netherBrick, 0, pillarX, -1, 18 - pillarZ, box);
                pillarZ++;
                innerCheckFirst = true;
            }
            pillarX++;
            checkFirst = true;
        }

        // The same stepped underside for the x arm, with the x and z ranges swapped.
        this.fillWithOutline(world, box, 0, 2, 7, 5, 2, 11, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 13, 2, 7, 18, 2, 11, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 0, 7, 3, 1, 11, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 15, 0, 7, 18, 1, 11, Blocks.netherBrick, Blocks.netherBrick, false);

        int edgeX = 0;
        // x 0 to 2 and their mirrors 16 to 18, with z 7 to 11, give 30 more columns under the ends
        // of the x arm.
        checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (edgeX > 2) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            int edgeZ = 7;
            boolean innerCheckFirst = strings != null;
            while (true) {
                if (innerCheckFirst) {
                    if (edgeZ > 11) {
                        break;
                    }
                    innerCheckFirst = false;
                    continue;
                }
                this.fillColumnDown(world, Blocks.netherBrick, 0, edgeX, -1, edgeZ, box);
                this.fillColumnDown(world, Blocks.netherBrick, 0, 18 - edgeX, -1, edgeZ, box);
                edgeZ++;
                innerCheckFirst = true;
            }
            edgeX++;
            checkFirst = true;
        }

        return true;
    }

    private static char[] xorChars(String text) {
        // Only an array shorter than two characters has its first character changed, by XOR with
        // 0x7a.
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7a;
        }
        return chars;
    }

    // XORs each character with the key and a mask that depends on its position
    private static String decodeString11(int key, char[] chars) {
        // Overwrites chars in place. Each position uses key ^ mask, where the mask depends on
        // index % 7.
        int length = chars.length;
        int index = 0;

        while (true) {
            if (length <= index) {
                // The result is interned, so equal results share one instance.
                return new String(chars).intern();
            }

            char current = chars[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 43;
                    break;
                case 1:
                    mask = 40;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 71;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 1;
                    break;
                default:
                    mask = 122;
                    break;
            }

            chars[index] = (char) (current ^ (key ^ mask));
            index++;
        }
    }
}
