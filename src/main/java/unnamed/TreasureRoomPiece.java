package unnamed;

import java.util.List;
import java.util.Random;

public class TreasureRoomPiece extends AbstractRoomPiece {

    private boolean chestPlaced;
    private static final String tagName;
    private static final String[] nbtKeys;


    static {
        // Two packed sections: the first decoded with key 84, the second with key 13
        String[] keys = new String[4];
        int offset = 0;
        String data = "";
        int lenData = data.length();
        char i = '\u0003';
        int stringPtr = -1;
        int xorKey = 84;
        boolean secondSection = false;
        while (true) {
            stringPtr++;
            String key = decodeString13(xorKey, decodeChars(data.substring(stringPtr, stringPtr + i)));
            keys[offset++] = key;
            stringPtr = stringPtr + i;
            if (stringPtr < lenData) {
                i = data.charAt(stringPtr);
                continue;
            }
            if (secondSection) {
                break;
            }
            secondSection = true;
            data = "";
            lenData = data.length();
            i = '\u0003';
            stringPtr = -1;
            xorKey = 13;
        }
        nbtKeys = keys;
        tagName = nbtKeys[1];
    }

    public TreasureRoomPiece() {

    }

    public TreasureRoomPiece(int i, Random random, BlockBox blockbox, int j) {
        super(i);
        coordBaseMode = j;
        boundingBox = blockbox;
    }

    @Override
    protected void readAdditional(NBTTagCompound nbttagcompound) {
        super.readAdditional(nbttagcompound);
        chestPlaced = nbttagcompound.getBoolean(nbtKeys[2]);
    }

    @Override
    protected void writeAdditional(NBTTagCompound nbttagcompound) {
        super.writeAdditional(nbttagcompound);
        nbttagcompound.setBoolean(nbtKeys[0], chestPlaced);
    }

    public static TreasureRoomPiece createPiece(List list, Random random, int i, int j, int k, int l, int i1) {
        BlockBox blockbox = BlockBox.oriented(i, j, k, -2, 0, 0, 7, 8, 9, l);
        return isValidBox(blockbox) && StructurePiece.findIntersecting(list, blockbox) == null ? new TreasureRoomPiece(i1, random, blockbox, l) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox blockbox) {
        fillWithOutline(world, blockbox, 0, 2, 0, 6, 7, 7, Blocks.air, Blocks.air, false);
        StructurePiece.getStrings();
        fillWithOutline(world, blockbox, 1, 0, 0, 5, 1, 7, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 2, 1, 5, 2, 7, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 3, 2, 5, 3, 7, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 4, 3, 5, 4, 7, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 2, 0, 1, 4, 2, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 5, 2, 0, 5, 4, 2, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 5, 2, 1, 5, 3, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 5, 5, 2, 5, 5, 3, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 0, 5, 3, 0, 5, 8, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 6, 5, 3, 6, 5, 8, Blocks.brick, Blocks.brick, false);
        fillWithOutline(world, blockbox, 1, 5, 8, 5, 5, 8, Blocks.brick, Blocks.brick, false);
        placeBlock(world, Blocks.fence, 0, 1, 6, 3, blockbox);
        placeBlock(world, Blocks.fence, 0, 5, 6, 3, blockbox);
        fillWithOutline(world, blockbox, 0, 6, 3, 0, 6, 8, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 6, 6, 3, 6, 6, 8, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 1, 6, 8, 5, 7, 8, Blocks.fence, Blocks.fence, false);
        fillWithOutline(world, blockbox, 2, 8, 8, 4, 8, 8, Blocks.fence, Blocks.fence, false);
        if (!chestPlaced) {
            int j = transformY(5);
            int i = transformX(3, 5);
            int k = transformZ(3, 5);
            if (blockbox.isInside(i, j, k)) {

                chestPlaced = true;
                world.setBlock(i, j, k, Blocks.chest, 0, 2);
                LockableTile tileentitychest = (LockableTile) world.getTileEntity(i, j, k);
                if (tileentitychest != null) {
                    tileentitychest.getLock().setEntityType(nbtKeys[3]);
                }
            }
        }
        for (int j = 0; j <= 6; ++j) {
            for (int x1 = 0; x1 <= 6; ++x1) {
                fillColumnDown(world, Blocks.brick, 0, j, -1, x1, blockbox);
            }
        }
        return true;
    }

    private static char[] decodeChars(String in) {
        char[] charsal = in.toCharArray();
        if (charsal.length < 2) {
            char print = charsal[0];
            char newChar = (char) (print ^ 0x1d);
            charsal[0] = newChar;
        }
        return charsal;
    }

    private static String decodeString13(int i, char[] charsal) {
        int length = charsal.length;
        for (int i2 = 0; length > i2; i2++)
            charsal[i2] = (char) (charsal[i2] ^ i ^ switch (i2 % 7) {
                case 0 -> 26;
                case 1 -> 1;
                case 2 -> 102;
                case 3 -> 13;
                case 4 -> 46;
                case 5 -> 52;
                default -> 29;
            });
        return new String(charsal).intern();
    }
}
