package unnamed;

import java.util.List;
import java.util.Random;

public class BalconyPiece extends AbstractRoomPiece
{
    private boolean hasChest;

    public BalconyPiece()
    {
        super();
    }

    public BalconyPiece(int chainLength, Random random, BlockBox boundingBox, int coordBaseMode)
    {
        super(chainLength);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = boundingBox;
        this.hasChest = random.nextInt(3) == 0;
    }

    @Override
    protected void readAdditional(NBTTagCompound tag)
    {
        super.readAdditional(tag);
        this.hasChest = tag.getBoolean(names[1]);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag)
    {
        super.writeAdditional(tag);
        tag.setBoolean(names[2], this.hasChest);
    }

    @Override
    public void addChildren(StructurePiece parent, List list, Random random)
    {
        this.generateFront((StartPiece)parent, list, random, 0, 1, true);
    }

    public static BalconyPiece create(List list, Random random, int x, int y, int z, int mode, int generation)
    {
        BlockBox box = BlockBox.oriented(x, y, z, -1, 0, 0, 5, 7, 5, mode);
        return isValidBox(box) && StructurePiece.findIntersecting(list, box) == null ? new BalconyPiece(generation, random, box, mode) : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box)
    {
        this.fillWithOutline(world, box, 0, 0, 0, 4, 1, 4, Blocks.BRICK, Blocks.BRICK, false);
        this.fillWithOutline(world, box, 0, 2, 0, 4, 5, 4, Blocks.AIR, Blocks.AIR, false);
        this.fillWithOutline(world, box, 4, 2, 0, 4, 5, 4, Blocks.BRICK, Blocks.BRICK, false);
        this.fillWithOutline(world, box, 4, 3, 1, 4, 4, 1, Blocks.FENCE, Blocks.FENCE, false);
        this.fillWithOutline(world, box, 4, 3, 3, 4, 4, 3, Blocks.FENCE, Blocks.FENCE, false);
        this.fillWithOutline(world, box, 0, 2, 0, 0, 5, 0, Blocks.BRICK, Blocks.BRICK, false);
        this.fillWithOutline(world, box, 0, 2, 4, 3, 5, 4, Blocks.BRICK, Blocks.BRICK, false);
        this.fillWithOutline(world, box, 1, 3, 4, 1, 4, 4, Blocks.FENCE, Blocks.BRICK, false);
        this.fillWithOutline(world, box, 3, 3, 4, 3, 4, 4, Blocks.FENCE, Blocks.BRICK, false);

        if (this.hasChest)
        {
            int chestY = this.transformY(2);
            int chestX = this.transformX(3, 3);
            int chestZ = this.transformZ(3, 3);

            if (box.isInside(chestX, chestY, chestZ))
            {
                this.hasChest = false;
                this.generateChestAt(world, box, random, 3, 2, 3, BalconyPiece.lootTables, 2 + random.nextInt(4));
            }
        }

        this.fillWithOutline(world, box, 0, 6, 0, 4, 6, 4, Blocks.BRICK, Blocks.BRICK, false);

        for (int x = 0; x <= 4; ++x)
        {
            for (int z = 0; z <= 4; ++z)
            {
                this.fillColumnDown(world, Blocks.BRICK, 0, x, -1, z, box);
            }
        }

        return true;
    }

    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x3a;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 7;
                    break;
                default:
                    mask = 58;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    private static final String label;
    private static final String[] names;

    static
    {
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int index = -1;

        while (true)
        {
            index++;
            String value = decode(70, toChars(encoded.substring(index, index + chunkLength)));
            decoded[count++] = value;

            if ((index += chunkLength) >= length)
            {
                break;
            }

            chunkLength = encoded.charAt(index);
        }

        names = decoded;
        label = names[0];
    }
}
