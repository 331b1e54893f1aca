/*
 * Builds one large room of a structure. createPiece reserves an oriented 13×14×13 box, offset −5,
 * −3, 0 from the given point, and returns the piece only when isValidBox accepts the box and no
 * piece already in the list intersects it; otherwise it returns null. addChildren then asks the
 * start piece to continue forward. generate draws everything in local coordinates, clipped to the
 * given box: a brick floor, an emptied interior, thick walls with a doorway in each end, fence
 * railings, a rim of alternating brick and fence, a cross-shaped brick bridge below with supports,
 * and a centre lava block that gets one update tick.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LargeRoomPiece extends AbstractRoomPiece {

    private static final String lookupName = decodeXor(45, toXorChars16(""));

    static {
        String name = lookupName;
    }

    public LargeRoomPiece() {
    }

    /**
     * Stores the box and orientation chosen by createPiece; the box is already oriented, so
     * coordBaseMode must be the same mode that built it, or the local-to-world transforms will not
     * match the box.
     */
    public LargeRoomPiece(int type, Random random, BlockBox boundingBox, int coordBaseMode) {
        super(type);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }

    @Override
    public void addChildren(StructurePiece parent, List list, Random random) {
        // The cast assumes the parent is a StartPiece and throws ClassCastException for any other
        // piece; only a forward continuation is requested.
        generateFront((StartPiece) parent, list, random, 5, 3, true);
    }

    public static LargeRoomPiece createPiece(List list, Random random, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox box = BlockBox.oriented(x, y, z, -5, -3, 0, 13, 14, 13, coordBaseMode);
        return isValidBox(box) && StructurePiece.findIntersecting(list, box) == null ? new LargeRoomPiece(componentType, random, box, coordBaseMode) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        // The floor is laid first, then y5–13 is cleared to air, so the walls that follow are
        // built into an empty interior whatever the terrain held.
        this.fillWithOutline(world, box, 0, 3, 0, 12, 4, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 0, 5, 0, 12, 13, 12, Blocks.air, Blocks.air, false);
        StructurePiece.getStrings();

        // The side walls at x0–1 and x11–12 are solid. The end walls at z0–1 and z11–12 leave x5–7
        // open from y5 to y8, a doorway 3 wide and 4 high under the brick at y9–12.
        this.fillWithOutline(world, box, 0, 5, 0, 1, 12, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 11, 5, 0, 12, 12, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 2, 5, 11, 4, 12, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 8, 5, 11, 10, 12, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 5, 9, 11, 7, 12, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 2, 5, 0, 4, 12, 1, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 8, 5, 0, 10, 12, 1, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 5, 9, 0, 7, 12, 1, Blocks.brick, Blocks.brick, false);
        // Roof slab over the inside at y11–12.
        this.fillWithOutline(world, box, 2, 11, 2, 10, 12, 10, Blocks.brick, Blocks.brick, false);
        // Fence row across the top of the front doorway only.
        this.fillWithOutline(world, box, 5, 8, 0, 7, 8, 0, Blocks.fence, Blocks.fence, false);

        int j;
        // For odd j from 1 to 11, fence posts at y10–11 stand in each wall face. The y13 rim puts
        // brick at odd positions and fence at j+1 (2 to 12), so positions alternate along each
        // edge.
        for (j = 1; j <= 11; j += 2) {
            this.fillWithOutline(world, box, j, 10, 0, j, 11, 0, Blocks.fence, Blocks.fence, false);
            this.fillWithOutline(world, box, j, 10, 12, j, 11, 12, Blocks.fence, Blocks.fence, false);
            this.fillWithOutline(world, box, 0, 10, j, 0, 11, j, Blocks.fence, Blocks.fence, false);
            this.fillWithOutline(world, box, 12, 10, j, 12, 11, j, Blocks.fence, Blocks.fence, false);
            this.placeBlock(world, Blocks.brick, 0, j, 13, 0, box);
            this.placeBlock(world, Blocks.brick, 0, j, 13, 12, box);
            this.placeBlock(world, Blocks.brick, 0, 0, 13, j, box);
            this.placeBlock(world, Blocks.brick, 0, 12, 13, j, box);
            this.placeBlock(world, Blocks.fence, 0, j + 1, 13, 0, box);
            this.placeBlock(world, Blocks.fence, 0, j + 1, 13, 12, box);
            this.placeBlock(world, Blocks.fence, 0, 0, 13, j + 1, box);
            this.placeBlock(world, Blocks.fence, 0, 12, 13, j + 1, box);
        }

        // The loop never reaches position 0 on the x0 and z0 edges, so those corners are fenced
        // here.
        this.placeBlock(world, Blocks.fence, 0, 0, 13, 0, box);
        this.placeBlock(world, Blocks.fence, 0, 0, 13, 12, box);
        this.placeBlock(world, Blocks.fence, 0, 0, 13, 0, box);
        this.placeBlock(world, Blocks.fence, 0, 12, 13, 0, box);

        // Fence windows at y7–8 in both side walls, at z 3, 5, 7 and 9.
        for (j = 3; j <= 9; j += 2) {
            this.fillWithOutline(world, box, 1, 7, j, 1, 8, j, Blocks.fence, Blocks.fence, false);
            this.fillWithOutline(world, box, 11, 7, j, 11, 8, j, Blocks.fence, Blocks.fence, false);
        }

        // A plus-shaped bridge at y2: one arm covers x4–8 along all z and the other covers z4–8
        // along all x. The next four fills add legs two blocks high at y0–1 under each arm's outer
        // four rows.
        this.fillWithOutline(world, box, 4, 2, 0, 8, 2, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 0, 2, 4, 12, 2, 8, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 4, 0, 0, 8, 1, 3, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 4, 0, 9, 8, 1, 12, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 0, 0, 4, 3, 1, 8, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 9, 0, 4, 12, 1, 8, Blocks.brick, Blocks.brick, false);

        int k;
        // Supports go under the arm ends: x4–8 at z0–2 and z10–12 here, then x0–2 and x10–12 at
        // z4–8 in the next loop. Each column starts at local y −1.
        for (j = 4; j <= 8; ++j) {
            for (k = 0; k <= 2; ++k) {
                this.fillColumnDown(world, Blocks.brick, 0, j, -1, k, box);
                this.fillColumnDown(world, Blocks.brick, 0, j, -1, 12 - k, box);
            }
        }

        for (j = 0; j <= 2; ++j) {
            for (k = 4; k <= 8; ++k) {
                this.fillColumnDown(world, Blocks.brick, 0, j, -1, k, box);
                this.fillColumnDown(world, Blocks.brick, 0, 12 - j, -1, k, box);
            }
        }

        // A centre platform is laid at y5. A shaft at (6, 1–4, 6) is then cleared above a brick
        // base, and the lava at (6, 5, 6) replaces the platform's middle block.
        this.fillWithOutline(world, box, 5, 5, 5, 7, 5, 7, Blocks.brick, Blocks.brick, false);
        this.fillWithOutline(world, box, 6, 1, 6, 6, 4, 6, Blocks.air, Blocks.air, false);
        this.placeBlock(world, Blocks.brick, 0, 6, 0, 6, box);
        this.placeBlock(world, Blocks.lava, 0, 6, 5, 6, box);
        // Local (6, 5, 6) is turned into world coordinates so the tick runs only when that block
        // lies inside the box being generated. allowUpdates is on just for this call and switched
        // off after it.
        k = this.transformX(6, 6);
        int l = this.transformY(5);
        int i1 = this.transformZ(6, 6);
        if (box.isInside(k, l, i1)) {
            world.allowUpdates = true;
            Blocks.lava.updateTick(world, k, l, i1, random);
            world.allowUpdates = false;
        }

        return true;
    }

    private static char[] toXorChars16(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\157';
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where mask depends on the index mod 7, so the masks
     * repeat every seven chars. The given array is changed in place and the interned result is
     * returned.
     */
    private static String decodeXor(int key, char[] data) {
        int len = data.length;
        char[] buf = data;
        for (int i = 0; i < len; ++i) {
            char c = buf[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 85;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 51;
                    break;
                default:
                    mask = 111;
            }
            buf[i] = (char) (c ^ (key ^ mask));
        }
        return new String(buf).intern();
    }
}
