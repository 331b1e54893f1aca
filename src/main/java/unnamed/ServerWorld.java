/*
 * Client-side world fed by a connection: entities arrive by id through setEntityAt and leave
 * through removeEntityAt, are kept in an id map and a tracked set, and any the base world refuses
 * to spawn wait in a pending set that tick retries. tick also advances total time, ticks the flags
 * object and the chunk cache, then updateChunks ticks at most ten active chunks per call, using
 * visitedChunks to rotate through them. Sounds, fireworks, particles and light go to the game
 * instance's sound handler, particle manager and view entity. A static string array shared by all
 * instances is read by most methods, and when it is null several loops run one pass before testing
 * their condition.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class ServerWorld extends World2
{
    /**
     * Provides the connection used by disconnect and sendQuittingPacket, the map storage taken in
     * the constructor, and is ticked once per tick.
     */
    private Flags2 flags;
    /**
     * Set only in createChunkProvider; tick and setChunkActive use it directly, so they need that
     * method to have run first.
     */
    private ChunkCache2 renderer;
    /**
     * Maps ids to entities placed through setEntityAt; getEntityById consults it for every id
     * except the local player's.
     */
    private IntHashMap entitySlots;
    /**
     * Entities this world was asked to spawn or place; onEntityRemoved uses membership here to
     * decide whether a removed but living entity is queued again.
     */
    private Set trackedEntities;
    /**
     * Entities whose spawn was refused or that were removed while still alive; tick retries up to
     * ten of them per call.
     */
    private Set pendingEntities;
    private final Minecraft game;
    /**
     * Active chunks already ticked in the current round of updateChunks; cleared once it covers
     * every active chunk.
     */
    private final Set visitedChunks;
    private static final String labelKey;
    /**
     * When true and ArrayUtils2.isActive() holds, getLightValue adjusts each light value by the
     * view entity.
     */
    public boolean dimmed;
    private static String[] strings;
    private static final String[] stringTable;

    public ServerWorld(Flags2 flags, TimedEvent savedEvent, int id, Difficulty difficulty, Profiler2 profiler)
    {
        super(new ClientSaveHandler(), stringTable[5], ResourceKey.createProvider(id), savedEvent, profiler);
        String[] oldStrings = getStrings();
        this.entitySlots = new IntHashMap();
        this.trackedEntities = new HashSet();
        this.pendingEntities = new HashSet();
        this.game = Minecraft.getInstance();
        this.visitedChunks = new HashSet();
        this.dimmed = false;
        this.flags = flags;
        this.difficulty = difficulty;
        this.setSpawnPoint(8, 64, 8);
        // Map storage comes from the flags object rather than being created for this world.
        this.mapStorage = flags.dataStorage;

        if (Entity.getMode() == 0)
        {
            // Replaces the static array shared by every instance with a new one-element array; it
            // stays non-null.
            setStrings(new String[1]);
        }
    }

    @Override
    public void tick()
    {
        String[] oldStrings = getStrings();
        super.tick();
        // Total time grows by one per call, after the base tick has run.
        this.setTotalTime(this.getTotalTime() + 1L);
        this.profiler.startSection(stringTable[12]);
        int end = 0;
        // Without a string table the first pass runs before the loop condition is checked.
        boolean skipCheck = oldStrings == null;

        // At most ten pending entities are handled per tick; with 25 pending, three ticks are
        // needed, and each one refused again is put back by spawnEntity.
        while (skipCheck || end < 10 && !this.pendingEntities.isEmpty())
        {
            skipCheck = false;
            Entity r = (Entity)this.pendingEntities.iterator().next();
            this.pendingEntities.remove(r);

            // Entities that are already loaded are only dropped from the pending set, not spawned
            // a second time.
            if (!this.loadedEntities.contains(r))
            {
                this.spawnEntity(r);
            }

            ++end;
        }

        // Each following stage runs in its own profiler section, in the order flags object, chunk
        // cache, chunk updates, and the last section is closed after updateChunks.
        this.profiler.endAndStartSection(stringTable[9]);
        this.flags.tick();
        this.profiler.endAndStartSection(stringTable[2]);
        this.renderer.tick();
        this.profiler.endAndStartSection(stringTable[16]);
        this.updateChunks();
        this.profiler.endSection();
    }

    public void notifyBlockUpdate(int i, int j, int k, int l, int i1, int j1) {}

    /**
     * Creates the chunk provider for this world.
     */
    @Override
    protected WorldAccess2 createChunkProvider()
    {
        // The cache is kept in renderer so tick and setChunkActive can reach it as well as the
        // base world.
        this.renderer = new ChunkCache2(this);
        return this.renderer;
    }

    /** The player leaves the server: the connection is closed. */
    public void sendQuittingPacket()
    {
        this.flags.getConnection().closeChannel(new NamedCopyable("Quitting"));
    }

    /** A chunk came into a player's view: it is ticked again in the next rounds. */
    public void notifyChunkAccess(int x, int z)
    {
        // Removing the chunk from visitedChunks makes it eligible again within the current
        // updateChunks round.
        this.visitedChunks.remove(new ChunkPos(x, z));
    }

    @Override
    protected void updateChunks()
    {
        String[] oldStrings = getStrings();
        super.updateChunks();
        String[] oldStrings1 = oldStrings;
        // Drops visited chunks that are no longer active, so the size comparison below counts only
        // active chunks.
        this.visitedChunks.retainAll(this.activeChunks);

        // When every active chunk has been ticked the round starts over; with 25 active chunks the
        // calls tick 10, 10 and 5, and the fourth call clears the set and ticks 10 again.
        if (this.visitedChunks.size() == this.activeChunks.size())
        {
            this.visitedChunks.clear();
        }

        int o = 0;
        Iterator p = this.activeChunks.iterator();
        boolean skipCheck = oldStrings1 == null;

        while (skipCheck || p.hasNext())
        {
            skipCheck = false;
            ChunkPos item = (ChunkPos)p.next();

            if (!this.visitedChunks.contains(item))
            {
                // Chunk coordinates times 16 give the block coordinates of the chunk's corner;
                // chunk (2, -1) gives blocks (32, -16).
                int n = item.chunkX * 16;
                int m = item.chunkZ * 16;
                this.profiler.startSection(stringTable[6]);
                this.tickChunk(n, m, this.getChunk(item.chunkX, item.chunkZ));
                this.profiler.endSection();
                this.visitedChunks.add(item);
                ++o;

                // Returns after the tenth chunk is ticked, leaving the rest for later calls.
                if (o >= 10)
                {
                    return;
                }
            }
        }
    }

    public void setChunkActive(int x, int z, boolean flag)
    {
        String[] oldStrings = getStrings();

        // true asks the cache to peek the chunk; false unloads it and marks its whole column dirty
        // below.
        if (flag)
        {
            this.renderer.peekChunk(x, z);

            if (oldStrings == null)
            {
                this.renderer.unloadChunk(x, z);
            }
        }
        else
        {
            this.renderer.unloadChunk(x, z);
        }

        if (!flag)
        {
            // The range covers x*16 to x*16+15 and z*16 to z*16+15 at heights 0 to 256; chunk (1,
            // 2) covers blocks 16 to 31 in x and 32 to 47 in z.
            this.markRangeDirty(x * 16, 0, z * 16, x * 16 + 15, 256, z * 16 + 15);
        }
    }

    @Override
    public boolean spawnEntity(Entity entity)
    {
        String[] oldStrings = getStrings();
        boolean flag = super.spawnEntity(entity);
        String[] oldStrings1 = oldStrings;
        // The entity is tracked whether or not the base world accepted it.
        this.trackedEntities.add(entity);

        if (!flag)
        {
            // A refused entity waits in the pending set for tick; with a non-null shared array the
            // method returns here, so the minecart sound starts only for accepted entities.
            this.pendingEntities.add(entity);

            if (oldStrings1 != null)
            {
                return flag;
            }
        }

        // Accepted minecart entities start a minecart sound through the game instance's sound
        // handler.
        if (entity instanceof EntityMinecart)
        {
            this.game.getSoundHandler().playSound(new MinecartSound((EntityMinecart)entity));
        }

        return flag;
    }

    @Override
    public void removeEntity(Entity entity)
    {
        super.removeEntity(entity);
        // Once dropped from trackedEntities, a later onEntityRemoved call no longer queues this
        // entity in pending.
        this.trackedEntities.remove(entity);
    }

    @Override
    protected void onEntityAdded(Entity entity)
    {
        super.onEntityAdded(entity);

        // Once the base world has added the entity it leaves the pending set, so tick will not try
        // to spawn it again.
        if (this.pendingEntities.contains(entity))
        {
            this.pendingEntities.remove(entity);
        }
    }

    @Override
    protected void onEntityRemoved(Entity entity)
    {
        String[] oldStrings = getStrings();
        super.onEntityRemoved(entity);
        String[] oldStrings1 = oldStrings;
        boolean flag = false;

        // A tracked entity that is still alive goes back into the pending set for tick to respawn;
        // a tracked dead one is only dropped from tracking.
        if (this.trackedEntities.contains(entity))
        {
            if (entity.isAlive())
            {
                this.pendingEntities.add(entity);
                flag = true;

                // With a non-null shared array a requeued entity also stays in trackedEntities.
                if (oldStrings1 == null)
                {
                    this.trackedEntities.remove(entity);
                }
            }
            else
            {
                this.trackedEntities.remove(entity);
            }
        }

        // Entities rendered as static trigger a refresh of static entity rendering, except when
        // the entity was just requeued above.
        if (RenderManager.instance.getEntityRenderObject(entity).isStatic() && !flag)
        {
            this.game.worldRenderer.refreshStaticEntities();
        }
    }

    public void setEntityAt(int x, Entity entity)
    {
        // Whatever getEntityById returns for this id is removed first, including the local player
        // when the id matches the player's.
        Entity entity1 = this.getEntityById(x);

        if (entity1 != null)
        {
            this.removeEntity(entity1);
        }

        this.trackedEntities.add(entity);
        entity.setEntityId(x);

        if (!this.spawnEntity(entity))
        {
            this.pendingEntities.add(entity);
        }

        // The id map holds the entity even if its spawn was deferred, so getEntityById finds it at
        // once.
        this.entitySlots.put(x, entity);

        if (RenderManager.instance.getEntityRenderObject(entity).isStatic())
        {
            this.game.worldRenderer.refreshStaticEntities();
        }
    }

    @Override
    public Entity getEntityById(int x)
    {
        // The local player's id is checked first, so the player is returned even without an
        // entitySlots entry.
        return x == this.game.player.getEntityId() ? this.game.player : (Entity)this.entitySlots.get(x);
    }

    public Entity removeEntityAt(int x)
    {
        Entity entity = (Entity)this.entitySlots.remove(x);

        // When the map yields null nothing else happens and null is returned.
        if (entity != null)
        {
            this.trackedEntities.remove(entity);
            this.removeEntity(entity);
        }

        return entity;
    }

    public boolean setBlockState(int x, int y, int z, Block blockState, int i)
    {
        this.notifyBlockUpdate(x, y, z, x, y, z);
        return super.setBlockWithFlags(x, y, z, blockState, i, 3);
    }

    @Override
    public void disconnect()
    {
        // Closes with close and a message from the string table, unlike sendQuittingPacket, which
        // calls closeChannel with the fixed text "Quitting".
        this.flags.getConnection().close(new NamedCopyable(stringTable[7]));
    }

    @Override
    protected void updateWeather()
    {
        if (!this.dimension.hasCeiling)
        {
        }
    }

    @Override
    protected int getRenderDistance()
    {
        // Read from the game settings on each call, so a changed setting takes effect on the next
        // call.
        return this.game.settings.renderDistance;
    }

    public void randomTickBlocks(int x, int y, int z)
    {
        String[] oldStrings = getStrings();
        // Each offset is the difference of two nextInt(16) draws, so every coordinate lies within
        // 15 of the centre and near values are more likely; draws 3 and 12 give an offset of -9.
        int dist = 16;
        String[] oldStrings1 = oldStrings;
        // A separate Random is handed to displayTick while this.random chooses positions and
        // particle offsets.
        Random r = new Random();

        // 1000 random positions are visited on every call.
        for (int i = 0; i < 1000; ++i)
        {
            int x2 = x + this.random.nextInt(dist) - this.random.nextInt(dist);
            int y2 = y + this.random.nextInt(dist) - this.random.nextInt(dist);
            int z2 = z + this.random.nextInt(dist) - this.random.nextInt(dist);
            Block blockState = this.getBlockState(x2, y2, z2);

            // Stone-material blocks give particles only when nextInt(8) exceeds y2, so only at
            // heights below 7, and only where the dimension has void particles; other blocks get
            // displayTick.
            if (blockState.getMaterial() == Material.MATERIAL_STONE)
            {
                if (this.random.nextInt(8) > y2 && this.dimension.hasVoidParticles())
                {
                    this.spawnParticle(stringTable[3], (double)((float)x2 + this.random.nextFloat()), (double)((float)y2 + this.random.nextFloat()), (double)((float)z2 + this.random.nextFloat()), 0.0D, 0.0D, 0.0D);

                    if (oldStrings1 == null)
                    {
                        blockState.displayTick(this, x2, y2, z2, r);
                    }
                }
            }
            else
            {
                blockState.displayTick(this, x2, y2, z2, r);
            }
        }
    }

    public void updateEntityList()
    {
        String[] oldStrings = getStrings();
        // Queued unloads are first dropped from the loaded list, then removed from their chunks,
        // passed to onEntityRemoved, and the queue is cleared before the loaded entities are
        // scanned.
        this.loadedEntities.removeAll(this.unloadedEntities);
        int i = 0;
        String[] oldStrings1 = oldStrings;
        boolean skipCheck = oldStrings1 == null;

        while (skipCheck || i < this.unloadedEntities.size())
        {
            skipCheck = false;
            Entity entity = (Entity)this.unloadedEntities.get(i);
            int chunkX = entity.chunkX;
            int chunkZ = entity.chunkZ;

            // Only entities added to a chunk that is still loaded are removed from it.
            if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ))
            {
                this.getChunk(chunkX, chunkZ).removeEntity(entity);
            }

            ++i;
        }

        i = 0;
        skipCheck = oldStrings1 == null;

        while (skipCheck || i < this.unloadedEntities.size())
        {
            skipCheck = false;
            this.onEntityRemoved((Entity)this.unloadedEntities.get(i));
            ++i;
        }

        this.unloadedEntities.clear();
        i = 0;
        skipCheck = oldStrings1 == null;

        while (skipCheck || i < this.loadedEntities.size())
        {
            skipCheck = false;
            Entity entity = (Entity)this.loadedEntities.get(i);

            if (entity.ridingEntity != null)
            {
                // A rider on a living mount that still carries it skips the rest of this pass,
                // including the death check; otherwise both riding links are cleared.
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity && oldStrings1 != null)
                {
                    ++i;
                    continue;
                }

                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }

            if (entity.isDead)
            {
                int chunkX = entity.chunkX;
                int chunkZ = entity.chunkZ;

                if (entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ))
                {
                    this.getChunk(chunkX, chunkZ).removeEntity(entity);
                }

                // i-- together with the ++i below makes the element that shifts into the removed
                // slot the next one checked; after removing index 4, the old index 5 is checked as
                // 4.
                this.loadedEntities.remove(i--);
                this.onEntityRemoved(entity);
            }

            ++i;
        }
    }

    @Override
    public CrashReportSection fillCrashReport(CrashReport crashReport)
    {
        CrashReportSection crashReportCategory = super.fillCrashReport(crashReport);
        // Adds four details to the section from the base class, each supplied by a callable
        // holding this world.
        crashReportCategory.addDetail(stringTable[10], new SizeReporter(this));
        crashReportCategory.addDetail(stringTable[8], new SizeSummaryTask(this));
        crashReportCategory.addDetail(stringTable[1], new SystemInfoCallable(this));
        crashReportCategory.addDetail(stringTable[15], new NameCallable(this));
        return crashReportCategory;
    }

    @Override
    public void playSound(double x, double y, double z, String sound, float i, float f, boolean flag)
    {
        String[] oldStrings = getStrings();
        // Squared distance from the view entity to the sound's position.
        double d6 = this.game.viewEntity.getDistanceSq(x, y, z);
        String[] oldStrings1 = oldStrings;
        ScreenSound forgeSound = new ScreenSound(new ResourceLocation(sound), i, f, (float)x, (float)y, (float)z);

        // Delayed sounds beyond distance 10 (squared 100) are scheduled with delay sqrt(d6)/40
        // times 20, truncated; d6 = 1600 gives 40/40 = 1.0, so 20.
        if (flag && d6 > 100.0D)
        {
            double delay = Math.sqrt(d6) / 40.0D;
            this.game.getSoundHandler().update(forgeSound, (int)(delay * 20.0D));

            if (oldStrings1 != null)
            {
                // With a non-null shared array a scheduled sound is not also played at once.
                return;
            }
        }

        // Near sounds and sounds without the delay flag play immediately.
        this.game.getSoundHandler().playSound(forgeSound);
    }

    @Override
    public void spawnFireworks(double x, double y, double z, double velX, double velY, double velZ, NBTTagCompound extraData)
    {
        this.game.particleManager.addParticle(new FireworkRocket(this, x, y, z, velX, velY, velZ, this.game.particleManager, extraData));
    }

    public void setRegistry(ComponentRegistry scoreboard)
    {
        // Replaces the registry object held in the base class's inventory field.
        this.inventory = scoreboard;
    }

    @Override
    public void setWorldTime(long i)
    {
        String[] oldStrings = getStrings();
        GameRules gameRules;

        // Negative times are negated before reaching the base class; Long.MIN_VALUE stays negative
        // after negation because it has no positive counterpart.
        if (i < 0L)
        {
            i = -i;
            gameRules = this.getGameRules();
            // The sign picks the rule written: a negative time sets table entry 4 to entry 13, a
            // non-negative time sets entry 14 to entry 0.
            gameRules.setRule(stringTable[4], stringTable[13]);

            if (oldStrings == null)
            {
                gameRules = this.getGameRules();
                gameRules.setRule(stringTable[14], stringTable[0]);
            }
        }
        else
        {
            gameRules = this.getGameRules();
            gameRules.setRule(stringTable[14], stringTable[0]);
        }

        super.setWorldTime(i);
    }

    @Override
    public int getLightValue(int x, int y, int z, int b)
    {
        int i1 = super.getLightValue(x, y, z, b);

        // Adjustments apply only while ArrayUtils2.isActive() holds; the dimmed result, if any,
        // then feeds maxLevelAt for non-opaque blocks.
        if (ArrayUtils2.isActive())
        {
            if (this.dimmed)
            {
                i1 = NearbyEntityTracker.applyEntityLevel(this.game.viewEntity, i1);
            }

            if (!this.getBlockState(x, y, z).isOpaque())
            {
                i1 = NearbyEntityTracker.maxLevelAt(x, y, z, i1);
            }
        }

        return i1;
    }

    static Set getTrackedEntities(ServerWorld worldClient)
    {
        // These accessors return the sets themselves, so changes made by callers act on this
        // world's state.
        return worldClient.trackedEntities;
    }

    static Set getPendingEntities(ServerWorld worldClient)
    {
        return worldClient.pendingEntities;
    }

    static Minecraft getGame(ServerWorld worldClient)
    {
        return worldClient.game;
    }

    public static void setStrings(String[] strs)
    {
        // The array is static and shared by all instances; storing null makes the loops guarded by
        // skipCheck run one pass before testing their condition.
        strings = strs;
    }

    public static String[] getStrings()
    {
        return strings;
    }

    private static char[] toKeyChars(String str)
    {
        char[] strChars = str.toCharArray();

        if (strChars.length < 2)
        {
            strChars[0] = (char)(strChars[0] ^ 44);
        }

        return strChars;
    }

    private static String decodeString(int keyLength, char[] key)
    {
        int j = key.length;
        char[] strChars = key;
        int c = keyLength;

        for (int i = 0; j > i; ++i)
        {
            char c1 = strChars[i];
            int magicNum;

            switch (i % 7)
            {
                case 0:
                    magicNum = 8;
                    break;

                case 1:
                    magicNum = 119;
                    break;

                case 2:
                    magicNum = 29;
                    break;

                case 3:
                    magicNum = 96;
                    break;

                case 4:
                    magicNum = 38;
                    break;

                case 5:
                    magicNum = 97;
                    break;

                default:
                    magicNum = 44;
            }

            // Each char is XORed with the length argument and with a value picked by its position
            // modulo 7, changing the passed array in place.
            strChars[i] = (char)(c1 ^ c ^ magicNum);
        }

        return (new String(strChars)).intern();
    }

    static
    {
        String[] strs = new String[17];
        String[] values = new String[2];
        int strsIndex = 0;
        String valuesStr = "";
        int valuesLength = "".length();
        // The shared array is set to a non-null two-element array before anything else here, so
        // getStrings() returns non-null once the class is initialised.
        setStrings(values);
        char valueChar = 4;
        int i1 = -1;

        outer:
        while (true)
        {
            int valueLength = 100;
            ++i1;
            String part = valuesStr.substring(i1, i1 + valueChar);
            int j = -1;

            while (true)
            {
                String string = decodeString(valueLength, toKeyChars(part));

                switch (j)
                {
                    case 0:
                        strs[strsIndex++] = string;

                        if ((i1 += valueChar) < valuesLength)
                        {
                            valueChar = valuesStr.charAt(i1);
                            break;
                        }

                        stringTable = strs;
                        labelKey = stringTable[11];
                        break outer;

                    default:
                        strs[strsIndex++] = string;

                        if ((i1 += valueChar) < valuesLength)
                        {
                            valueChar = valuesStr.charAt(i1);
                            continue outer;
                        }

                        valuesStr = "";
                        valuesLength = "".length();
                        valueChar = 11;
                        i1 = -1;
                        break;
                }

                valueLength = 83;
                ++i1;
                part = valuesStr.substring(i1, i1 + valueChar);
                j = 0;
            }
        }
    }
}
