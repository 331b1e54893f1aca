/*
 * Fires a small projectile that damages the entity it hits, can levitate creatures depending on
 * difficulty, and always ends in a weak explosion. A data-watcher byte in slot 10 marks it as
 * charged. While charged it flies with different drag and caps the explosion resistance of most
 * blocks it affects. Server-side onHit applies all effects and then removes it.
 */
package unnamed;

public class PotionFireball extends AbstractArrow
{
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    public PotionFireball(World2 world)
    {
        super (world);
        setSize(0.3125F, 0.3125F);
    }

    public PotionFireball(World2 world, CreatureEntity entity, double tx, double ty, double tz)
    {
        super (world, entity, tx, ty, tz);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    protected float getDrag()
    {
        // Drag changes only while the slot-10 byte is exactly 1.
        return isCharged() ? 0.73F : super.getDrag();
    }

    public PotionFireball(World2 world, double x, double y, double z, double mx, double my, double mz)
    {
        super (world, x, y, z, mx, my, mz);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    public boolean isBurning()
    {
        return false;
    }

    @Override
    public float getExplosionResistance(Explosion explosion, World2 world, int x, int y, int z, Block block)
    {
        float resistance = super.getExplosionResistance(explosion, world, x, y, z, block);
        // Four blocks keep their full resistance. Any other block has its resistance capped at
        // 0.8, so weaker blocks keep their lower value.
        if (isCharged() && block != Blocks.bedrock && block != Blocks.endPortal && block != Blocks.endPortalFrame && block != Blocks.commandBlock)
        {
            resistance = Math.min(0.8F, resistance);
        }
        return resistance;
    }

    @Override
    protected void onHit(MovingObjectPosition pos)
    {
        int flag = ArrowBase.getSideOffset();
        if (!world.isRemote)
        {
            if (pos.entityHit != null)
            {
                if (shooter != null)
                {
                    // A hit with a shooter does 8 damage credited to that shooter. Only when that
                    // damage lands and the target is no longer alive does the shooter heal 5, and
                    // with side offset 0 the dead target takes 5 more.
                    if (pos.entityHit.attackEntityFrom(Operation.fromUnary(shooter), 8F) && !pos.entityHit.isAlive())
                    {
                        shooter.heal(5F);
                        if (flag == 0)
                        {
                            pos.entityHit.attackEntityFrom(Operation.MANDATORY, 5F);
                        }
                    }
                } else
                {
                    // With no shooter the hit is a plain 5 of mandatory damage.
                    pos.entityHit.attackEntityFrom(Operation.MANDATORY, 5F);
                }
                if (pos.entityHit instanceof CreatureEntity)
                {
                    int secondsOfLevitation = 0;
                    // Only NORMAL and HARD apply the effect. Durations are in ticks: 200 on NORMAL
                    // and 800 on HARD, at amplifier 1.
                    if (world.difficulty == Difficulty.NORMAL)
                    {
                        secondsOfLevitation = 10;
                    } else if (world.difficulty == Difficulty.HARD)
                    {
                        secondsOfLevitation = 40;
                    }
                    if (secondsOfLevitation > 0)
                    {
                        ((CreatureEntity)pos.entityHit).addPotionEffect(new PotionEffect(Potion.LEVITATION.id, 20 * secondsOfLevitation, 1));
                    }
                }
            }
            // The explosion happens on every hit, entity or block, with strength 1 and no fire. A
            // setting looked up from the world's settings is passed along to it.
            world.createExplosion(this, posX, posY, posZ, 1.0F, false, world.getSettings().lookup(STRINGS[1]));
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

    @Override
    protected void entityInit()
    {
        dataWatcher.addObject(10, Byte.valueOf((byte)0));
    }

    /**
     * Any slot-10 value other than 1 reads as uncharged.
     */
    public boolean isCharged()
    {
        return dataWatcher.getWatchableObjectByte(10) == 1;
    }

    public void setCharged(boolean b)
    {
        dataWatcher.updateObject(10, Byte.valueOf((byte)(b ? 1 : 0)));
    }

    static
    {
        final String strings[];
        final String s = "";
        
        {
            strings = new String[2];
    
            int index = 0;
            String template = s;
            // Chunks start 11 long, and each later chunk's length is the character after the
            // previous one. All are decoded with key 66 into the two entries.
            int length = template.length(), increment = 11, i = -1;
            while (true)
            {
                i++;
                String chunk = template.substring(i, i + increment);
                strings[index++] = decodeString(66, toCharsXor(chunk));
                if ((i += increment) >= length)
                {
                    break;
                }
                increment = template.charAt(i);
            }
            
            STRINGS = strings;
        }
        
        FIRST_STRING = STRINGS[0];
    }

    private static char[] toCharsXor(String s)
    {
        char[] out = s.toCharArray();
        // Only one-character strings get their char flipped with 14.
        if (out.length < 2)
            out[0] ^= 14;
        return out;
    }

    private static String decodeString(int key, char[] buf)
    {
        // The per-position XOR value cycles every 7 chars and is combined with the key.
        for (int i = 0, n = buf.length; n > i; ++i)
            buf[i] ^= key ^ (i % 7 == 5 ? 27 : i % 7 == 4 ? 65 : i % 7 == 3 ? 23 : i % 7 == 2 ? 122 : i % 7 == 1 ? 6 : i % 7 == 0 ? 90 : 14);
        return new String(buf).intern();
    }

}
