/*
 * Serves as the shared base for room pieces that have a doorway on their front face. It stores a
 * door type, saves and restores it by name in the piece's NBT tag, and draws that door as a
 * three-by-three frame. It also picks a random door type and asks StructureGenerator3 to spawn a
 * neighbouring piece just outside the front, left or right face of the bounding box, chosen by
 * coordBaseMode. Boxes whose minY is 10 or lower are rejected. The static block fills strings14
 * once at class load, before any NBT read or write uses its keys.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class DoorwayPiece extends AbstractRoomPiece {
    /**
     * Starts as OPENING. Subclass constructors that call randomDoorType replace it, and
     * readAdditional replaces it when a saved piece is loaded.
     */
    protected DoorType doorType = DoorType.OPENING;
    private static final String lookupKey;
    private static final String[] strings14;

    static {
        // Decodes the three encrypted strings; every chunk after the first is preceded by its length
        String[] decodedStrings = new String[3];
        int count = 0;
        String data = "";
        int dataLen = "".length();
        char chunkLen = '\t';
        int index = -1;

        while (true) {
            // The first pass moves index from -1 to 0. Later passes move it past the one char that
            // held the chunk length, so each substring begins right after that char.
            index++;
            String chunk = xorDecode(6, toXorChars20(data.substring(index, index + chunkLen)));
            decodedStrings[count++] = chunk;

            if ((index += chunkLen) >= dataLen) {
                break;
            }

            // The char at the current index is read as a number, the length of the next chunk, not
            // as text.
            chunkLen = data.charAt(index);
        }

        strings14 = decodedStrings;
        lookupKey = strings14[2];
    }

    public DoorwayPiece() {
    }
    protected DoorwayPiece(int componentType) {
        super(componentType);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tagNBT) {
        // Stores the enum constant's name so that readAdditional can rebuild it with
        // DoorType.valueOf. That call throws if the stored text matches no constant.
        tagNBT.setString(strings14[0], doorType.name());
    }

    @Override
    protected void readAdditional(NBTTagCompound tagNBT) {
        doorType = DoorType.valueOf(tagNBT.getString(strings14[1]));
    }

    /**
     * Places a door in the structure bounded by {@code box} of type {@code doordata} at the specified position.
     */
    protected void placeDoor(World2 world, Random rand, BlockBox box, DoorType doordata, int x, int y, int z) {
        // DoorTypeMap.doorTypeOrdinals turns the enum ordinal into a case number. The frame always
        // covers columns x to x+2 and rows y to y+2 in the single slice z. The default case clears
        // that whole 3x3 area to air.
        switch (DoorTypeMap.doorTypeOrdinals[doordata.ordinal()]) {
            default:
                fillWithOutline(world, box, x, y, z, x + 3 - 1, y + 3 - 1, z, Blocks.air, Blocks.air, false);
                break;
            case 2:
                placeBlock(world, Blocks.stoneBrick, 0, x, y, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x, y + 1, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x, y + 2, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 1, y + 2, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 2, y + 2, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 2, y + 1, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 2, y, z, box);
                // The door fills the middle column's bottom two cells. Metadata 0 is placed at y
                // and metadata 8 at y+1, which is the door's upper half.
                placeBlock(world, Blocks.woodenDoor, 0, x + 1, y, z, box);
                placeBlock(world, Blocks.woodenDoor, 8, x + 1, y + 1, z, box);
                break;
            case 3:
                // Only the middle column's lower two cells are cleared. The seven frame cells
                // around them then get iron bars, so the grate leaves a one-wide, two-high gap.
                placeBlock(world, Blocks.air, 0, x + 1, y, z, box);
                placeBlock(world, Blocks.air, 0, x + 1, y + 1, z, box);
                placeBlock(world, Blocks.ironBars, 0, x, y, z, box);
                placeBlock(world, Blocks.ironBars, 0, x, y + 1, z, box);
                placeBlock(world, Blocks.ironBars, 0, x, y + 2, z, box);
                placeBlock(world, Blocks.ironBars, 0, x + 1, y + 2, z, box);
                placeBlock(world, Blocks.ironBars, 0, x + 2, y + 2, z, box);
                placeBlock(world, Blocks.ironBars, 0, x + 2, y + 1, z, box);
                placeBlock(world, Blocks.ironBars, 0, x + 2, y, z, box);
                break;
            case 4:
                placeBlock(world, Blocks.stoneBrick, 0, x, y, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x, y + 1, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x, y + 2, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 1, y + 2, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 2, y + 2, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 2, y + 1, z, box);
                placeBlock(world, Blocks.stoneBrick, 0, x + 2, y, z, box);
                placeBlock(world, Blocks.ironDoor, 0, x + 1, y, z, box);
                placeBlock(world, Blocks.ironDoor, 8, x + 1, y + 1, z, box);
                // The two buttons go at x+2, y+1, one block in front of the frame (z+1) and one
                // behind it (z-1), so the iron door can be opened from either side.
                // rotateBlockMeta adapts metadata 4 and 3 to the piece's orientation.
                placeBlock(world, Blocks.stoneButton, rotateBlockMeta(Blocks.stoneButton, 4), x + 2, y + 1, z + 1, box);
                placeBlock(world, Blocks.stoneButton, rotateBlockMeta(Blocks.stoneButton, 3), x + 2, y + 1, z - 1, box);
        }
    }

    protected DoorType randomDoorType(Random rand) {
        // Rolls 0 to 4. Rolls 0 and 1 both fall to the default branch, so OPENING comes up 2 times
        // in 5, and each other type 1 time in 5.
        int roll = rand.nextInt(5);
        return switch (roll) {
            case 2 -> DoorType.WOOD_DOOR;
            case 3 -> DoorType.GRATES;
            case 4 -> DoorType.IRON_DOOR;
            default -> DoorType.OPENING;
        };
    }

    /**
     * Generates and adds the next component to the structure in the front of this component.
     */
    protected StructurePiece generateFront(StructureStartPiece componentHead, List componentPieces, Random rand, int x, int y) {
        // Each case places the new piece's origin one block outside the face this piece points
        // toward, and the child keeps the same coordBaseMode. For mode 0, with maxZ = 20, minX = 5
        // and x = 1, the child starts at (6, minY + y, 21). A mode outside 0 to 3 returns null, so
        // nothing is spawned.
        switch (coordBaseMode) {
            default:
                return null;
            case 0:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX + x, boundingBox.minY + y, boundingBox.maxZ + 1, coordBaseMode, getDepth());
            case 1:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX - 1, boundingBox.minY + y, boundingBox.minZ + x, coordBaseMode, getDepth());
            case 2:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX + x, boundingBox.minY + y, boundingBox.minZ - 1, coordBaseMode, getDepth());
            case 3:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.maxX + 1, boundingBox.minY + y, boundingBox.minZ + x, coordBaseMode, getDepth());
        }
    }

    /**
     * Generates and adds the next component to the structure on the left of this component.
     */
    protected StructurePiece generateLeft(StructureStartPiece componentHead, List componentPieces, Random rand, int y, int z) {
        // The child's side depends only on the axis: modes 0 and 2 place it at minX-1 facing 1,
        // and modes 1 and 3 place it at minZ-1 facing 2. The z offset moves it along the face this
        // piece runs along.
        switch (coordBaseMode) {
            default:
                return null;
            case 0:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX - 1, boundingBox.minY + y, boundingBox.minZ + z, 1, getDepth());
            case 1:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX + z, boundingBox.minY + y, boundingBox.minZ - 1, 2, getDepth());
            case 2:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX - 1, boundingBox.minY + y, boundingBox.minZ + z, 1, getDepth());
            case 3:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX + z, boundingBox.minY + y, boundingBox.minZ - 1, 2, getDepth());
        }
    }

    /**
     * Generates and adds the next component to the structure on the right of this component.
     */
    protected StructurePiece generateRight(StructureStartPiece componentHead, List componentPieces, Random rand, int y, int z) {
        // This mirrors generateLeft on the far side of the box. Modes 0 and 2 use maxX+1 with
        // facing 3, and modes 1 and 3 use maxZ+1 with facing 0.
        switch (coordBaseMode) {
            default:
                return null;
            case 0:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.maxX + 1, boundingBox.minY + y, boundingBox.minZ + z, 3, getDepth());
            case 1:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX + z, boundingBox.minY + y, boundingBox.maxZ + 1, 0, getDepth());
            case 2:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.maxX + 1, boundingBox.minY + y, boundingBox.minZ + z, 3, getDepth());
            case 3:
                return StructureGenerator3.generateComponent(componentHead, componentPieces, rand, boundingBox.minX + z, boundingBox.minY + y, boundingBox.maxZ + 1, 0, getDepth());
        }
    }

    protected static boolean isValidBox(BlockBox box) {
        // The check is strict. A box with minY 10 is rejected and one with minY 11 is accepted. A
        // null box also fails, so createPiece-style callers return null rather than a piece.
        return box != null && box.minY > 10;
    }

    // Prepares a string chunk for decoding; single-character chunks get an extra XOR.
    private static char[] toXorChars20(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            // A one-char chunk gets this extra XOR with 45 before xorDecode applies its index-0
            // mask. Longer chunks skip this step.
            chars[0] ^= 45;
        }

        return chars;
    }

    private static String xorDecode(int min, char[] chars) {
        int j = chars.length;
        char[] ac = chars;
        int l = min;

        // Each char is XORed with a mask chosen by its position mod 7, and each mask is further
        // XORed with min. XOR undoes itself, so applying the same mask again gives back the input.
        for (int i1 = 0; j > i1; ++i1) {
            char c = ac[i1];
            // XOR decrypting based on index: uses the index mod 7 to select XOR mask
            char mask = switch (i1 % 7) {
                case 0 -> (char) (83 ^ l);
                case 1 -> (char) (83 ^ l);
                case 2 -> (char) (75 ^ l);
                case 3 -> (char) (40 ^ l);
                case 4 -> (char) (127 ^ l);
                case 5 -> (char) (109 ^ l);
                default -> (char) (45 ^ l);
            };
            ac[i1] = (char) (c ^ mask);
        }

        // Interning returns the canonical pooled String, so equal decoded keys share one instance.
        return new String(chars).intern();
    }
}
