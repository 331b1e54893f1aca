/*
 * Builds an L-shaped building piece for a map structure: create sizes and checks a 9 by 7 by 12
 * box, and generate fills it block by block in local coordinates. On the first generate call the
 * piece snaps its box to the averaged ground height. It then lays floors, walls and hollow
 * interiors, stacks stair rows into a front and back roof slope and a second gabled roof over the
 * rear wing, and adds windows, a torch and a door. Finally it clears the air above and fills
 * cobblestone below each footprint column. Every loop is a counted loop written as a flag-guarded
 * while.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomStructurePiece extends ChildPiece {
    private static final String TEXT = decodeString(24, decodeChars(""));

    static {
        String text = TEXT;
    }

    public RoomStructurePiece() {
    }

    /**
     * Stores the orientation and box directly; random is accepted but not read here.
     */
    public RoomStructurePiece(MapStructure structure, int depth, Random random, BlockBox boundingBox, int coordBaseMode) {
        super(structure, depth);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }

    /**
     * Lays out a box 9 wide, 7 tall and 12 deep at the given corner, turned by coordBaseMode, and
     * returns a new piece only when isLargeEnough accepts the box and no piece already in list
     * intersects it; otherwise it returns null, so callers must handle a null result.
     */
    public static RoomStructurePiece create(MapStructure structure, List list, Random random, int x, int y, int z, int coordBaseMode, int depth) {
        BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 9, 7, 12, coordBaseMode);
        return isLargeEnough(box) && (StructurePiece.findIntersecting(list, box) == null) ? new RoomStructurePiece(structure, depth, random, box, coordBaseMode) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        // Only whether this array is null matters: it decides whether each loop below tests its
        // bound before its first pass. Every loop starts inside its bound, so both choices run the
        // same iterations.
        String[] flags = StructurePiece.getStrings();

        // A negative groundY means the piece has not been placed on terrain yet. If
        // averageGroundHeight is negative too, generate returns true without placing anything and
        // groundY stays negative, so a later call tries again.
        if (this.groundY < 0) {
            this.groundY = this.averageGroundHeight(world, box);

            if (this.groundY < 0) {
                return true;
            }

            // Shifts the box vertically so its top sits at groundY + 6; e.g. maxY 76 and groundY
            // 64 give a shift of 64 - 76 + 6 = -6, so maxY becomes 70. This runs once, since
            // groundY is no longer negative afterwards.
            this.boundingBox.move(0, this.groundY - this.boundingBox.maxY + 7 - 1, 0);
        }

        // Hollows the interiors from y 1 to 4: first the front block (x 1-7, z 1-4), then the rear
        // wing (x 2-8, z 6-10).
        this.fillWithOutline(world, box, 1, 1, 1, 7, 4, 4, Blocks.AIR, Blocks.AIR, false);
        this.fillWithOutline(world, box, 2, 1, 6, 8, 4, 10, Blocks.AIR, Blocks.AIR, false);
        // Plank floors at y 0 for the wing and the front block; with the interiors they give an
        // L-shaped footprint in which the wing covers only x 2 to 8 behind z 5.
        this.fillWithOutline(world, box, 2, 0, 5, 8, 0, 10, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 1, 0, 1, 7, 0, 4, Blocks.PLANKS, Blocks.PLANKS, false);
        // Cobblestone lower walls: the side at x 8 runs the full depth to z 10, while the side at
        // x 0 stops at z 5 and the wing has its own side wall at x 2.
        this.fillWithOutline(world, box, 0, 0, 0, 0, 3, 5, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 8, 0, 0, 8, 3, 10, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 1, 0, 0, 7, 2, 0, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 1, 0, 5, 2, 1, 5, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 2, 0, 6, 2, 3, 10, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        this.fillWithOutline(world, box, 3, 0, 10, 7, 3, 10, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
        // Planks above the cobblestone: the upper front wall, the short wall at z 5 where the
        // front block meets the wing, and the eave and ceiling rows at y 4 and 5.
        this.fillWithOutline(world, box, 1, 2, 0, 7, 3, 0, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 1, 2, 5, 2, 3, 5, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 0, 4, 1, 8, 4, 1, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 0, 4, 4, 3, 4, 4, Blocks.PLANKS, Blocks.PLANKS, false);
        this.fillWithOutline(world, box, 0, 5, 2, 8, 5, 3, Blocks.PLANKS, Blocks.PLANKS, false);
        // Single planks fill the gable ends at x 0 and x 8 under the front roof; the extra one at
        // (8, 4, 4) closes the side that faces the wing.
        this.placeBlock(world, Blocks.PLANKS, 0, 0, 4, 2, box);
        this.placeBlock(world, Blocks.PLANKS, 0, 0, 4, 3, box);
        this.placeBlock(world, Blocks.PLANKS, 0, 8, 4, 2, box);
        this.placeBlock(world, Blocks.PLANKS, 0, 8, 4, 3, box);
        this.placeBlock(world, Blocks.PLANKS, 0, 8, 4, 4, box);

        // One stair metadata per roof slope, computed once before the loops: base value 3 for the
        // front slope and 2 for the back; rotateBlockMeta gives the value actually stored.
        int frontStairsMeta = this.rotateBlockMeta(Blocks.OAK_STAIRS, 3);
        int backStairsMeta = this.rotateBlockMeta(Blocks.OAK_STAIRS, 2);
        // step runs from -1 to 2; each value is one row of the front and back slopes, one block
        // higher and one block further inward than the last.
        int step = -1;

        int checkStep = flags == null ? 0 : 1;

        while (true) {
            if (checkStep != 0) {
                // Once all four slope rows exist, the wing roof starts: plank rows under the wing
                // slopes and a ridge row at x 5, y 6, z 3 to 10.
                if (step > 2) {
                    this.fillWithOutline(world, box, 3, 4, 5, 3, 4, 10, Blocks.PLANKS, Blocks.PLANKS, false);
                    this.fillWithOutline(world, box, 7, 4, 2, 7, 4, 10, Blocks.PLANKS, Blocks.PLANKS, false);
                    this.fillWithOutline(world, box, 4, 5, 4, 4, 5, 10, Blocks.PLANKS, Blocks.PLANKS, false);
                    this.fillWithOutline(world, box, 6, 5, 4, 6, 5, 10, Blocks.PLANKS, Blocks.PLANKS, false);
                    this.fillWithOutline(world, box, 5, 6, 3, 5, 6, 10, Blocks.PLANKS, Blocks.PLANKS, false);
                    int wingStairsMeta = this.rotateBlockMeta(Blocks.OAK_STAIRS, 0);
                    // wingX counts down from 4 to 1 to build the wing slope on the low-x side;
                    // height is 2 + wingX, so wingX 4 sits at y 6 and wingX 1 at y 3.
                    int wingX = 4;

                    int checkWingX = flags == null ? 0 : 1;

                    while (true) {
                        if (checkWingX != 0) {
                            // wingX below 1 ends the low-x side; a ridge plank and a stair at (6,
                            // 6, 4) begin the mirrored high-x side.
                            if (wingX < 1) {
                                int ridgeStairsMeta = this.rotateBlockMeta(Blocks.OAK_STAIRS, 1);
                                this.placeBlock(world, Blocks.PLANKS, 0, 6, 6, 3, box);
                                this.placeBlock(world, Blocks.PLANKS, 0, 7, 5, 4, box);
                                this.placeBlock(world, Blocks.OAK_STAIRS, ridgeStairsMeta, 6, 6, 4, box);
                                // ridgeX runs 6 to 8 at height 12 - ridgeX, i.e. y 6, 5, 4,
                                // mirroring wingX 4, 3, 2 about x 5.
                                int ridgeX = 6;

                                int checkRidgeX = flags == null ? 0 : 1;

                                while (true) {
                                    if (checkRidgeX != 0) {
                                        if (ridgeX > 8) {
                                            // Windows at y 2: logs frame glass panes on the front
                                            // wall, both side walls and the wing's x 2 side, plus
                                            // a higher window and plank above it in the wing's
                                            // back wall at z 10.
                                            this.placeBlock(world, Blocks.LOG, 0, 0, 2, 1, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 0, 2, 4, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 0, 2, 2, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 0, 2, 3, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 4, 2, 0, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 5, 2, 0, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 6, 2, 0, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 8, 2, 1, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 8, 2, 2, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 8, 2, 3, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 8, 2, 4, box);
                                            this.placeBlock(world, Blocks.PLANKS, 0, 8, 2, 5, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 8, 2, 6, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 8, 2, 7, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 8, 2, 8, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 8, 2, 9, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 2, 2, 6, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 2, 2, 7, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 2, 2, 8, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 2, 2, 9, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 4, 4, 10, box);
                                            this.placeBlock(world, Blocks.GLASS_PANE, 0, 5, 4, 10, box);
                                            this.placeBlock(world, Blocks.LOG, 0, 6, 4, 10, box);
                                            this.placeBlock(world, Blocks.PLANKS, 0, 5, 5, 10, box);
                                            // Opens the doorway at x 2, y 1 to 2 in the front wall
                                            // before placeSimpleBlock puts the door there; the
                                            // torch goes just inside at z 1.
                                            this.placeBlock(world, Blocks.AIR, 0, 2, 1, 0, box);
                                            this.placeBlock(world, Blocks.AIR, 0, 2, 2, 0, box);
                                            this.placeBlock(world, Blocks.TORCH, 0, 2, 3, 1, box);
                                            this.placeSimpleBlock(world, box, random, 2, 1, 0, this.rotateBlockMeta(Blocks.WOODEN_DOOR, 1));
                                            // Clears a strip three wide and three high just
                                            // outside the front wall at z -1, so the check below
                                            // always sees air at (2, 0, -1) unless the strip lies
                                            // outside box.
                                            this.fillWithOutline(world, box, 1, 0, -1, 3, 2, -1, Blocks.AIR, Blocks.AIR, false);

                                            // Add a step in front of the door when it would otherwise float
                                            if ((this.getBlockAt(world, 2, 0, -1, box).getMaterial() == Material.AIR)
                                                    && (this.getBlockAt(world, 2, -1, -1, box).getMaterial() != Material.AIR)) {
                                                this.placeBlock(world, Blocks.STONE_STAIRS, this.rotateBlockMeta(Blocks.STONE_STAIRS, 3), 2, 0, -1, box);
                                            }

                                            // Both ground passes call clearColumnUp from y 7 and
                                            // fillColumnDown with cobblestone from y -1 for each
                                            // column; this first pass covers z 0 to 4 over x 0 to
                                            // 8.
                                            int clearZ = 0;

                                            int checkClearZ = flags == null ? 0 : 1;

                                            while (true) {
                                                if (checkClearZ != 0) {
                                                    if (clearZ >= 5) {
                                                        // Second pass covers the wing's columns, z 5 to 10
                                                        // over x 2 to 8.
                                                        int wingZ = 5;

                                                        int checkWingZ = flags == null ? 0 : 1;

                                                        while (true) {
                                                            if (checkWingZ != 0) {
                                                                if (wingZ >= 11) {
                                                                    // After every block and column is done,
                                                                    // spawnEntities runs and generate reports success.
                                                                    this.spawnEntities(world, box, 4, 1, 2, 2);
                                                                    return true;
                                                                }

                                                                checkWingZ = 0;
                                                                continue;
                                                            }

                                                            int wingClearX = 2;

                                                            int checkWingClearX = flags == null ? 0 : 1;

                                                            while (true) {
                                                                if (checkWingClearX != 0) {
                                                                    if (wingClearX >= 9) {
                                                                        wingZ++;
                                                                        checkWingZ = 1;
                                                                        break;
                                                                    }

                                                                    checkWingClearX = 0;
                                                                    continue;
                                                                }

                                                                this.clearColumnUp(world, wingClearX, 7, wingZ, box);
                                                                this.fillColumnDown(world, Blocks.COBBLESTONE, 0, wingClearX, -1, wingZ, box);
                                                                wingClearX++;
                                                                checkWingClearX = 1;
                                                            }
                                                        }
                                                    }

                                                    checkClearZ = 0;
                                                    continue;
                                                }

                                                int clearX = 0;

                                                int checkClearX = flags == null ? 0 : 1;

                                                while (true) {
                                                    if (checkClearX != 0) {
                                                        if (clearX >= 9) {
                                                            clearZ++;
                                                            checkClearZ = 1;
                                                            break;
                                                        }

                                                        checkClearX = 0;
                                                        continue;
                                                    }

                                                    this.clearColumnUp(world, clearX, 7, clearZ, box);
                                                    this.fillColumnDown(world, Blocks.COBBLESTONE, 0, clearX, -1, clearZ, box);
                                                    clearX++;
                                                    checkClearX = 1;
                                                }
                                            }
                                        }

                                        checkRidgeX = 0;
                                        continue;
                                    }

                                    int ridgeZ = 5;

                                    int checkRidgeZ = flags == null ? 0 : 1;

                                    while (true) {
                                        if (checkRidgeZ != 0) {
                                            if (ridgeZ > 10) {
                                                ridgeX++;
                                                checkRidgeX = 1;
                                                break;
                                            }

                                            checkRidgeZ = 0;
                                            continue;
                                        }

                                        // Each ridge-side column runs along z 5 to 10 at height 12
                                        // - ridgeX; e.g. ridgeX 7 places six stairs at y 5.
                                        this.placeBlock(world, Blocks.OAK_STAIRS, ridgeStairsMeta, ridgeX, 12 - ridgeX, ridgeZ, box);
                                        ridgeZ++;
                                        checkRidgeZ = 1;
                                    }
                                }
                            }

                            checkWingX = 0;
                            continue;
                        }

                        // Plank at the front end of each wing-slope column, then stairs from z 8 -
                        // wingX to 10; e.g. wingX 3 puts the plank at (3, 5, 4) and stairs at z 5
                        // to 10, so higher columns start further forward.
                        this.placeBlock(world, Blocks.PLANKS, 0, wingX, 2 + wingX, 7 - wingX, box);
                        int wingRoofZ = 8 - wingX;

                        int checkWingRoofZ = flags == null ? 0 : 1;

                        while (true) {
                            if (checkWingRoofZ != 0) {
                                if (wingRoofZ > 10) {
                                    wingX--;
                                    checkWingX = 1;
                                    break;
                                }

                                checkWingRoofZ = 0;
                                continue;
                            }

                            this.placeBlock(world, Blocks.OAK_STAIRS, wingStairsMeta, wingX, 2 + wingX, wingRoofZ, box);
                            wingRoofZ++;
                            checkWingRoofZ = 1;
                        }
                    }
                }

                checkStep = 0;
                continue;
            }

            int roofX = 0;

            int checkRoofX = flags == null ? 0 : 1;

            while (true) {
                if (checkRoofX != 0) {
                    if (roofX > 8) {
                        // A finished row of nine stairs moves step up by one; step above 2 then
                        // leaves for the wing roof.
                        step++;
                        checkStep = 1;
                        break;
                    }

                    checkRoofX = 0;
                    continue;
                }

                // Front slope stair at z = step, so the rows climb from z -1 at y 3 to z 2 at y 6.
                this.placeBlock(world, Blocks.OAK_STAIRS, frontStairsMeta, roofX, 4 + step, step, box);

                // The back slope skips blocks where the wing roof meets it: step -1 keeps only x
                // 0-1, step 0 only x 0-3, step 1 all but x 5, and step 2 every x. E.g. step 1 with
                // roofX 5 fails the last clause, so no stair goes there.
                if (((step > -1) || (roofX <= 1))
                        && ((step > 0) || (roofX <= 3))
                        && ((step > 1) || (roofX <= 4) || (roofX >= 6))) {
                    this.placeBlock(world, Blocks.OAK_STAIRS, backStairsMeta, roofX, 4 + step, 5 - step, box);
                }

                roofX++;
                checkRoofX = 1;
            }
        }
    }

    // Decodes an obfuscated string constant
    private static char[] decodeChars(String encoded) {
        // Returns the input's characters, XOR-ing the first with a fixed value only when the input
        // is shorter than two characters.
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    /**
     * XORs each character with key XOR a mask chosen by its index modulo 7, then interns the
     * result so equal values share one instance.
     */
    private static String decodeString(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 106;
                    break;
                case 4:
                    mask = 23;
                    break;
                case 5:
                    mask = 109;
                    break;
                default:
                    mask = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
