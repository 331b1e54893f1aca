/*
 * Lays out a small nether brick piece whose ragged, stepped shape comes from a seed drawn once
 * when the piece is made and kept in the piece's saved data. createPiece builds an oriented
 * bounding box and returns a piece only when that box is accepted and free of overlap. generate
 * then replays that seed, so repeated calls give the same shape. The static block fills the
 * lookupNames table before any instance can read or write its tag keys.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ChamberStructurePiece extends AbstractRoomPiece {

    /**
     * Drawn once per piece from the world-generation Random; generate builds its own Random from
     * it so the shape repeats on every call.
     */
    private int seed;
    private static final String lookupName;
    private static final String[] lookupNames;

    public ChamberStructurePiece() {
    }

    /**
     * The shape is fixed from here on, because the single random.nextInt() taken here is all
     * generate needs.
     */
    public ChamberStructurePiece(int componentType, Random random, BlockBox boundingBox, int coordBaseMode) {
        super(componentType);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
        this.seed = random.nextInt();
    }

    /**
     * The box is offset by (-1, -3, 0) from the anchor and sized 5 x 10 x 8 before coordBaseMode
     * rotates it; null means either the box was rejected or some piece in list already overlaps
     * it.
     */
    public static ChamberStructurePiece createPiece(List list, Random random, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox box = BlockBox.oriented(x, y, z, -1, -3, 0, 5, 10, 8, coordBaseMode);
        return isValidBox(box) && StructurePiece.findIntersecting(list, box) == null ? new ChamberStructurePiece(componentType, random, box, coordBaseMode) : null;
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        this.seed = tag.getInteger(lookupNames[2]);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        tag.setInteger(lookupNames[0], this.seed);
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        // Seeded from the stored value so the ragged edges come out the same every time
        Random fillRandom = new Random(this.seed);
        int i;
        int j;

        // Rows y 3 and 4 of each of the five columns run from z 0 out to a random depth of 0 to 7,
        // so the upper face is jagged. The order of these nextInt calls fixes which depth each row
        // gets, so reordering them changes every piece made from an existing seed.
        for(i = 0; i <= 4; ++i) {
            for(j = 3; j <= 4; ++j) {
                fillWithOutline(world, box, i, j, 0, i, j, fillRandom.nextInt(8), Blocks.netherBrick, Blocks.netherBrick, false);
            }
        }

        // At y 5 only the outer columns x 0 and x 4 are extended, with the same 0 to 7 depth
        // range.
        fillWithOutline(world, box, 0, 5, 0, 0, 5, fillRandom.nextInt(8), Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, box, 4, 5, 0, 4, 5, fillRandom.nextInt(8), Blocks.netherBrick, Blocks.netherBrick, false);

        // nextInt(5) keeps the y 2 row to a depth of 0 to 4, shallower than the rows above it.
        for(i = 0; i <= 4; ++i) {
            fillWithOutline(world, box, i, 2, 0, i, 2, fillRandom.nextInt(5), Blocks.netherBrick, Blocks.netherBrick, false);
        }

        // The two bottom rows reach only to depth 0 to 2, for example nextInt(3) = 2 fills z 0
        // through 2.
        for(i = 0; i <= 4; ++i) {
            for(j = 0; j <= 1; ++j) {
                fillWithOutline(world, box, i, j, 0, i, j, fillRandom.nextInt(3), Blocks.netherBrick, Blocks.netherBrick, false);
            }
        }

        return true;
    }

    static {
        String[] decodedNames = new String[3];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = 4;
        int index = -1;

        while(true) {
            ++index;
            // The first chunk has the fixed length 4. After each chunk the char at index gives the
            // next chunk's length, and the pre-increment at the top of the loop steps past that
            // char.
            String decoded = decodeString(75, toXorChars(encoded.substring(index, index + chunkLength)));
            decodedNames[count++] = decoded;
            index += chunkLength;
            if(index >= encodedLength) {
                break;
            }

            chunkLength = encoded.charAt(index);
        }

        lookupNames = decodedNames;
        lookupName = lookupNames[1];
    }

    private static char[] toXorChars(String str) {
        char[] charArray = str.toCharArray();
        if(charArray.length < 2) {
            // Only a one-char chunk gets this extra XOR with 89 before the position-based pass in
            // decodeString.
            charArray[0] ^= 89;
        }

        return charArray;
    }

    /**
     * Each char is XORed with seed ^ mask, and mask cycles through seven values by i % 7. For
     * example, with seed 75, position 8 uses mask 14, so the char is XORed with 75 ^ 14 = 69; the
     * result is interned.
     */
    private static String decodeString(int seed, char[] charArray) {
        for(int i = 0; i < charArray.length; ++i) {
            int mask;
            switch(i % 7) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 20;
                    break;
                case 4:
                    mask = 78;
                    break;
                case 5:
                    mask = 51;
                    break;
                default:
                    mask = 89;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ (seed ^ mask));
        }

        return (new String(charArray)).intern();
    }
}
