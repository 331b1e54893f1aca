/*
 * Builds a small cobblestone and plank room with a stepped stair roof, windows, a bookshelf row,
 * seats and a door, as one child piece of a map structure. createPiece checks a fixed 9 by 9 by 6
 * box, turned by coordBaseMode, against isLargeEnough and against the pieces already in the list,
 * and constructs the piece only when both checks pass. generate draws the piece later. It first
 * settles the box on the average ground height, then lays the shell, roof, walls, windows and
 * furniture, and finally works down every column of the footprint. The two private helpers build
 * the name constant from a char array.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LibraryRoomPiece extends ChildPiece
{
    private static final String name = decodeString(103, toKeyChars(""));
    
    public LibraryRoomPiece() {
    }
    
    /**
     * Keeps the caller's box as the piece's bounding box. createPiece passes the oriented box it
     * has just checked.
     */
    public LibraryRoomPiece(final MapStructure mapStructure, final int n, final Random random, final BlockBox boundingBox, final int coordBaseMode) {
        super(mapStructure, n);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }
    
    /**
     * Returns null when isLargeEnough rejects the oriented box or when the box overlaps a piece
     * already in list. Otherwise it returns a new piece that owns that box. list is only read
     * here, and nothing is added to it.
     */
    public static LibraryRoomPiece createPiece(final MapStructure mapStructure, final List list, final Random random, final int x, final int y, final int z, final int coordBaseMode, final int n) {
        final BlockBox oriented = BlockBox.oriented(x, y, z, 0, 0, 0, 9, 9, 6, coordBaseMode);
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
        LibraryRoomPiece libraryRoomPiece;
        if (b) {
            libraryRoomPiece = new LibraryRoomPiece(mapStructure, n, random, oriented, coordBaseMode);
        }
        else {
            libraryRoomPiece = null;
        }
        return libraryRoomPiece;
    }
    
    @Override
    public boolean generate(final World2 world2, final Random random, final BlockBox blockBox) {
        final String[] array = StructurePiece.getStrings();
        // A negative groundY marks an unsettled piece, so the average ground height inside
        // blockBox is taken. If that value is also negative, the method returns true and draws
        // nothing. groundY then stays negative, so a later call tries again.
        if (this.groundY < 0) {
            this.groundY = averageGroundHeight(world2, blockBox);
            if (this.groundY < 0) {
                return true;
            }
            // Shifts the box vertically by groundY - maxY + 8. For example, groundY 64 and maxY 70
            // give a shift of +2. The shift happens once, before anything is drawn.
            this.boundingBox.move(0, this.groundY - this.boundingBox.maxY + 9 - 1, 0);
        }
        // Air hollows the interior, x 1..7, y 1..5, z 1..4. Then the floor, the ceiling and two
        // narrowing roof courses at y 6 and 7 are laid.
        fillWithOutline(world2, blockBox, 1, 1, 1, 7, 5, 4, Blocks.air, Blocks.air, false);
        fillWithOutline(world2, blockBox, 0, 0, 0, 8, 0, 5, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 5, 0, 8, 5, 5, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 6, 1, 8, 6, 4, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 7, 2, 8, 7, 3, Blocks.cobblestone, Blocks.cobblestone, false);
        final int roofMeta = rotateBlockMeta(Blocks.oakStairs, 3);
        final int roofMetaOpposite = rotateBlockMeta(Blocks.oakStairs, 2);
        // n runs from -1 to 2. Each step lays a row of stairs along x 0..8 at height 6 + n on both
        // slopes, at z n and z 5 - n. At n = -1 the rows land at y 5, z -1 and z 6, one block
        // outside the 0..5 footprint. At n = 2 they meet at y 8, z 2 and z 3.
        int n = -1;
        // without the flag array each loop body runs once before its bound is checked
        boolean skipCheck = array == null;
        while (skipCheck || n <= 2) {
            skipCheck = false;
            int x = 0;
            boolean skipInner = array == null;
            while (skipInner || x <= 8) {
                skipInner = false;
                placeBlock(world2, Blocks.oakStairs, roofMeta, x, 6 + n, n, blockBox);
                placeBlock(world2, Blocks.oakStairs, roofMetaOpposite, x, 6 + n, 5 - n, blockBox);
                ++x;
            }
            ++n;
        }
        // Cobblestone base course at y 1 around all four walls. The front run at z 0 starts at x
        // 2, which leaves x 1 open for the door.
        fillWithOutline(world2, blockBox, 0, 1, 0, 0, 1, 5, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 1, 1, 5, 8, 1, 5, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 8, 1, 0, 8, 1, 4, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 2, 1, 0, 7, 1, 0, Blocks.cobblestone, Blocks.cobblestone, false);
        // Cobblestone corner posts from y 2 to 4 come first, then plank panels fill each wall
        // between them.
        fillWithOutline(world2, blockBox, 0, 2, 0, 0, 4, 0, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 2, 5, 0, 4, 5, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 8, 2, 5, 8, 4, 5, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 8, 2, 0, 8, 4, 0, Blocks.cobblestone, Blocks.cobblestone, false);
        fillWithOutline(world2, blockBox, 0, 2, 1, 0, 4, 4, Blocks.planks, Blocks.planks, false);
        fillWithOutline(world2, blockBox, 1, 2, 5, 7, 4, 5, Blocks.planks, Blocks.planks, false);
        fillWithOutline(world2, blockBox, 8, 2, 1, 8, 4, 4, Blocks.planks, Blocks.planks, false);
        fillWithOutline(world2, blockBox, 1, 2, 0, 7, 4, 0, Blocks.planks, Blocks.planks, false);
        // Panes cut the windows into the plank walls. The front wall at z 0 gets a pane three wide
        // and two high, each end wall gets two by two, and the back wall at z 5 gets two pairs one
        // high.
        placeBlock(world2, Blocks.glassPane, 0, 4, 2, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 5, 2, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 6, 2, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 4, 3, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 5, 3, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 6, 3, 0, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 2, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 2, 3, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 3, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 0, 3, 3, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 8, 2, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 8, 2, 3, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 8, 3, 2, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 8, 3, 3, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 2, 2, 5, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 3, 2, 5, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 5, 2, 5, blockBox);
        placeBlock(world2, Blocks.glassPane, 0, 6, 2, 5, blockBox);
        // Plank ledges at y 4 along z 1 and z 4, with a bookshelf row under the back ledge at y 3.
        fillWithOutline(world2, blockBox, 1, 4, 1, 7, 4, 1, Blocks.planks, Blocks.planks, false);
        fillWithOutline(world2, blockBox, 1, 4, 4, 7, 4, 4, Blocks.planks, Blocks.planks, false);
        fillWithOutline(world2, blockBox, 1, 3, 4, 7, 3, 4, Blocks.bookshelf, Blocks.bookshelf, false);
        // Furniture is set into the hollowed interior: a plank block and a turned stair at x 7,
        // then four stairs along z 4 from x 3 to 6. Two fence posts topped by pressure plates
        // stand at (4,1,3) and (6,1,3).
        placeBlock(world2, Blocks.planks, 0, 7, 1, 4, blockBox);
        placeBlock(world2, Blocks.oakStairs, rotateBlockMeta(Blocks.oakStairs, 0), 7, 1, 3, blockBox);
        final int seatMeta = rotateBlockMeta(Blocks.oakStairs, 3);
        placeBlock(world2, Blocks.oakStairs, seatMeta, 6, 1, 4, blockBox);
        placeBlock(world2, Blocks.oakStairs, seatMeta, 5, 1, 4, blockBox);
        placeBlock(world2, Blocks.oakStairs, seatMeta, 4, 1, 4, blockBox);
        placeBlock(world2, Blocks.oakStairs, seatMeta, 3, 1, 4, blockBox);
        placeBlock(world2, Blocks.fence, 0, 6, 1, 3, blockBox);
        placeBlock(world2, Blocks.woodenPressurePlate, 0, 6, 2, 3, blockBox);
        placeBlock(world2, Blocks.fence, 0, 4, 1, 3, blockBox);
        placeBlock(world2, Blocks.woodenPressurePlate, 0, 4, 2, 3, blockBox);
        placeBlock(world2, Blocks.craftingTable, 0, 7, 1, 1, blockBox);
        // (1,1,0) and (1,2,0) are cleared to air, and placeSimpleBlock then sets the door in the
        // gap left in the base course.
        placeBlock(world2, Blocks.air, 0, 1, 1, 0, blockBox);
        placeBlock(world2, Blocks.air, 0, 1, 2, 0, blockBox);
        placeSimpleBlock(world2, blockBox, random, 1, 1, 0, rotateBlockMeta(Blocks.woodenDoor, 1));
        // A stone stair goes in front of the door at (1,0,-1) only when the block there is stone
        // and the block below it is not.
        if (getBlockAt(world2, 1, 0, -1, blockBox).getMaterial() == Material.MATERIAL_STONE && getBlockAt(world2, 1, -1, -1, blockBox).getMaterial() != Material.MATERIAL_STONE) {
            placeBlock(world2, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 3), 1, 0, -1, blockBox);
        }
        // Visits all 54 columns of the footprint, 9 along x by 6 along z, which matches the box
        // width and depth. clearColumnUp is called from height 9, the box height. fillColumnDown
        // lays cobblestone from y -1 downward.
        int z = 0;
        boolean skipRow = array == null;
        while (skipRow || z < 6) {
            skipRow = false;
            int x = 0;
            boolean skipColumn = array == null;
            while (skipColumn || x < 9) {
                skipColumn = false;
                clearColumnUp(world2, x, 9, z, blockBox);
                fillColumnDown(world2, Blocks.cobblestone, 0, x, -1, z, blockBox);
                ++x;
            }
            ++z;
        }
        spawnEntities(world2, blockBox, 2, 1, 2, 1);
        return true;
    }
    
    /**
     * Ignores n and reports 1 for every index. TowerRoomPiece reports 2.
     */
    @Override
    protected int getEntityType(final int n) {
        return 1;
    }
    
    private static char[] toKeyChars(final String value) {
        final char[] charArray = value.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0011';
        }
        return charArray;
    }
    
    /**
     * Rewrites each char in place as c ^ key ^ k. k comes from a table chosen by i % 7, and
     * positions with i % 7 == 6 take the default entry. Returns the interned String of the
     * rewritten array.
     */
    private static String decodeString(final int key, final char[] values) {
        for (int length = values.length, i = 0; i < length; ++i) {
            final char[] array = values;
            final int index = i;
            final char c = array[index];
            int n = 0;
            switch (i % 7) {
                case 0: {
                    n = 50;
                    break;
                }
                case 1: {
                    n = 99;
                    break;
                }
                case 2: {
                    n = 71;
                    break;
                }
                case 3: {
                    n = 12;
                    break;
                }
                case 4: {
                    n = 12;
                    break;
                }
                case 5: {
                    n = 81;
                    break;
                }
                default: {
                    n = 17;
                    break;
                }
            }
            array[index] = (char)(c ^ (key ^ n));
        }
        return new String(values).intern();
    }
}
