package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece2 extends DoorwayPiece {
    private static final String lookupKey3 = xorDecode5(46, toXorChars22(""));

    public SmallRoomPiece2() {
    }

    public SmallRoomPiece2(int componentType, Random rand, BlockBox boundingBox, int coordBaseMode) {
        super(componentType);
        this.coordBaseMode = coordBaseMode;
        doorType = randomDoorType(rand);
        this.boundingBox = boundingBox;
    }

    /**
     * Initiates construction of the Structure Component picked, at the current Location of StructGen
     */
    @Override
    public void addChildren(StructurePiece component, List componentParts, Random rand) {
        if (coordBaseMode != 2 && coordBaseMode != 3) {
            generateRight((StructureStartPiece) component, componentParts, rand, 1, 1);
        } else {
            generateLeft((StructureStartPiece) component, componentParts, rand, 1, 1);
        }
    }

    /**
     * Creates and returns a new component piece. Or null if it could not find enough room to place it.
     */
    public static SmallRoomPiece2 createPiece(List components, Random rand, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox bounds = BlockBox.oriented(x, y, z, -1, -1, 0, 5, 5, 5, coordBaseMode);
        return isValidBox(bounds) && StructurePiece.findIntersecting(components, bounds) == null ? new SmallRoomPiece2(componentType, rand, bounds, coordBaseMode) : null;
    }

    /**
     * Builds the room inside {@code bounds}; returns false if an edge is exposed.
     */
    @Override
    public boolean generate(World2 world, Random rand, BlockBox bounds) {
        if (isEdgeExposed(world, bounds)) {
            return false;
        } else {
            fillWithRandomizedOutline(world, bounds, 0, 0, 0, 4, 4, 4, true, rand, StructureGenerator3.getRegistry());
            placeDoor(world, rand, bounds, doorType, 1, 1, 0);

            if (coordBaseMode != 2 && coordBaseMode != 3) {
                fillWithOutline(world, bounds, 4, 1, 1, 4, 3, 3, Blocks.air, Blocks.air, false);
            } else {
                fillWithOutline(world, bounds, 0, 1, 1, 0, 3, 3, Blocks.air, Blocks.air, false);
            }

            return true;
        }
    }

    // Prepares a string chunk for decoding; single-character chunks get an extra XOR.
    private static char[] toXorChars22(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 43;
        }

        return chars;
    }

    private static String xorDecode5(int min, char[] chars) {
        int j = chars.length;
        char[] ac = chars;
        int l = min;

        for (int i1 = 0; j > i1; ++i1) {
            char c = ac[i1];
            // XOR decrypting based on index: uses the index mod 7 to select XOR mask
            char mask = switch (i1 % 7) {
                case 0 -> (char) (113 ^ l);
                case 1 -> (char) (11 ^ l);
                case 2 -> (char) (23 ^ l);
                case 3 -> (char) (32 ^ l);
                case 4 -> (char) (32 ^ l);
                case 5 -> (char) (74 ^ l);
                default -> (char) (43 ^ l);
            };
            ac[i1] = (char) (c ^ mask);
        }

        return new String(chars).intern();
    }
}
