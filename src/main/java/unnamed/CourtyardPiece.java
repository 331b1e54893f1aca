/*
 * Builds a 13 by 14 by 13 courtyard piece. create places its box among the existing pieces,
 * addChildren asks for two further pieces, and generate lays blocks in local coordinates clipped
 * to the given box. generate builds a walled room on a brick deck, with fenced upper windows and a
 * rim at y 13 of alternating brick and fence. It adds a central stair climbing from y 5 to y 12,
 * two soul-sand beds planted with nether wart, a cross-shaped foundation and brick columns below
 * it. It reads the shared strings array from StructurePiece at the start and, depending on
 * Entity.getState, may replace it at the end.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CourtyardPiece extends AbstractRoomPiece {
    private static final String label = decodeString24(35, xorChars(""));

    static {
        String copy = label;
    }

    /**
     * The no-argument constructor assigns neither coordBaseMode nor boundingBox.
     */
    public CourtyardPiece() {
    }

    /**
     * Stores orientation in coordBaseMode and box as boundingBox; random is not used here, and
     * type goes to the superclass.
     */
    public CourtyardPiece(int type, Random random, BlockBox box, int orientation) {
        super(type);
        this.coordBaseMode = orientation;
        this.boundingBox = box;
    }

    @Override
    public void addChildren(StructurePiece start, List pieces, Random random) {
        // Asks for two front children that differ only in the second offset, 3 and 11. start must
        // be a StartPiece or the casts throw ClassCastException.
        generateFront((StartPiece) start, pieces, random, 5, 3, true);
        generateFront((StartPiece) start, pieces, random, 5, 11, true);
    }

    public static CourtyardPiece create(List pieces, Random random, int x, int y, int z, int orientation, int type) {
        // The sizes 13, 14, 13 match the local ranges generate uses: x and z 0 to 12, y 0 to 13.
        BlockBox box = BlockBox.oriented(x, y, z, -5, -3, 0, 13, 14, 13, orientation);
        // Returns a new piece only when isValidBox accepts the box and findIntersecting finds
        // nothing in pieces; otherwise it returns null, which callers must check.
        return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new CourtyardPiece(type, random, box, orientation) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        // The array is only tested for null. Every loop below starts inside its bound, so the same
        // blocks are placed either way.
        String[] strings = StructurePiece.getStrings();
        // Order matters here. The deck at y 3 to 4 goes first, then the air fill at y 5 to 13
        // clears the room, and the walls are built into that cleared space. Moving the air fill
        // after the walls would erase them.
        this.fillWithOutline(world, box, 0, 3, 0, 12, 4, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 5, 0, 12, 13, 12, Blocks.air, Blocks.air, false);
        this.fillWithOutline(world, box, 0, 5, 0, 1, 12, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 11, 5, 0, 12, 12, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        // The back wall at z 11 to 12 is built in three parts that leave x 5 to 7 open for y 5 to
        // 8. The front wall at z 0 to 1 repeats the same opening.
        this.fillWithOutline(world, box, 2, 5, 11, 4, 12, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 8, 5, 11, 10, 12, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 5, 9, 11, 7, 12, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 2, 5, 0, 4, 12, 1, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 8, 5, 0, 10, 12, 1, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 5, 9, 0, 7, 12, 1, Blocks.netherBrick, Blocks.netherBrick, false);
        // Outline and fill are the same block, so this is a solid slab over x and z 2 to 10 at y
        // 11 to 12.
        this.fillWithOutline(world, box, 2, 11, 2, 10, 12, 10, Blocks.netherBrick, Blocks.netherBrick, false);

        // When strings is null each loop runs its first pass before checking the bound
        int offset = 1;
        // offset takes the values 1, 3, 5, 7, 9 and 11, giving six passes. Each pass fences y 10
        // to 11 at one position on all four outer walls. At y 13 it puts brick at offset and fence
        // at offset + 1 along every edge, so the rim alternates brick on odd positions and fence
        // on even ones from 1 to 12.
        boolean checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (offset > 11) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            this.fillWithOutline(world, box, offset, 10, 0, offset, 11, 0, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
            this.fillWithOutline(world, box, offset, 10, 12, offset, 11, 12, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
            this.fillWithOutline(world, box, 0, 10, offset, 0, 11, offset, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
            this.fillWithOutline(world, box, 12, 10, offset, 12, 11, offset, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
            this.placeBlock(world, Blocks.netherBrick, 0, offset, 13, 0, box);
            this.placeBlock(world, Blocks.netherBrick, 0, offset, 13, 12, box);
            this.placeBlock(world, Blocks.netherBrick, 0, 0, 13, offset, box);
            this.placeBlock(world, Blocks.netherBrick, 0, 12, 13, offset, box);
            this.placeBlock(world, Blocks.netherBrickFence, 0, offset + 1, 13, 0, box);
            this.placeBlock(world, Blocks.netherBrickFence, 0, offset + 1, 13, 12, box);
            this.placeBlock(world, Blocks.netherBrickFence, 0, 0, 13, offset + 1, box);
            this.placeBlock(world, Blocks.netherBrickFence, 0, 12, 13, offset + 1, box);
            offset += 2;
            checkFirst = true;
        }

        // The loop's positions start at 1, so the corner at x 0, z 0 is fenced only here. The
        // other three corners were already fenced by the loop's offset + 1 placements when offset
        // was 11.
        this.placeBlock(world, Blocks.netherBrickFence, 0, 0, 13, 0, box);
        this.placeBlock(world, Blocks.netherBrickFence, 0, 0, 13, 12, box);
        this.placeBlock(world, Blocks.netherBrickFence, 0, 0, 13, 0, box);
        this.placeBlock(world, Blocks.netherBrickFence, 0, 12, 13, 0, box);

        int windowZ = 3;
        // windowZ takes the values 3, 5, 7 and 9. That gives four two-high fence windows at y 7 to
        // 8 in each side wall, at x 1 and x 11.
        checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (windowZ > 9) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            this.fillWithOutline(world, box, 1, 7, windowZ, 1, 8, windowZ, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
            this.fillWithOutline(world, box, 11, 7, windowZ, 11, 8, windowZ, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
            windowZ += 2;
            checkFirst = true;
        }

        // This rotated stair metadata from rotateBlockMeta is reused for the whole central flight
        // and for its top row.
        int stairsMeta = rotateBlockMeta(Blocks.netherBrickStairs, 3);
        int step = 0;
        // step runs from 0 to 6 and z is step + 4. The flight therefore climbs one block per row,
        // from y 5 at z 4 to y 11 at z 10, three stairs wide across x 5 to 7.
        checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (step > 6) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            int z = step + 4;
            int x = 5;
            boolean innerCheckFirst = strings != null;
            while (true) {
                if (innerCheckFirst) {
                    if (x > 7) {
                        break;
                    }
                    innerCheckFirst = false;
                    continue;
                }
                this.placeBlock(world, Blocks.netherBrickStairs, stairsMeta, x, 5 + step, z, box);
                x++;
                innerCheckFirst = true;
            }
            // Fills brick under each step. For z 5 to 8 the fill runs from y 5 up to step + 4; for
            // example, step 3 gives z 7 and y 5 to 7. For z 9 to 10 it starts only at y 8; for
            // example, step 6 gives z 10 and y 8 to 10. The labelled break skips the second test,
            // which cannot match once the first has.
            stairSupport:
            {
                if (z >= 5 && z <= 8) {
                    this.fillWithOutline(world, box, 5, 5, z, 7, step + 4, z, Blocks.netherBrick, Blocks.netherBrick, false);
                    if (strings != null) {
                        break stairSupport;
                    }
                }
                if (z >= 9 && z <= 10) {
                    this.fillWithOutline(world, box, 5, 8, z, 7, step + 4, z, Blocks.netherBrick, Blocks.netherBrick, false);
                }
            }
            if (step >= 1) {
                // From step 1 on, this clears four blocks of headroom above each stair, from y 6 +
                // step to 9 + step.
                this.fillWithOutline(world, box, 5, 6 + step, z, 7, 9 + step, z, Blocks.air, Blocks.air, false);
            }
            step++;
            checkFirst = true;
        }

        // A last row of the same stairs at y 12, z 11 carries the flight on past its final step at
        // y 11, z 10.
        int topX = 5;
        checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (topX > 7) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            this.placeBlock(world, Blocks.netherBrickStairs, stairsMeta, topX, 12, 11, box);
            topX++;
            checkFirst = true;
        }

        this.fillWithOutline(world, box, 5, 6, 7, 5, 7, 7, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        this.fillWithOutline(world, box, 7, 6, 7, 7, 7, 7, Blocks.netherBrickFence, Blocks.netherBrickFence, false);
        // Clears x 5 to 7 at y 13 on the back edge, opening the rim where the top stair row ends.
        this.fillWithOutline(world, box, 5, 13, 12, 7, 13, 12, Blocks.air, Blocks.air, false);
        // Brick frames at y 5 surround the two beds, at x 2 to 3 and x 9 to 10 with side strips at
        // x 2 and x 10. Stairs sit on the inner corners at x 4 and x 8.
        this.fillWithOutline(world, box, 2, 5, 2, 3, 5, 3, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 2, 5, 9, 3, 5, 10, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 2, 5, 4, 2, 5, 8, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 9, 5, 2, 10, 5, 3, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 9, 5, 9, 10, 5, 10, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 10, 5, 4, 10, 5, 8, Blocks.netherBrick, Blocks.netherBrick, false);
        int rightStairsMeta = rotateBlockMeta(Blocks.netherBrickStairs, 0);
        int leftStairsMeta = rotateBlockMeta(Blocks.netherBrickStairs, 1);
        this.placeBlock(world, Blocks.netherBrickStairs, leftStairsMeta, 4, 5, 2, box);
        this.placeBlock(world, Blocks.netherBrickStairs, leftStairsMeta, 4, 5, 3, box);
        this.placeBlock(world, Blocks.netherBrickStairs, leftStairsMeta, 4, 5, 9, box);
        this.placeBlock(world, Blocks.netherBrickStairs, leftStairsMeta, 4, 5, 10, box);
        this.placeBlock(world, Blocks.netherBrickStairs, rightStairsMeta, 8, 5, 2, box);
        this.placeBlock(world, Blocks.netherBrickStairs, rightStairsMeta, 8, 5, 3, box);
        this.placeBlock(world, Blocks.netherBrickStairs, rightStairsMeta, 8, 5, 9, box);
        this.placeBlock(world, Blocks.netherBrickStairs, rightStairsMeta, 8, 5, 10, box);
        // Soul sand replaces deck brick at y 4, and wart goes directly above at y 5 over the same
        // x and z ranges. Keep these pairs of ranges matched so that every wart block sits on soul
        // sand.
        this.fillWithOutline(world, box, 3, 4, 4, 4, 4, 8, Blocks.soulSand, Blocks.soulSand, false);
        this.fillWithOutline(world, box, 8, 4, 4, 9, 4, 8, Blocks.soulSand, Blocks.soulSand, false);
        this.fillWithOutline(world, box, 3, 5, 4, 4, 5, 8, Blocks.netherWart, Blocks.netherWart, false);
        this.fillWithOutline(world, box, 8, 5, 4, 9, 5, 8, Blocks.netherWart, Blocks.netherWart, false);
        // The foundation is a cross at y 2 spanning the full width along x 4 to 8 and z 4 to 8. At
        // y 0 to 1 only the four arm ends are filled, so the centre, x and z 4 to 8, stays open
        // there.
        this.fillWithOutline(world, box, 4, 2, 0, 8, 2, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 2, 4, 12, 2, 8, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 4, 0, 0, 8, 1, 3, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 4, 0, 9, 8, 1, 12, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 0, 0, 4, 3, 1, 8, Blocks.netherBrick, Blocks.netherBrick, false);
        this.fillWithOutline(world, box, 9, 0, 4, 12, 1, 8, Blocks.netherBrick, Blocks.netherBrick, false);

        int pillarX = 4;
        // Under the ends of the z arm: x 4 to 8, with z 0 to 2 and their mirrors at 12 - z (z 10
        // to 12). That gives 5 × 3 × 2 = 30 columns, each passed to fillColumnDown from local y
        // -1.
        checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (pillarX > 8) {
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
                this.fillColumnDown(world, Blocks.netherBrick, 0, pillarX, -1, 12 - pillarZ, box);
                pillarZ++;
                innerCheckFirst = true;
            }
            pillarX++;
            checkFirst = true;
        }

        int edgeX = 0;
        // The same is done for the x arm: x 0 to 2 and their mirrors 10 to 12, with z 4 to 8,
        // giving another 30 columns.
        checkFirst = strings != null;
        while (true) {
            if (checkFirst) {
                if (edgeX > 2) {
                    break;
                }
                checkFirst = false;
                continue;
            }
            int edgeZ = 4;
            boolean innerCheckFirst = strings != null;
            while (true) {
                if (innerCheckFirst) {
                    if (edgeZ > 8) {
                        break;
                    }
                    innerCheckFirst = false;
                    continue;
                }
                this.fillColumnDown(world, Blocks.netherBrick, 0, edgeX, -1, edgeZ, box);
                this.fillColumnDown(world, Blocks.netherBrick, 0, 12 - edgeX, -1, edgeZ, box);
                edgeZ++;
                innerCheckFirst = true;
            }
            edgeX++;
            checkFirst = true;
        }

        // When Entity.getState returns 0, this replaces StructurePiece's shared strings with a new
        // three-slot array. The method returns true in every case.
        if (Entity.getState() == 0) {
            StructurePiece.setStrings(new String[3]);
        }

        return true;
    }

    private static char[] xorChars(String text) {
        // Copies text into a new array. Only when the array is shorter than two characters is its
        // first character XORed with 6; longer arrays are returned as copied.
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 6;
        }
        return chars;
    }

    // XORs each character with the key and a mask that depends on its position
    private static String decodeString24(int key, char[] chars) {
        // Works in place, so the chars argument is overwritten. The mask repeats every seven
        // positions; for example, index 8 uses the index 1 mask because 8 % 7 = 1. XOR with key ^
        // mask undoes itself, so a second run restores the input.
        int length = chars.length;
        int index = 0;

        while (true) {
            if (length <= index) {
                // The result is interned, so equal results share one String instance.
                return new String(chars).intern();
            }

            char current = chars[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 96;
                    break;
                case 2:
                    mask = 95;
                    break;
                case 3:
                    mask = 40;
                    break;
                case 4:
                    mask = 72;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 6;
                    break;
            }

            // The int result is narrowed to char. The key and every mask are below 128, so only
            // the low seven bits can change.
            chars[index] = (char) (current ^ (key ^ mask));
            index++;
        }
    }
}
