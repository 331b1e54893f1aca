/*
 * Tracks which players (Entity4) watch which chunks and sends chunk data to them. Each chunk has a
 * ChunkWatcher, stored in chunkMap under a packed 64-bit key and also listed in loadedChunks.
 * addEntity, moveEntity, removeEntity and setViewDistance add an entity to, or drop it from, every
 * watcher in a square of side 2 * viewDistance + 1 around its chunk; lastPosX/lastPosZ record
 * which position that square was built for. tick flushes watcher changes and sends queued chunks
 * from chunkCache, nearest first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkManager {
	public static final Logger LOGGER;
	public final World world;
	/**
	 * Players subscribed through addEntity, in insertion order; tick walks this list to pick which
	 * chunk to send next.
	 */
	public final List entities = new ArrayList();
	/**
	 * ChunkWatcher by packed chunk key; see getChunk for how the key is packed.
	 */
	public final LongHashMap chunkMap = new LongHashMap();
	/**
	 * Watchers whose changes are flushed on the next tick; tick clears the list after its flush
	 * step.
	 */
	public final List pendingUpdates = new ArrayList();
	/**
	 * Every watcher getChunk has created, in creation order; a full update flushes all of them.
	 */
	public final List loadedChunks = new ArrayList();
	/**
	 * Chunk positions still to be sent; tick nulls entries that are sent, have no watcher or are
	 * already visible, then compacts.
	 */
	public SparseList chunkCache = new SparseList(100, 0.8F);
	public int viewDistance;
	public long lastUpdateTime;
	/**
	 * Unit steps +x, +z, -x, -z in turn order, so indexing with a counter mod 4 turns the spiral
	 * walk a quarter each time.
	 */
	public final int[][] DIRECTIONS = new int[][] { { 1, 0 }, { 0, 1 }, { -1, 0 }, { 0, -1 } };
	private static final String lookupKey = decodeString('v', toXorChars(""));

	static {
		String key = lookupKey;
		LOGGER = LogManager.getLogger();
	}

	public ChunkManager(World world) {
		this.world = world;
		// The distance goes through setViewDistance so it gets clamped; viewDistance is still 0
		// here, so any clamped value counts as a change.
		this.setViewDistance(world.getServer().getPlayerManager().getViewDistance());
	}

	public World getWorld() {
		return this.world;
	}

	public void tick() {
		boolean async = PlayerList.isAsyncMode();
		long time = this.world.getWorldTime();
		// A full update needs more than 8000 time units since the last one; e.g. last 1000 and now
		// 9001 gives 8001, so every loaded watcher flushes and lastUpdateTime becomes 9001.
		boolean fullUpdate = time - this.lastUpdateTime > 8000L;

		if (fullUpdate) {
			this.lastUpdateTime = time;

			// in async mode the first pass of a loop runs before its bound is checked
			for (int i = 0; async && i == 0 || i < this.loadedChunks.size(); ++i) {
				ChunkWatcher watcherWrapper = (ChunkWatcher) this.loadedChunks.get(i);
				watcherWrapper.flushChanges();
				watcherWrapper.updateChunkTime();
			}
		}

		// Outside async mode, a full-update tick skips the pending list because the pass above has
		// just flushed the loaded watchers; the clear below still discards its entries.
		if (!fullUpdate || async) {
			for (int i = 0; async && i == 0 || i < this.pendingUpdates.size(); ++i) {
				ChunkWatcher chunkWatcher = (ChunkWatcher) this.pendingUpdates.get(i);
				chunkWatcher.flushChanges();
			}
		}

		this.pendingUpdates.clear();
		// With players in the world but none subscribed here, the chunk provider is asked to keep
		// all chunks loaded.
		if (this.entities.isEmpty() && !this.world.playerEntities.isEmpty()) {
			this.world.chunkProvider.keepAllLoaded();
		}

		if (this.chunkCache.size() > 0) {
			for (int i = 0; async && i == 0 || i < this.entities.size(); ++i) {
				Entity4 player = (Entity4) this.entities.get(i);
				int chunkX = player.chunkX;
				int chunkZ = player.chunkZ;
				ChunkPos bestPos = null;
				ChunkWatcher watcherWrapper = null;
				int index = -1;
				// The search starts just past the view square; e.g. viewDistance 10 gives maxDist
				// 11 and minDist 121 + 5 * 5 = 146, so only chunks at a squared distance below 146
				// can win.
				int maxDist = this.viewDistance + 1;
				int minDist = maxDist * maxDist + (maxDist / 2 * (maxDist / 2));

				for (int nextPos = 0; nextPos < this.chunkCache.size(); ++nextPos) {
					ChunkPos chunkPos = (ChunkPos) this.chunkCache.get(nextPos);
					if (chunkPos != null) {
						ChunkWatcher testWatcher = this.getChunk(chunkPos.chunkX, chunkPos.chunkZ, false);
						if (testWatcher == null || testWatcher.visible) {
							this.chunkCache.set(nextPos, (Object) null);
						} else {
							int dX = chunkX - chunkPos.chunkX;
							int dY = chunkZ - chunkPos.chunkZ;
							int dist = dX * dX + dY * dY;
							// Strict less-than keeps the earliest cache entry when distances tie.
							if (dist < minDist) {
								minDist = dist;
								bestPos = chunkPos;
								watcherWrapper = testWatcher;
								index = nextPos;
								if (async) {
									this.chunkCache.set(nextPos, (Object) null);
								}
							}
						}
					}
				}

				// The winning slot is cleared so the next entity cannot pick the same chunk.
				if (index >= 0) {
					this.chunkCache.set(index, (Object) null);
				}

				if (watcherWrapper != null) {
					// Marking the watcher visible makes later scans drop this position from the
					// cache.
					watcherWrapper.visible = true;
					this.getWorld().chunkProvider.getChunk(bestPos.chunkX, bestPos.chunkZ);
					watcherWrapper.sendChunkData();
					// outside async mode at most one chunk is sent per tick
					if (!async) {
						break;
					}
				}
			}

			// Nulled slots stay in place during the scan, and compact is called once after every
			// entity has been served.
			this.chunkCache.compact();
		}
	}

	/**
	 * Uses the same key packing as getChunk and never creates a watcher.
	 */
	public boolean hasChunk(int x, int z) {
		return this.chunkMap.getOrNull(x + 2147483647L | z + 2147483647L << 32) != null;
	}

	public ChunkWatcher getChunk(int x, int z, boolean createIfMissing) {
		return this.getChunk(x, z, createIfMissing, false);
	}

	public ChunkWatcher getChunk(int x, int z, boolean createIfMissing, boolean incremental) {
		// This parses as (x + 2147483647L) | ((z + 2147483647L) << 32), with x in the low 32 bits
		// and z in the high bits; e.g. x = -1 gives a low part of 2147483646.
		long hash = x + 2147483647L | z + 2147483647L << 32;
		ChunkWatcher watcherWrapper = (ChunkWatcher) this.chunkMap.getOrNull(hash);
		// A new watcher goes into both chunkMap and loadedChunks; when createIfMissing is false
		// the result can be null.
		if (watcherWrapper == null && createIfMissing) {
			watcherWrapper = new ChunkWatcher(this, x, z, incremental);
			this.chunkMap.put(hash, watcherWrapper);
			this.loadedChunks.add(watcherWrapper);
		}

		return watcherWrapper;
	}

	/**
	 * Takes world block coordinates; e.g. x = -1, z = 33 maps to chunk (-1, 2) and local (15, 1).
	 * Changes in chunks that have no watcher are ignored.
	 */
	public void setBlock(int x, int y, int z) {
		ChunkWatcher watcherWrapper = this.getChunk(x >> 4, z >> 4, false);
		if (watcherWrapper != null) {
			watcherWrapper.queueBlockChange(x & 15, y, z & 15);
		}

	}

	public void addEntity(Entity4 entity) {
		boolean async = PlayerList.isAsyncMode();
		// The double is truncated toward zero before the shift, so posX -0.5 gives 0 >> 4 = 0,
		// while posX -1.5 gives -1 >> 4 = -1.
		int chunkX = (int) entity.posX >> 4;
		int chunkZ = (int) entity.posZ >> 4;
		// Recording the position here lets removeEntity and moveEntity rebuild the same square
		// this call subscribes to.
		entity.lastPosX = entity.posX;
		entity.lastPosZ = entity.posZ;
		ArrayList chunks = new ArrayList(1);

		for (int x = chunkX - this.viewDistance; async && x == chunkX - this.viewDistance || x <= chunkX + this.viewDistance; ++x) {
			for (int z = chunkZ - this.viewDistance; async && z == chunkZ - this.viewDistance || z <= chunkZ + this.viewDistance; ++z) {
				this.getChunk(x, z, true).addPlayer(entity);
				// Only the 3 x 3 chunks around the entity are fetched and sent right away; the
				// rest of the square is only subscribed.
				if (x >= chunkX - 1 && x <= chunkX + 1 && z >= chunkZ - 1 && z <= chunkZ + 1) {
					chunks.add(this.getWorld().chunkProvider.getChunk(x, z));
				}
			}
		}

		entity.netHandler.sendPacket(new ChunkDataPacket(chunks));
		this.entities.add(entity);
		this.trackEntity(entity);
	}

	/**
	 * Rebuilds entity.visibleChunks so it keeps only positions it already held that lie in the
	 * current square, ordered outward from the entity's chunk; a watcher is created for every
	 * chunk visited.
	 */
	public void trackEntity(Entity4 entity) {
		ArrayList oldChunks = new ArrayList(entity.visibleChunks);
		boolean async = PlayerList.isAsyncMode();
		int dx2 = 0;
		int radius = this.viewDistance;
		int chunkX = (int) entity.posX >> 4;
		int chunkZ = (int) entity.posZ >> 4;
		int dx = 0;
		int dy = 0;
		ChunkPos chunkPos = this.getChunk(chunkX, chunkZ, true).chunkPos;
		entity.visibleChunks.clear();
		if (oldChunks.contains(chunkPos)) {
			entity.visibleChunks.add(chunkPos);
		}

		// walks outward from the entity's chunk in a square spiral
		for (int segmentLength = 1; async && segmentLength == 1 || segmentLength <= radius * 2; ++segmentLength) {
			// Each segment length is walked twice, turning a quarter each time, so the lengths run
			// 1, 1, 2, 2 and so on up to 2 * radius.
			for (int i = 0; i < 2; ++i) {
				int[] direction = this.DIRECTIONS[dx2++ % 4];

				for (int j = 0; j < segmentLength; ++j) {
					dx += direction[0];
					dy += direction[1];
					ChunkPos pos = this.getChunk(chunkX + dx, chunkZ + dy, true).chunkPos;
					if (oldChunks.contains(pos)) {
						entity.visibleChunks.add(pos);
					}
				}
			}
		}

		// After 4 * radius turns, dx2 % 4 is 0, and 2 * radius further steps along +x close the
		// square; for radius 1 that gives 1 + 1 + 1 + 2 + 2 + 2 = 9 chunks.
		int dx2_ = dx2 % 4;

		for (int k = 0; async && k == 0 || k < radius * 2; ++k) {
			dx += this.DIRECTIONS[dx2_][0];
			dy += this.DIRECTIONS[dx2_][1];
			ChunkPos k_ = this.getChunk(chunkX + dx, chunkZ + dy, true).chunkPos;
			if (oldChunks.contains(k_)) {
				entity.visibleChunks.add(k_);
			}
		}
	}

	/**
	 * Unsubscribes from the square around lastPosX/lastPosZ, where the last subscription was made,
	 * rather than around the current position; it creates no watchers.
	 */
	public void removeEntity(Entity4 entity) {
		boolean async = PlayerList.isAsyncMode();
		int chunkX = (int) entity.lastPosX >> 4;
		int chunkZ = (int) entity.lastPosZ >> 4;

		for (int x = chunkX - this.viewDistance; async && x == chunkX - this.viewDistance || x <= chunkX + this.viewDistance; ++x) {
			for (int z = chunkZ - this.viewDistance; async && z == chunkZ - this.viewDistance || z <= chunkZ + this.viewDistance; ++z) {
				ChunkWatcher chunkWatcher = this.getChunk(x, z, false);
				if (chunkWatcher != null) {
					chunkWatcher.removePlayerWithUnload(entity, false);
				}
			}
		}

		this.entities.remove(entity);
	}

	/**
	 * True when both axis offsets are within radius; e.g. offsets (3, -3) pass for radius 3, while
	 * (4, 0) fail.
	 */
	public boolean isWithinRange(int srcX, int srcZ, int dstX, int dstZ, int radius) {
		int dX = srcX - dstX;
		int dZ = srcZ - dstZ;
		return dX >= -radius && dX <= radius ? dZ >= -radius && dZ <= radius : false;
	}

	public void moveEntity(Entity4 entity) {
		boolean sync = PlayerList.isSyncMode();
		int chunkX = (int) entity.posX >> 4;
		int chunkZ = (int) entity.posZ >> 4;
		double dX = entity.lastPosX - entity.posX;
		double dZ = entity.lastPosZ - entity.posZ;
		double dist = dX * dX + dZ * dZ;
		// Work happens only after a move of at least 8 blocks (squared distance 64) that also
		// changes chunk; lastPos is updated only then, so smaller moves add up.
		if (dist >= 64.0D) {
			int oldChunkX = (int) entity.lastPosX >> 4;
			int oldChunkZ = (int) entity.lastPosZ >> 4;
			int radius = this.viewDistance;
			int dX_ = chunkX - oldChunkX;
			int dZ_ = chunkZ - oldChunkZ;
			if (dX_ != 0 || dZ_ != 0) {
				ServerWorld world1 = null;
				if ((World2) this.world instanceof ServerWorld) {
					world1 = (ServerWorld) (World2) this.world;
				}

				// outside sync mode the first pass of a loop runs before its bound is checked
				for (int x = chunkX - radius; !sync && x == chunkX - radius || x <= chunkX + radius; ++x) {
					for (int z = chunkZ - radius; !sync && z == chunkZ - radius || z <= chunkZ + radius; ++z) {
						// Chunks in the new square that were outside the old one gain the entity,
						// with their watchers created in incremental mode.
						if (!this.isWithinRange(x, z, oldChunkX, oldChunkZ, radius)) {
							this.getChunk(x, z, true, true).addPlayer(entity);
							if (world1 != null) {
								world1.notifyChunkAccess(x, z);
							}
						}

						// The mirrored cell sweeps the old square and drops cells that fall
						// outside the new one; e.g. radius 2 and a move from chunk x 0 to 1 drops
						// column -2 and adds column 3.
						if (!this.isWithinRange(x - dX_, z - dZ_, chunkX, chunkZ, radius)) {
							ChunkWatcher watcherWrapper = this.getChunk(x - dX_, z - dZ_, false);
							if (watcherWrapper != null) {
								watcherWrapper.removePlayer(entity);
							}
						}
					}
				}

				// visibleChunks is rebuilt before lastPos moves; lastPos then anchors the next
				// move and removeEntity.
				this.trackEntity(entity);
				entity.lastPosX = entity.posX;
				entity.lastPosZ = entity.posZ;
			}
		}

	}

	/**
	 * True when the entity is subscribed to the chunk's watcher but that chunk's position is not
	 * in its visibleChunks; false when no watcher exists.
	 */
	public boolean isEntityVisible(Entity4 entity, int chunkX, int chunkZ) {
		ChunkWatcher watcherWrapper = this.getChunk(chunkX, chunkZ, false);
		return watcherWrapper != null && watcherWrapper.players.contains(entity)
				&& !entity.visibleChunks.contains(watcherWrapper.chunkPos);
	}

	public void setViewDistance(int radius) {
		// Clamped to 3..32, so e.g. 40 becomes 32 and 1 becomes 3; an unchanged radius does
		// nothing.
		radius = MathHelper2.clampInt(radius, 3, 32);
		boolean sync = PlayerList.isSyncMode();
		if (radius != this.viewDistance) {
			int change = radius - this.viewDistance;
			Iterator iter = this.entities.iterator();
			for (boolean first = true; !sync && first || iter.hasNext(); first = false) {
				Entity4 entity = (Entity4) iter.next();
				int chunkX = (int) entity.posX >> 4;
				int chunkZ = (int) entity.posZ >> 4;
				int x;
				int z;
				if (change > 0) {
					for (x = chunkX - radius; !sync && x == chunkX - radius || x <= chunkX + radius; ++x) {
						for (z = chunkZ - radius; !sync && z == chunkZ - radius || z <= chunkZ + radius; ++z) {
							ChunkWatcher chunkWatcher1 = this.getChunk(x, z, true, true);
							if (!chunkWatcher1.players.contains(entity)) {
								chunkWatcher1.addPlayer(entity);
							}
						}
					}
					// outside sync mode the removal pass below runs as well
					if (sync) {
						continue;
					}
				}
				// Drops the entity from old-square chunks that lie outside the new radius; after
				// growing, every old chunk is inside the new square, so this removes nothing.
				for (x = chunkX - this.viewDistance; !sync && x == chunkX - this.viewDistance || x <= chunkX + this.viewDistance; ++x) {
					for (z = chunkZ - this.viewDistance; !sync && z == chunkZ - this.viewDistance || z <= chunkZ + this.viewDistance; ++z) {
						if (!this.isWithinRange(x, z, chunkX, chunkZ, radius)) {
							this.getChunk(x, z, true).removePlayer(entity);
						}
					}
				}
			}
			// Stored only after the loops, because they use the old value as the bounds of the
			// removal square.
			this.viewDistance = radius;
		}
	}

	/**
	 * E.g. i = 2 gives 16 and i = 0 gives -16.
	 */
	public static int chunkToBlock(int i) {
		return (i * 16 - 16);
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		// a single character is masked once more
		if (chars.length < 2) {
			chars[0] ^= 0x58;
		}
		return chars;
	}

	/**
	 * XORs each character in place with key1 ^ key2, picking key2 from seven constants by i % 7,
	 * and returns the interned string.
	 */
	private static String decodeString(int key1, char[] chars) {
		int len = chars.length;

		for (int i = 0; len > i; ++i) {
			int key2;
			switch (i % 7) {
			case 0:
				key2 = 1;
				break;
			case 1:
				key2 = 69;
				break;
			case 2:
				key2 = 7;
				break;
			case 3:
				key2 = 105;
				break;
			case 4:
				key2 = 45;
				break;
			case 5:
				key2 = 15;
				break;
			default:
				key2 = 88;
				break;
			}

			chars[i] = (char) (chars[i] ^ (key1 ^ key2));
		}

		return new String(chars).intern();
	}

}
