/*
 * Picks one of five ores at random and writes it into every stone cell that sits directly on
 * bedrock in the column 5 to 39 blocks below the position. Nothing is written unless the position
 * is air over stone. A static value, set to 36 when the class loads if it is still zero, decides
 * through computeCode whether generate bumps Entity's counter.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class HangingBlockFeature extends FeatureGenerator2
{
    private Block pickRandomBlock(Random random) {
        // A fresh list is built on every call, and each ore has a one-in-five chance.
        List<Block> list = Lists.newArrayList(new Block[] {Blocks.COAL_ORE, Blocks.IRON_ORE, Blocks.GOLD_ORE, Blocks.DIAMOND_ORE, Blocks.EMERALD_ORE});
        return list.get(random.nextInt(list.size()));
    }
    private static int initValue;

    static {
        if (getInitValue() == 0) setInitValue(36);
    }
    public HangingBlockFeature()
    {
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z)
    {
        int code = computeCode();

        // Returns true even when nothing is placed.
        if (!world.isAirBlock(x, y, z) || world.getBlock(x, y - 1, z) != Blocks.STONE)
            return true;

        Block blockstate = this.pickRandomBlock(random);

        // computeCode gives non-zero only when initValue is 0, so the counter moves only after
        // setInitValue(0).
        if (code != 0) Entity.setCounter(Entity.getCounter() + 1);

        // dy 6..40 checks cells y - 5 down to y - 39; for example y = 40 with dy = 40 tests y = 1
        // for stone over y = 0 for bedrock.
        for (int dy = 6; dy < 41; ++dy) {
            if (world.getBlock(x, y - (dy - 1), z) == Blocks.STONE && world.getBlock(x, y - dy, z) == Blocks.BEDROCK) {
                world.setBlock(x, y - (dy - 1), z, blockstate);
            }
        }

        return true;
    }

    public static void setInitValue(int initValue)
    {
        HangingBlockFeature.initValue = initValue;
    }

    public static int getInitValue()
    {
        return initValue;
    }

    public static int computeCode()
    {
        int value = getInitValue();
        if (value == 0)return 65;
        return 0;
    }
}
