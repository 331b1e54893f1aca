/*
 * Structure piece with a fixed width, height and depth that settles onto the terrain. The
 * constructor picks a random orientation from 0 to 3 and sizes the bounding box to match it.
 * Subclass generate code calls calculateAverageGround before placing any blocks; that method
 * measures the surface once, caches it in groundLevel and shifts the box vertically. The three
 * sizes and the ground level are written to and read from an NBT tag, under keys taken from a
 * string table built at class load by the private XOR helpers.
 */
package unnamed;

import java.util.Random;

abstract class BasePiece extends StructurePiece {
    protected int width;
    protected int height;
    protected int depth2;
    /**
     * A value of -1 means the ground has not been measured yet; calculateAverageGround treats any
     * value of zero or more as already done and returns true at once.
     */
    protected int groundLevel = -1;

    private static final String typeKey;
    private static final String[] strings;

    static {
        String[] decoded = new String[9];
        int out = 0;
        String enc = "";
        int len = enc.length();
        char shift = 0x5;
        int pos = -1;
        // Two encoded segments, each with its own seed; entries are length-prefixed
        main:
        while (true) {
            int seed = 0x1D;
            pos += 1;
            String chunk = enc.substring(pos, pos + shift);
            int segment = -1;
            while (true) {
                String value = decode(seed, toChars(chunk));
                switch (segment) {
                    case 0:
                        decoded[out++] = value;
                        pos += shift;
                        if (pos < len) {
                            shift = enc.charAt(pos);
                            break;
                        }
                        break main;
                    default:
                        decoded[out++] = value;
                        pos += shift;
                        if (pos < len) {
                            shift = enc.charAt(pos);
                            continue main;
                        }
                        enc = "";
                        len = enc.length();
                        shift = 0x4;
                        pos = -1;
                        break;
                }
                // This switches to the second segment: a new seed is used, and segment 0 routes
                // later entries to case 0, which leaves the outer loop when its input is used up.
                seed = 0x47;
                pos += 1;
                chunk = enc.substring(pos, pos + shift);
                segment = 0;
            }
        }
        strings = decoded;
        typeKey = strings[4];
    }

    public BasePiece() {
    }

    protected BasePiece(Random random, int x, int y, int z, int width, int height, int depth) {
        super(0);

        this.width = width;
        String[] strings = StructurePiece.getStrings();
        this.height = height;
        this.depth2 = depth;

        // The first box puts width on X and depth on Z. The box after the switch swaps them and is
        // the one orientations 1 and 3 get. For example, x=10 with width 7 and depth 9 gives maxX
        // 18 there, and 16 in the first box.
        coordBaseMode = random.nextInt(4);
        switch (coordBaseMode) {
            case 0:
            case 2:
                boundingBox = new BlockBox(x, y, z, x + width - 1, y + height - 1, z + depth - 1);
                if (strings == null) {
                    break;
                }
                return;
            default:
                break;
        }
        boundingBox = new BlockBox(x, y, z, x + depth - 1, y + height - 1, z + width - 1);
    }

    @Override
	protected void writeAdditional(NBTTagCompound tag) {
        String[] s = strings;
        tag.setInteger(s[5], width);
        tag.setInteger(s[3], height);
        tag.setInteger(s[0], depth2);
        tag.setInteger(s[6], groundLevel);
    }

    @Override
	protected void readAdditional(NBTTagCompound tag) {
        String[] s = strings;
        width = tag.getInteger(s[2]);
        height = tag.getInteger(s[8]);
        depth2 = tag.getInteger(s[1]);
        groundLevel = tag.getInteger(s[7]);
    }

    /**
     * Only columns inside chunkBox at height 64 are sampled, each counting its top solid height
     * but never less than the sky height. The integer mean becomes groundLevel, and the box moves
     * so that minY equals groundLevel plus extraY; for example, minY 64, mean 70 and extraY 0 move
     * it up 6. With no overlapping column it returns false and groundLevel stays -1, so a later
     * chunk can try again.
     */
    protected boolean calculateAverageGround(World2 world, BlockBox chunkBox, int extraY) {
        String[] s = StructurePiece.getStrings();
        if (groundLevel >= 0) {
            return true;
        }
        int total = 0;
        int samples = 0;

        for (int zz = boundingBox.minZ; zz <= boundingBox.maxZ; zz++) {
            for (int xx = boundingBox.minX; xx <= boundingBox.maxX; xx++) {
                if (chunkBox.isInside(xx, 0x40, zz)) {
                    total += Math.max(world.getTopSolidHeight(xx, zz), world.dimension.getSkyHeight());
                    samples++;
                }
            }
        }

        if (samples == 0) {
            return false;
        }
        groundLevel = total / samples;
        boundingBox.move(0, groundLevel - boundingBox.minY + extraY, 0);
        return true;
    }

    /**
     * A one-character input gets an extra XOR before decode; longer inputs pass through unchanged.
     */
    private static char[] toChars(String input) {
        char[] arr = input.toCharArray();
        if (arr.length < 2) {
            arr[0] = (char)(arr[0] ^ 0x76);
        }
        return arr;
    }

    /**
     * Each char is XORed with the seed combined with one of seven masks, picked by its index
     * modulo 7, and the result is interned.
     */
    private static String decode(int seed, char[] input) {
        char[] data = input;
        for (int idx = 0; idx < data.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0:  mask = 0x61; break;
                case 1:  mask = 0x67; break;
                case 2:  mask = 0x01; break;
                case 3:  mask = 0x71; break;
                case 4:  mask = 0x75; break;
                case 5:  mask = 0x68; break;
                default: mask = 0x76; break;
            }
            data[idx] = (char)(data[idx] ^ (seed ^ mask));
        }
        return new String(data).intern();
    }
}
