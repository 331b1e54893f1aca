package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class Village
{
    private World2 world;
    private final List doorInfos = new ArrayList();
    private final BlockPos doorSum = new BlockPos(0, 0, 0);
    private final BlockPos center = new BlockPos(0, 0, 0);
    private int radius;
    private int lastDoorAddTime;
    private int tick;
    private int nearbyVillagers;
    private int lastResetTime;
    private TreeMap reputations = new TreeMap();
    private List playerStandings = new ArrayList();
    private int nearbyGolems;

	public Village()
	{
	}

    public Village(World2 world)
    {
        this.world = world;
    }

    public void setWorld(World2 world)
    {
        this.world = world;
    }

    public void tick(int currentTick)
    {
        this.tick = currentTick;
        this.removeStaleDoors();
        this.removeFarPlayers();

        if (currentTick % 20 == 0)
        {
            this.countVillagers();
        }

        if (currentTick % 30 == 0)
        {
            this.countGolems();
        }

        int maxGolems = this.nearbyVillagers / 10;

        if (this.nearbyGolems < maxGolems && this.doorInfos.size() > 20 && this.world.random.nextInt(7000) == 0)
        {
            Vec3 spawnPos = this.findSpawnPosition(MathHelper2.floorInt((float)this.center.x), MathHelper2.floorInt((float)this.center.y), MathHelper2.floorInt((float)this.center.z), 2, 4, 2);

            if (spawnPos != null)
            {
                ClimbingMob golem = new ClimbingMob(this.world);
                golem.setPosition(spawnPos.x, spawnPos.y, spawnPos.z);
                this.world.spawnEntity(golem);
                ++this.nearbyGolems;
            }
        }
    }

    private Vec3 findSpawnPosition(int x, int y, int z, int sizeX, int sizeY, int sizeZ)
    {
        for (int attempt = 0; attempt < 10; ++attempt)
        {
            int candidateX = x + this.world.random.nextInt(16) - 8;
            int candidateY = y + this.world.random.nextInt(6) - 3;
            int candidateZ = z + this.world.random.nextInt(16) - 8;

            if (this.isInVillage(candidateX, candidateY, candidateZ) && this.isSpawnAreaClear(candidateX, candidateY, candidateZ, sizeX, sizeY, sizeZ))
            {
                return Vec3.create(candidateX, candidateY, candidateZ);
            }
        }

        return null;
    }

    private boolean isSpawnAreaClear(int x, int y, int z, int sizeX, int sizeY, int sizeZ)
    {
        if (!World2.isSolidSurface(this.world, x, y - 1, z))
        {
            return false;
        }
        else
        {
            int startX = x - sizeX / 2;
            int startZ = z - sizeZ / 2;

            for (int checkX = startX; checkX < startX + sizeX; ++checkX)
            {
                for (int checkY = y; checkY < y + sizeY; ++checkY)
                {
                    for (int checkZ = startZ; checkZ < startZ + sizeZ; ++checkZ)
                    {
                        if (this.world.getBlock(checkX, checkY, checkZ).isSolid())
                        {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    private void countGolems()
    {
        List golems = this.world.getEntitiesOfClass(ClimbingMob.class, AxisAlignedBB.create(this.center.x - this.radius, this.center.y - 4, this.center.z - this.radius, this.center.x + this.radius, this.center.y + 4, this.center.z + this.radius));
        this.nearbyGolems = golems.size();
    }

    private void countVillagers()
    {
        List villagers = this.world.getEntitiesOfClass(Villager.class, AxisAlignedBB.create(this.center.x - this.radius, this.center.y - 4, this.center.z - this.radius, this.center.x + this.radius, this.center.y + 4, this.center.z + this.radius));
        this.nearbyVillagers = villagers.size();

        if (this.nearbyVillagers == 0)
        {
            this.reputations.clear();
        }
    }

    public BlockPos getCenter()
    {
        return this.center;
    }

    public int getRadius()
    {
        return this.radius;
    }

    public int getDoorCount()
    {
        return this.doorInfos.size();
    }

    public int getTimeSinceLastDoor()
    {
        return this.tick - this.lastDoorAddTime;
    }

    public int getNearbyVillagers()
    {
        return this.nearbyVillagers;
    }

    public boolean isInVillage(int x, int y, int z)
    {
        return this.center.distanceSquared(x, y, z) < this.radius * this.radius;
    }

    public List getDoorInfos()
    {
        return this.doorInfos;
    }

    public Hitbox getNearestDoor(int x, int y, int z)
    {
        Hitbox nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        Iterator iterator = this.doorInfos.iterator();

        while (iterator.hasNext())
        {
            Hitbox door = (Hitbox)iterator.next();
            int distance = door.distanceSquaredToOrigin(x, y, z);

            if (distance < nearestDistance)
            {
                nearest = door;
                nearestDistance = distance;
            }
        }

        return nearest;
    }

    public Hitbox getBestDoor(int x, int y, int z)
    {
        Hitbox best = null;
        int bestScore = Integer.MAX_VALUE;
        Iterator iterator = this.doorInfos.iterator();

        while (iterator.hasNext())
        {
            Hitbox door = (Hitbox)iterator.next();
            int distance = door.distanceSquaredToOrigin(x, y, z);
            int score;

            // Far doors are heavily penalised; near ones are ranked by their tick count
            if (distance > 256)
            {
                score = distance * 1000;
            }
            else
            {
                score = door.getTicks();
            }

            if (score < bestScore)
            {
                best = door;
                bestScore = score;
            }
        }

        return best;
    }

    public Hitbox getDoorAt(int x, int y, int z)
    {
        if (this.center.distanceSquared(x, y, z) > this.radius * this.radius)
        {
            return null;
        }
        else
        {
            Iterator iterator = this.doorInfos.iterator();
            Hitbox door;

            do
            {
                if (!iterator.hasNext())
                {
                    return null;
                }

                door = (Hitbox)iterator.next();
            }
            while (door.originX != x || door.originZ != z || Math.abs(door.originY - y) > 1);

            return door;
        }
    }

    public void addDoor(Hitbox door)
    {
        this.doorInfos.add(door);
        this.doorSum.x += door.originX;
        this.doorSum.y += door.originY;
        this.doorSum.z += door.originZ;
        this.updateBounds();
        this.lastDoorAddTime = door.speed;
    }

    public boolean hasNoDoors()
    {
        return this.doorInfos.isEmpty();
    }

    public void addPlayerStanding(CreatureEntity creature)
    {
        Iterator iterator = this.playerStandings.iterator();
        QueueEntry entry;

        do
        {
            if (!iterator.hasNext())
            {
                this.playerStandings.add(new QueueEntry(this, creature, this.tick));
                return;
            }

            entry = (QueueEntry)iterator.next();
        }
        while (entry.node != creature);

        entry.index = this.tick;
    }

    public CreatureEntity getClosestPlayer(CreatureEntity creature)
    {
        double closestDistance = Double.MAX_VALUE;
        QueueEntry closest = null;

        for (int index = 0; index < this.playerStandings.size(); ++index)
        {
            QueueEntry entry = (QueueEntry)this.playerStandings.get(index);
            double distance = entry.node.getDistanceSq((Entity)creature);

            if (distance <= closestDistance)
            {
                closest = entry;
                closestDistance = distance;
            }
        }

        return closest != null ? closest.node : null;
    }

    public AbstractPlayer getClosestReputedNpc(CreatureEntity creature)
    {
        double closestDistance = Double.MAX_VALUE;
        AbstractPlayer closest = null;
        Set names = this.reputations.keySet();
        Iterator iterator = names.iterator();

        while (iterator.hasNext())
        {
            String name = (String)iterator.next();

            if (this.isHostileTo(name))
            {
                AbstractPlayer player = this.world.getPlayerByName(name);

                if (player != null)
                {
                    double distance = player.getDistanceSq((Entity)creature);

                    if (distance <= closestDistance)
                    {
                        closest = player;
                        closestDistance = distance;
                    }
                }
            }
        }

        return closest;
    }

    private void removeFarPlayers()
    {
        Iterator iterator = this.playerStandings.iterator();

        while (iterator.hasNext())
        {
            QueueEntry entry = (QueueEntry)iterator.next();

            if (!entry.node.isAlive() || Math.abs(this.tick - entry.index) > 300)
            {
                iterator.remove();
            }
        }
    }

    private void removeStaleDoors()
    {
        boolean removedAny = false;
        boolean resetTicks = this.world.random.nextInt(50) == 0;
        Iterator iterator = this.doorInfos.iterator();

        while (iterator.hasNext())
        {
            Hitbox door = (Hitbox)iterator.next();

            if (resetTicks)
            {
                door.resetTicks();
            }

            if (!this.isDoorBlock(door.originX, door.originY, door.originZ) || Math.abs(this.tick - door.speed) > 1200)
            {
                this.doorSum.x -= door.originX;
                this.doorSum.y -= door.originY;
                this.doorSum.z -= door.originZ;
                removedAny = true;
                door.onGround = true;
                iterator.remove();
            }
        }

        if (removedAny)
        {
            this.updateBounds();
        }
    }

    private boolean isDoorBlock(int x, int y, int z)
    {
        return this.world.getBlock(x, y, z) == Blocks.door;
    }

    private void updateBounds()
    {
        int doorCount = this.doorInfos.size();

        if (doorCount == 0)
        {
            this.center.set(0, 0, 0);
            this.radius = 0;
        }
        else
        {
            this.center.set(this.doorSum.x / doorCount, this.doorSum.y / doorCount, this.doorSum.z / doorCount);
            int maxDistance = 0;
            Hitbox door;

            for (Iterator iterator = this.doorInfos.iterator(); iterator.hasNext(); maxDistance = Math.max(door.distanceSquaredToOrigin(this.center.x, this.center.y, this.center.z), maxDistance))
            {
                door = (Hitbox)iterator.next();
            }

            this.radius = Math.max(32, (int)Math.sqrt((double)maxDistance) + 1);
        }
    }

    public int getReputation(String name)
    {
        Integer reputation = (Integer)this.reputations.get(name);
        return reputation != null ? reputation.intValue() : 0;
    }

    public int modifyReputation(String name, int amount)
    {
        int current = this.getReputation(name);
        int updated = MathHelper2.clampInt(current + amount, -30, 10);
        this.reputations.put(name, updated);
        return updated;
    }

    public boolean isHostileTo(String name)
    {
        return this.getReputation(name) <= -15;
    }

    public void readNbt(NBTTagCompound tag)
    {
        int sideOffset = Village.getSideOffset();
        this.nearbyVillagers = tag.getInt(strings[13]);
        this.radius = tag.getInt(strings[16]);
        this.nearbyGolems = tag.getInt(strings[36]);
        this.lastDoorAddTime = tag.getInt(strings[29]);
        this.tick = tag.getInt(strings[23]);
        this.lastResetTime = tag.getInt(strings[15]);
        this.center.x = tag.getInt(strings[0]);
        this.center.y = tag.getInt(strings[4]);
        this.center.z = tag.getInt(strings[10]);
        this.doorSum.x = tag.getInt(strings[8]);
        this.doorSum.y = tag.getInt(strings[18]);
        this.doorSum.z = tag.getInt(strings[31]);
        ListTag doorList = tag.getTagList(strings[7], 10);

        for (int index = 0; index < doorList.size(); ++index)
        {
            NBTTagCompound doorTag = doorList.getCompound(index);
            Hitbox door = new Hitbox(doorTag.getInt(""), doorTag.getInt(""), doorTag.getInt(""), doorTag.getInt(strings[27]), doorTag.getInt(strings[33]), doorTag.getInt(strings[9]));
            this.doorInfos.add(door);
        }

        ListTag reputationList = tag.getTagList(strings[34], 10);

        for (int index = 0; index < reputationList.size(); ++index)
        {
            NBTTagCompound reputationTag = reputationList.getCompound(index);
            this.reputations.put(reputationTag.getString(strings[30]), reputationTag.getInt(""));
        }

        if (Entity.getEntityCounter() == 0)
        {
            Village.setSideFlag(sideOffset + 1);
        }
    }

    public void writeNbt(NBTTagCompound tag)
    {
        tag.setInt(strings[11], this.nearbyVillagers);
        tag.setInt(strings[25], this.radius);
        boolean sideFlagSet = Village.getSideFlag() != 0;
        tag.setInt(strings[35], this.nearbyGolems);
        tag.setInt(strings[3], this.lastDoorAddTime);
        tag.setInt(strings[2], this.tick);
        tag.setInt(strings[6], this.lastResetTime);
        tag.setInt(strings[14], this.center.x);
        tag.setInt(strings[12], this.center.y);
        tag.setInt(strings[20], this.center.z);
        tag.setInt(strings[24], this.doorSum.x);
        tag.setInt(strings[5], this.doorSum.y);
        tag.setInt(strings[22], this.doorSum.z);
        ListTag doorList = new ListTag();
        Iterator doorIterator = this.doorInfos.iterator();

        if (!sideFlagSet)
        {
            Entity.setEntityCounter(Entity.getEntityCounter() + 1);
        }

        while (doorIterator.hasNext())
        {
            Hitbox door = (Hitbox)doorIterator.next();
            NBTTagCompound doorTag = new NBTTagCompound();
            doorTag.setInt("", door.originX);
            doorTag.setInt("", door.originY);
            doorTag.setInt("", door.originZ);
            doorTag.setInt(strings[17], door.sizeX);
            doorTag.setInt(strings[21], door.sizeZ);
            doorTag.setInt(strings[26], door.speed);
            doorList.add(doorTag);
        }

        tag.setTag(strings[19], doorList);
        ListTag reputationList = new ListTag();
        Iterator nameIterator = this.reputations.keySet().iterator();

        while (nameIterator.hasNext())
        {
            String name = (String)nameIterator.next();
            NBTTagCompound reputationTag = new NBTTagCompound();
            reputationTag.setString(strings[1], name);
            reputationTag.setInt("", ((Integer)this.reputations.get(name)).intValue());
            reputationList.add(reputationTag);
        }

        tag.setTag(strings[28], reputationList);
    }

    public void resetCooldown()
    {
        this.lastResetTime = this.tick;
    }

    public boolean isCooldownOver()
    {
        return this.lastResetTime == 0 || this.tick - this.lastResetTime >= 3600;
    }

    public void decayReputations(int amount)
    {
        Set names = this.reputations.keySet();
        Iterator iterator = names.iterator();

        while (iterator.hasNext())
        {
            String name = (String)iterator.next();
            this.modifyReputation(name, amount);
        }
    }

    private static int sideFlag;

    public static void setSideFlag(int newFlag)
    {
        sideFlag = newFlag;
    }

    public static int getSideFlag()
    {
        return sideFlag;
    }

    public static int getSideOffset()
    {
        return getSideFlag() == 0 ? 10 : 0;
    }

    private static char[] toXorChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x62;
        return chars;
    }

    private static String decodeString(int key, char[] chars)
    {
        int length, index;
        for (length = chars.length, index = 0; length > index; index++) {
            chars[index] ^= key ^ switch (index % 7) {
                case 0: yield 91;
                case 1: yield 110;
                case 2: yield 96;
                case 3: yield 10;
                case 4: yield 4;
                case 5: yield 107;
                default: yield 98;
            };
        }
        return new String(chars).intern();
    }

    // Unpacks the tag names used when reading and writing the village
    static {
        String[] decoded = new String[37];
        int count = 0;
        String packed = "";
        int length = "".length();
        char partLength = '\u0002';
        int position = -1;
        setSideFlag(5);

        decoding:
        while (true) {
            int key = 2;
            position++;
            String part = packed.substring(position, position + partLength);
            int stage = -1;

            while (true) {
                String value = decodeString(key, toXorChars(part));

                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += partLength) < length) {
                            partLength = packed.charAt(position);
                            break;
                        }
                        break decoding;
                    default:
                        decoded[count++] = value;
                        if ((position += partLength) < length) {
                            partLength = packed.charAt(position);
                            continue decoding;
                        }
                        packed = "";
                        length = "".length();
                        partLength = '\u0006';
                        position = -1;
                        break;
                }

                key = 13;
                position++;
                part = packed.substring(position, position + partLength);
                stage = 0;
            }
        }

        strings = decoded;
        label = Village.strings[32];
    }

    private static final String label;

    private static final String[] strings;
}
