/*
 * Builds one small room. createPiece reserves an oriented 9×7×9 box, offset −3, 0, 0, and returns
 * null when isValidBox rejects it or a listed piece intersects it. addChildren asks the start
 * piece for a branch on each side. generate draws in local coordinates, clipped to the given box:
 * a floor, an emptied interior, a half roof, a front wall with fence windows, a raised back
 * platform with railing, and brick columns under the front six rows.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece extends AbstractRoomPiece {

    private static final String lookupName = decodeXor(99, toXorChars17(""));

    static {
        String name = lookupName;
    }

    public SmallRoomPiece() {
    }

    public SmallRoomPiece(int type, Random random, BlockBox boundingBox, int coordBaseMode) {
        super(type);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }

    @Override
    public void addChildren(StructurePiece parent, List list, Random random) {
        // The offset is 1 unless coordBaseMode is 1 or 2, where it is 5; for example, mode 2 gives
        // generateLeft(..., 0, 5, ...).
        int i = 1;
        if (this.coordBaseMode == 1 || this.coordBaseMode == 2) {
            i = 5;
        }

        // Each side draws its own nextInt(8), so each flag is true for seven of the eight results
        // (1–7), independently of the other side.
        this.generateLeft((StartPiece) parent, list, random, 0, i, random.nextInt(8) > 0);
        this.generateRight((StartPiece) parent, list, random, 0, i, random.nextInt(8) > 0);
    }

    public static SmallRoomPiece createPiece(List list, Random random, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox box = BlockBox.oriented(x, y, z, -3, 0, 0, 9, 7, 9, coordBaseMode);
        return isValidBox(box) && StructurePiece.findIntersecting(list, box) == null ? new SmallRoomPiece(componentType, random, box, coordBaseMode) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        this.fillWithOutline(world, box, 0, 0, 0, 8, 1, 8, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 0, 2, 0, 8, 5, 8, Blocks.air, Blocks.air, false);
        // The roof covers only z0–5; z6–8 stay open above the platform.
        this.fillWithOutline(world, box, 0, 6, 0, 8, 6, 5, Blocks.brick, Blocks.brick, false);
        // The front wall at z0 covers x0–2 and x6–8, leaving x3–5 open. The fence fills that
        // follow replace x1 and x7 at y3–4 as windows.
        this.fillWithOutline(world, box, 0, 2, 0, 2, 5, 0, Blocks.brick, Blocks.brick, false);
        StructurePiece.getStrings();

        this.fillWithOutline(world, box, 6, 2, 0, 8, 5, 0, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 1, 3, 0, 1, 4, 0, Blocks.fence, Blocks.fence, false);
        this.fillWithOutline(world, box, 7, 3, 0, 7, 4, 0, Blocks.fence, Blocks.fence, false);
        // Platform at y2 over z4–8. The two air fills must come after it, because they cut 2-wide
        // gaps at z4 through y1–2, into both the floor and the platform edge.
        this.fillWithOutline(world, box, 0, 2, 4, 8, 2, 8, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 1, 1, 4, 2, 2, 4, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, box, 6, 1, 4, 7, 2, 4, Blocks.air, Blocks.air, false);
        // Railing across the back at y3 and along the sides at z6–7.
        this.fillWithOutline(world, box, 0, 3, 8, 8, 3, 8, Blocks.fence, Blocks.fence, false);
        this.fillWithOutline(world, box, 0, 3, 6, 0, 3, 7, Blocks.fence, Blocks.fence, false);
        this.fillWithOutline(world, box, 8, 3, 6, 8, 3, 7, Blocks.fence, Blocks.fence, false);
        // Brick posts at z4–5 on each side, with fence at y4–5 in x1 and x7 of the z5 row.
        this.fillWithOutline(world, box, 0, 3, 4, 0, 5, 5, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 8, 3, 4, 8, 5, 5, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 1, 3, 5, 2, 5, 5, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 6, 3, 5, 7, 5, 5, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 1, 4, 5, 1, 5, 5, Blocks.fence, Blocks.fence, false);
        this.fillWithOutline(world, box, 7, 4, 5, 7, 5, 5, Blocks.fence, Blocks.fence, false);

        // Columns go under x0–8 for z0–5 only; in fillColumnDown, j is the x coordinate and i is
        // the z coordinate.
        for (int i = 0; i <= 5; ++i) {
            for (int j = 0; j <= 8; ++j) {
                this.fillColumnDown(world, Blocks.brick, 0, j, -1, i, box);
            }
        }

        return true;
    }

    private static char[] toXorChars17(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '|';
        }
        return chars;
    }

    /**
     * As in the other room class, each char is XORed with key ^ mask, chosen by index mod 7 but
     * with different masks. The array is changed in place and the interned result is returned.
     */
    private static String decodeXor(int key, char[] data) {
        int len = data.length;
        char[] buf = data;
        for (int i = 0; i < len; ++i) {
            char c = buf[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 125;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 124;
            }
            buf[i] = (char) (c ^ (key ^ mask));
        }
        return new String(buf).intern();
    }
}
