/*
 * Builds a two-storey cobblestone tower as one child piece of a map structure. It has an annex at
 * the back of the ground floor, a ladder shaft, windows, torches, stairs and a door. createPiece
 * accepts a 5 by 12 by 9 box, turned by coordBaseMode, only if isLargeEnough passes and no piece
 * in the list overlaps it. generate settles the box on the average ground height and then draws
 * cavities, shell, floors, roof blocks, fittings, ladder and door in that order. Last, it works
 * down every column of the footprint. getEntityType reports 2, and the private helpers build the
 * name constant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerRoomPiece extends ChildPiece
{
    private static final String name = decodeString(66, toKeyChars(""));

    public TowerRoomPiece(){}

    /**
     * Keeps the caller's box. createPiece passes the oriented box it has just checked.
     */
    public TowerRoomPiece(final MapStructure mapStructure, final int n, final Random random, final BlockBox boundingBox, final int coordBaseMode) {
        super(mapStructure, n);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }

    /**
     * Returns null when the oriented box fails isLargeEnough or overlaps a piece in list.
     * Otherwise it returns a new piece. list is only read here.
     */
    public static TowerRoomPiece createPiece(final MapStructure mapStructure, final List list, final Random random, final int x, final int y, final int z, final int coordBaseMode, final int n) {
        final BlockBox oriented = BlockBox.oriented(x, y, z, 0, 0, 0, 5, 12, 9, coordBaseMode);
        boolean b;
        if (isLargeEnough(oriented)) {
            b = true;
            if (StructurePiece.findIntersecting(list, oriented) != null) {
                b = false;
            }
        }
        else {
            b = false;
        }
        TowerRoomPiece towerRoomPiece;
        if (b) {
            towerRoomPiece = new TowerRoomPiece(mapStructure, n, random, oriented, coordBaseMode);
        }
        else {
            towerRoomPiece = null;
        }
        return towerRoomPiece;
    }

    @Override
    public boolean generate(final World2 world2, final Random random, final BlockBox blockBox) {
        final String[] array = StructurePiece.getStrings();
        // Nothing is drawn until groundY is non-negative. If the average is negative, the method
        // returns true, so a later call retries.
        if (this.groundY < 0) {
            this.groundY = averageGroundHeight(world2, blockBox);
            if (this.groundY < 0) {
                return true;
            }
            // Shifts the box vertically by groundY - maxY + 11 to suit the taller box. For
            // example, groundY 64 and maxY 75 give a shift of 0.
            this.boundingBox.move(0, this.groundY - this.boundingBox.maxY + 12 - 1, 0);
        }
        // Two air cavities. The ground floor runs z 1..7 up to y 3, and the upper room covers only
        // z 1..3, from y 5 to 9.
        fillWithOutline(world2, blockBox, 1, 1, 1, 3, 3, 7, Blocks.air, Blocks.air, false);
        fillWithOutline(world2, blockBox, 1, 5, 1, 3, 9, 3, Blocks.air, Blocks.air, false);
        // Cobblestone shell. The front wall at z 0 and the side walls over z 1..3 rise to y 10.
        // The lower sides and back over z 4..8 stop at y 4, and a wall at z 4 closes the tower
        // above the annex.
        fillWithOutline(world2, blockBox, 1, 0, 0, 3, 0, 8, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 1, 1, 0, 3, 10, 0, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 1, 1, 0, 10, 3, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 4, 1, 1, 4, 10, 3, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 0, 4, 0, 4, 7, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 4, 0, 4, 4, 4, 7, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 1, 1, 8, 3, 4, 8, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 1, 5, 4, 3, 10, 4, Blocks.cobblestone, Blocks.cobblestone, false);
        // Annex roof at y 5 over z 5..7, then a full 0..4 square at y 9 and another at y 4 as the
        // floor between the storeys.
        fillWithOutline(world2, blockBox, 1, 5, 5, 3, 5, 7, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 9, 0, 4, 9, 4, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 4, 0, 4, 4, 4, Blocks.cobblestone, Blocks.cobblestone, false);
        // Four single blocks at y 11, one at the middle of each edge of the y 9 square.
        placeBlock(world2, Blocks.cobblestone, 0, 0, 11, 2, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 4, 11, 2, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 2, 11, 0, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 2, 11, 4, blockBox);
        // Cobblestone fills the back of the annex at y 1. Stone stairs stand at (1,1,5), (2,1,6)
        // and (3,1,5), with two more one level up at z 7.
        placeBlock(world2, Blocks.cobblestone, 0, 1, 1, 6, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 1, 1, 7, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 2, 1, 7, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 3, 1, 6, blockBox);
        placeBlock(world2, Blocks.cobblestone, 0, 3, 1, 7, blockBox);
        placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 3), 1, 1, 5, blockBox);
        placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 3), 2, 1, 6, blockBox);
        placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 3), 3, 1, 5, blockBox);
        placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 1), 1, 2, 7, blockBox);
        placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 0), 3, 2, 7, blockBox);
        // Panes two high at z 2 on both sides for each storey, and at x 2 in the front and back of
        // the upper storey. Single panes sit in the annex at y 3.
        placeBlock(world2, Blocks.glassPane, 0, 0, 2, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 3, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 4, 2, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 4, 3, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 6, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 7, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 4, 6, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 4, 7, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 2, 6, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 2, 7, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 2, 6, 4, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 2, 7, 4, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 3, 6, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 4, 3, 6, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 2, 3, 8, blockBox);
        // Four torches at y 4 around (2,4,6), on the annex roof course.
        placeBlock(world2, Blocks.torch, 0, 2, 4, 7, blockBox);
        placeBlock(world2, Blocks.torch, 0, 1, 4, 6, blockBox);
        placeBlock(world2, Blocks.torch, 0, 3, 4, 6, blockBox);
        placeBlock(world2, Blocks.torch, 0, 2, 4, 5, blockBox);
        final int ladderMeta = rotateBlockMeta(Blocks.ladder, 4);
        // Nine ladder blocks at (3, y, 3) for y 1..9. They are placed after the squares at y 4 and
        // y 9, so the rungs at those heights take the place of the floor blocks there.
        int y = 1;
        // without the flag array each loop body runs once before its bound is checked
        boolean skipCheck = array == null;
        while (skipCheck || y <= 9) {
            skipCheck = false;
            placeBlock(world2, Blocks.ladder, ladderMeta, 3, y, 3, blockBox);
            ++y;
        }
        // The front wall at z 0 is solid, so (2,1,0) and (2,2,0) are cleared to air before
        // placeSimpleBlock sets the door.
        placeBlock(world2, Blocks.air, 0, 2, 1, 0, blockBox);
        placeBlock(world2, Blocks.air, 0, 2, 2, 0, blockBox);
        placeSimpleBlock(world2, blockBox, random, 2, 1, 0, rotateBlockMeta(Blocks.woodenDoor, 1));
        // A stone stair goes at (2,0,-1) only when that block is stone and the block below it is
        // not.
        if (getBlockAt(world2, 2, 0, -1, blockBox).getMaterial() == Material.MATERIAL_STONE && getBlockAt(world2, 2, -1, -1, blockBox).getMaterial() != Material.MATERIAL_STONE) {
            placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 3), 2, 0, -1, blockBox);
        }
        // Visits all 45 columns of the footprint, 5 along x by 9 along z. clearColumnUp is called
        // from height 12, the box height, and cobblestone is laid from y -1 downward.
        int z = 0;
        boolean skipRow = array == null;
        while (skipRow || z < 9) {
            skipRow = false;
            int x = 0;
            boolean skipColumn = array == null;
            while (skipColumn || x < 5) {
                skipColumn = false;
                clearColumnUp(world2, x, 12, z, blockBox);
                fillColumnDown(world2, Blocks.cobblestone, 0, x, -1, z, blockBox);
                ++x;
            }
            ++z;
        }
        spawnEntities(world2, blockBox, 2, 1, 2, 1);
        return true;
    }

    /**
     * Ignores n and reports 2 for every index, where LibraryRoomPiece reports 1.
     */
    @Override
    protected int getEntityType(final int n) {
        return 2;
    }

    /**
     * Copies value into a new char array. A one-character value also has its single char XORed
     * with 'J'.
     */
    private static char[] toKeyChars(final String value) {
        final char[] charArray = value.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'J';
        }
        return charArray;
    }

    /**
     * Same scheme as in LibraryRoomPiece with its own table: each char becomes c ^ key ^ k, with k
     * chosen by i % 7. Returns the interned result.
     */
    private static String decodeString(final int key, final char[] values) {
        for (int length = values.length, i = 0; i < length; ++i) {
            final char[] array = values;
            final int index = i;
            final char c = array[index];
            int n = 0;
            switch (i % 7) {
                case 0: {
                    n = 3;
                    break;
                }
                case 1: {
                    n = 86;
                    break;
                }
                case 2: {
                    n = 67;
                    break;
                }
                case 3: {
                    n = 63;
                    break;
                }
                case 4: {
                    n = 33;
                    break;
                }
                case 5: {
                    n = 114;
                    break;
                }
                default: {
                    n = 74;
                    break;
                }
            }
            array[index] = (char)(c ^ (key ^ n));
        }
        return new String(values).intern();
    }
}
