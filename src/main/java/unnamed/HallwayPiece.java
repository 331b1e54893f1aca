/*
 * Builds one walled room with a stepped platform that leads up to a ring of twelve frame blocks
 * around a small lava pool, lava channels along the front sides, an upper ledge, barred windows
 * and one mob spawner. generate picks frame metadata from the piece's orientation so the ring is
 * laid out consistently after rotation. The spawner is placed through world coordinates only once:
 * the chestPlaced flag, saved to NBT, records that it exists. addChildren adds no further pieces
 * and only records this piece on the start piece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class HallwayPiece extends DoorwayPiece {
    /**
     * Set once the spawner has been placed, so later generate calls on other clip boxes, or on a
     * reloaded piece, do not place it again.
     */
    private boolean chestPlaced;

    private static final String tag;


    public HallwayPiece() {
    }

    public HallwayPiece(final int els, final Random rand, final BlockBox bb, final int orientation) {
        super(els);
        coordBaseMode = orientation;
        boundingBox = bb;
    }

    @Override
    protected void writeAdditional(final NBTTagCompound nbt) {
        // Saves the spawner flag with the base data so a reloaded piece does not spawn a second
        // spawner.
        super.writeAdditional(nbt);
        nbt.setBoolean(strings[0], chestPlaced);
    }

    @Override
    protected void readAdditional(final NBTTagCompound nbt) {
        super.readAdditional(nbt);
        chestPlaced = nbt.getBoolean(strings[2]);
    }

    @Override
    public void addChildren(final StructurePiece start, final List paths, final Random r) {
        if (start != null) {
            ((StructureStartPiece) start).template = this;
        }
    }

    public static HallwayPiece createPiece(final List paths, final Random r, final int x, final int y, final int z, final int orientation, final int el) {
        // The 11 x 8 x 16 box matches the outline filled in generate (x 0..10, y 0..7, z 0..15).
        final BlockBox box = BlockBox.oriented(x, y, z, -4, -1, 0, 11, 8, 16, orientation);

        // Returns null when the box is out of range or overlaps any piece already in paths.
        return isValidBox(box) && StructurePiece.findIntersecting(paths, box) == null ? new HallwayPiece(el, r, box, orientation) : null;
    }

    @Override
    public boolean generate(final World2 world, final Random r, final BlockBox bb) {

        // The false flag is passed to every randomized fill here; the shell covers the whole box.
        fillWithRandomizedOutline(world, bb, 0, 0, 0, 10, 7, 15, false, r, StructureGenerator3.getRegistry());
        placeDoor(world, r, bb, DoorType.GRATES, 4, 1, 0);
        // These four fills form a one-block ledge ring at y 6 just inside the walls.
        fillWithRandomizedOutline(world, bb, 1, 6, 1, 1, 6, 14, false, r, StructureGenerator3.getRegistry());
        fillWithRandomizedOutline(world, bb, 9, 6, 1, 9, 6, 14, false, r, StructureGenerator3.getRegistry());
        fillWithRandomizedOutline(world, bb, 2, 6, 1, 8, 6, 2, false, r, StructureGenerator3.getRegistry());
        fillWithRandomizedOutline(world, bb, 2, 6, 14, 8, 6, 14, false, r, StructureGenerator3.getRegistry());
        // Two raised blocks by the entrance, each with a 3-long lava channel placed over its outer
        // column just after.
        fillWithRandomizedOutline(world, bb, 1, 1, 1, 2, 1, 4, false, r, StructureGenerator3.getRegistry());
        fillWithRandomizedOutline(world, bb, 8, 1, 1, 9, 1, 4, false, r, StructureGenerator3.getRegistry());
        String[] sp = StructurePiece.getStrings();
        fillWithOutline(world, bb, 1, 1, 1, 1, 1, 3, Blocks.flowingLava, Blocks.flowingLava, false);
        fillWithOutline(world, bb, 9, 1, 1, 9, 1, 3, Blocks.flowingLava, Blocks.flowingLava, false);
        // The basin at x 3..7, z 8..12 is filled first, then its inner 3 x 3 (x 4..6, z 9..11) is
        // replaced with lava, leaving a one-block rim.
        fillWithRandomizedOutline(world, bb, 3, 1, 8, 7, 1, 12, false, r, StructureGenerator3.getRegistry());
        fillWithOutline(world, bb, 4, 1, 9, 6, 1, 11, Blocks.flowingLava, Blocks.flowingLava, false);

        // Windows on both side walls at z = 3, 5, 7, 9, 11 and 13: six per side, each two bars
        // high.
        for (int z = 3; z < 14; z += 2) {
            fillWithOutline(world, bb, 0, 3, z, 0, 4, z, Blocks.ironBars, Blocks.ironBars, false);
            fillWithOutline(world, bb, 10, 3, z, 10, 4, z, Blocks.ironBars, Blocks.ironBars, false);
        }

        // Back-wall windows at x = 2, 4, 6 and 8.
        for (int x = 2; x < 9; x += 2) {
            fillWithOutline(world, bb, x, 3, 15, x, 4, 15, Blocks.ironBars, Blocks.ironBars, false);
        }

        final int stairMeta = rotateBlockMeta(Blocks.stoneBrickStairs, 3);
        // Solid fill is placed behind each step first, so each stair at z 4, 5 and 6 sits against
        // a block one level higher.
        fillWithRandomizedOutline(world, bb, 4, 1, 5, 6, 1, 7, false, r, StructureGenerator3.getRegistry());
        fillWithRandomizedOutline(world, bb, 4, 2, 6, 6, 2, 7, false, r, StructureGenerator3.getRegistry());
        fillWithRandomizedOutline(world, bb, 4, 3, 7, 6, 3, 7, false, r, StructureGenerator3.getRegistry());

        for (int x = 4; x <= 6; ++x) {
            placeBlock(world, Blocks.stoneBrickStairs, stairMeta, x, 1, 4, bb);
            placeBlock(world, Blocks.stoneBrickStairs, stairMeta, x, 2, 5, bb);
            placeBlock(world, Blocks.stoneBrickStairs, stairMeta, x, 3, 6, bb);
        }

        // These defaults apply to coordBaseMode 2 and to any value the switch does not list.
        int nearMeta = 2;
        int farMeta = 0;
        int leftMeta = 3;
        int rightMeta = 1;

        // Mode 0 swaps near and far. Modes 1 and 3 also turn left and right to 0 and 2, with near
        // and far set differently in each.
        switch (coordBaseMode) {
            case 0:
                nearMeta = 0;
                farMeta = 2;
                break;
            case 1:
                nearMeta = 1;
                farMeta = 3;
                leftMeta = 0;
                rightMeta = 2;
                break;
            case 3:
                nearMeta = 3;
                farMeta = 1;
                leftMeta = 0;
                rightMeta = 2;
                break;
        }

        // without the string table every orientation uses the same metadata
        if (sp == null) {
            nearMeta = 3;
            farMeta = 1;
            leftMeta = 0;
            rightMeta = 2;
        }

        // Each of the twelve frames draws one float from r in this fixed order and gets +4 on its
        // metadata when the float exceeds 0.9. Reordering these calls changes which frames get it
        // for a given seed.
        placeBlock(world, Blocks.endPortalFrame, nearMeta + (r.nextFloat() > 0.9F ? 4 : 0), 4, 3, 8, bb);
        placeBlock(world, Blocks.endPortalFrame, nearMeta + (r.nextFloat() > 0.9F ? 4 : 0), 5, 3, 8, bb);
        placeBlock(world, Blocks.endPortalFrame, nearMeta + (r.nextFloat() > 0.9F ? 4 : 0), 6, 3, 8, bb);
        placeBlock(world, Blocks.endPortalFrame, farMeta + (r.nextFloat() > 0.9F ? 4 : 0), 4, 3, 12, bb);
        placeBlock(world, Blocks.endPortalFrame, farMeta + (r.nextFloat() > 0.9F ? 4 : 0), 5, 3, 12, bb);
        placeBlock(world, Blocks.endPortalFrame, farMeta + (r.nextFloat() > 0.9F ? 4 : 0), 6, 3, 12, bb);
        placeBlock(world, Blocks.endPortalFrame, leftMeta + (r.nextFloat() > 0.9F ? 4 : 0), 3, 3, 9, bb);
        placeBlock(world, Blocks.endPortalFrame, leftMeta + (r.nextFloat() > 0.9F ? 4 : 0), 3, 3, 10, bb);
        placeBlock(world, Blocks.endPortalFrame, leftMeta + (r.nextFloat() > 0.9F ? 4 : 0), 3, 3, 11, bb);
        placeBlock(world, Blocks.endPortalFrame, rightMeta + (r.nextFloat() > 0.9F ? 4 : 0), 7, 3, 9, bb);
        placeBlock(world, Blocks.endPortalFrame, rightMeta + (r.nextFloat() > 0.9F ? 4 : 0), 7, 3, 10, bb);
        placeBlock(world, Blocks.endPortalFrame, rightMeta + (r.nextFloat() > 0.9F ? 4 : 0), 7, 3, 11, bb);

        if (!chestPlaced) {
            // Local (5,3,6) is mapped to world coordinates with the piece's orientation; the
            // chest-free flag check comes first, so the transform is skipped once placed.
            final int y = transformY(3);
            final int x = transformX(5, 6);
            final int z = transformZ(5, 6);
            // Only the clip box that contains the spawner position places it. Other clip boxes
            // leave the flag false, so a later call can still place it.
            if (bb.isInside(x, y, z)) {
                chestPlaced = true;
                // The spawner block is placed with flag value 2 and metadata 0.
                world.setBlock(x, y, z, Blocks.mobSpawner, 0, 2);
                final LockableTile tile = (LockableTile) world.getTileEntity(x, y, z);

                // The tile entity is looked up again after placement and only configured if one
                // exists.
                if (tile != null) {
                    tile.getLock().setEntityType(strings[3]);
                }
            }
        }

        return true;
    }

    private static final String[] strings;

    /**
     * Only a one-character input is XORed with 9; longer inputs are returned unchanged.
     */
    private static char[] decryptChars(final String input) {
        char[] characters = input.toCharArray();
        if (characters.length < 2) {
            characters[0] = (char) (characters[0] ^ 9);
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
            // The seven masks repeat by index % 7. For example, with key 99 at index 0 each
            // character is XORed with 99 ^ 0x4F = 44.
            switch (index % 7) {
                case 0:
                    mask = 0x4F;
                    break;
                case 1:
                    mask = 0x47;
                    break;
                case 2:
                    mask = 0x4A;
                    break;
                case 3:
                    mask = 0x72;
                    break;
                case 4:
                    mask = 0x79;
                    break;
                case 5:
                    mask = 0x59;
                    break;
                default:
                    mask = 0x9;
                    break;
            }
            value[index] = (char) (character ^ (key ^ mask));

            ++index;
        }

        return new String(value).intern();
    }

    static {

        // Four slots are filled across two passes. tag uses index 1, and generate and the NBT code
        // use indexes 0, 2 and 3.
        String[] decryptedStrings = new String[4];
        int index = 0;
        String encryptedString = "";
        int length = encryptedString.length();
        char segmentLength = 3;
        int offset = -1;
        // The key is 99 for the first source text; the second pass switches it to 113.
        int key = 99;

        while (true) {
            ++offset;
            decryptedStrings[index++] = decryptString(key,
                    decryptChars(encryptedString.substring(offset, offset + segmentLength)));
            // A length character follows each segment. The pre-increment at the top of the loop
            // steps over it before the next substring.
            if ((offset += segmentLength) < length) {
                segmentLength = encryptedString.charAt(offset);
            } else if (key == 99) {
                // the second block of strings uses another key
                encryptedString = "";
                length = encryptedString.length();
                segmentLength = 3;
                offset = -1;
                key = 113;
            } else {
                break;
            }
        }

        strings = decryptedStrings;
        tag = strings[1];
    }
}
