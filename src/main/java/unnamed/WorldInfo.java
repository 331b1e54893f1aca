package unnamed;

/**
 * What the world list shows of a save: its folder, its name, when it was last played, its game mode,
 * and whether it is hardcore, allows cheats or must be converted first. Newest saves sort first.
 */
public class WorldInfo implements Comparable {
    private final String fileName;
    private final String displayName;
    private final long lastPlayed;
    private final GameType gameMode;
    private final boolean requiresConversion;
    private final boolean hardcore;
    private final boolean cheatsEnabled;

    public WorldInfo(String fileName, String displayName, long lastPlayed, long sizeOnDisk, GameType gameMode, boolean requiresConversion, boolean hardcore, boolean cheatsEnabled) {
        this.fileName = fileName;
        this.displayName = displayName;
        this.lastPlayed = lastPlayed;
        this.gameMode = gameMode;
        this.requiresConversion = requiresConversion;
        this.hardcore = hardcore;
        this.cheatsEnabled = cheatsEnabled;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public GameType getGameMode() {
        return this.gameMode;
    }

    /** The save is of an older format and is converted when it is opened. */
    public boolean isDisabled() {
        return this.requiresConversion;
    }

    /** Hardcore: the world is deleted when the player dies. */
    public boolean isLocked() {
        return this.hardcore;
    }

    /** Cheats (commands) are allowed in the world. */
    public boolean isIncompatible() {
        return this.cheatsEnabled;
    }

    @Override
    public int compareTo(Object other) {
        WorldInfo info = (WorldInfo) other;
        return this.lastPlayed < info.lastPlayed ? 1 : this.lastPlayed > info.lastPlayed ? -1 : this.fileName.compareTo(info.fileName);
    }
}
