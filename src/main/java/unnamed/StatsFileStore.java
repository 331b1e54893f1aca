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
}
