/*
 * Spawns particles at one face of a block, chosen by its metadata, all at a single randomly
 * jittered point.
 */
package unnamed;

import java.util.Random;

public class ParticleSpawner
{

    public static void spawnParticles(World2 world, int x, int y, int z, Random rand, String particles[])
    {
        int side = MathHelper.getFlag();
        int metadata = world.getMetadata(x, y, z);
        // Metadata 0 spawns nothing. Values other than 2 to 5 still spawn, but at x and z of 0.0.
        if (metadata == 0)
        {
            return;
        }
        float dx = (float)x + 0.5F;
        float dy = (float)y + 0.0F + (rand.nextFloat() * 6F) / 16F;
        float dz = (float)z + 0.5F;
        float nudge = 0.52F;
        // The range value falls in [-0.3, 0.3) and shifts the point along the face. For example,
        // metadata 5 at x=10 places particles at x 10.52 and z 0.5 + range above the block's z.
        float range = rand.nextFloat() * 0.6F - 0.3F;
        // with a zero side the first particle is spawned before the array length is checked
        for (int i = 0; side == 0 && i == 0 || i < particles.length; i++)
        {
            world.spawnParticle(particles[i], (metadata != 4 ? ((double) (metadata != 5 ? ((double) (metadata != 2 ? metadata != 3 ? 0.0D : (double) (dx + range) : (double) (dx + range))) : (double) (dx + nudge))) : (double) (dx - nudge)), dy, (metadata != 4 ? ((double) (metadata != 5 ? ((double) (metadata != 2 ? metadata != 3 ? 0.0D : (double) (dz + nudge) : (double) (dz - nudge)))
                    : (double) (dz + range))) : (double) (dz + range)), 0.0D, 0.0D, 0.0D);
        }

    }
}
