package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorJunctionPiece extends AbstractFeature
{
    private int size;
    
    private static final String key;
    private static final String[] strings;
    
    public CorridorJunctionPiece() {
    }
    
    public CorridorJunctionPiece(final MapStructure mapStructure, final int validation, final Random random, final BlockBox boundingBox, final int coordBaseMode) {
        super(mapStructure, validation);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
        this.size = Math.max(boundingBox.getXSize(), boundingBox.getZSize());
    }
    
    @Override
    protected void writeAdditional(final NBTTagCompound nbtCompound) {
        super.writeAdditional(nbtCompound);
        nbtCompound.putInt(CorridorJunctionPiece.strings[0], this.size);
    }
    
    @Override
    protected void readAdditional(final NBTTagCompound nbtCompound) {
        super.readAdditional(nbtCompound);
        this.size = nbtCompound.getInt(CorridorJunctionPiece.strings[1]);
    }
    
    @Override
    public void addChildren(final StructurePiece structurePiece, final List list, final Random random) {
        final String[] array = StructurePiece.getStrings();
        boolean branched = false;
        int offset = random.nextInt(5);
        // without the flag array each loop body runs once before its bound is checked
        boolean skipCheck = array == null;
        while (skipCheck || offset < this.size - 8) {
            skipCheck = false;
            final StructurePiece branch = this.createLeftChild((MapStructure)structurePiece, list, random, 0, offset);
            if (branch != null) {
                offset += Math.max(branch.boundingBox.getXSize(), branch.boundingBox.getZSize());
                branched = true;
            }
            offset += 2 + random.nextInt(5);
        }
        int otherOffset = random.nextInt(5);
        skipCheck = array == null;
        while (skipCheck || otherOffset < this.size - 8) {
            skipCheck = false;
            final StructurePiece branch = this.createRightChild((MapStructure)structurePiece, list, random, 0, otherOffset);
            if (branch != null) {
                otherOffset += Math.max(branch.boundingBox.getXSize(), branch.boundingBox.getZSize());
                branched = true;
            }
            otherOffset += 2 + random.nextInt(5);
        }
        // without the flag array the cases fall through into the following ones
        if (branched && random.nextInt(3) > 0) {
            switch (this.coordBaseMode) {
                case 0:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, 1, this.getDepth());
                    if (array != null) {
                        break;
                    }
                case 1:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, this.getDepth());
                    if (array != null) {
                        break;
                    }
                case 2:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, 1, this.getDepth());
                    if (array != null) {
                        break;
                    }
                case 3:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, this.getDepth());
                    break;
                default:
                    break;
            }
        }
        if (branched && random.nextInt(3) > 0) {
            switch (this.coordBaseMode) {
                case 0:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, 3, this.getDepth());
                    if (array != null) {
                        break;
                    }
                case 1:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, this.getDepth());
                    if (array != null) {
                        break;
                    }
                case 2:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, 3, this.getDepth());
                    if (array != null) {
                        break;
                    }
                case 3:
                    StructureGenerator2.tryPlaceCorridorAlt((MapStructure)structurePiece, list, random, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, this.getDepth());
                    break;
                default:
                    break;
            }
        }
    }
    
    public static BlockBox findFreeBox(final MapStructure mapStructure, final List list, final Random random, final int x, final int y, final int z, final int coordBaseMode) {
        final String[] array = StructurePiece.getStrings();
        int size = 7 * MathHelper.randomInt(random, 3, 5);
        // without the flag array the first box is tried before the bound is checked
        boolean skipCheck = array == null;
        while (skipCheck || size >= 7) {
            skipCheck = false;
            final BlockBox blockBox = BlockBox.oriented(x, y, z, 0, 0, 0, 3, 3, size, coordBaseMode);
            if (StructurePiece.findIntersecting(list, blockBox) == null) {
                return blockBox;
            }
            size -= 7;
        }
        return null;
    }
    
    @Override
    public boolean generate(final World2 world2, final Random random, final BlockBox blockBox) {
        final Block blockAt = replaceBlock(Blocks.gravel, 0);
        final String[] array = StructurePiece.getStrings();
        int i = this.boundingBox.minX;
        // without the flag array each loop body runs once before its bound is checked
        boolean skipCheck = array == null;
        while (skipCheck || i <= this.boundingBox.maxX) {
            skipCheck = false;
            int k = this.boundingBox.minZ;
            boolean skipInner = array == null;
            while (skipInner || k <= this.boundingBox.maxZ) {
                skipInner = false;
                if (blockBox.isInside(i, 64, k)) {
                    world2.setBlock(i, world2.getHeight(i, k) - 1, k, blockAt, 0, 2);
                }
                ++k;
            }
            ++i;
        }
        return true;
    }
    
    private static char[] toKeyChars(final String value) {
        final char[] charArray = value.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= ' ';
        }
        return charArray;
    }
    
    private static String decodeString(final int key, final char[] values) {
        for (int length = values.length, i = 0; i < length; ++i) {
            final char[] array = values;
            final int index = i;
            final char c = array[index];
            int n = 0;
            switch (i % 7) {
                case 0: {
                    n = 55;
                    break;
                }
                case 1: {
                    n = 68;
                    break;
                }
                case 2: {
                    n = 41;
                    break;
                }
                case 3: {
                    n = 59;
                    break;
                }
                case 4: {
                    n = 41;
                    break;
                }
                case 5: {
                    n = 19;
                    break;
                }
                default: {
                    n = 32;
                    break;
                }
            }
            array[index] = (char)(c ^ (key ^ n));
        }
        return new String(values).intern();
    }
    
    static {
        final String s = "";
        final String[] decoded = new String[3];
        final int length = s.length();
        int i = 0;
        char j = '\u0006';
        int n = -1;
        while (true) {
            ++n;
            decoded[i++] = decodeString(65, toKeyChars(s.substring(n, n + j)));
            if ((n += j) >= length) {
                break;
            }
            j = s.charAt(n);
        }
        strings = decoded;
        key = CorridorJunctionPiece.strings[2];
    }
}
