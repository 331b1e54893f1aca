/*
 * Tracks which players watch one chunk column and relays its changes to them. Players join through
 * addPlayer and leave through removePlayer or removePlayerWithUnload. When the last player leaves,
 * the watcher removes itself from the owning ChunkManager's chunkMap, loadedChunks and
 * pendingUpdates. Block edits go through queueBlockChange, which records packed positions and a
 * section mask and enlists the watcher in pendingUpdates; flushChanges later turns them into
 * packets and clears them. lastUpdateTime and updateInhabitedTime together add up how long the
 * chunk has had watchers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChunkWatcher {
   private static final String[] STRINGS;
   private static final String MESSAGE;
   final ChunkManager world;
   public final List players = new ArrayList<>();
   public final ChunkPos chunkPos;
   /**
    * Packed local positions of changed blocks, as built by queueBlockChange; only the first
    * changeCount slots are live, and there are at most 64.
    */
   public short[] changedBlocks = new short[64];
   public int changeCount;
   /**
    * Bit n is set when a change fell in the 16-block-tall section n (y >> 4), so y 70 sets bit 4.
    */
   public int dirtySections;
   /**
    * Set by the constructor: true when the chunk was peeked at creation, false when its position
    * went to chunkCache instead; on the last removal only a visible watcher calls keepLoaded.
    */
   public boolean visible;
   /**
    * World time at which inhabited time was last credited; it is reset when the first player
    * joins.
    */
   public long lastUpdateTime;

   // Decodes the class's obfuscated string table.
   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '3';
      int index = -1;
      while (true) {
         index++;
         decoded[count++] = decrypt(19, toXorChars(data.substring(index, index + chunkLength)));
         if ((index += chunkLength) >= length) {
            break;
         }
         chunkLength = data.charAt(index);
      }
      STRINGS = decoded;
      MESSAGE = STRINGS[1];
   }

   public ChunkWatcher(ChunkManager playerChunkMapIn, int chunkX, int chunkZ) {
      this(playerChunkMapIn, chunkX, chunkZ, false);
   }

   /**
    * With isUnloading set, lazy loading on and the chunk not yet loaded, the position is queued in
    * chunkCache instead of being fetched; otherwise the chunk is peeked at once.
    */
   public ChunkWatcher(ChunkManager playerChunkMapIn, int chunkX, int chunkZ, boolean isUnloading) {
      this.world = playerChunkMapIn;
      this.visible = false;
      this.chunkPos = new ChunkPos(chunkX, chunkZ);
      if (isUnloading && Config.isLazyLoading() && !playerChunkMapIn.getWorld().chunkProvider.isLoaded(chunkX, chunkZ)) {
         playerChunkMapIn.chunkCache.add(this.chunkPos);
         this.visible = false;
      } else {
         playerChunkMapIn.getWorld().chunkProvider.peekChunk(chunkX, chunkZ);
         this.visible = true;
      }

   }

   public void addPlayer(Entity4 player) {
      if (this.players.contains(player)) {
         ChunkManager.LOGGER.debug(STRINGS[0], new Object[]{player, this.chunkPos.chunkX, this.chunkPos.chunkZ});
      } else {
         // The clock starts only for the first watcher, so inhabited time counts from when the
         // chunk gained a watcher and not from earlier idle time.
         if (this.players.isEmpty()) {
            this.lastUpdateTime = this.world.world.getWorldTime();
         }

         this.players.add(player);
         player.visibleChunks.add(this.chunkPos);
      }

   }

   public void removePlayer(Entity4 player) {
      this.removePlayerWithUnload(player, true);
   }

   public void removePlayerWithUnload(Entity4 player, boolean unload) {
      // A player who is not in the list is ignored, so a second removal does nothing.
      if (this.players.contains(player)) {
         Chunk chunk = this.world.world.getChunkAt(this.chunkPos.chunkX, this.chunkPos.chunkZ);
         if (unload && chunk.isFull()) {
            player.netHandler.sendPacket(new ChunkData2(chunk, true, 0));
         }

         this.players.remove(player);
         player.visibleChunks.remove(this.chunkPos);
         if (ASMEventHandler.instance.isEnabled()) {
            ASMEventHandler.notify(ASMEventHandler.UNWATCH_EVENT, new Object[0]);
         }

         if (this.players.isEmpty()) {
            // Packs both coordinates into one long: x + 2147483647 in the low 32 bits and z +
            // 2147483647 shifted into the high bits (+ binds before << and |). Chunk (1, -1) gives
            // low 2147483648 and high 2147483646; the offset keeps negative coordinates from
            // spilling into the other half.
            long key = (long)this.chunkPos.chunkX + 2147483647L | (long)this.chunkPos.chunkZ + 2147483647L << 32;
            // The final stretch of watched time is credited before the watcher is dropped.
            this.updateInhabitedTime(chunk);
            this.world.chunkMap.remove(key);
            this.world.loadedChunks.remove(this);
            // Only a watcher with queued changes was added to pendingUpdates, so only then does it
            // need removing.
            if (this.changeCount > 0) {
               this.world.pendingUpdates.remove(this);
            }

            if (this.visible) {
               this.world.getWorld().chunkProvider.keepLoaded(this.chunkPos.chunkX, this.chunkPos.chunkZ);
            }
         }

      }
   }

   public void updateChunkTime() {
      Chunk chunk = this.world.world.getChunkAt(this.chunkPos.chunkX, this.chunkPos.chunkZ);
      this.updateInhabitedTime(chunk);
   }

   public void updateInhabitedTime(Chunk chunkIn) {
      // Adds the time since the last credit (world time 1000 with lastUpdateTime 400 adds 600),
      // then moves the mark forward so the same span is never counted twice.
      chunkIn.inhabitedTime += this.world.world.getWorldTime() - this.lastUpdateTime;
      this.lastUpdateTime = this.world.world.getWorldTime();
   }

   /**
    * x and z are local 0-15 and y is 0-255, matching the masks flushChanges uses to unpack them.
    */
   public void queueBlockChange(int x, int y, int z) {
      if (this.changeCount == 0) {
         this.world.pendingUpdates.add(this);
      }

      // The section mask is updated even after the list is full, so a 64-change flush still knows
      // every touched section.
      this.dirtySections |= 1 << (y >> 4);
      if (this.changeCount < 64) {
         // Layout is xxxx zzzz yyyyyyyy: x 3, z 5, y 70 gives 0x3546. An x above 7 makes the short
         // negative, which the >> 12 & 15 in flushChanges undoes.
         short packed = (short)(x << 12 | z << 8 | y);

         // A linear scan drops duplicates, so a block edited twice in one batch is recorded once.
         for(int index = 0; index < this.changeCount; ++index) {
            if (this.changedBlocks[index] == packed) {
               return;
            }
         }

         this.changedBlocks[this.changeCount++] = packed;
      }

   }

   public void sendPacketToWatchers(Packet2 packet) {
      for(int index = 0; index < this.players.size(); ++index) {
         Entity4 player = (Entity4)this.players.get(index);
         if (!player.visibleChunks.contains(this.chunkPos)) {
            player.netHandler.sendPacket(packet);
         }
      }

   }

   /**
    * The packet depends on batch size: one change sends a single-block packet, exactly 64 (the
    * cap) sends ChunkData2 with the dirty-section mask, and any other count sends a multi-block
    * packet. Each path then pushes tile entity updates for the affected blocks or sections.
    */
   public void flushChanges() {
      if (this.changeCount != 0) {
         if (this.changeCount == 1) {
            int blockX = (this.chunkPos.chunkX << 4) + (this.changedBlocks[0] >> 12 & 15);
            // Unpacking reverses queueBlockChange: 0x3546 in chunk (2, 0) gives x 32 + 3 = 35, y
            // 70, z 5.
            int blockY = this.changedBlocks[0] & 255;
            int blockZ = (this.chunkPos.chunkZ << 4) + (this.changedBlocks[0] >> 8 & 15);
            this.sendPacketToWatchers(new EntryDataPacket(blockX, blockY, blockZ, this.world.world));
            this.sendTileEntityUpdate(this.world.world.getTileEntity(blockX, blockY, blockZ));
         } else if (this.changeCount == 64) {
            int minX = this.chunkPos.chunkX << 4;
            int minZ = this.chunkPos.chunkZ << 4;
            this.sendPacketToWatchers(new ChunkData2(this.world.world.getChunkAt(this.chunkPos.chunkX, this.chunkPos.chunkZ), false, this.dirtySections));

            // Only sections whose bit is set are scanned, each a 16-block cube starting at section
            // << 4.
            for(int section = 0; section < 16; ++section) {
               if ((this.dirtySections & 1 << section) != 0) {
                  int minY = section << 4;
                  List tileEntities = this.world.world.getTileEntitiesIn(minX, minY, minZ, minX + 16, minY + 16, minZ + 16);

                  for(int index = 0; index < tileEntities.size(); ++index) {
                     TileEntity tileEntity = (TileEntity)tileEntities.get(index);
                     this.sendTileEntityUpdate(tileEntity);
                  }
               }
            }
         } else {
            this.sendPacketToWatchers(new ChunkDataPacket2(this.changeCount, this.changedBlocks, this.world.world.getChunkAt(this.chunkPos.chunkX, this.chunkPos.chunkZ)));

            for(int index = 0; index < this.changeCount; ++index) {
               int blockX = (this.chunkPos.chunkX << 4) + (this.changedBlocks[index] >> 12 & 15);
               int blockY = this.changedBlocks[index] & 255;
               int blockZ = (this.chunkPos.chunkZ << 4) + (this.changedBlocks[index] >> 8 & 15);
               this.sendTileEntityUpdate(this.world.world.getTileEntity(blockX, blockY, blockZ));
            }
         }

         // Zeroing the count ends the batch, so the next queueBlockChange adds the watcher to
         // pendingUpdates again.
         this.changeCount = 0;
         this.dirtySections = 0;
      }

   }

   public void sendTileEntityUpdate(TileEntity tileEntity) {
      // Tile entities that are absent or give no update packet are skipped.
      if (tileEntity != null) {
         Packet2 packet = tileEntity.getUpdatePacket();
         if (packet != null) {
            this.sendPacketToWatchers(packet);
         }
      }

   }

   /**
    * Builds a new one-chunk list and ChunkDataPacket for each watcher.
    */
   public void sendChunkData() {
      for(int index = 0; index < this.players.size(); ++index) {
         Entity4 player = (Entity4)this.players.get(index);
         Chunk chunk = this.world.getWorld().getChunk(this.chunkPos.chunkX, this.chunkPos.chunkZ);
         ArrayList chunks = new ArrayList<>(1);
         chunks.add(chunk);
         player.netHandler.sendPacket(new ChunkDataPacket(chunks));
      }

   }

   private static char[] toXorChars(String string) {
      char[] chars = string.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x56;
      }

      return chars;
   }

   private static String decrypt(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 24;
            break;
         case 1:
            mask = 3;
            break;
         case 2:
            mask = 106;
            break;
         case 3:
            mask = 111;
            break;
         case 4:
            mask = 90;
            break;
         case 5:
            mask = 19;
            break;
         default:
            mask = 86;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
