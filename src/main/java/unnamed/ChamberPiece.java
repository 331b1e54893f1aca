/*
 * Builds one rectangular room whose side walls are lined with bookshelves and plank pillars, with
 * rows of free-standing shelves in the middle and loot chests. It comes in two heights, and the
 * taller one adds a railed upper gallery, a ladder and a hanging fence-and-torch fixture.
 * createPiece picks the height by which box fits, and the constructor turns that box height into
 * the tall flag. generate reads only that flag, so the flag is written to and read back from NBT
 * to keep the layout the same after a reload.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ChamberPiece extends DoorwayPiece {

    /**
     * Base loot table shared by both chests; each chest adds one extra enchanted-book entry on top
     * of it rather than changing this array.
     */
    private static final LootEntry[] lootWeights;

    /**
     * True only when the bounding box is taller than 6, which selects the 11-high layout with the
     * upper gallery.
     */
    private boolean tall;

    private static final String tag;


    public ChamberPiece() {
    }

    /**
     * The door type is drawn from rand here, at creation, so it is fixed before generate runs and
     * does not depend on the random source passed later.
     */
    public ChamberPiece(final int els, final Random rand, final BlockBox bb, final int orientation) {
        super(els);
        coordBaseMode = orientation;
        doorType = randomDoorType(rand);
        boundingBox = bb;
        // The 11-high box from createPiece gives a y size above 6, so tall is true; the 6-high
        // fallback box leaves it false.
        tall = bb.getYSize() > 6;
    }

    @Override
    protected void writeAdditional(final NBTTagCompound nbt) {
        // The base data goes first; the tall flag is added to the same compound.
        super.writeAdditional(nbt);
        nbt.setBoolean(strings[2], tall);
    }

    @Override
    protected void readAdditional(final NBTTagCompound nbt) {
        // Without this read the flag would stay false and a reloaded tall room would be rebuilt
        // with the short layout.
        super.readAdditional(nbt);
        tall = nbt.getBoolean(strings[1]);
    }

    /**
     * Returns null when neither height fits, so callers must handle the missing piece.
     */
    public static ChamberPiece createPiece(final List paths, final Random r, final int x, final int y, final int z, final int orientation, final int el) {
        // Tries the 14 x 11 x 15 box first, so the tall variant wins whenever it is inside the
        // valid range and touches no existing piece in paths.
        BlockBox box = BlockBox.oriented(x, y, z, -4, -1, 0, 14, 11, 15, orientation);

        if (isValidBox(box)) {
            if (StructurePiece.findIntersecting(paths, box) == null) {
                return new ChamberPiece(el, r, box, orientation);
            }
        }

        // Falls back to a 6-high box over the same footprint, which yields the short variant.
        box = BlockBox.oriented(x, y, z, -4, -1, 0, 14, 6, 15, orientation);

        return isValidBox(box) && StructurePiece.findIntersecting(paths, box) == null ? new ChamberPiece(el, r, box, orientation) : null;
    }

    @Override
    public boolean generate(final World2 world, final Random r, final BlockBox bb) {
        final String sp[] = StructurePiece.getStrings();
        // Stops without placing anything when isEdgeExposed reports true for this clip box, and
        // returns false.
        if (isEdgeExposed(world, bb)) {
            return false;
        }
        // The outer shell's top layer is height - 1: y 0..5 when short, y 0..10 when tall.
        final int height = !tall ? 6 : 11;
        fillWithRandomizedOutline(world, bb, 0, 0, 0, 13, height - 1, 14, true, r, StructureGenerator3.getRegistry());
        placeDoor(world, r, bb, doorType, 4, 1, 0);
        // Each cell in this inner volume gets a cobweb with a 7% chance, drawn from r before any
        // shelves are placed.
        fillWithChanceOutline(world, bb, r, 0.07F, 2, 1, 1, 11, 4, 13, Blocks.web, Blocks.web, false);

        int z = 1;

        // Walks the 13 interior rows along z and furnishes both side walls (x = 1 and x = 12) in
        // each row.
        while (z <= 13) {
            // Rows z = 1, 5, 9 and 13 get plank pillars and a torch one block in from the wall.
            // The other nine rows get bookshelves.
            if ((z - 1) % 4 == 0) {
                fillWithOutline(world, bb, 1, 1, z, 1, 4, z, Blocks.planks, Blocks.planks, false);
                fillWithOutline(world, bb, 12, 1, z, 12, 4, z, Blocks.planks, Blocks.planks, false);
                placeBlock(world, Blocks.torch, 0, 2, 3, z, bb);
                placeBlock(world, Blocks.torch, 0, 11, 3, z, bb);

                if (tall) {
                    fillWithOutline(world, bb, 1, 6, z, 1, 9, z, Blocks.planks, Blocks.planks, false);
                    fillWithOutline(world, bb, 12, 6, z, 12, 9, z, Blocks.planks, Blocks.planks, false);
                }
            }

            // without the string table the tall pillar rows also get shelves
            if ((z - 1) % 4 != 0 || (tall && sp == null)) {
                fillWithOutline(world, bb, 1, 1, z, 1, 4, z, Blocks.bookshelf, Blocks.bookshelf, false);
                fillWithOutline(world, bb, 12, 1, z, 12, 4, z, Blocks.bookshelf, Blocks.bookshelf, false);

                // In tall rooms the shelf column is repeated at y 6..9, above the gallery floor at
                // y 5.
                if (tall) {
                    fillWithOutline(world, bb, 1, 6, z, 1, 9, z, Blocks.bookshelf, Blocks.bookshelf, false);
                    fillWithOutline(world, bb, 12, 6, z, 12, 9, z, Blocks.bookshelf, Blocks.bookshelf, false);
                }
            }

            ++z;
        }

        // Free-standing shelves run at z = 3, 5, 7, 9 and 11 as three 2-wide, 3-high blocks at x
        // 3..4, 6..7 and 9..10, leaving the aisles between them open.
        for (int shelfZ = 3; shelfZ < 12; shelfZ += 2) {
            fillWithOutline(world, bb, 3, 1, shelfZ, 4, 3, shelfZ, Blocks.bookshelf, Blocks.bookshelf, false);
            fillWithOutline(world, bb, 6, 1, shelfZ, 7, 3, shelfZ, Blocks.bookshelf, Blocks.bookshelf, false);
            fillWithOutline(world, bb, 9, 1, shelfZ, 10, 3, shelfZ, Blocks.bookshelf, Blocks.bookshelf, false);
        }

        // The gallery floor at y 5 is a plank ring around the walls that leaves an open well over
        // x 4..9, z 3..11. Three extra planks at (9,11), (8,11) and (9,10) fill one corner of that
        // well.
        if (tall) {
            fillWithOutline(world, bb, 1, 5, 1, 3, 5, 13, Blocks.planks, Blocks.planks, false);
            fillWithOutline(world, bb, 10, 5, 1, 12, 5, 13, Blocks.planks, Blocks.planks, false);
            fillWithOutline(world, bb, 4, 5, 1, 9, 5, 2, Blocks.planks, Blocks.planks, false);
            fillWithOutline(world, bb, 4, 5, 12, 9, 5, 13, Blocks.planks, Blocks.planks, false);
            placeBlock(world, Blocks.planks, 0, 9, 5, 11, bb);
            placeBlock(world, Blocks.planks, 0, 8, 5, 11, bb);
            placeBlock(world, Blocks.planks, 0, 9, 5, 10, bb);
            // A fence railing at y 6 runs along the inner edge of the gallery floor and follows
            // the same corner notch.
            fillWithOutline(world, bb, 3, 6, 2, 3, 6, 12, Blocks.fence, Blocks.fence, false);
            fillWithOutline(world, bb, 10, 6, 2, 10, 6, 10, Blocks.fence, Blocks.fence, false);
            fillWithOutline(world, bb, 4, 6, 2, 9, 6, 2, Blocks.fence, Blocks.fence, false);
            fillWithOutline(world, bb, 4, 6, 12, 8, 6, 12, Blocks.fence, Blocks.fence, false);
            placeBlock(world, Blocks.fence, 0, 9, 6, 11, bb);
            placeBlock(world, Blocks.fence, 0, 8, 6, 11, bb);
            placeBlock(world, Blocks.fence, 0, 9, 6, 10, bb);
            // The ladder metadata is rotated for the piece's orientation, so the ladder faces the
            // same way in every rotation. It climbs x = 10, z = 13 from y 1 to 7, reaching above
            // the gallery floor.
            final int ladderMeta = rotateBlockMeta(Blocks.ladder, 3);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 1, 13, bb);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 2, 13, bb);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 3, 13, bb);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 4, 13, bb);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 5, 13, bb);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 6, 13, bb);
            placeBlock(world, Blocks.ladder, ladderMeta, 10, 7, 13, bb);
            // The hanging fixture is centred on x 6..7 at z 7. Its fence stem runs down from y 9
            // to y 7, a fence cross spreads out at y 7, and torches sit one block above each arm
            // end at y 8.
            final int centerX = 7;
            int centerZ = 7;
            placeBlock(world, Blocks.fence, 0, centerX - 1, 9, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX, 9, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX - 1, 8, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX, 8, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX - 1, 7, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX, 7, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX - 2, 7, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX + 1, 7, centerZ, bb);
            placeBlock(world, Blocks.fence, 0, centerX - 1, 7, centerZ - 1, bb);
            placeBlock(world, Blocks.fence, 0, centerX - 1, 7, centerZ + 1, bb);
            placeBlock(world, Blocks.fence, 0, centerX, 7, centerZ - 1, bb);
            placeBlock(world, Blocks.fence, 0, centerX, 7, centerZ + 1, bb);
            placeBlock(world, Blocks.torch, 0, centerX - 2, 8, centerZ, bb);
            placeBlock(world, Blocks.torch, 0, centerX + 1, 8, centerZ, bb);
            placeBlock(world, Blocks.torch, 0, centerX - 1, 8, centerZ - 1, bb);
            placeBlock(world, Blocks.torch, 0, centerX - 1, 8, centerZ + 1, bb);
            placeBlock(world, Blocks.torch, 0, centerX, 8, centerZ - 1, bb);
            placeBlock(world, Blocks.torch, 0, centerX, 8, centerZ + 1, bb);
        }

        // The lower chest is always placed at (3,3,5). Its item count is 1 + nextInt(4), which is
        // 1 to 4; for example, nextInt returning 2 gives 3.
        generateChestAt(world, bb, r, 3, 3, 5, LootEntry.concat(lootWeights, new LootEntry[]{Items.enchantedBook.generateMapTrade(r, 1, 5, 2)}), 1 + r.nextInt(4));

        if (tall) {
            // The block above the gallery chest position is cleared before the chest at (12,8,1)
            // is placed.
            placeBlock(world, Blocks.air, 0, 12, 9, 1, bb);
            generateChestAt(world, bb, r, 12, 8, 1, LootEntry.concat(lootWeights, new LootEntry[]{Items.enchantedBook.generateMapTrade(r, 1, 5, 2)}), 1 + r.nextInt(4));
        }

        return true;
    }

    private static final String[] strings;

    /**
     * Only a one-character input is changed, by XOR with 16. Longer inputs pass through unchanged
     * and are handled by decryptString.
     */
    private static char[] decryptChars(final String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 16);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant; the mask cycles over seven values
    private static String decryptString(final int key,
                                        final char[] encData) {
        // Works on the passed array in place, so the input array itself ends up holding the
        // result.
        char[] chars = encData;
        int length = encData.length;
        int theKey = key;
        int index = 0;

        while (index < length) {
            char c = chars[index];
            int keyChar;
            // The mask repeats every seven characters: index 7 uses the same mask as index 0, and
            // index 8 the same as index 1.
            switch (index % 7) {
                case 0:
                    keyChar = 2;
                    break;
                case 1:
                    keyChar = 127;
                    break;
                case 2:
                    keyChar = 13;
                    break;
                case 3:
                    keyChar = 1;
                    break;
                case 4:
                    keyChar = 82;
                    break;
                case 5:
                    keyChar = 61;
                    break;
                default:
                    keyChar = 16;
                    break;
            }

            // Each character is XORed with key ^ mask. For example, with key 118 at index 0 the
            // combined value is 118 ^ 2 = 116.
            chars[index] = (char) (c ^ (theKey ^ keyChar));
            ++index;
        }

        // Interning makes equal results share one String instance.
        return (new String(chars)).intern();
    }

    static {

        // Three entries are filled; tag reads index 0, and the NBT code uses indexes 1 and 2.
        String[] cacheStrings = new String[3];
        int index = 0;
        String encString = "";
        int length = encString.length();
        // The first segment is 11 characters long. After each segment, the next character gives
        // the length of the following segment.
        char segmentLength = 11;
        int pos = -1;

        while (true) {
            // Pre-incrementing the position skips the length character read at the end of the
            // previous pass; the first pass starts at 0 because pos starts at -1.
            ++pos;
            cacheStrings[index++] = decryptString(118,
                    decryptChars(encString.substring(pos, pos + segmentLength)));

            // The loop ends as soon as the position reaches the end of the source text. No bound
            // is checked on the array index.
            if ((pos += segmentLength) >= length) {
                break;
            }
            segmentLength = encString.charAt(pos);
        }

        strings = cacheStrings;
        tag = strings[0];
        lootWeights = (new LootEntry[]{
                new LootEntry(Items.book, 0, 1, 3, 20),
                new LootEntry(Items.paper, 0, 2, 7, 20),
                new LootEntry(Items.map, 0, 1, 1, 1),
                new LootEntry(Items.compass, 0, 1, 1, 1)
        });
    }
}
