/*
 * Builds a small brick side room that may hold a chest. The constructor gives a one-in-three
 * chance of a pending chest, and that flag is saved and restored through the tag read and write
 * hooks. addChildren requests one piece on the right. generate walls the room with fenced windows,
 * places the chest once its spot lies inside the area being generated, and then roofs the room.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece extends AbstractRoomPiece {

    /**
     * True until the chest is placed; it is cleared so that later generation passes over the same
     * piece do not place the chest again.
     */
    private boolean spawnPending;
    private static final String nbtKey;
    private static final String[] nbtKeys;


    static {
        // Unpacks the length-prefixed key table
        String[] keys = new String[3];
        int offset = 0;
        String data = "";
        int lenData = data.length();
        // The first entry is five chars starting at index 0. After each entry, the next char gives
        // the length of the following entry, and the pointer skips past that char.
        int charCount = 5;
        int stringPtr = -1;
        while (true) {
            stringPtr++;
            String key = decodeString10(93, decodeChars(data.substring(stringPtr, stringPtr + charCount)));
            keys[offset++] = key;
            stringPtr = stringPtr + charCount;
            if (stringPtr >= lenData) {
                break;
            }
            charCount = data.charAt(stringPtr);
        }
        nbtKeys = keys;
        nbtKey = nbtKeys[2];
    }

    public RoomPiece() {

    }

    public RoomPiece(int i, Random random, BlockBox blockbox, int j) {
        super(i);
        coordBaseMode = j;
        boundingBox = blockbox;
        // nextInt(3)==0 holds for one value out of three, so about a third of rooms get a chest.
        spawnPending = random.nextInt(3) == 0;
    }

    @Override
    protected void readAdditional(NBTTagCompound nbttagcompound) {
        super.readAdditional(nbttagcompound);
        spawnPending = nbttagcompound.getBoolean(nbtKeys[0]);
    }

    @Override
    protected void writeAdditional(NBTTagCompound nbttagcompound) {
        super.writeAdditional(nbttagcompound);
        nbttagcompound.setBoolean(nbtKeys[1], spawnPending);
    }

    @Override
    public void addChildren(StructurePiece structurepiece, List list, Random random) {
        generateRight((StartPiece) structurepiece, list, random, 0, 1, true);
    }

    public static RoomPiece createPiece(List list, Random random, int i, int j, int k, int l, int i1) {
        // The box is one left of the origin, 5 wide, 7 high and 5 deep, rotated by l; null is
        // returned if it is rejected.
        BlockBox blockbox = BlockBox.oriented(i, j, k, -1, 0, 0, 5, 7, 5, l);
        return isValidBox(blockbox) && StructurePiece.findIntersecting(list, blockbox) == null ? new RoomPiece(i1, random, blockbox, l) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox blockbox) {
        fillWithOutline(world, blockbox, 0, 0, 0, 4, 1, 4, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 0, 2, 0, 4, 5, 4, Blocks.air, Blocks.air, false);
        fillWithOutline(world, blockbox, 0, 2, 0, 0, 5, 4, Blocks.brick, Blocks.brick, false);
        StructurePiece.getStrings();
        fillWithOutline(world, blockbox, 0, 3, 1, 0, 4, 1, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 0, 3, 3, 0, 4, 3, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 4, 2, 0, 4, 5, 0, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 2, 4, 4, 5, 4, Blocks.brick, Blocks.brick, false);
        // Fence fills at x=1 and x=3 on the z=4 wall make two windows, like those at z=1 and z=3
        // on the x=0 wall.
        fillWithOutline(world, blockbox, 1, 3, 4, 1, 4, 4, Blocks.fence, Blocks.brick, false);
        fillWithOutline(world, blockbox, 3, 3, 4, 3, 4, 4, Blocks.fence, Blocks.brick, false);
        if (spawnPending) {
            // The chest position (1,2,3) is mapped to world coordinates so it can be tested
            // against the current area. The flag is cleared only when the chest actually falls
            // inside that area.
            int j = transformY(2);
            int i = transformX(1, 3);
            int k = transformZ(1, 3);
            if (blockbox.isInside(i, j, k)) {
                spawnPending = false;
                // The chest gets 2 + nextInt(4), which is 2 to 5, as its count argument.
                generateChestAt(world, blockbox, random, 1, 2, 3, RoomPiece.lootTables, 2 + random.nextInt(4));
            }
        }
        fillWithOutline(world, blockbox, 0, 6, 0, 4, 6, 4, Blocks.brick, Blocks.brick, false);
        for (int j = 0; j <= 4; ++j) {
            for (int x1 = 0; x1 <= 4; ++x1) {
                fillColumnDown(world, Blocks.brick, 0, j, -1, x1, blockbox);
            }
        }
        return true;
    }

    private static char[] decodeChars(String in) {
        char[] charsal = in.toCharArray();
        if (charsal.length < 2) {
            char print = charsal[0];
            char newChar = (char) (print ^ 0x65);
            charsal[0] = newChar;
        }
        return charsal;
    }

    private static String decodeString10(int i, char[] charsal) {
        int length = charsal.length;
        for (int i2 = 0; length > i2; i2++)
            charsal[i2] = (char) (charsal[i2] ^ i ^ switch (i2 % 7) {
                case 0 -> 119;
                case 1 -> 72;
                case 2 -> 109;
                case 3 -> 109;
                case 4 -> 7;
                case 5 -> 3;
                default -> 101;
            });
        return new String(charsal).intern();
    }
}
