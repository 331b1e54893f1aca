/*
 * Keeps the chunks of one world in memory, keyed by packed chunk coordinates. A requested chunk is
 * looked up in the cache first, then read from page storage, then produced by the fallback
 * provider, and last replaced by a shared empty chunk. Each chunk that is found this way is
 * recorded in both the map and the list, then initialised. keepLoaded queues coordinates, and
 * isEmpty later drains that queue by saving and dropping those chunks. peekChunk takes a chunk
 * back out of the queue when it is requested again, so a reused chunk is not dropped.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkCache implements WorldAccess2 {
	private static final Logger logger;

	/**
	 * Packed coordinates waiting to be dropped by isEmpty, in a set backed by a ConcurrentHashMap.
	 */
	private Set queuedKeys;
	private Chunk emptyChunk;
	private WorldAccess2 fallback;
	private PageStore storage;
	public boolean canGenerate;
	/**
	 * The map and chunkList hold the same chunks: the map gives lookup by packed key and the list
	 * gives iteration order. peekChunk adds to both and isEmpty removes from both.
	 */
	private LongHashMap chunkMap;
	private List chunkList;
	private World world;
	private static final String cacheName;
	private static final String[] strings;

	// Decodes the class's string table
	static {
		// logger and cacheName are assigned only where the loop ends, so both depend on this block
		// running to completion.
		String[] decoded = new String[13];
		int index = 0;
		String constant = "";
		int constLength = "".length();
		int chunkSize = 22;
		int pos = -1;
		outer:
		while (true) {
			int key = 87;
			pos++;
			String chunk = constant.substring(pos, pos + chunkSize);
			int caseIndex = -1;
			while (true) {
				String decodedChunk = decodeString(key, toCharBuffer(chunk));
				switch (caseIndex) {
				case 0: {
					decoded[index++] = decodedChunk;
					pos += chunkSize;
					if (pos < constLength) {
						chunkSize = constant.charAt(pos);
						break;
					}
					strings = decoded;
					cacheName = ChunkCache.strings[5];
					logger = LogManager.getLogger();
					break outer;
				}
				default: {
					decoded[index++] = decodedChunk;
					pos += chunkSize;
					if (pos < constLength) {
						chunkSize = constant.charAt(pos);
						continue outer;
					}
					constant = "";
					constLength = "".length();
					chunkSize = 9;
					pos = -1;
					break;
				}
				}
				key = 92;
				pos++;
				chunk = constant.substring(pos, pos + chunkSize);
				caseIndex = 0;
			}
		}
	}

	public ChunkCache(World world, PageStore storage, WorldAccess2 fallback) {
		this.queuedKeys = Collections.newSetFromMap(new ConcurrentHashMap());
		this.canGenerate = true;
		this.chunkMap = new LongHashMap();
		this.chunkList = new ArrayList();
		// A single placeholder at chunk 0,0. peekChunk stores it under whatever key had no source,
		// so several keys can share this one object.
		this.emptyChunk = new EmptyChunk(world, 0, 0);
		this.world = world;
		this.storage = storage;
		this.fallback = fallback;
	}

	@Override
	public boolean isLoaded(final int n, final int n2) {
		return this.chunkMap.containsKey(ChunkPos.packCoords(n, n2));
	}

	public List getChunks() {
		return this.chunkList;
	}

	/**
	 * Measures from the chunk's centre block to spawn. With spawn at x 0, chunk x 3 gives 3*16+8 =
	 * 56, which lies inside ±128 and is exempt. Chunk x 8 gives 136, which is outside, so it is
	 * queued. Both axes must fall inside the range for the exemption to apply.
	 */
	public void keepLoaded(final int n, final int n2) {
		if (this.world.provider.allowsSleeping()) {
			final BlockPos spawnPos = this.world.getSpawnPos();
			final int n3 = n * 16 + 8 - spawnPos.x;
			final int n4 = n2 * 16 + 8 - spawnPos.z;
			final int n5 = 128;
			// Chunks within 128 blocks of spawn are not queued
			if (n3 >= -n5 && n3 <= n5 && n4 >= -n5 && n4 <= n5) {
				return;
			}
		}
		this.queuedKeys.add(ChunkPos.packCoords(n, n2));
	}

	/**
	 * Queues every cached chunk, apart from those that keepLoaded exempts near spawn.
	 */
	public void keepAllLoaded() {
		final Iterator iterator = this.chunkList.iterator();
		while (iterator.hasNext()) {
			final Chunk chunk = (Chunk) iterator.next();
			this.keepLoaded(chunk.chunkX, chunk.chunkZ);
		}
	}

	/**
	 * Unlike getChunk, this resolves a missing chunk whether or not generation is allowed. When
	 * storage has no copy and there is no fallback, the empty chunk is cached under this key.
	 */
	@Override
	public Chunk peekChunk(final int n, final int n2) {
		final long packCoords = ChunkPos.packCoords(n, n2);
		this.queuedKeys.remove(packCoords);
		Chunk chunk = (Chunk) this.chunkMap.getOrNull(packCoords);
		if (chunk == null) {
			chunk = this.loadFromStorage(n, n2);
			if (chunk == null) {
				if (this.fallback == null) {
					chunk = this.emptyChunk;
				} else {
					try {
						chunk = this.fallback.getChunk(n, n2);
					} catch (Throwable t) {
						// A fallback failure is wrapped in a crash report with the chunk
						// coordinates, the packed key and the fallback's name, and is then
						// rethrown.
						final CrashReport forThrowable = CrashReport.wrap(t, ChunkCache.strings[10]);
						final CrashReportSection addSection = forThrowable.addSection(ChunkCache.strings[6]);
						addSection.addDetail(ChunkCache.strings[12], String.format(ChunkCache.strings[8], n, n2));
						addSection.addDetail(ChunkCache.strings[3], packCoords);
						addSection.addDetail(ChunkCache.strings[11], this.fallback.getName());
						throw new ReportedException(forThrowable);
					}
				}
			}
			// The chunk is cached before onLoad and load run, so a lookup of the same key during
			// them finds it in the map.
			this.chunkMap.put(packCoords, chunk);
			this.chunkList.add(chunk);
			chunk.onLoad();
			chunk.load(this, this, n, n2);
		}
		return chunk;
	}

	@Override
	public Chunk getChunk(final int x, final int z) {
		final Chunk chunk = (Chunk) this.chunkMap.getOrNull(ChunkPos.packCoords(x, z));
		if (chunk != null) {
			return chunk;
		}
		// On a server with generation turned off, a chunk that is not cached is answered with the
		// empty chunk and nothing is loaded.
		if (this.world.isRemote || this.canGenerate) {
			return this.peekChunk(x, z);
		}
		return this.emptyChunk;
	}

	private Chunk loadFromStorage(final int n, final int n2) {
		if (this.storage == null) {
			return null;
		}
		try {
			final Chunk chunk = this.storage.loadPage(this.world, n, n2);
			if (chunk != null) {
				// A chunk read from storage is stamped with the world time and reported to the
				// fallback through markChunkDirty.
				chunk.timestamp = this.world.getTimestamp();
				if (this.fallback != null) {
					this.fallback.markChunkDirty(n, n2);
				}
			}
			return chunk;
		} catch (Exception c) {
			ChunkCache.logger.error(ChunkCache.strings[9], c);
			return null;
		}
	}

	private void saveEntities(final Chunk chunk) {
		if (this.storage == null) {
			return;
		}
		try {
			this.storage.releasePage(this.world, chunk);
		} catch (Exception c) {
			ChunkCache.logger.error(ChunkCache.strings[0], c);
		}
	}

	/**
	 * Write errors are logged and not rethrown, so a failed save does not stop tryInteract or
	 * isEmpty.
	 */
	private void saveChunk(final Chunk chunk) {
		if (this.storage == null) {
			return;
		}
		try {
			chunk.timestamp = this.world.getTimestamp();
			this.storage.savePage(this.world, chunk);
		} catch (IOException c) {
			ChunkCache.logger.error(ChunkCache.strings[7], c);
		} catch (LoadException2 c2) {
			ChunkCache.logger.error(ChunkCache.strings[2], c2);
		}
	}

	/**
	 * isPopulated makes population happen at most once per chunk. The neighbour is passed to the
	 * fallback, and postPopulate runs, only when a fallback exists.
	 */
	@Override
	public void addNeighbor(final WorldAccess2 neighbor, final int x, final int z) {
		final Chunk chunk = this.getChunk(x, z);
		if (!chunk.isPopulated) {
			chunk.populate();
			if (this.fallback != null) {
				this.fallback.addNeighbor(neighbor, x, z);
				chunk.postPopulate();
			}
		}
	}

	@Override
	public boolean tryInteract(final boolean flush, final LogSink progressListener) {
		int i = 0;
		final ArrayList emptyList = Lists.newArrayList(this.chunkList);
		for (int j = 0; j < emptyList.size(); ++j) {
			final Chunk chunk = (Chunk) emptyList.get(j);
			if (flush) {
				this.saveEntities(chunk);
			}
			if (chunk.tryUnload(flush)) {
				this.saveChunk(chunk);
				chunk.needsSave = false;
				// Without flush, at most 24 chunks are saved per call
				if (++i == 24 && !flush) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void tick() {
		if (this.storage != null) {
			this.storage.flush();
		}
	}

	@Override
	public boolean isEmpty() {
		// Nothing is done while the world is paused. Each of the 100 passes removes at most one
		// key. The key leaves both the queue and the map even when no chunk was cached under it.
		// Storage is closed after the batch, and the result comes from the fallback.
		if (!this.world.paused) {
			// Handles up to 100 queued chunks per call
			for (int n2 = 0; n2 < 100; ++n2) {
				if (!this.queuedKeys.isEmpty()) {
					final Long n5 = (Long) this.queuedKeys.iterator().next();
					final Chunk chunk = (Chunk) this.chunkMap.getOrNull(n5);
					if (chunk != null) {
						chunk.onUnload();
						this.saveChunk(chunk);
						this.saveEntities(chunk);
						this.chunkList.remove(chunk);
					}
					this.queuedKeys.remove(n5);
					this.chunkMap.remove(n5);
				}
			}
			if (this.storage != null) {
				this.storage.close();
			}
		}
		return this.fallback.isEmpty();
	}

	@Override
	public boolean isDirty() {
		return !this.world.paused;
	}

	@Override
	public String getName() {
		// Reports the number of cached chunks and the number of queued keys.
		return new StringBuilder().append(ChunkCache.strings[4]).append(this.chunkMap.size()).append(ChunkCache.strings[1]).append(this.queuedKeys.size()).toString();
	}

	@Override
	public List findEntities(final CreatureType creatureType, final int n, final int n2, final int n3) {
		return this.fallback.findEntities(creatureType, n, n2, n3);
	}

	@Override
	public BlockCoord spawnTileEntity(final World2 world, final String s, final int n, final int n2, final int n3) {
		return this.fallback.spawnTileEntity(world, s, n, n2, n3);
	}

	@Override
	public int getLoadedCount() {
		return this.chunkMap.size();
	}

	@Override
	public void markChunkDirty(final int n, final int n2) {
	}

	/**
	 * Only strings shorter than two characters have their first character changed here.
	 */
	private static char[] toCharBuffer(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 0x72;
		}
		return charArray;
	}
	
	/**
	 * Each character is XORed with the key combined with a value from a seven-step cycle chosen by
	 * position. The result is interned.
	 */
	private static String decodeString(final int n, final char[] array) {
		for (int n2 = 0; n2 < array.length; n2++) {
			int n5;
			switch (n2 % 7) {
			case 0:
				n5 = 74;
				break;
			case 1:
				n5 = 10;
				break;
			case 2:
				n5 = 80;
				break;
			case 3:
				n5 = 105;
				break;
			case 4:
				n5 = 62;
				break;
			case 5:
				n5 = 47;
				break;
			default:
				n5 = 114;
				break;
			}
			array[n2] = (char) (array[n2] ^ (n ^ n5));
		}
		return new String(array).intern();
	}
}
