package unnamed;

import java.io.File;

/** The save of a client world: the server keeps the world, so nothing is read or written here. */
public class ClientSaveHandler implements SaveHandler {

    @Override
    public PlayerData getWorldInfo() {
        return null;
    }

    @Override
    public void flush() throws LoadException2 {
    }

    @Override
    public PageStore getChunkLoader(ResourceKey provider) {
        return null;
    }

    @Override
    public void writePlayerData(PlayerData info, NBTTagCompound tag) {
    }

    @Override
    public void saveWorldInfo(PlayerData info) {
    }

    @Override
    public Transport getMapStorage() {
        return null;
    }

    @Override
    public void flushChunks() {
    }

    @Override
    public File getWorldDirectory() {
        return null;
    }

    @Override
    public File getFile(String name) {
        return null;
    }

    @Override
    public String getSaveFolderName() {
        return "none";
    }
}
