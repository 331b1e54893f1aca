package unnamed;

import java.util.List;
import java.util.Random;

public class BranchingPiece extends StructurePiece
{
    private int variant;
    private boolean tall;

    public BranchingPiece()
    {
        super();
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag)
    {
        tag.setBoolean(names[1], this.tall);
        tag.setInteger("", this.variant);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag)
    {
        this.tall = tag.getBoolean(names[2]);
        this.variant = tag.getInteger("");
    }

    public BranchingPiece(int chainLength, Random random, BlockBox boundingBox, int variant)
    {
        super(chainLength);
        this.variant = variant;
        this.boundingBox = boundingBox;
        this.tall = boundingBox.getYSize() > 3;
    }

    public static BlockBox create(List list, Random random, int x, int y, int z, int direction)
    {
        String[] strings = getStrings();
        BlockBox boundingBox = new BlockBox(x, y, z, x, y + 2, z);

        if (random.nextInt(4) == 0)
        {
            boundingBox.maxY += 4;
        }

        switch (direction)
        {
            case 0:
                boundingBox.minX = x - 1;
                boundingBox.maxX = x + 3;
                boundingBox.maxZ = z + 4;

                if (strings != null)
                {
                    break;
                }

            case 1:
                boundingBox.minX = x - 4;
                boundingBox.minZ = z - 1;
                boundingBox.maxZ = z + 3;

                if (strings != null)
                {
                    break;
                }

            case 2:
                boundingBox.minX = x - 1;
                boundingBox.maxX = x + 3;
                boundingBox.minZ = z - 4;

                if (strings != null)
                {
                    break;
                }

            case 3:
                boundingBox.maxX = x + 4;
                boundingBox.minZ = z - 1;
                boundingBox.maxZ = z + 3;
        }

        return StructurePiece.findIntersecting(list, boundingBox) != null ? null : boundingBox;
    }

    @Override
    public void addChildren(StructurePiece parent, List list, Random random)
    {
        int chainLength = this.getDepth();
        String[] strings = getStrings();

        switch (this.variant)
        {
            case 0:
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, 1, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, 3, chainLength);

                if (strings != null)
                {
                    break;
                }

            case 1:
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, 1, chainLength);

                if (strings != null)
                {
                    break;
                }

            case 2:
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, 1, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, 3, chainLength);

                if (strings != null)
                {
                    break;
                }

            case 3:
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, chainLength);
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, 3, chainLength);
        }

        if (this.tall)
        {
            if (random.nextBoolean())
            {
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY + 3 + 1, this.boundingBox.minZ - 1, 2, chainLength);
            }

            if (random.nextBoolean())
            {
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + 3 + 1, this.boundingBox.minZ + 1, 1, chainLength);
            }

            if (random.nextBoolean())
            {
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + 3 + 1, this.boundingBox.minZ + 1, 3, chainLength);
            }

            if (random.nextBoolean())
            {
                StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY + 3 + 1, this.boundingBox.maxZ + 1, 0, chainLength);
            }
        }
    }

    @Override
    public boolean generate(World2 world, Random rand, BlockBox boundingBox)
    {
        String[] strings = getStrings();

        if (this.isEdgeExposed(world, boundingBox))
        {
            return false;
        }
        else
        {
            if (this.tall)
            {
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.minY + 3 - 1, this.boundingBox.maxZ, Blocks.AIR, Blocks.AIR, false);
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.minY + 3 - 1, this.boundingBox.maxZ - 1, Blocks.AIR, Blocks.AIR, false);
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.maxY - 2, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ, Blocks.AIR, Blocks.AIR, false);
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX, this.boundingBox.maxY - 2, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.AIR, Blocks.AIR, false);
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY + 3, this.boundingBox.minZ + 1, this.boundingBox.maxX - 1, this.boundingBox.minY + 3, this.boundingBox.maxZ - 1, Blocks.AIR, Blocks.AIR, false);
            }

            // a tall crossing skips the full-height clearing only while the string table is present
            if (!this.tall || strings == null)
            {
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ, Blocks.AIR, Blocks.AIR, false);
                this.fillWithOutline(world, boundingBox, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.AIR, Blocks.AIR, false);
            }

            this.fillWithOutline(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.minX + 1, this.boundingBox.maxY, this.boundingBox.minZ + 1, Blocks.PLANKS, Blocks.AIR, false);
            this.fillWithOutline(world, boundingBox, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 1, this.boundingBox.minX + 1, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.PLANKS, Blocks.AIR, false);
            this.fillWithOutline(world, boundingBox, this.boundingBox.maxX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.minZ + 1, Blocks.PLANKS, Blocks.AIR, false);
            this.fillWithOutline(world, boundingBox, this.boundingBox.maxX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 1, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.PLANKS, Blocks.AIR, false);

            // the bounds are checked before the first pass only while the string table is present
            int x = this.boundingBox.minX;

            if (strings == null || x <= this.boundingBox.maxX)
            {
                do
                {
                    int z = this.boundingBox.minZ;

                    if (strings == null || z <= this.boundingBox.maxZ)
                    {
                        do
                        {
                            if (this.getBlockAt(world, x, this.boundingBox.minY - 1, z, boundingBox).getMaterial() == Material.MATERIAL_STONE)
                            {
                                this.placeBlock(world, Blocks.PLANKS, 0, x, this.boundingBox.minY - 1, z, boundingBox);
                            }

                            ++z;
                        }
                        while (z <= this.boundingBox.maxZ);
                    }

                    ++x;
                }
                while (x <= this.boundingBox.maxX);
            }

            return true;
        }
    }

    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x7d;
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
                    mask = 120;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 4;
                    break;
                case 4:
                    mask = 77;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 125;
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
            String value = decode(23, toChars(encoded.substring(index, index + chunkLength)));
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
