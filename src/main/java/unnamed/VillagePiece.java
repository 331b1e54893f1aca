/*
 * Defines a structure piece that checks for room, links one follow-on piece and places blocks.
 * findBoundingBox sizes a box from an anchor and direction and rejects it on overlap; addChildren
 * asks StructureGenerator4 for a piece just past the box face given by coordBaseMode; generate
 * fills two solid blocks and a stepped run between them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VillagePiece extends StructurePiece {
    private static final String label = decodeString(54, toXorChars(""));

    static {
        String labelCopy = label;
    }

    public VillagePiece() {
    }

	public VillagePiece(int componentType, Random rand, BlockBox boundingBox, int coordBaseMode) {
        super(componentType);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }

    /**
     * Adds nothing to the tag, so this piece saves no state of its own; readAdditional reads
     * nothing back to match.
     */
    @Override
    protected void writeAdditional(NBTTagCompound tag) {
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
    }

	/**
	 * Starts from a one-block column y-5..y+2 and widens it by direction; for example direction 0
	 * at (10,64,20) gives x 10..12, z 20..28. Returns null if findIntersecting finds an
	 * overlapping piece in list, otherwise the box.
	 */
	public static BlockBox findBoundingBox(List list, Random random, int x, int y, int z, int direction) {
        String[] strings = getStrings();
        BlockBox boundingBox = new BlockBox(x, y - 5, z, x, y + 2, z);
        switch (direction) {
            case 0:
                boundingBox.maxX = x + 2;
                boundingBox.maxZ = z + 8;
                // When getStrings() returns null, control falls through and later cases overwrite
                // bounds set earlier.
                if (strings != null) {
                    return findIntersecting(list, boundingBox) != null ? null : boundingBox;
                }
                // fall through
            case 1:
                boundingBox.minX = x - 8;
                boundingBox.maxZ = z + 2;
                if (strings != null) {
                    return findIntersecting(list, boundingBox) != null ? null : boundingBox;
                }
                // fall through
            case 2:
                boundingBox.maxX = x + 2;
                boundingBox.minZ = z - 8;
                if (strings != null) {
                    return findIntersecting(list, boundingBox) != null ? null : boundingBox;
                }
                // fall through
            case 3:
                boundingBox.maxX = x + 8;
                boundingBox.maxZ = z + 2;
                return findIntersecting(list, boundingBox) != null ? null : boundingBox;
        }
        // Reached only for a direction outside 0..3, testing the unwidened column.
        return findIntersecting(list, boundingBox) != null ? null : boundingBox;
    }

    /**
     * Passes on this piece's depth and the matching orientation, placing the next piece one block
     * past the box face at the box floor.
     */
    @Override
    public void addChildren(StructurePiece first, List components, Random rand) {
        String[] strings = getStrings();
        int componentType = getDepth();
        switch (this.coordBaseMode) {
            case 3:
                StructureGenerator4.addPiece(first, components, rand, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, 3, componentType);
                return;
            case 0:
                StructureGenerator4.addPiece(first, components, rand, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, componentType);
                // When strings is null, cases 0 to 2 fall through and add further pieces, and the
                // break leads to the case-3 placement below.
                if (strings != null) {
                    return;
                }
            case 1:
                StructureGenerator4.addPiece(first, components, rand, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, 1, componentType);
                if (strings != null) {
                    return;
                }
            case 2:
                StructureGenerator4.addPiece(first, components, rand, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, componentType);
                if (strings != null) {
                    return;
                }
                break;
            default:
                return;
        }
        StructureGenerator4.addPiece(first, components, rand, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, 3, componentType);
    }

    @Override
    public boolean generate(World2 level, Random rand, BlockBox chunkBB) {
        getStrings();
        if (isEdgeExposed(level, chunkBB)) {
            return false;
        }
        fillWithOutline(level, chunkBB, 0, 5, 0, 2, 7, 1, Blocks.fillBlock, Blocks.fillBlock, false);
        fillWithOutline(level, chunkBB, 0, 0, 7, 2, 2, 8, Blocks.fillBlock, Blocks.fillBlock, false);
        // Each step fills z slice 2+i, one lower each time: i=0 gives y 4..7 at z 2; i=4 skips the
        // extra minus one, giving y 1..3 at z 6.
        for (int i = 0; i < 5; i++) {
            fillWithOutline(level, chunkBB, 0, 5 - i - (i < 4 ? 1 : 0), 2 + i, 2, 7 - i, 2 + i, Blocks.fillBlock, Blocks.fillBlock, false);
        }
        return true;
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '&'; // 0x26
        }
        return charArray;
    }

    private static String decodeString(final int n, final char[] array) {
        for (int i = 0; i < array.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 66;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 38;
                    break;
            }
            array[i] = (char)(array[i] ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
