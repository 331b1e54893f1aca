package unnamed;

import java.util.List;
import java.util.Random;

public class RedstoneWireSegmentPiece extends ChildPiece
{
    private Block materialA;
    private Block materialB;
    private Block materialC;
    private Block materialD;
    private static final String CACHED_STRING;
    private static final String[] STRINGS;

    // Decodes the packed string table in two passes with different keys.
    static
    {
        String[] decoded = new String[9];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int index = -1;
        decoding:
        while (true)
        {
            int key = 47;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int pass = -1;
            while (true)
            {
                String value = decode(key, unpack(chunk));
                switch (pass)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        break decoding;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(index);
                            continue decoding;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0002';
                        index = -1;
                        break;
                }
                key = 58;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                pass = 0;
            }
        }
        STRINGS = decoded;
        CACHED_STRING = STRINGS[1];
    }

    public RedstoneWireSegmentPiece()
    {
    }

    public RedstoneWireSegmentPiece(MapStructure level, int depth, Random random, BlockBox box, int coordBaseMode)
    {
        super(level, depth);
        this.coordBaseMode = coordBaseMode;
        this.boundingBox = box;
        materialA = randomMaterial(random);
        materialB = randomMaterial(random);
        materialC = randomMaterial(random);
        materialD = randomMaterial(random);
    }

    @Override
    protected void writeAdditional(NBTTagCompound nbt)
    {
        super.writeAdditional(nbt);
        String[] strs = STRINGS;
        nbt.setInt(strs[6], Block.registry.getId(materialA));
        nbt.setInt(strs[0], Block.registry.getId(materialB));
        nbt.setInt(strs[3], Block.registry.getId(materialC));
        nbt.setInt(strs[4], Block.registry.getId(materialD));
    }

    @Override
    protected void readAdditional(NBTTagCompound nbt)
    {
        super.readAdditional(nbt);
        String[] strs = STRINGS;
        materialA = Block.byId(nbt.getInt(strs[5]));
        materialB = Block.byId(nbt.getInt(strs[2]));
        materialC = Block.byId(nbt.getInt(strs[8]));
        materialD = Block.byId(nbt.getInt(strs[7]));
    }

    private Block randomMaterial(Random random)
    {
        return switch (random.nextInt(5))
        {
            case 0 -> Blocks.carrots;
            case 1 -> Blocks.potatoes;
            default -> Blocks.wheat;
        };
    }

    public static RedstoneWireSegmentPiece createPiece(MapStructure level, List list, Random random, int x, int y, int z, int coordBaseMode, int depth)
    {
        BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 13, 4, 9, coordBaseMode);
        return isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null
                ? new RedstoneWireSegmentPiece(level, depth, random, box, coordBaseMode)
                : null;
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box)
    {
        String[] flags = StructurePiece.getStrings();
        if (groundY < 0)
        {
            groundY = averageGroundHeight(world, box);
            if (groundY < 0)
            {
                return true;
            }
            boundingBox.move(0, groundY - boundingBox.maxY + 4 - 1, 0);
        }
        fillWithOutline(world, box, 0, 1, 0, 12, 4, 8, Blocks.air, Blocks.air, false);
        fillWithOutline(world, box, 1, 0, 1, 2, 0, 7, Blocks.farmland, Blocks.farmland, false);
        fillWithOutline(world, box, 4, 0, 1, 5, 0, 7, Blocks.farmland, Blocks.farmland, false);
        fillWithOutline(world, box, 7, 0, 1, 8, 0, 7, Blocks.farmland, Blocks.farmland, false);
        fillWithOutline(world, box, 10, 0, 1, 11, 0, 7, Blocks.farmland, Blocks.farmland, false);
        fillWithOutline(world, box, 0, 0, 0, 0, 0, 8, Blocks.log, Blocks.log, false);
        fillWithOutline(world, box, 6, 0, 0, 6, 0, 8, Blocks.log, Blocks.log, false);
        fillWithOutline(world, box, 12, 0, 0, 12, 0, 8, Blocks.log, Blocks.log, false);
        fillWithOutline(world, box, 1, 0, 0, 11, 0, 0, Blocks.log, Blocks.log, false);
        fillWithOutline(world, box, 1, 0, 8, 11, 0, 8, Blocks.log, Blocks.log, false);
        fillWithOutline(world, box, 3, 0, 1, 3, 0, 7, Blocks.water, Blocks.water, false);
        fillWithOutline(world, box, 9, 0, 1, 9, 0, 7, Blocks.water, Blocks.water, false);

        // Without flags the first pass of each loop runs before its bound is checked.
        for (boolean skipCheck = flags == null, first = true; first || skipCheck; first = false)
        {
            break;
        }
        boolean skipRowCheck = flags == null;
        for (int z = 1; skipRowCheck || z <= 7; skipRowCheck = false)
        {
            placeBlock(world, materialA, MathHelper.randomInt(random, 2, 7), 1, 1, z, box);
            placeBlock(world, materialA, MathHelper.randomInt(random, 2, 7), 2, 1, z, box);
            placeBlock(world, materialB, MathHelper.randomInt(random, 2, 7), 4, 1, z, box);
            placeBlock(world, materialB, MathHelper.randomInt(random, 2, 7), 5, 1, z, box);
            placeBlock(world, materialC, MathHelper.randomInt(random, 2, 7), 7, 1, z, box);
            placeBlock(world, materialC, MathHelper.randomInt(random, 2, 7), 8, 1, z, box);
            placeBlock(world, materialD, MathHelper.randomInt(random, 2, 7), 10, 1, z, box);
            placeBlock(world, materialD, MathHelper.randomInt(random, 2, 7), 11, 1, z, box);
            ++z;
        }
        boolean skipOuterCheck = flags == null;
        for (int x = 0; skipOuterCheck || x < 9; skipOuterCheck = false)
        {
            boolean skipInnerCheck = flags == null;
            for (int z = 0; skipInnerCheck || z < 13; skipInnerCheck = false)
            {
                clearColumnUp(world, z, 4, x, box);
                fillColumnDown(world, Blocks.dirt, 0, z, -1, x, box);
                ++z;
            }
            ++x;
        }
        return true;
    }

    private static char[] unpack(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x63;
        }
        return chars;
    }

    // XOR-decodes the characters with the key and a mask rotating over seven values.
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 45;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 9;
                    break;
                case 5:
                    mask = 125;
                    break;
                default:
                    mask = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
