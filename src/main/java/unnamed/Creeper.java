/*
 * Makes a TNT-loaded minecart that explodes from a lit fuse, hard horizontal impacts, long falls
 * or being broken, with the blast size growing with speed. A powered rail calls ignite, which
 * starts an 80-tick fuse and, on the server, broadcasts event 10 so clients run handleStatusUpdate
 * and ignite their own copy. onUpdate counts the fuse down each tick, and every explosion path
 * goes through explodeForSpeed. While lit, the two explosion hooks keep some blocks from being
 * destroyed.
 */
package unnamed;

public class Creeper extends EntityMinecart
{
    /**
     * -1 means unlit; ignite sets 80 and onUpdate subtracts one per tick until 0 triggers the
     * blast. isIgnited counts 0 as lit too.
     */
    private int fuseTime;
    private static final String THIRD_STRING;
    private static final String[] STRINGS;

    public Creeper(World2 world)
    {
        super (world);
        fuseTime = -1;
    }

    public Creeper(World2 world, double x, double y, double z)
    {
        super (world, x, y, z);
        fuseTime = -1;
    }

    @Override
    public int getMinecartType()
    {
        return 3;
    }

    @Override
    public Block getDefaultDisplayTile()
    {
        return Blocks.tnt;
    }

    @Override
    public void onUpdate()
    {
        Entity ents[] = EntityMinecart.getSharedEntities();
        super.onUpdate();
        fuse:
        {
            // With shared entities present the tick that reaches 0 breaks out, so the blast comes
            // one tick later: fuse 1 becomes 0 and breaks, then the next tick skips the decrement
            // and explodes. Without them, 1 becomes 0 and explodes in the same tick.
            if (fuseTime > 0)
            {
                --fuseTime;
                world.spawnParticle(STRINGS[4], posX, posY + 0.5D, posZ, 0.0D, 0.0D, 0.0D);
                if (ents != null)
                {
                    break fuse;
                }
            }
            if (fuseTime == 0)
            {
                explodeForSpeed(motionX * motionX + motionZ * motionZ);
            }
        }
        if (isCollidedHorizontally)
        {
            double dist = motionX * motionX + motionZ * motionZ;
            // The threshold is a horizontal speed of about 0.1 blocks per tick, compared in
            // squared form to avoid a square root.
            if (dist >= 0.0099999997764825821D)
            {
                explodeForSpeed(dist);
            }
        }
    }

    @Override
    public void dropAsItem(Operation source)
    {
        super.dropAsItem(source);
        double velSq = motionX * motionX + motionZ * motionZ;
        // Only boxed sources skip the TNT item drop.
        if (!source.isBoxed())
        {
            entityDropItem(new ItemStack(Blocks.tnt, 1), 0.0F);
        }
        // Inline and boxed sources explode regardless of speed; any other source needs the same
        // speed as a horizontal collision.
        if (source.isInline() || source.isBoxed() || velSq >= 0.0099999997764825821D)
        {
            explodeForSpeed(velSq);
        }
    }

    /**
     * Client copies do nothing here; the server creates the blast and removes the cart. Speed is
     * capped at 5, so strength is 4 + r·1.5·speed with r in [0,1): 4 up to just under 11.5. A
     * squared speed of 0.04 gives speed 0.2 and strength 4 to 4.3.
     */
    protected void explodeForSpeed(double velSq)
    {
        if (!world.isRemote)
        {
            double vel = Math.sqrt(velSq);
            if (vel > 5D)
            {
                vel = 5D;
            }
            world.createExplosion(this, posX, posY, posZ, (float)(4D + random.nextDouble() * 1.5D * vel), true);
            setDead();
        }
    }

    @Override
    protected void fall(float distance)
    {
        // A fall of d blocks acts as speed d/10. A 3-block fall gives speed 0.3 and strength up to
        // 4.45, and falls of 50 or more hit the cap of 5.
        if (distance >= 3.0F)
        {
            float f1 = distance / 10F;
            explodeForSpeed(f1 * f1);
        }
        super.fall(distance);
    }

    @Override
    public void onPoweredRail(int bx, int by, int bz, boolean powered)
    {
        // A cart that is already lit keeps its running fuse.
        if (powered && fuseTime < 0)
        {
            ignite();
        }
    }

    @Override
    public void handleStatusUpdate(byte evt)
    {
        Entity ents[] = EntityMinecart.getSharedEntities();
        // Event 10 lights the fuse on the receiving side. When shared entities exist the event
        // stops here instead of also reaching super.
        if (evt == 10)
        {
            ignite();
            if (ents != null)
            {
                return;
            }
        }
        super.handleStatusUpdate(evt);
    }

    public void ignite()
    {
        fuseTime = 80;
        if (!world.isRemote)
        {
            world.setEntityState(this, (byte)10);
            world.playSoundAtEntity(this, STRINGS[0], 1.0F, 1.0F);
        }
    }

    public int getFuseTime()
    {
        return fuseTime;
    }

    public boolean isIgnited()
    {
        return fuseTime > -1;
    }

    @Override
    public float getExplosionResistance(Explosion explosion, World2 world, int bx, int by, int bz, Block block)
    {
        // While lit, blocks accepted by AttachableFlatBlock.isSupportingBlock, or whose block
        // above passes isSupportedAt, get zero resistance.
        return isIgnited() && (AttachableFlatBlock.isSupportingBlock(block) || AttachableFlatBlock.isSupportedAt(world, bx, by + 1, bz)) ? 0.0F : super.getExplosionResistance(explosion, world, bx, by, bz, block);
    }

    @Override
    public boolean canExplosionDestroy(Explosion explosion, World2 world, int bx, int by, int bz, Block block, float explosionVel)
    {
        // These are the same blocks as in getExplosionResistance, and they are reported as not
        // destroyable while lit.
        return isIgnited() && (AttachableFlatBlock.isSupportingBlock(block) || AttachableFlatBlock.isSupportedAt(world, bx, by + 1, bz)) ? false : super.canExplosionDestroy(explosion, world, bx, by, bz, block, explosionVel);
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound nbt)
    {
        super.readEntityFromNBT(nbt);
        // The fuse is read only when the key holds tag type 99. Otherwise the -1 set by the
        // constructor stays.
        if (nbt.hasKey(STRINGS[3], 99))
        {
            fuseTime = nbt.getInteger(STRINGS[3]);
        }
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound nbt)
    {
        super.writeEntityToNBT(nbt);
        nbt.setInteger(STRINGS[1], fuseTime);
    }

    static
    {
        final String strings[] = new String[5];
        final String s = "";

        // Each chunk's length comes from the character right after the previous chunk. The first
        // chunks are 15 long and 7 long in the two templates. All five results fill STRINGS in
        // order.
        int index = 0;
        String template = s;
        int length = template.length(), increment = 15, i = -1;
        // two packed templates: the first is decoded with key 63, the second with key 65
        outer:
        while (true)
        {
            int key = 63;
            i++;
            String chunk = template.substring(i, i + increment);
            boolean second = false;
            while (true)
            {
                strings[index++] = decodeString(key, toCharsXor(chunk));
                if ((i += increment) < length)
                {
                    increment = template.charAt(i);
                    if (!second)
                        continue outer;
                }
                else if (second)
                {
                    STRINGS = strings;
                    THIRD_STRING = STRINGS[2];
                    break outer;
                }
                else
                {
                    template = "";
                    length = template.length();
                    increment = 7;
                    i = -1;
                }
                key = 65;
                i++;
                chunk = template.substring(i, i + increment);
                second = true;
            }
        }
    }
    
    /**
     * Only a string shorter than two characters gets its first char flipped with 95. Longer
     * strings come back unchanged.
     */
    private static char[] toCharsXor(String s)
    {
        char[] out = s.toCharArray();
        if (out.length < 2)
            out[0] ^= 95;
        return out;
    }

    /**
     * Each char is XORed with the key and a value that repeats every 7 positions. Interning makes
     * equal results share one instance.
     */
    private static String decodeString(int key, char[] buf)
    {
        for (int i = 0, n = buf.length; n > i; ++i)
            buf[i] ^= key ^ (i % 7 == 5 ? 33 : i % 7 == 4 ? 74 : i % 7 == 3 ? 122 : i % 7 == 2 ? 11 : i % 7 == 1 ? 13 : i % 7 == 0 ? 126 : 95);
        return new String(buf).intern();
    }
}
