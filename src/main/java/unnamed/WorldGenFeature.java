/*
 * Contract for a world feature with three calls at coordinates i, j, k: a boolean placement check,
 * a boolean generation attempt and a void generate.
 */
package unnamed;

import java.util.Random;

public interface WorldGenFeature
{
    public abstract boolean checkPlacement(World2 world, int i, int j, int k, boolean flag);

    public abstract boolean tryGenerate(World2 world, Random random, int i, int j, int k);

    public abstract void generate(World2 world, Random random, int i, int j, int k);
}
