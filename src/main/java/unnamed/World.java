/*
 * Runs a server-side world tick and the state that tick needs. tick applies hardcore difficulty,
 * skips the night when every player is fully asleep, spawns mobs and advances time. It then runs
 * due scheduled block ticks, random chunk ticks, the chunk manager, village sieges and the portal
 * cache, and last sends queued block events. Scheduled ticks are held twice, in scheduledSet for
 * duplicate checks and in the sorted scheduledQueue for order; processScheduledTicks throws if
 * their sizes differ and moves due entries through readyList. Entities and their parts are indexed
 * by id as they are added and removed, and spawns, explosions, block events and weather changes
 * are sent to players through the server's player manager.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class World extends World2 {
	private static final Logger LOGGER;

	private final GameServer server;
	private final EntityTracker entityTracker;
	private final ChunkManager chunkManager;

	/**
	 * Membership set for scheduled ticks; a tick is added to scheduledQueue only when this set
	 * does not already hold an equal entry, which keeps both collections the same size.
	 */
	private Set scheduledSet;
	/**
	 * Ordered by the entries' own comparison; processScheduledTicks takes from first() and, unless
	 * forced, stops at the first entry whose timestamp is still ahead of game time.
	 */
	private TreeSet scheduledQueue;
	/**
	 * Assigned by createChunkProvider; saveAllChunks reads its chunk list.
	 */
	public ChunkCache chunkProvider;
	public boolean isSpawning;
	/**
	 * True only after updatePlayerSleeping found at least one player and none awake;
	 * wakeUpAllPlayers clears it, and allPlayersSleeping returns false while it is false.
	 */
	private boolean hasEntities;
	/**
	 * Counts updateEntities calls made while no player is present; any player resets it to zero.
	 */
	private int idleTicks;
	/**
	 * Its cache is pruned once per tick with the total world time.
	 */
	private final PortalTeleporter structureManager;
	private final MobSpawnHandler mobSpawnHandler = new MobSpawnHandler();
	/** The siege of a village by zombies at some midnights. */
	private final MobSpawner border = new MobSpawner(this);
	/**
	 * Two block-event queues; bufferIndex picks the one that receives new events, and
	 * processBlockEvents drains the other after swapping.
	 */
	private PendingEventQueue[] pendingBuffers;
	/**
	 * Only ever 0 or 1, since it changes only by XOR with 1.
	 */
	private int bufferIndex;
	/**
	 * Item table handed, with a count of 10, to the AttachedBlockFeature that spawnInitialMobs
	 * places near spawn.
	 */
	private static final LootEntry[] BONUS_LOOT;
	/**
	 * Holds scheduled ticks taken off the queue during processScheduledTicks; it is empty between
	 * calls, so isBlockTickScheduled only sees ticks being run.
	 */
	private List readyList;
	/**
	 * Maps entity ids to entities, parts included, so getEntityById needs no scan.
	 */
	private IntHashMap entityIndex;
	private static final String spawnKey;
	/**
	 * Decoded text table; entries serve as profiler section names, game rule names, storage keys
	 * and log messages.
	 */
	private static final String[] strings;

	// Decodes the string table, then sets up the logger and the bonus loot entries.
	static {
		String[] decoded = new String[27];
		int count = 0;
		String source = "";
		int sourceLength = "".length();
		char chunkSize = '\n';
		int offset = -1;
		l1: while (true) {
			int mode = 9;
			offset++;
			String segment = source.substring(offset, offset + chunkSize);
			int pass = -1;
			while (true) {
				int nextPass = pass;
				String piece = decodeString(mode, toCharBuffer(segment));
				switch (pass) {
				case 0:
					decoded[count++] = piece;
					if ((offset += chunkSize) < sourceLength) {
						chunkSize = source.charAt(offset);
						break;
					}
					// The table must be assigned before spawnKey reads entry 12 from it.
					strings = decoded;
					spawnKey = World.strings[12];
					LOGGER = LogManager.getLogger();
					BONUS_LOOT = new LootEntry[]{new LootEntry(Items.STICK, 0, 1, 3, 10), new LootEntry(Item2.getItemFromBlock(Blocks.PLANKS), 0, 1, 3, 10), new LootEntry(Item2.getItemFromBlock(Blocks.LOG), 0, 1, 3, 10), new LootEntry(Items.STONE_AXE, 0, 1, 1, 3), new LootEntry(Items.WOODEN_AXE, 0, 1, 1, 5), new LootEntry(Items.STONE_PICKAXE, 0, 1, 1, 3), new LootEntry(Items.WOODEN_PICKAXE, 0, 1, 1, 5), new LootEntry(Items.APPLE, 0, 2, 3, 5), new LootEntry(Items.BREAD, 0, 2, 3, 3), new LootEntry(Item2.getItemFromBlock(Blocks.LOG2), 0, 1, 3, 10)};
					break l1;
				default:
					decoded[count++] = piece;
					if ((offset += chunkSize) < sourceLength) {
						chunkSize = source.charAt(offset);
						continue l1;
					}
					source = "";
					sourceLength = "".length();
					chunkSize = '\b';
					offset = -1;
					break;
				}
				mode = 4;
				offset++;
				segment = source.substring(offset, offset + chunkSize);
				pass = 0;
			}
		}
	}

	public World(GameServer server, SaveHandler saveHandler, String name,
			int dimension, TimedEvent settings, Profiler2 profiler) {
		// Two empty block-event buffers are made so that addBlockEvent and processBlockEvents can
		// swap between them.
		super(saveHandler, name, settings, ResourceKey.createProvider(dimension), profiler);
		this.pendingBuffers = new PendingEventQueue[]{new PendingEventQueue(null), new PendingEventQueue(null)};
		this.readyList = new ArrayList();
		this.server = server;
		this.entityTracker = new EntityTracker(this);
		this.chunkManager = new ChunkManager(this);
		// The index and both tick sets are created only when null, as in initWorld, so sets that
		// already exist are not replaced.
		if (this.entityIndex == null) {
			this.entityIndex = new IntHashMap();
		}
		try {
			if (this.scheduledSet == null) {
				this.scheduledSet = new HashSet();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
		try {
			if (this.scheduledQueue == null) {
				this.scheduledQueue = new TreeSet();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
		this.structureManager = new PortalTeleporter(this);
		this.inventory = new SyncedInventory(server);
		// Loads a saved ProjectSerializer from map storage, or makes and registers a new one when
		// none was saved; either way it is attached to the inventory and set as its listener, so
		// inventory changes reach it.
		DataStorage mapStorage = this.mapStorage;
		Class<ProjectSerializer> mapSerializerClass = ProjectSerializer.class;
		String[] strings = World.strings;
		ProjectSerializer mapSerializer = (ProjectSerializer) mapStorage.loadData(
				mapSerializerClass, strings[15]);
		if (mapSerializer == null) {
			mapSerializer = new ProjectSerializer();
			this.mapStorage.setData(strings[13], mapSerializer);
		}

		mapSerializer.attach(this.inventory);
		((SyncedInventory) this.inventory).setListener(mapSerializer);
	}

	@Override
	public void tick() {
		super.tick();
		try {
			// Checked every tick, so a hardcore world cannot keep any difficulty but HARD.
			if (this.getWorldInfo().isHardcoreMode()
					&& this.difficulty != Difficulty.HARD) {
				this.difficulty = Difficulty.HARD;
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
		try {
			this.worldSettings.chunkProvider.reset();
			// When the game rule is on, day time jumps to the start of the next 24000-tick day:
			// for 30500, 30500 + 24000 = 54500, and 54500 - 54500 % 24000 = 54500 - 6500 = 48000.
			// Players are woken whether or not the rule is on.
			if (this.allPlayersSleeping()) {
				if (this.getGameRules().getBoolean(strings[8])) {
					long time = this.worldInfo.getDayTime() + 24000L;
					this.worldInfo.setDayTime(time - time % 24000L);
				}
				this.wakeUpAllPlayers();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			this.profiler.startSection(strings[16]);
			if (this.getGameRules().getBoolean(strings[18])) {
				// The last argument is true once every 400 game ticks.
				this.mobSpawnHandler.spawnMobs(this, this.raining, this.thundering,
						this.worldInfo.getGameTime() % 400L == 0L);
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		this.profiler.endAndStartSection(strings[22]);
		this.chunkSource.isEmpty();
		// Darkness is read at partial tick 1.0 and stored only when it has changed.
		int darkness = this.getSunBrightness(1.0F);
		try {
			if (darkness != this.ambientDarkness) {
				this.ambientDarkness = darkness;
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			// Game time always advances by one; day time advances only while its game rule is on.
			this.worldInfo.setGameTime(this.worldInfo.getGameTime() + 1L);
			if (this.getGameRules().getBoolean(strings[3])) {
				this.worldInfo.setDayTime(this.worldInfo.getDayTime() + 1L);
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		this.profiler.endAndStartSection(strings[4]);
		// false means only ticks whose timestamp has been reached are run.
		this.processScheduledTicks(false);
		this.profiler.endAndStartSection(strings[6]);
		this.tickChunks();
		this.profiler.endAndStartSection(strings[1]);
		this.chunkManager.tick();
		this.profiler.endAndStartSection(strings[9]);
		this.border.update();
		this.villageCollection.tick();
		this.profiler.endAndStartSection(strings[23]);
		this.structureManager.pruneCache(this.getTotalWorldTime());
		this.profiler.endSection();
		// Runs last, so block events queued by this tick's block updates are fired and sent in the
		// same tick.
		this.processBlockEvents();
	}

	/**
	 * Returns null when the chunk provider lists no entries for the category at this spot;
	 * otherwise picks one by weight using the world random.
	 */
	public TypedIdKey getRandomSpawnEntry(CreatureType category, int x, int y, int z) {
		List entries = this.getChunkProvider().findEntities(category, x, y, z);
		try {
			if (entries == null || entries.isEmpty()) {
				return null;
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		TypedIdKey result = (TypedIdKey) WeightedRandoms.pick(this.rand,
				entries);
		return result;
	}

	@Override
	public void updatePlayerSleeping() {
		// hasEntities is first set true when any player exists, then cleared at the first player
		// who is not sleeping, so an empty world leaves it false.
		int[] flags = World2.checkFlags();
		boolean anyPlayers;
		try {
			anyPlayers = !this.playerEntities.isEmpty();
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
		this.hasEntities = anyPlayers;

		Iterator iterator = this.playerEntities.iterator();
		boolean skipCheck = flags == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			AbstractPlayer player = (AbstractPlayer) iterator.next();
			if (!player.isPlayerSleeping()) {
				this.hasEntities = false;
				if (flags != null) {
					return;
				}
			}
		}
	}

	/**
	 * Clearing the flag first makes allPlayersSleeping return false until updatePlayerSleeping
	 * runs again; only players still in bed are woken.
	 */
	protected void wakeUpAllPlayers() {
		this.hasEntities = false;
		int[] flags = World2.checkFlags();
		Iterator iterator = this.playerEntities.iterator();
		boolean skipCheck = flags == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			AbstractPlayer player = (AbstractPlayer) iterator.next();
			if (player.isPlayerSleeping()) {
				player.wakeUpPlayer(false, false, true);
			}
		}

		this.resetWeather();
	}

	/**
	 * Sets four world info values to zero or false after the night is skipped.
	 */
	private void resetWeather() {
		this.worldInfo.setFoodLevel(0);
		this.worldInfo.setHardcore(false);
		this.worldInfo.setXpTotal(0);
		this.worldInfo.setFlying(false);
	}

	/**
	 * Uses the stricter isPlayerFullyAsleep, while updatePlayerSleeping only used
	 * isPlayerSleeping, so players who have just lain down still hold the skip back.
	 */
	public boolean allPlayersSleeping() {
		try {
			if (!this.hasEntities || this.isRemote) {
				return false;
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		Iterator iterator = this.playerEntities.iterator();
		while (true) {
			if (iterator.hasNext()) {
				AbstractPlayer player = (AbstractPlayer) iterator.next();
				if (player.isPlayerFullyAsleep()) {
					continue;
				}

				return false;
			}

			return true;
		}
	}

	public void setSpawnPosition() {
		int[] flags = World2.checkFlags();
		try {
			// A spawn height of zero or below is replaced by 64 before searching.
			if (this.worldInfo.getSpawnY() <= 0) {
				this.worldInfo.setSpawnY(64);
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		int x = this.worldInfo.getSpawnX();
		int z = this.worldInfo.getSpawnZ();
		int attempts = 0;
		boolean skipCheck = flags == null;

		// Random walk from the stored spawn: each step moves x and z by nextInt(8) - nextInt(8),
		// between -7 and 7, until the top block is not air, giving up after 10000 steps.
		while (skipCheck || this.getTopBlock(x, z).getMaterial() == Material.AIR) {
			skipCheck = false;
			x += this.rand.nextInt(8) - this.rand.nextInt(8);
			z += this.rand.nextInt(8) - this.rand.nextInt(8);
			++attempts;
			if (attempts == 10000 && flags != null) {
				break;
			}
		}

		this.worldInfo.setSpawnX(x);
		this.worldInfo.setSpawnZ(z);
	}

	@Override
	protected void tickChunks() {
		super.tickChunks();
		int tickedBlocks = 0;
		int sampledBlocks = 0;
		int[] flags = World2.checkFlags();
		Iterator iterator = this.loadedChunkPositions.iterator();

		boolean skipCheck = flags == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			ChunkPos chunkPos = (ChunkPos) iterator.next();
			// Chunk coordinates times 16 give the chunk's lowest block x and z, to which 0..15
			// offsets are added.
			int baseX = chunkPos.chunkX * 16;
			int baseZ = chunkPos.chunkZ * 16;
			this.profiler.startSection(strings[26]);
			Chunk chunk = this.getChunk(chunkPos.chunkX, chunkPos.chunkZ);
			this.tickChunk(baseX, baseZ, chunk);
			this.profiler.endAndStartSection(strings[21]);
			chunk.updateLighting(false);
			this.profiler.endAndStartSection(strings[11]);
			// One chance in 100000 per chunk per tick, and only while raining where
			// isSpawningPossible holds.
			if (this.rand.nextInt(100000) == 0) {
				try {
					if (this.isRaining() && this.isSpawningPossible()) {
						// Each draw steps the linear congruential value and shifts off two low
						// bits; bits 0-3 give x and bits 8-11 give z within the chunk. For random
						// = 0x1234, x = 4 and z = 2.
						this.updateLCG = this.updateLCG * 3 + 1013904223;
						int random = this.updateLCG >> 2;
						int x = baseX + (random & 15);
						int z = baseZ + (random >> 8 & 15);
						int y = this.getTopY(x, z);
						if (this.isBlockFrozen(x, y, z)) {
							this.addEntity(new BlockBurstSpawner(this, x,
									y, z));
						}
					}
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}
			}

			this.profiler.endAndStartSection(strings[14]);
			// One chunk in 16 per tick gets the surface tests at one random column.
			if (this.rand.nextInt(16) == 0) {
				this.updateLCG = this.updateLCG * 3 + 1013904223;
				int random = this.updateLCG >> 2;
				int localX = random & 15;
				int localZ = random >> 8 & 15;
				int topY = this.getTopY(localX + baseX, localZ + baseZ);

				try {
					// Ice replaces the block just under the top; snow is placed at the top itself,
					// and only while raining.
					if (this.canSnowAt(localX + baseX, topY - 1, localZ + baseZ)) {
						this.setBlock(localX + baseX, topY - 1, localZ + baseZ,
								Blocks.ICE);
					}
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}

				try {
					if (this.isRaining() && this.canBlockFreeze(localX + baseX,
							topY, localZ + baseZ, true)) {
						this.setBlock(localX + baseX, topY, localZ + baseZ,
								Blocks.SNOW_LAYER);
					}
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}

				if (this.isRaining()) {
					Biome biome = this.getBiome(localX + baseX,
							localZ + baseZ);

					try {
						// fillWithRain goes to the block just under the top, and only where the
						// biome's canSpawn holds.
						if (biome.canSpawn()) {
							this.getBlock(localX + baseX, topY - 1,
									localZ + baseZ).fillWithRain(this, localX + baseX,
											topY - 1, localZ + baseZ);
						}
					} catch (IllegalStateException e) {
						throw wrapException(e);
					}
				}
			}

			this.profiler.endAndStartSection(strings[0]);
			ChunkSection[] sections = chunk.getSections();
			int sectionCount = sections.length;
			int sectionIndex = 0;
			boolean skipSectionCheck = flags == null;

			while (skipSectionCheck || sectionIndex < sectionCount) {
				skipSectionCheck = false;
				ChunkSection section = sections[sectionIndex];
				// Empty or null sections are skipped; each other one gets exactly three samples,
				// with y from bits 16-19 added to getSectionY().
				if (section != null && section.needsRandomTicks()) {
					int attempt = 0;
					boolean skipAttemptCheck = flags == null;

					while (skipAttemptCheck || attempt < 3) {
						skipAttemptCheck = false;
						this.updateLCG = this.updateLCG * 3 + 1013904223;
						int random = this.updateLCG >> 2;
						int localX = random & 15;
						int localZ = random >> 8 & 15;
						int localY = random >> 16 & 15;
						++sampledBlocks;
						Block block = section.getBlockState(localX, localY, localZ);
						if (block.ticksRandomly()) {
							++tickedBlocks;
							block.updateTick(this, localX + baseX, localY + section.getSectionY(), localZ + baseZ, this.rand);
						}

						++attempt;
					}
				}

				++sectionIndex;
			}

			this.profiler.endSection();
		}

	}

	@Override
	public boolean isBlockTickScheduled(int x, int y, int z, Block block) {
		ChunkPosition pos = new ChunkPosition(x, y, z, block);
		return this.readyList.contains(pos);
	}

	@Override
	public void scheduleBlockUpdate(int x, int y, int z, Block block, int delay) {
		// Priority 0 is used for plain updates.
		this.scheduleBlockTick(x, y, z, block, delay, 0);
	}

	@Override
	public void scheduleBlockTick(int x, int y, int z, Block block, int delay,
			int priority) {
		ChunkPosition pos = new ChunkPosition(x, y, z, block);
		int range = 0;
		// With allowUpdates set, a non-air block that cannot update immediately has its delay
		// forced to 1 and is queued below. One that can update immediately is ticked at once if
		// the 8-block cube around it is loaded and the stored block still matches, and is never
		// queued.
		if (this.allowUpdates && (block.getMaterial() != Material.AIR)) {
			if (!block.canUpdateImmediately()) {
				delay = 1;
			} else {
				int updateRange = 8;

				try {
					if (this.isAreaLoaded(pos.x - updateRange, pos.y - updateRange,
							pos.z - updateRange, pos.x + updateRange, pos.y + updateRange,
							pos.z + updateRange)) {
						Block current = this.getBlock(pos.x, pos.y, pos.z);
						if (current.getMaterial() != Material.AIR && current == pos.getDimension()) {
							current.updateTick(this, pos.x, pos.y, pos.z, this.rand);
						}
						return;
					}
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}
				return;
			}
		}

		try {
			// Range 0 means only the block's own position must be loaded. Air keeps its default
			// timestamp; duplicates, by ChunkPosition equality, are ignored.
			if (this.isAreaLoaded(x - range, y - range, z - range, x + range,
					y + range, z + range)) {
				if (block.getMaterial() != Material.AIR) {
					pos.setTimestamp(delay + this.worldInfo.getGameTime());
					pos.setPriority(priority);
				}

				if (!this.scheduledSet.contains(pos)) {
					this.scheduledSet.add(pos);
					this.scheduledQueue.add(pos);
				}
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	@Override
	public void addScheduledTick(int x, int y, int z, Block block, int delay,
			int priority) {
		ChunkPosition pos = new ChunkPosition(x, y, z, block);

		try {
			pos.setPriority(priority);
			if (block.getMaterial() != Material.AIR) {
				pos.setTimestamp(delay + this.worldInfo.getGameTime());
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			if (!this.scheduledSet.contains(pos)) {
				this.scheduledSet.add(pos);
				this.scheduledQueue.add(pos);
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	@Override
	public void updateEntities() {
		try {
			if (this.playerEntities.isEmpty()) {
				// Post-increment compares the old value, so calls with idleTicks 0 to 1199 still
				// update entities and every call from 1200 on returns early until a player
				// appears.
				if (this.idleTicks++ >= 1200) {
					return;
				}
			} else {
				this.resetIdleTicks();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		super.updateEntities();
	}

	public void resetIdleTicks() {
		this.idleTicks = 0;
	}

	@Override
	public boolean processScheduledTicks(boolean force) {
		int[] flags = World2.checkFlags();
		// At most 1000 ticks are taken per call; the size check guards the rule that scheduledSet
		// and scheduledQueue hold the same entries.
		int limit = this.scheduledQueue.size();

		try {
			if (limit != this.scheduledSet.size()) {
				throw new IllegalStateException(strings[5]);
			}
		} catch (RuntimeException e) {
			throw wrapException(e);
		}

		if (limit > 1000) {
			limit = 1000;
		}

		this.profiler.startSection(strings[25]);
		int processed = 0;
		boolean skipCheck = flags == null;

		while (skipCheck || processed < limit) {
			skipCheck = false;
			try {
				ChunkPosition pos = (ChunkPosition) this.scheduledQueue
						.first();
				// Unless forced, the first entry not yet due ends the loop; the queue is ordered,
				// so later entries are not checked.
				if (!force && pos.timestamp > this.worldInfo.getGameTime() && flags != null) {
					break;
				}

				// Each due entry leaves both sets before running, so a tick that schedules itself
				// again is queued anew rather than dropped as a duplicate.
				this.scheduledQueue.remove(pos);
				this.scheduledSet.remove(pos);
				this.readyList.add(pos);
				++processed;
			} catch (RuntimeException e) {
				throw wrapException(e);
			}
		}

		this.profiler.endSection();
		this.profiler.startSection(strings[20]);
		Iterator iterator = this.readyList.iterator();
		skipCheck = flags == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			ChunkPosition pos = (ChunkPosition) iterator.next();
			iterator.remove();
			int range = 0;
			// A tick runs only if its position is loaded, the block there is not air and it still
			// equals the block the tick was made for; other ticks are dropped.
			if (this.isAreaLoaded(pos.x - range, pos.y - range, pos.z - range, pos.x + range, pos.y + range, pos.z + range)) {
				Block block = this.getBlock(pos.x, pos.y, pos.z);
				try {
					if (block.getMaterial() == Material.AIR || !Block.isEqualTo(block, pos.getDimension())) {
						continue;
					}
				} catch (RuntimeException e) {
					throw wrapException(e);
				}

				try {
					block.updateTick(this, pos.x, pos.y, pos.z, this.rand);
				} catch (Throwable e) {
					CrashReport report = CrashReport.wrap(e, strings[7]);
					CrashReportSection section = report.addSection(strings[2]);
					int lightValue;
					try {
						lightValue = this.getLightValue(pos.x, pos.y, pos.z);
					} catch (Throwable ignored) {
						lightValue = -1;
					}

					CrashReportSection.populateDetails(section, pos.x, pos.y, pos.z, block, lightValue);
					throw new ReportedException(report);
				}
			} else {
				// A tick whose position is not loaded is handed to scheduleBlockUpdate with delay
				// 0.
				this.scheduleBlockUpdate(pos.x, pos.y, pos.z, pos.getDimension(), 0);
			}
		}

		this.profiler.endSection();
		this.readyList.clear();
		// Returns true when ticks remain queued.
		return !this.scheduledQueue.isEmpty();
	}

	@Override
	public List getPendingBlockUpdates(Chunk chunk, boolean remove) {
		ArrayList result = null;
		ChunkPos chunkPos = chunk.getPos();
		int minX = (chunkPos.chunkX << 4) - 2;
		int[] flags = World2.checkFlags();
		int maxX = minX + 16 + 2;
		int minZ = (chunkPos.chunkZ << 4) - 2;
		int maxZ = minZ + 16 + 2;

		for (int pass = 0; pass < 2; ++pass) {
			Iterator iterator;
			boolean skipCheck = false;
			try {
				if (pass == 0 && flags != null) {
					iterator = this.scheduledQueue.iterator();
				} else {
					iterator = this.readyList.iterator();
					if (!this.readyList.isEmpty()) {
						LOGGER.debug(new StringBuilder(strings[24])
								.append(this.readyList.size()).toString());
						skipCheck = flags == null;
					}
				}
			} catch (IllegalStateException e) {
				throw wrapException(e);
			}

			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				ChunkPosition entry = (ChunkPosition) iterator.next();

				try {
					if (entry.x >= minX && entry.x < maxX && entry.z >= minZ && entry.z < maxZ) {
						if (remove) {
							this.scheduledSet.remove(entry);
							iterator.remove();
						}

						if (result == null) {
							result = new ArrayList();
						}

						result.add(entry);
					}
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}
			}
		}

		return result;
	}

	@Override
	public void updateEntity(Entity entity, boolean forced) {
		try {
			if (!this.server.isSpawnAnimals()
					&& (entity instanceof AnimalEntity
							|| entity instanceof AbstractTimedMob)) {
				entity.setDead();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			if (!this.server.isSpawnNpcs() && entity instanceof Component) {
				entity.setDead();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		super.updateEntity(entity, forced);
	}

	@Override
	protected WorldAccess2 createChunkProvider() {
		PageStore pageStore = this.regionStore.getChunkLoader(this.worldSettings);
		this.chunkProvider = new ChunkCache(this, pageStore,
				this.worldSettings.createChunkProvider());
		return this.chunkProvider;
	}

	/**
	 * Lower bounds are inclusive and upper bounds exclusive on each axis; the result is a new
	 * list, empty when nothing is inside.
	 */
	public List getTileEntitiesIn(int minX, int minY, int minZ, int maxX, int maxY,
			int maxZ) {
		Object result = new ArrayList();
		int[] flags = World2.checkFlags();
		boolean skipCheck = flags == null;
		int index = 0;

		while (skipCheck || index < this.loadedTileEntities.size()) {
			skipCheck = false;
			TileEntity tileEntity = (TileEntity) this.loadedTileEntities.get(index);
			try {
				if (tileEntity.x >= minX && tileEntity.y >= minY && tileEntity.z >= minZ) {
					if (tileEntity.x < maxX && tileEntity.y < maxY && tileEntity.z < maxZ) {
						((List) result).add(tileEntity);
					}
				}
			} catch (IllegalStateException e) {
				throw wrapException(e);
			}

			++index;
		}

		return (List) result;
	}

	@Override
	public boolean canEntityMove(AbstractPlayer player, int x,
			int y, int z) {
		try {
			return !this.server.isBlockProtected(this, x, y, z, player);
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	@Override
	protected void initWorld(TimedEvent settings) {
		try {
			if (this.entityIndex == null) {
				this.entityIndex = new IntHashMap();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			if (this.scheduledSet == null) {
				this.scheduledSet = new HashSet();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			if (this.scheduledQueue == null) {
				this.scheduledQueue = new TreeSet();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		// The spawn is placed before the superclass initialisation runs.
		this.generateSpawnPosition(settings);
		super.initWorld(settings);
	}

	protected void generateSpawnPosition(TimedEvent settings) {
		int[] flags = World2.checkFlags();
		try {
			// Worlds that are not surface worlds spawn at 0 and the average ground level, with no
			// search.
			if (!this.worldSettings.isSurfaceWorld()) {
				this.worldInfo.setSpawn(0,
						this.worldSettings.getAverageGroundLevel(), 0);
				if (flags != null) {
					return;
				}
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		this.generatingSpawn = true;
		BiomeProvider biomeProvider = this.worldSettings.chunkProvider;
		List spawnBiomes = biomeProvider.getBiomes();
		// A Random seeded from the world seed makes the biome search and random walk repeat for
		// the same seed.
		Random random = new Random(this.getSeed());
		BlockCoord found = biomeProvider.findBiomePosition(0, 0, 256, spawnBiomes, random);
		int x = 0;
		int y = this.worldSettings.getAverageGroundLevel();
		int z = 0;
		if (found != null) {
			x = found.blockX;
			z = found.blockZ;
		}

		if (found == null || flags == null) {
			// Warns when no biome position was found within 256 blocks, and the walk then starts
			// at 0, 0.
			LOGGER.warn(strings[10]);
		}

		int attempts = 0;
		boolean skipCheck = flags == null;

		try {
			// Steps of -63 to 63 per axis until the world settings accept the column, giving up
			// after 1000 steps; y stays at the average ground level.
			while (skipCheck || !this.worldSettings.isValidSpawn(x, z)) {
				skipCheck = false;
				x += random.nextInt(64) - random.nextInt(64);
				z += random.nextInt(64) - random.nextInt(64);
				++attempts;
				if (attempts == 1000 && flags != null) {
					break;
				}
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		this.worldInfo.setSpawn(x, y, z);
		this.generatingSpawn = false;
		if (settings.isFlagged()) {
			this.spawnInitialMobs();
		}
	}

	/**
	 * Up to ten tries to place the loot feature within -5 to 5 blocks of spawn, one block above
	 * the top solid block; stops at the first success.
	 */
	protected void spawnInitialMobs() {
		int[] flags = World2.checkFlags();
		AttachedBlockFeature feature = new AttachedBlockFeature(BONUS_LOOT, 10);
		boolean skipCheck = flags == null;

		int attempt = 0;
		while (skipCheck || attempt < 10) {
			skipCheck = false;
			int x = this.worldInfo.getSpawnX()
					+ this.rand.nextInt(6) - this.rand.nextInt(6);
			int z = this.worldInfo.getSpawnZ()
					+ this.rand.nextInt(6) - this.rand.nextInt(6);
			int y = this.getTopSolidY(x, z) + 1;
			try {
				if (feature.generate(this, this.rand, x, y, z)
						&& flags != null) {
					return;
				}
			} catch (IllegalStateException e) {
				throw wrapException(e);
			}

			++attempt;
		}
	}

	public BlockPos getEntrancePoint() {
		return this.worldSettings.getSpawnPoint();
	}

	public void saveAllChunks(boolean saveAll, LogSink progress) throws LoadException2 {
		int[] flags = World2.checkFlags();
		try {
			// Nothing is written while the chunk source is not dirty.
			if (!this.chunkSource.isDirty()) {
				return;
			}

			if (progress != null) {
				progress.writeText(strings[19]);
			}

			// Level data is written before the chunk source is told to save.
			this.saveLevelData();
			if (progress != null) {
				progress.writeError(strings[17]);
			}
		} catch (LoadException2 e) {
			throw wrapException(e);
		}

		this.chunkSource.tryInteract(saveAll, progress);
		// Iterates over a copy of the chunk list, so keepLoaded may change the provider's list
		// without breaking this loop; chunks the chunk manager does not hold are passed to
		// keepLoaded.
		Iterator iterator = Lists.newArrayList(this.chunkProvider.getChunks())
				.iterator();
		boolean skipCheck = flags == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			Chunk chunk = (Chunk) iterator.next();
			if (chunk != null) {
				if (!this.chunkManager.hasChunk(chunk.x, chunk.z)) {
					this.chunkProvider.keepLoaded(chunk.x, chunk.z);
				}
			}
		}
	}

	public void saveChunkData() {
		try {
			if (this.chunkSource.isDirty()) {
				this.chunkSource.tick();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	protected void saveLevelData() throws LoadException2 {
		// The session lock is checked first, so a failed check throws before any data is written.
		this.checkSessionLock();
		this.regionStore.writePlayerData(this.worldInfo, this.server.getPlayerManager().getHostPlayerData());
		this.mapStorage.saveAllData();
	}

	@Override
	protected void onEntityAdded(Entity entity) {
		super.onEntityAdded(entity);
		int[] flags = World2.checkFlags();
		// Parts are indexed under their own ids, so getEntityById finds them as well as the whole
		// entity.
		this.entityIndex.put(entity.getEntityId(), entity);
		Entity[] parts = entity.getParts();
		if (parts != null) {
			boolean skipCheck = flags == null;

			int index = 0;
			while (skipCheck || index < parts.length) {
				skipCheck = false;
				try {
					this.entityIndex.put(parts[index].getEntityId(),
							parts[index]);
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}

				++index;
			}
		}

	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		int[] flags = World2.checkFlags();
		// Removes the entity and each part, matching what onEntityAdded put in.
		this.entityIndex.remove(entity.getEntityId());
		Entity[] parts = entity.getParts();
		if (parts != null) {
			boolean skipCheck = flags == null;

			int index = 0;
			while (skipCheck || index < parts.length) {
				skipCheck = false;
				try {
					this.entityIndex.remove(parts[index].getEntityId());
				} catch (IllegalStateException e) {
					throw wrapException(e);
				}

				++index;
			}
		}

	}

	@Override
	public Entity getEntityById(int id) {
		return (Entity) this.entityIndex.get(id);
	}

	@Override
	public boolean addEntity(Entity entity) {
		try {
			// Players in this dimension within 512 of the entity get the spawn packet only if the
			// superclass accepted it.
			if (super.addEntity(entity)) {
				this.server.getPlayerManager().sendToNearby(entity.posX, entity.posY,
						entity.posZ, 512.0, this.worldSettings.dimensionId,
						new SpawnEntityPacket(entity));
				return true;
			} else {
				return false;
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	@Override
	public void setEntityState(Entity entity, byte state) {
		// Sent to the players tracking the entity.
		this.getEntityTracker().sendToTracking(entity,
				new EntityRefPacket(entity, state));
	}

	@Override
	public Explosion newExplosion(Entity entity, double x, double y, double z,
			float radius, boolean isFlaming, boolean isSmoking) {
		Explosion explosion = new Explosion(this, entity, x, y, z, radius);
		explosion.causesFire = isFlaming;
		explosion.destroysBlocks = isSmoking;
		// Blocks are computed and effects run before the list is cleared for non-smoking
		// explosions, so clients then get an empty block list.
		explosion.computeBlocks();
		explosion.spawnEffects(false);
		int[] flags = World2.checkFlags();

		try {
			if (!isSmoking) {
				explosion.affectedBlocks.clear();
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		Iterator iterator = this.playerEntities.iterator();
		boolean skipCheck = flags == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			AbstractPlayer player = (AbstractPlayer) iterator.next();
			// 4096 is 64 squared, so players within 64 blocks get the packet with their knockback
			// from the affected-entities map.
			if (player.getDistanceSq(x, y, z) < 4096.0) {
				Vec3 knockback = (Vec3) explosion.getAffectedEntities().get(player);
				((Entity4) player).netHandler.sendPacket(new Explosion2(x, y, z,
						radius, explosion.affectedBlocks, knockback));
			}
		}

		return explosion;
	}

	@Override
	public void addBlockEvent(int x, int y, int z, Block block, int eventId,
			int eventParam) {
		// A linear scan of the current buffer drops an event equal to one already queued.
		PosKey event = new PosKey(x, y, z, block, eventId,
				eventParam);
		Iterator iterator = this.pendingBuffers[this.bufferIndex].iterator();
		while (iterator.hasNext()) {
			if (((PosKey) iterator.next()).equals(event)) {
				return;
			}
		}

		this.pendingBuffers[this.bufferIndex].add(event);
	}

	private void processBlockEvents() {
		int[] flags = World2.checkFlags();
		boolean skipCheck = flags == null;

		// Each pass swaps buffers before firing, so events queued while firing land in the other
		// buffer and are handled by the next pass; the loop ends once a pass queues none.
		while (skipCheck || !this.pendingBuffers[this.bufferIndex].isEmpty()) {
			skipCheck = false;
			int index = this.bufferIndex;
			this.bufferIndex ^= 1;
			Iterator iterator = this.pendingBuffers[index].iterator();
			boolean skipEventCheck = flags == null;

			while (skipEventCheck || iterator.hasNext()) {
				skipEventCheck = false;
				PosKey event = (PosKey) iterator.next();
				// Only events the block accepts are sent to players within 64 blocks in this
				// dimension.
				if (this.fireBlockEvent(event)) {
					this.server.getPlayerManager().sendToNearby(event.getPosX(),
							event.getPosY(), event.getPosZ(), 64.0,
							this.worldSettings.dimensionId, new SetSlotPacket(
									event.getPosX(), event.getPosY(),
									event.getPosZ(), event.getOwner(),
									event.getSlot(), event.getCount()));
				}
			}

			this.pendingBuffers[index].clear();
		}
	}

	private boolean fireBlockEvent(PosKey key) {
		// The event fires only if the block at its position is still its owner; otherwise it
		// returns false.
		Block block = this.getBlock(key.getPosX(), key.getPosY(), key.getPosZ());

		try {
			return block == key.getOwner() ? block.onBlockEventReceived(this, key.getPosX(),
					key.getPosY(), key.getPosZ(), key.getSlot(), key.getCount()) : false;
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	public void flushPendingSaves() {
		this.regionStore.flushChunks();
	}

	@Override
	protected void updateWeather() {
		int[] flags = World2.checkFlags();
		// Rain state is read before the superclass update so a change can be detected.
		boolean wasRaining = this.isRaining();
		super.updateWeather();
		try {
			// Changed rain strength goes to this dimension with code 7 and changed thunder
			// strength with code 8.
			if (this.prevRainStrength != this.rainStrength) {
				this.server.getPlayerManager().sendToDimension(new IntFloatPacket(7,
						this.rainStrength), this.worldSettings.dimensionId);
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		try {
			if (this.prevThunderStrength != this.thunderStrength) {
				this.server.getPlayerManager().sendToDimension(new IntFloatPacket(8,
						this.thunderStrength), this.worldSettings.dimensionId);
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		if (wasRaining == this.isRaining()) {
			return;
		}

		// When the rain state flips, code 2 is sent to all players if rain stopped and code 1 if
		// it started, followed by both strengths.
		if (wasRaining) {
			this.server.getPlayerManager().sendToAll(
					new IntFloatPacket(2, 0.0F));
			if (flags == null) {
				this.server.getPlayerManager().sendToAll(new IntFloatPacket(1, 0.0F));
			}
		} else {
			this.server.getPlayerManager().sendToAll(new IntFloatPacket(1, 0.0F));
		}

		this.server.getPlayerManager().sendToAll(new IntFloatPacket(7,
				this.rainStrength));
		this.server.getPlayerManager().sendToAll(new IntFloatPacket(8,
				this.thunderStrength));
	}

	@Override
	protected int getViewDistance() {
		return this.server.getPlayerManager().getViewDistance();
	}

	public GameServer getServer() {
		return this.server;
	}

	public EntityTracker getEntityTracker() {
		return this.entityTracker;
	}

	public ChunkManager getChunkManager() {
		return this.chunkManager;
	}

	public PortalTeleporter getStructureManager() {
		return this.structureManager;
	}

	public void sendSoundToNearby(String soundKey, double x, double y,
			double z, int radius, double offsetX, double offsetY, double offsetZ,
			double pitch) {
		SpawnEffectPacket packet = new SpawnEffectPacket(soundKey,
				(float) x, (float) y, (float) z, (float) offsetX,
				(float) offsetY, (float) offsetZ, (float) pitch, radius);
		int[] flags = World2.checkFlags();
		boolean skipCheck = flags == null;

		int index = 0;
		while (skipCheck || index < this.playerEntities.size()) {
			skipCheck = false;
			Entity4 player = (Entity4) this.playerEntities.get(index);
			BlockPos position = player.getPosition();
			double dx = x - position.x;
			double dy = y - position.y;
			double dz = z - position.z;
			// The distance test uses a fixed 16 blocks, since 256 is 16 squared; radius is only
			// carried in the packet.
			if (dx * dx + dy * dy + dz * dz <= 256.0) {
				player.netHandler.sendPacket(packet);
			}

			++index;
		}
	}

	private static <T extends Throwable> T wrapException(T e) {
		// Returns its argument unchanged, so each catch block rethrows the same exception.
		return e;
	}

	private static char[] toCharBuffer(String text) {
		char[] chars = text.toCharArray();
		// Single-character strings get an extra XOR with 7 before decoding.
		if (chars.length < 2) {
			chars[0] ^= 7;
		}

		return chars;
	}

	// XORs each character with the seed and a key that repeats every seven characters.
	private static String decodeString(int seed, char[] chars) {
		// Works in place on the array toCharBuffer made from the segment.
		int length = chars.length;
		char[] buffer = chars;
		int key = seed;

		for (int index = 0; length > index; ++index) {
			char current = buffer[index];
			byte mask;
			switch (index % 7) {
			case 0:
				mask = 76;
				break;
			case 1:
				mask = 114;
				break;
			case 2:
				mask = 77;
				break;
			case 3:
				mask = 58;
				break;
			case 4:
				mask = 27;
				break;
			case 5:
				mask = 120;
				break;
			default:
				mask = 7;
			}

			buffer[index] = (char) (current ^ key ^ mask);
		}

		// The result is interned, so equal table entries share one instance.
		return new String(chars).intern();
	}
}
