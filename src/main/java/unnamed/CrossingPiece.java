package unnamed;

import java.util.List;
import java.util.Random;

public class CrossingPiece extends AbstractRoomPiece {
    private static final String lookupKey = xorDecode(62, toXorChars23(""));

    public CrossingPiece() {
    }

    public CrossingPiece(int componentType, Random rand, BlockBox boundingBox, int coordBaseMode) {
        super(componentType);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
    }

    /**
     * Initiates construction of the Structure Component picked, at the current Location of StructGen
     */
    @Override
    public void addChildren(StructurePiece component, List componentParts, Random rand) {
        generateFront((StartPiece) component, componentParts, rand, 1, 0, true);
        generateLeft((StartPiece) component, componentParts, rand, 0, 1, true);
        generateRight((StartPiece) component, componentParts, rand, 0, 1, true);
    }

    /**
     * Creates and returns a new component piece. Or null if it could not find enough room to place it.
     */
    public static CrossingPiece createPiece(List components, Random rand, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox bounds = BlockBox.oriented(x, y, z, -1, 0, 0, 5, 7, 5, coordBaseMode);
        return isValidBox(bounds) && StructurePiece.findIntersecting(components, bounds) == null ? new CrossingPiece(componentType, rand, bounds, coordBaseMode) : null;
    }

    /**
     * Builds the crossing inside {@code bounds} and fills the columns below its floor.
     */
    @Override
    public boolean generate(World2 world, Random rand, BlockBox bounds) {
        fillWithOutline(world, bounds, 0, 0, 0, 4, 1, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, bounds, 0, 2, 0, 4, 5, 4, Blocks.air, Blocks.air, false);
        fillWithOutline(world, bounds, 0, 2, 0, 0, 5, 0, Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, bounds, 4, 2, 0, 4, 5, 0, Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, bounds, 0, 2, 4, 0, 5, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, bounds, 4, 2, 4, 4, 5, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        fillWithOutline(world, bounds, 0, 6, 0, 4, 6, 4, Blocks.netherBrick, Blocks.netherBrick, false);
        int x = 0;

        while (true) {
            if (x <= 4) {
                int z = 0;

                while (true) {
                    if (z <= 4) {
                        fillColumnDown(world, Blocks.netherBrick, 0, x, -1, z, bounds);
                        ++z;
                        continue;
                    }

                    ++x;
                    break;
                }
            } else {
                return true;
            }
        }
    }

    // Prepares a string chunk for decoding; single-character chunks get an extra XOR.
    private static char[] toXorChars23(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 27;
        }

        return chars;
    }

    private static String xorDecode(int min, char[] chars) {
        int j = chars.length;
        char[] ac = chars;
        int l = min;

        for (int i1 = 0; j > i1; ++i1) {
            char c = ac[i1];
            // XOR decrypting based on index: uses the index mod 7 to select XOR mask
            char mask = switch (i1 % 7) {
                case 0 -> (char) (86 ^ l);
                case 1 -> (char) (3 ^ l);
                case 2 -> (char) (24 ^ l);
                case 3 -> (char) (36 ^ l);
                case 4 -> (char) (30 ^ l);
                case 5 -> (char) (101 ^ l);
                default -> (char) (27 ^ l);
            };
            ac[i1] = (char) (c ^ mask);
        }

        return new String(chars).intern();
    }
}
