package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece2 extends DoorwayPiece
{
    private boolean hasLeft;
    private boolean hasRight;
    private static final String lookupKey;
    private static final String[] lookupStrings;
    // Decodes the string table in two passes with different keys
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
    Label_0001:
        while (true) {
            int key = 8;
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int pass = -1;
            while (true) {
                final String value = decodeString(key, prepareChars(chunk));
                switch (pass) {
                    case 0: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        lookupStrings = decoded;
                        lookupKey = CorridorPiece2.lookupStrings[4];
                        break Label_0001;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(pos);
                            continue Label_0001;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u0005';
                        pos = -1;
                        break;
                    }
                }
                key = 115;
                ++pos;
                chunk = encoded.substring(pos, pos + chunkLength);
                pass = 0;
            }
        }
    }

    public CorridorPiece2() {
    }

    public CorridorPiece2(final int n, final Random random, final BlockBox boundingBox, final int coordBaseMode) {
        super(n);
        this.coordBaseMode = coordBaseMode;
        this.doorType = this.randomDoorType(random);
        this.boundingBox = boundingBox;
        this.hasLeft = (random.nextInt(2) == 0);
        this.hasRight = (random.nextInt(2) == 0);
    }

    @Override
    protected void writeAdditional(final NBTTagCompound tagCompound) {
        super.writeAdditional(tagCompound);
        final String[] lookupStrings = CorridorPiece2.lookupStrings;
        tagCompound.setBoolean(lookupStrings[0], this.hasLeft);
        tagCompound.setBoolean(lookupStrings[3], this.hasRight);
    }

    @Override
    protected void readAdditional(final NBTTagCompound tagCompound) {
        super.readAdditional(tagCompound);
        final String[] lookupStrings = CorridorPiece2.lookupStrings;
        this.hasLeft = tagCompound.getBoolean(lookupStrings[1]);
        this.hasRight = tagCompound.getBoolean(lookupStrings[2]);
    }

    @Override
    public void addChildren(final StructurePiece structurePiece, final List list, final Random random) {
        this.generateFront((StructureStartPiece)structurePiece, list, random, 1, 1);
        if (this.hasLeft) {
            this.generateLeft((StructureStartPiece)structurePiece, list, random, 1, 2);
        }
        if (this.hasRight) {
            this.generateRight((StructureStartPiece)structurePiece, list, random, 1, 2);
        }
    }

    public static CorridorPiece2 create(final List list, final Random random, final int n, final int n2, final int n3, final int n4, final int n5) {
        final BlockBox oriented = BlockBox.oriented(n, n2, n3, -1, -1, 0, 5, 5, 7, n4);
        return (isValidBox(oriented) && StructurePiece.findIntersecting(list, oriented) == null) ? new CorridorPiece2(n5, random, oriented, n4) : null;
    }

    @Override
    public boolean generate(final World2 world2, final Random random, final BlockBox box) {
        if (this.isEdgeExposed(world2, box)) {
            return false;
        }
        this.fillWithRandomizedOutline(world2, box, 0, 0, 0, 4, 4, 6, true, random, StructureGenerator3.getRegistry());
        this.placeDoor(world2, random, box, this.doorType, 1, 1, 0);
        this.placeDoor(world2, random, box, DoorType.OPENING, 1, 1, 6);
        this.randomlyPlaceBlock(world2, box, random, 0.1f, 1, 2, 1, Blocks.wallDecoration, 0);
        this.randomlyPlaceBlock(world2, box, random, 0.1f, 3, 2, 1, Blocks.wallDecoration, 0);
        this.randomlyPlaceBlock(world2, box, random, 0.1f, 1, 2, 5, Blocks.wallDecoration, 0);
        this.randomlyPlaceBlock(world2, box, random, 0.1f, 3, 2, 5, Blocks.wallDecoration, 0);
        if (this.hasLeft) {
            this.fillWithOutline(world2, box, 0, 1, 2, 0, 3, 4, Blocks.air, Blocks.air, false);
        }
        if (this.hasRight) {
            this.fillWithOutline(world2, box, 4, 1, 2, 4, 3, 4, Blocks.air, Blocks.air, false);
        }
        return true;
    }

    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 6;
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven chars
    private static String decodeString(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            final int mask;
            switch (n % 7) {
                case 0: {
                    mask = 10;
                    break;
                }
                case 1: {
                    mask = 39;
                    break;
                }
                case 2: {
                    mask = 124;
                    break;
                }
                case 3: {
                    mask = 8;
                    break;
                }
                case 4: {
                    mask = 80;
                    break;
                }
                case 5: {
                    mask = 96;
                    break;
                }
                default: {
                    mask = 6;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
