package unnamed;

/**
 * What a save knows about its world: name, difficulty, whether it is active, and its times.
 */
public class CacheEntry {
    private static String pending;
    private String name;
    private EnumState worldType;
    private boolean active = true;
    private long gameTime;
    private long dayTime;

    public static String getPending() {
        return pending;
    }

    public static String peekName(CacheEntry entry) {
        return entry.name;
    }

    public static EnumState peekDifficulty(CacheEntry entry) {
        return entry.worldType;
    }

    public static boolean peekActive(CacheEntry entry) {
        return entry.active;
    }

    public static long peekGameTime(CacheEntry entry) {
        return entry.gameTime;
    }

    public static long peekDayTime(CacheEntry entry) {
        return entry.dayTime;
    }
}
