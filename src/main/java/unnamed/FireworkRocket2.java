/*
 * Flies a firework rocket that speeds up each tick, turns its nose toward its motion, and after a
 * random lifetime bursts into a firework built from the item stored in data-watcher slot 8. The
 * constructor reads the flight value from the item's tag to set lifeTime. On the server, onUpdate
 * removes the entity once fuseAge passes lifeTime and first broadcasts event 17. Clients react to
 * that event in handleStatusUpdate by spawning the firework effect from the same item's tag. NBT
 * saving and loading keep the counters and the item.
 */
package unnamed;

public class FireworkRocket2 extends Entity
{
    /**
     * fuseAge counts ticks since the first update; it reaches lifeTime only on the server, where
     * it triggers the burst.
     */
    private int fuseAge;
    private int lifeTime;
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    public FireworkRocket2(World2 world)
    {
        super (world);
        setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit()
    {
        // Slot 8 holds an item stack (data type 5). The constructor, NBT loading and the client
        // burst all use it.
        dataWatcher.addObjectByDataType(8, 5);
    }

    @Override
    public boolean isInRenderRange(double d)
    {
        if (d < 4096D)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public FireworkRocket2(World2 world1, double x, double y, double z, ItemStack item)
    {
        super (world1);
        fuseAge = 0;
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        fallDistance = 0.0F;
        // The lifetime uses 1 plus the flight byte: a byte of 2 gives 3, so lifeTime is 30 plus
        // 0–5 plus 0–6, that is 30 to 41 ticks.
        int expCount = 1;
        if (item != null && item.hasTagCompound())
        {
            dataWatcher.updateObject(8, item);
            NBTTagCompound tag = item.getTagCompound();
            NBTTagCompound baseTag = tag.getCompoundTag(STRINGS[3]);
            if (baseTag != null)
            {
                expCount += baseTag.getByte(STRINGS[8]);
            }
        }
        // Gaussian noise only nudges the sideways drift. Upward motion starts at 0.05 and onUpdate
        // adds to it.
        motionX = random.nextGaussian() * 0.0010000000000000000D;
        motionZ = random.nextGaussian() * 0.0010000000000000000D;
        motionY = 0.050000000000000003D;
        lifeTime = 10 * expCount + random.nextInt(6) + random.nextInt(7);
    }

    @Override
    public void setVelocity(double mx, double my, double mz)
    {
        motionX = mx;
        motionY = my;
        motionZ = mz;
        // Facing is set from the velocity only while both previous angles are still zero. mx=0,
        // mz=1 gives yaw 0, and straight up gives pitch 90.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F)
        {
            float vel = MathHelper2.sqrtToFloat(mx * mx + mz * mz);
            prevRotationYaw = rotationYaw = (float)((Math.atan2(mx, mz) * 180D) / 3.141592653589793D);
            prevRotationPitch = rotationPitch = (float)((Math.atan2(my, vel) * 180D) / 3.141592653589793D);
        }
    }

    @Override
    public void onUpdate()
    {
        boolean removed = true;
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        super.onUpdate();
        // Each tick, horizontal speed grows by 15% and vertical speed by 0.04, before moving.
        motionX *= 1.1499999999999999D;
        motionZ *= 1.1499999999999999D;
        motionY += 0.040000000000000001D;
        moveEntity(motionX, motionY, motionZ);
        Entity ents[] = EntityMinecart.getSharedEntities();
        float velxy = MathHelper2.sqrtToFloat(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float)((Math.atan2(motionX, motionZ) * 180D) / 3.141592653589793D);
        rotationPitch = (float)((Math.atan2(motionY, velxy) * 180D) / 3.141592653589793D);
        // without shared entities each correction is applied once before its check
        if (ents == null) prevRotationPitch -= 360F;
        // These loops shift the previous angles by whole turns until the difference lies in
        // [-180,180). Yaw 170 against prev -170 gives a difference of 340, so prev becomes 190.
        for (; rotationPitch - prevRotationPitch < -180F; prevRotationPitch -= 360F) { }
        if (ents == null) prevRotationPitch += 360F;
        for (; rotationPitch - prevRotationPitch >= 180F; prevRotationPitch += 360F) { }
        if (ents == null) prevRotationYaw -= 360F;
        for (; rotationYaw - prevRotationYaw < -180F; prevRotationYaw -= 360F) { }
        if (ents == null) prevRotationYaw += 360F;
        for (; rotationYaw - prevRotationYaw >= 180F; prevRotationYaw += 360F) { }
        // Each tick closes only 20% of the gap: with prev 190 and target 170, yaw becomes 186.
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        if (fuseAge == 0)
        {
            world.playSoundAtEntity(this, STRINGS[2], 3F, 1.0F);
        }
        fuseAge++;
        // fuseAge % 2 is 0 or 1 for the non-negative ages this counter takes, so clients add a
        // trail particle every tick, pointing opposite to the vertical motion.
        if (world.isRemote && fuseAge % 2 < 2)
        {
            world.spawnParticle(STRINGS[10], posX, posY - 0.29999999999999999D, posZ, random.nextGaussian() * 0.050000000000000003D, -motionY * 0.5D, random.nextGaussian() * 0.050000000000000003D);
        }
        // Clients never remove the rocket themselves; the server does so once fuseAge exceeds
        // lifeTime. It sends event 17 before setDead so clients still get the burst.
        if (world.isRemote || fuseAge <= lifeTime)
        {
            removed = false;
        }
        if (removed)
        {
            world.setEntityState(this, (byte)17);
            setDead();
        }
    }

    @Override
    public void handleStatusUpdate(byte evt)
    {
        // Without an item or tag the firework is spawned with a null tag.
        if (evt == 17 && world.isRemote)
        {
            ItemStack is = dataWatcher.getWatchableObjectItemStack(8);
            NBTTagCompound tag = null;
            if (is != null && is.hasTagCompound())
            {
                tag = is.getTagCompound().getCompoundTag(STRINGS[6]);
            }
            world.spawnFirework(posX, posY, posZ, motionX, motionY, motionZ, tag);
        }
        super.handleStatusUpdate(evt);
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt)
    {
        nbt.setInteger(STRINGS[1], fuseAge);
        nbt.setInteger(STRINGS[11], lifeTime);
        ItemStack item = dataWatcher.getWatchableObjectItemStack(8);
        if (item != null)
        {
            // The item is nested as its own compound, and nothing is written when slot 8 is empty.
            NBTTagCompound baseTag = new NBTTagCompound();
            item.writeToNBT(baseTag);
            nbt.setTag(STRINGS[9], baseTag);
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt)
    {
        fuseAge = nbt.getInteger(STRINGS[7]);
        lifeTime = nbt.getInteger(STRINGS[4]);
        NBTTagCompound baseTag = nbt.getCompoundTag(STRINGS[5]);
        if (baseTag != null)
        {
            // Slot 8 is replaced only when the stored compound decodes to an item, so a bad entry
            // leaves the current value.
            ItemStack item = ItemStack.fromTag(baseTag);
            if (item != null)
            {
                dataWatcher.updateObject(8, item);
            }
        }
    }

    @Override
    public float getCollisionBorderSize()
    {
        // A zero border and canBeHit returning false keep the rocket from being picked by aim or
        // hit checks.
        return 0.0F;
    }

    @Override
    public float getBrightness(float px)
    {
        return super.getBrightness(px);
    }

    @Override
    public int getBrightnessForRender(float px)
    {
        return super.getBrightnessForRender(px);
    }

    @Override
    public boolean canBeHit()
    {
        return false;
    }

    private static char[] toCharsXor(String s)
    {
        char[] out = s.toCharArray();
        // Strings of two or more characters pass through; a single character is flipped with 38.
        if (out.length < 2)
            out[0] ^= 38;
        return out;
    }

    private static String decodeString(int key, char[] buf)
    {
        // Each char is XORed with the key and a value that cycles through 7 positions.
        for (int i = 0, n = buf.length; n > i; ++i)
            buf[i] ^= key ^ (i % 7 == 5 ? 39 : i % 7 == 4 ? 88 : i % 7 == 3 ? 88 : i % 7 == 2 ? 99 : i % 7 == 1 ? 62 : i % 7 == 0 ? 72 : 38);
        return new String(buf).intern();
    }

    static 
    {
        final String strings[] = new String[12];
        final String s = "";

        int index = 0;
        String template = s;
        // As in the other decoders, each chunk's length is the character after the previous chunk.
        // Twelve entries are produced, from first lengths of 11 and 14.
        int length = template.length(), increment = 11, i = -1;
        // two packed templates: the first is decoded with key 54, the second with key 124
        outer:
        while (true)
        {
            int key = 54;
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
                    FIRST_STRING = STRINGS[0];
                    break outer;
                }
                else
                {
                    template = "";
                    length = template.length();
                    increment = 14;
                    i = -1;
                }
                key = 124;
                i++;
                chunk = template.substring(i, i + increment);
                second = true;
            }
        }
    }
}
