package unnamed;

/**
 * What a save knows about its world: name, seed, generator, game type, time and weather.
 */
public class CacheEntry {
    private static String pending;
    private String name;
    private long lastPlayed;
    private EnumState worldType;
    private GameType gameType;
    private boolean active = true;
    private boolean invulnerable;
    private boolean sleeping;
    private boolean hardcore;
    private boolean flying;
    private int foodLevel;
    private int xpTotal;
    private long gameTime;
    private long dayTime;

    public CacheEntry(String name, long lastPlayed, EnumState worldType, GameType gameType) {
        this.name = name;
        this.lastPlayed = lastPlayed;
        this.worldType = worldType;
        this.gameType = gameType;
    }

    public static String getPending() {
        return pending;
    }

    public static void setPending(String value) {
        pending = value;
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

    public String getName() {
        return this.name;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public EnumState getDifficulty() {
        return this.worldType;
    }

    public GameType getGameType() {
        return this.gameType;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public boolean isSleeping() {
        return this.sleeping;
    }

    public boolean isHardcore() {
        return this.hardcore;
    }

    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setXpTotal(int xpTotal) {
        this.xpTotal = xpTotal;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
