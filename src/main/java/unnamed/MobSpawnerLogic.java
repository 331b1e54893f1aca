/*
 * Drives a block-bound mob spawner: update ticks the spawnDelay countdown while a player is near,
 * and at zero it creates entities of getEntityType, places them at random offsets around
 * getX/getY/getZ and passes them to spawnEntity, which overlays the spawn data tag and stacks any
 * riders. resetDelay rolls the next countdown and, when a weighted pool exists, the next spawn
 * data, then calls sendEvent(1), which handleEvent answers on a remote world. readFromNBT and
 * writeToNBT carry every counter as a short. Several loops read the static cachedEntities array:
 * while it is non-null their body runs once before the usual condition is checked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MobSpawnerLogic
{

    /**
     * Defaults give a 20-tick first countdown, later delays of 200 to 799 ticks, up to 4 attempts
     * per batch, a cap of 6 same-class entities nearby, a 16-block activation radius and a 4-block
     * spread.
     */
    public MobSpawnerLogic()
    {
        spawnDelay = 20;
        entityType = strings[8];
        minSpawnDelay = 200;
        maxSpawnDelay = 800 ;
        spawnCount = 4;
        maxNearbyEntities = 6;
        activationRange = 16  ;
        spawnRange = 4;
    }

    public String getEntityType()
    {
        // Spawn data, when set, overrides the stored name; otherwise one fixed pool entry is
        // swapped for another before the stored name is returned.
        if(getSpawnData() == null)
        {
            if(entityType.equals(strings[18] ))
                entityType = strings[1] ;
            return entityType;
        } else
        {
            return getSpawnData().name;
        }
    }

    public void setEntityType(String s)
    {
        entityType = s;
    }

    public boolean isPlayerNearby()
    {
        // The 0.5 offsets measure from the block centre; any player within activationRange enables
        // spawning.
        return getWorld().getClosestPlayer((double)getX() + 0.5D, (double)getY() + 0.5D, (double)getZ() + 0.5D, activationRange ) != null;
    }

    public void update()
    {
        // The shared cache is read once per tick, and whether it is null changes the control flow
        // below.
        Entity[] cached = getCachedEntities();
        if(isPlayerNearby())
        {
            // A remote world only animates: particles at a random point inside the block, plus a
            // local countdown and spin; with the cache null it returns here and never spawns.
            if(getWorld().isRemote)
            {
                double px = (float)getX() + getWorld().rand.nextFloat();
                double py = (float)getY() + getWorld().rand.nextFloat();
                double pz = (float)getZ() + getWorld().rand.nextFloat();
                getWorld().spawnParticle(strings[2], px, py, pz, 0.0D, 0.0D, 0.0D);
                getWorld().spawnParticle(strings[3], px, py, pz, 0.0D, 0.0D, 0.0D);
                if(spawnDelay > 0)
                    spawnDelay--;
                prevRotation = rotation;
                // Spin speed rises as the delay falls: at delay 200 it is 1000/400 = 2.5 degrees
                // per tick, at 0 it is 5, and the modulo keeps the angle below 360.
                rotation = (rotation + (double)(1000F / ((float)spawnDelay + 200F))) % 360D;
                if(cached == null) return;
            }
            // -1 marks an unchosen delay, so a random one is rolled before counting starts.
            if(spawnDelay == -1)
                resetDelay();
            if(spawnDelay > 0)
            {
                spawnDelay--;
            } else
            {
                boolean spawned = false;
                int j = 0;
                // while cached entities are set, the first attempt skips the count check
                for(boolean first = cached != null; first || j < spawnCount; first = false)
                {
                    // A fresh entity is built per attempt; an unknown type ends the tick with
                    // spawnDelay still 0, so it is retried on the next tick.
                    Entity entity = ClassRegistry.createByName(getEntityType(), getWorld());
                    if(entity == null)
                        return;
                    // Counts same-class entities in the block's box widened by twice spawnRange
                    // sideways and 4 vertically; with spawnRange 4 that is 17 blocks across and 9
                    // tall.
                    int nearby = getWorld().getEntitiesWithinAABB(entity.getClass(), AxisAlignedBB.getBoundingBox(getX(), getY(), getZ(), getX() + 1, getY() + 1, getZ() + 1).grow(spawnRange * 2, 4D, spawnRange * 2)).size();
                    // Crowding ends the whole batch and rolls a new delay, even if earlier
                    // attempts in this batch succeeded.
                    if(nearby >= maxNearbyEntities)
                    {
                        resetDelay();
                        return;
                    }
                    // The difference of two uniform draws gives an offset between -spawnRange and
                    // spawnRange, clustered toward the centre; y is the block's level minus 1,
                    // plus 0 or plus 1.
                    double x = (double)getX() + (getWorld().rand.nextDouble() - getWorld().rand.nextDouble()) * (double)spawnRange;
                    double y = getY() + getWorld().rand.nextInt(3) - 1;
                    double z = (double)getZ() + (getWorld().rand.nextDouble() - getWorld().rand.nextDouble()) * (double)spawnRange;
                    Monster entityliving = entity instanceof Monster ? (Monster)entity : null;
                    entity.setPositionAndRotation(x, y, z, getWorld().rand.nextFloat() * 360F, 0.0F);
                    // Non-Monster entities skip the placement check; failed attempts still count
                    // toward spawnCount.
                    if(entityliving == null || entityliving.canSpawnAt())
                    {
                        spawnEntity(entity);
                        getWorld().playEvent(2004, getX(), getY(), getZ(), 0);
                        if(entityliving != null)
                            entityliving.spawnParticles();
                        spawned = true;
                    }
                    j++;
                }

                // If nothing spawned the delay stays 0, so the next tick tries again.
                if(spawned)
                    resetDelay();
            }
        }
    }

    /**
     * Without spawn data, only a CreatureEntity that has a world gets its initial-spawn setup and
     * is added here.
     */
    public Entity spawnEntity(Entity entity)
    {
        Entity[] cached = getCachedEntities();
        if(getSpawnData() != null && entity != null)
        {
            // Writing the entity first and then overlaying the tag's keys keeps every field the
            // tag does not name.
            NBTTagCompound nbt1 = new NBTTagCompound();
            entity.writeToNBT(nbt1);
            Iterator keys = getSpawnData().tag.keySet().iterator();
            for(boolean firstKey = cached != null; firstKey || keys.hasNext(); firstKey = false)
            {
                String s = (String)keys.next();
                nbt1.setTag(s, getSpawnData().tag.getTag(s).copy());
            }
            entity.readFromTag(nbt1);
            if(entity.world != null)
                entity.world.addEntity(entity);
            Entity entity1 = entity;
            // Each pass reads one nested rider compound, creates that entity at the previous
            // entity's position, adds and mounts it, then descends; a type that cannot be created
            // still advances the walk, leaving entity1 null.
            for(boolean firstRider = cached != null; firstRider || nbt1.hasKey(strings[6], 10); firstRider = false)
            {
                NBTTagCompound ridingTag = nbt1.getCompoundTag(strings[17]);
                Entity entity2 = ClassRegistry.createByName(ridingTag.getString(strings[16]), entity.world);
                if(entity2 != null)
                {
                    NBTTagCompound nbt2 = new NBTTagCompound();
                    entity2.writeToNBT(nbt2);
                    Iterator ridingKeys = ridingTag.keySet().iterator();
                    for(boolean firstRidingKey = cached != null; firstRidingKey || ridingKeys.hasNext(); firstRidingKey = false)
                    {
                        String s1 = (String)ridingKeys.next();
                        nbt2.setTag(s1, ridingTag.getTag(s1).copy());
                    }
                    entity2.readFromTag(nbt2);
                    entity2.setPositionAndRotation(entity1.posX, entity1.posY, entity1.posZ, entity1.rotationYaw, entity1.rotationPitch);
                    if(entity.world != null)
                        entity.world.addEntity(entity2);
                    entity1.mountEntity(entity2);
                }
                entity1 = entity2;
                nbt1 = ridingTag;
            }
            // With the cache null, tagged entities return here and skip the creature setup below.
            if(cached == null)
                return entity;
        }
        if((entity instanceof CreatureEntity) && entity.world != null)
        {
            ((Monster)entity).onInitialSpawn((Lockable)null);
            getWorld().addEntity(entity);
        }
        return entity;
    }

    /**
     * Rolls minSpawnDelay + nextInt(max - min), so 200 and 800 give 200 to 799; with the cache
     * null, equal or inverted bounds pin the delay to minSpawnDelay.
     */
    private void resetDelay()
    {
        Entity[] cached = getCachedEntities();
        if(maxSpawnDelay <= minSpawnDelay)
        {
            spawnDelay = minSpawnDelay;
            if(cached != null)
            {
                int i = maxSpawnDelay - minSpawnDelay;
                spawnDelay = minSpawnDelay + getWorld().rand.nextInt(i);
            }
        } else
        {
            int i = maxSpawnDelay - minSpawnDelay;
            spawnDelay = minSpawnDelay + getWorld().rand.nextInt(i);
        }
        // A non-empty pool also picks the next spawn data by weight before event 1 is sent.
        if(spawnPotentials != null && spawnPotentials.size() > 0)
            setSpawnData((NamedTagHolder)WeightedRandoms.pick(getWorld().rand, spawnPotentials));
        sendEvent(1);
    }

    /**
     * Restores what writeToNBT stored; each optional group is read only when its key is present
     * and otherwise keeps its current value.
     */
    public void readFromNBT(NBTTagCompound nbttagcompound)
    {
        Entity[] cached = getCachedEntities();
        entityType = nbttagcompound.getString(strings[20]);
        spawnDelay = nbttagcompound.getShort(strings[7]);
        label0:
        {
            // Type 9 is a list of compounds (type 10), each wrapped as a NamedTagHolder; when
            // absent, or when the cache is non-null, the pool ends up null.
            if(nbttagcompound.hasKey( strings[23] , 9))
            {
                spawnPotentials = new ArrayList<NamedTagHolder>();
                ListTag nbttaglist = nbttagcompound.getTagList(strings[28], 10);
                int i = 0;
                for(boolean first = cached != null; first || i < nbttaglist.tagCount(); first = false)
                {
                    spawnPotentials.add(new NamedTagHolder(this, nbttaglist.getCompoundTagAt(i)));
                    i++;
                }

                if(cached == null)
                    break label0;
            }
            spawnPotentials = null;
        }
        // Spawn data is built with the entityType read above, so the name must be read first; it
        // survives only when the cache is null.
        if(nbttagcompound.hasKey( strings[25] , 10))
        {
            setSpawnData(new NamedTagHolder(this, nbttagcompound.getCompoundTag(strings[10] ), entityType));
            if(cached != null)
                setSpawnData((NamedTagHolder)null);
        } else
        {
            setSpawnData((NamedTagHolder)null);
        }
        if(nbttagcompound.hasKey( strings[26] , 99))
        {
            minSpawnDelay = nbttagcompound.getShort(strings[27]);
            maxSpawnDelay = nbttagcompound.getShort(strings[11]);
            spawnCount = nbttagcompound.getShort(strings[19]);
        }
        if(nbttagcompound.hasKey( strings[15] , 99))
        {
            maxNearbyEntities = nbttagcompound.getShort(strings[24]);
            activationRange = nbttagcompound.getShort(strings[14]);
        }
        if(nbttagcompound.hasKey( strings[4] , 99))
            spawnRange = nbttagcompound.getShort(strings[21]);
        // On a remote world the preview entity is dropped so getCachedEntity rebuilds it for the
        // loaded type.
        if(getWorld() != null && getWorld().isRemote)
            cachedEntity = null;
    }

    /**
     * Every counter is narrowed to a short, so values must stay within the short range to come
     * back unchanged through readFromNBT.
     */
    public void writeToNBT(NBTTagCompound nbttagcompound)
    {
        Entity[] cached = getCachedEntities();
        nbttagcompound.setString(strings[0] , getEntityType());
        nbttagcompound.setShort(strings[5] , (short)spawnDelay);
        nbttagcompound.setShort(strings[27] , (short)minSpawnDelay);
        nbttagcompound.setShort(strings[13] , (short)maxSpawnDelay);
        nbttagcompound.setShort(strings[12] , (short)spawnCount);
        nbttagcompound.setShort(strings[24] , (short)maxNearbyEntities);
        nbttagcompound.setShort(strings[22] , (short)activationRange);
        nbttagcompound.setShort(strings[21] , (short)spawnRange);
        if(getSpawnData() != null)
            nbttagcompound.setTag(strings[10] , getSpawnData().tag.copy());
        // The list is written whenever there is spawn data or a pool; with no pool it holds a
        // single entry, the current spawn data.
        if(getSpawnData() != null || spawnPotentials != null && spawnPotentials.size() > 0)
        {
            ListTag list = new ListTag();
            label0:
            {
                if(spawnPotentials != null && spawnPotentials.size() > 0)
                {
                    Iterator potentials = spawnPotentials.iterator();
                    for(boolean first = cached != null; first || potentials.hasNext(); first = false)
                        list.appendTag(((NamedTagHolder)potentials.next()).toTag());
                    if(cached == null)
                        break label0;
                }
                list.appendTag(getSpawnData().toTag());
            }
            nbttagcompound.setTag(strings[28], list);
        }
        // A non-zero Entity.flagValue installs a new three-slot cache array, which switches on the
        // alternate loop paths.
        if(Entity.flagValue() != 0)
            setCachedEntities(new Entity[3]);
    }

    /**
     * Lazily builds one preview entity with no world through the spawn-data path, and keeps it
     * until readFromNBT clears it on a remote world.
     */
    public Entity getCachedEntity()
    {
        if(cachedEntity == null)
            cachedEntity = spawnEntity(ClassRegistry.createByName(getEntityType(), null));
        return cachedEntity;
    }

    /**
     * Only event 1 on a remote world is handled, restarting the countdown at minSpawnDelay; every
     * other case returns false.
     */
    public boolean handleEvent(int i)
    {
        if(i == 1 && getWorld().isRemote)
        {
            spawnDelay = minSpawnDelay;
            return true;
        } else
        {
            return false;
        }
    }

    public abstract void sendEvent(int i);

    public abstract World2 getWorld();

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public NamedTagHolder getSpawnData()
    {
        return nextSpawnData;
    }

    public void setSpawnData(NamedTagHolder spawnData)
    {
        nextSpawnData = spawnData;
    }

    private Entity cachedEntity;
    /**
     * Ticks until the next attempt; -1 means not yet chosen and 0 means attempt on this tick.
     */
    public int spawnDelay;
    /**
     * Name used when no spawn data is set.
     */
    private String entityType;
    /**
     * Weighted NamedTagHolder pool, or null when none was loaded.
     */
    private List spawnPotentials;
    private NamedTagHolder nextSpawnData;
    /**
     * Spin angle in degrees, with prevRotation holding the previous tick's value.
     */
    public double rotation;
    public double prevRotation;
    private int minSpawnDelay;
    private int maxSpawnDelay;
    private int spawnCount;
    private int maxNearbyEntities;
    private int activationRange;
    private int spawnRange;

    public static void setCachedEntities(Entity[] cachedEntities) {
        MobSpawnerLogic.cachedEntities = cachedEntities;
    }

    public static Entity[] getCachedEntities() {
        return cachedEntities;
    }

    /**
     * Shared by all spawners; its null state selects between the two loop paths in update,
     * spawnEntity, resetDelay, readFromNBT and writeToNBT.
     */
    private static Entity[] cachedEntities;
    private static char[] decodeKeyChars(String str) {
        char[] str2 = str.toCharArray();
        if (str2.length < 2)
            str2[0] ^= '\034';
        return str2;
    }
    /**
     * Each char is XORed with the call's key combined with a value repeating every 7 positions,
     * and the result is interned.
     */
    private static String decodeString(int x, char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            char ch = chars[i];
            int k = switch (i % 7) {
                case 0 -> 97;
                case 1 -> 74;
                case 2 -> 89;
                case 3 -> 54;
                case 4 -> 75;
                case 5 -> 79;
                default -> 28;
            };
            chars[i] = (char) (ch ^ (x ^ k));
        }
        return new String(chars).intern();
    }
    static {
        // Fills the 29-entry table used for every key and name lookup above; the first segment has
        // a fixed length and each later length is the char just before its segment.
        String[] arr = new String[29];
        int incr = 0;
        // The shared cache starts null, selecting the usual loop conditions.
        setCachedEntities((Entity[]) null);
        String qStr = "";
        int len = "".length();
        int i = 8;
        int j = -1;
        int x = 57;
        boolean secondPart = false;
        while (true) {
            String currStr = qStr.substring(++j, j + i);
            arr[incr++] = decodeString(x, decodeKeyChars(currStr));
            j += i;
            if (j < len) {
                i = qStr.charAt(j);
                continue;
            }
            if (secondPart)
                break;
            // the pool is stored in two parts, each decoded with its own key
            qStr = "";
            len = "".length();
            i = 13;
            j = -1;
            x = 60;
            secondPart = true;
        }
        strings = arr;
        key = MobSpawnerLogic.strings[9];
    }
    private static final String[] strings;
    private static final String key;
}
