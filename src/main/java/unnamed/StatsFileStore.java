package unnamed;

import java.io.File;

/** The save handler of the region-file world format: each dimension keeps its chunks in region files of its own folder. */
public class StatsFileStore extends FileCache {
   public StatsFileStore(File saveDir, String worldName, boolean createPlayersDir) {
      super(saveDir, worldName, createPlayersDir);
   }

   @Override
   public PageStore getChunkLoader(ResourceKey provider) {
      File dir = this.getWorldDirectory();
      if (provider.dimensionId != 0) {
         dir = new File(dir, "DIM" + provider.dimensionId);
         dir.mkdirs();
      }
      return new RegionChunkCache(dir);
   }

   /** The save version that the format's world list keeps is stamped on every save. */
   @Override
   public void saveWorldInfo(PlayerData info) {
      info.setHealth(19133);
      super.saveWorldInfo(info);
   }

   @Override
   public void writePlayerData(PlayerData info, NBTTagCompound player) {
      info.setHealth(19133);
      super.writePlayerData(info, player);
   }

   /** Waits until the queued chunks are written, then closes the region files. */
   @Override
   public void flushChunks() {
      try {
         TaskRunner.INSTANCE.waitForFinish();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
      RegionFileCache.closeAll();
   }
}
