/*
 * Launches a small projectile that, on the server, sets fire to an entity it hurts and may place a
 * fire block beside the surface it struck, then removes itself. ArrowBase.getSideFlag decides both
 * whether an entity hit also places fire and how the hit face turns into a block offset.
 */
package unnamed;

public class ThrownSnowball extends AbstractArrow
{
    private static final String DECODED_STRING;

    public ThrownSnowball(World2 world)
    {
        super (world);
        setSize(0.3125F, 0.3125F);
    }

    public ThrownSnowball(World2 world, CreatureEntity entity, double tx, double ty, double tz)
    {
        super (world, entity, tx, ty, tz);
        setSize(0.3125F, 0.3125F);
    }

    public ThrownSnowball(World2 world, double x, double y, double z, double mx, double my, double mz)
    {
        super (world, x, y, z, mx, my, mz);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    protected void onHit(MovingObjectPosition pos)
    {
        int flag = ArrowBase.getSideFlag();
        if (!world.isRemote)
        {
            placeFire:
            {
                if (pos.entityHit != null)
                {
                    // A dead target or a failed attack ends the hit without any fire; the
                    // projectile is still removed.
                    if (pos.entityHit.isDead || !pos.entityHit.attackEntityFrom(Operation.fromAccess(this, shooter), 5F))
                    {
                        break placeFire;
                    }
                    pos.entityHit.setFire(5);
                    // With flag 0 a burning entity is enough; otherwise the block fire is also
                    // tried.
                    if (flag == 0)
                    {
                        break placeFire;
                    }
                }
                int x = pos.blockX;
                int y = pos.blockY;
                int z = pos.blockZ;
                // with the flag set, each offset falls through into the following cases
                switch (pos.sideHit)
                {
                case 0:
                    --y;
                    if (flag == 0) break;

                case 1:
                    ++y;
                    if (flag == 0) break;

                case 2:
                    --z;
                    if (flag == 0) break;

                case 3:
                    ++z;
                    if (flag == 0) break;

                case 4:
                    --x;
                    if (flag == 0) break;

                case 5:
                    ++x;
                    break;
                }
                // Fire replaces only air, so a solid target position gets nothing.
                if (world.isAirBlock(x, y, z))
                {
                    world.setBlock(x, y, z, Blocks.fire);
                }
            }
            setDead();
        }
    }

    @Override
    public boolean canBeCollidedWith()
    {
        return false;
    }

    @Override
    public boolean attackEntityFrom(Operation source, float amount)
    {
        return false;
    }

    static
    {
        // The single decoded value uses key 8.
        DECODED_STRING = decodeString(8, toCharsXor(""));
    }
    
    private static char[] toCharsXor(String s)
    {
        char[] out = s.toCharArray();
        // A one-character string has its char flipped with 98; longer ones pass through.
        if (out.length < 2)
            out[0] ^= 98;
        return out;
    }

    private static String decodeString(int key, char[] buf)
    {
        // Each char is XORed with the key and a value that repeats every 7 positions.
        for (int i = 0, n = buf.length; n > i; ++i)
            buf[i] ^= key ^ (i % 7 == 5 ? 30 : i % 7 == 4 ? 117 : i % 7 == 3 ? 35 : i % 7 == 2 ? 99 : i % 7 == 1 ? 9 : i % 7 == 0 ? 56 : 98);
        return new String(buf).intern();
    }

}
