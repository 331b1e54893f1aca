package unnamed;

import java.util.List;

/** A format of saved worlds: lists, reads, renames, deletes and converts the worlds in its folder. */
public interface WorldLoader {
    String getFormatName();

    List getSaveList() throws LoadException;

    void flush();

    PlayerData readWorldInfo(String saveName);

    void setWorldName(String worldName, String newName);

    boolean isNameAvailable(String worldName);

    boolean deleteWorld(String dirName);

    SaveHandler getSaveHandler(String saveDirectoryName, boolean playersDirectoryInSaveDir);

    boolean isConvertible(String saveName);

    boolean isOldFormat(String saveName);

    boolean convertWorld(String saveName, LogSink progressCallback);

    boolean isWorldPresent(String saveName);
}
