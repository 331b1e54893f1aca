/*
 * Declares what a save backend supplies: world and player data, a chunk loader per provider, map
 * storage, directory and file lookup, and flushing.
 */
package unnamed;

import java.io.File;

public interface SaveHandler {

    PlayerData getWorldInfo();

    void flush() throws LoadException2;

    PageStore getChunkLoader(ResourceKey provider);

    void writePlayerData(PlayerData info, NBTTagCompound tag);

    void saveWorldInfo(PlayerData info);

    Transport getMapStorage();

    void flushChunks();

    File getWorldDirectory();

    File getFile(String name);

    public String getSaveFolderName();
}
