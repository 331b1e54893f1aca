package unnamed;

/**
 * The saved state of a world: its seed, terrain type, spawn point, times, weather, game type,
 * rules and the flags it was made with. Several classes call the same value by different
 * names; each such name hands on to the one the forwarding subclass overrides.
 */
public class PlayerData {
   private static String pending;
   private long seed;
   private EnumState terrainType = EnumState.DEFAULT;
   private String generatorOptions = "";
   private int spawnX;
   private int spawnY;
   private int spawnZ;
   private long totalTime;
   private long worldTime;
   private long lastTimePlayed;
   private long sizeOnDisk;
   private NBTTagCompound playerTag;
   private int dimension;
   private String worldName;
   private int saveVersion;
   private boolean raining;
   private int rainTime;
   private boolean thundering;
   private int thunderTime;
   private GameType gameType;
   private boolean mapFeaturesEnabled;
   private boolean hardcore;
   private boolean allowCommands;
   private boolean initialized;
   private GameRules gameRules = new GameRules();

   protected PlayerData() {
   }

   public PlayerData(NBTTagCompound tag) {
      this.seed = tag.getLong("RandomSeed");
      if (tag.hasKey("generatorName", 8)) {
         EnumState type = EnumState.fromName(tag.getString("generatorName"));
         this.terrainType = type == null ? EnumState.DEFAULT : type;
      }
      this.generatorOptions = tag.getString("generatorOptions");
      this.gameType = GameType.fromId(tag.getInteger("GameType"));
      this.mapFeaturesEnabled = !tag.hasKey("MapFeatures", 99) || tag.getBoolean("MapFeatures");
      this.spawnX = tag.getInteger("SpawnX");
      this.spawnY = tag.getInteger("SpawnY");
      this.spawnZ = tag.getInteger("SpawnZ");
      this.totalTime = tag.getLong("Time");
      this.worldTime = tag.hasKey("DayTime", 99) ? tag.getLong("DayTime") : this.totalTime;
      this.lastTimePlayed = tag.getLong("LastPlayed");
      this.sizeOnDisk = tag.getLong("SizeOnDisk");
      this.worldName = tag.getString("LevelName");
      this.saveVersion = tag.getInteger("version");
      this.rainTime = tag.getInteger("rainTime");
      this.raining = tag.getBoolean("raining");
      this.thunderTime = tag.getInteger("thunderTime");
      this.thundering = tag.getBoolean("thundering");
      this.hardcore = tag.getBoolean("hardcore");
      this.initialized = !tag.hasKey("initialized", 99) || tag.getBoolean("initialized");
      this.allowCommands = tag.hasKey("allowCommands", 99) ? tag.getBoolean("allowCommands") : this.gameType == GameType.CREATIVE;
      if (tag.hasKey("Player", 10)) {
         this.playerTag = tag.getCompoundTag("Player");
         this.dimension = this.playerTag.getInteger("Dimension");
      }
      if (tag.hasKey("GameRules", 10)) {
         this.gameRules.loadFrom(tag.getCompoundTag("GameRules"));
      }
   }

   public PlayerData(TimedEvent settings, String name) {
      this.seed = settings.getTimestamp();
      this.gameType = settings.getSource();
      this.mapFeaturesEnabled = settings.isHidden();
      this.worldName = name;
      this.hardcore = settings.isLocked();
      this.terrainType = settings.getProvider();
      this.generatorOptions = settings.getTitle();
      this.allowCommands = settings.isReady();
      this.initialized = false;
   }

   /** A shared name that the save classes test before a branch; empty until set. */
   public static String getPending() {
      return pending;
   }

   /** The whole state as a tag, with the player's own tag when there is one. */
   public NBTTagCompound toTag() {
      return this.toTag(this.playerTag);
   }

   public NBTTagCompound toTag(NBTTagCompound player) {
      NBTTagCompound tag = new NBTTagCompound();
      tag.setLong("RandomSeed", this.getLastPlayed());
      tag.setString("generatorName", this.getDifficulty().getName());
      tag.setString("generatorOptions", this.generatorOptions);
      tag.setInteger("GameType", this.getGameType().getId());
      tag.setBoolean("MapFeatures", this.isActive());
      tag.setInteger("SpawnX", this.getSpawnX());
      tag.setInteger("SpawnY", this.getSpawnY());
      tag.setInteger("SpawnZ", this.getSpawnZ());
      tag.setLong("Time", this.getGameTime());
      tag.setLong("DayTime", this.getDayTime());
      tag.setLong("SizeOnDisk", this.getLastSaveTime());
      tag.setLong("LastPlayed", System.currentTimeMillis());
      tag.setString("LevelName", this.getDimension());
      tag.setInteger("version", this.getHealth());
      tag.setInteger("rainTime", this.getFoodLevel());
      tag.setBoolean("raining", this.isHardcore());
      tag.setInteger("thunderTime", this.getXpTotal());
      tag.setBoolean("thundering", this.isFlying());
      tag.setBoolean("hardcore", this.isSleeping());
      tag.setBoolean("allowCommands", this.isInvulnerable());
      tag.setBoolean("initialized", this.isVisible());
      tag.setCompound("GameRules", this.getInventory().toMap());
      if (player != null) {
         tag.setCompound("Player", player);
      }
      return tag;
   }

   // The values, under the names that the forwarding subclass overrides.

   /** The seed. */
   public long getLastPlayed() {
      return this.seed;
   }

   public int getSpawnX() {
      return this.spawnX;
   }

   public int getSpawnY() {
      return this.spawnY;
   }

   public int getSpawnZ() {
      return this.spawnZ;
   }

   public long getGameTime() {
      return this.totalTime;
   }

   public long getDayTime() {
      return this.worldTime;
   }

   /** The size of the save on disk. */
   public long getLastSaveTime() {
      return this.sizeOnDisk;
   }

   /** The single player's own saved tag. */
   public NBTTagCompound getVehicleTag() {
      return this.playerTag;
   }

   /** The dimension the single player was in. */
   public int getVehicleId() {
      return this.dimension;
   }

   /** The world's name. */
   public String getDimension() {
      return this.worldName;
   }

   /** The save format version. */
   public int getHealth() {
      return this.saveVersion;
   }

   /** When the world was last played. */
   public long getTotalTicks() {
      return this.lastTimePlayed;
   }

   /** Whether it thunders. */
   public boolean isFlying() {
      return this.thundering;
   }

   /** Ticks until the thunder changes. */
   public int getXpTotal() {
      return this.thunderTime;
   }

   /** Whether it rains. */
   public boolean isHardcore() {
      return this.raining;
   }

   /** Ticks until the rain changes. */
   public int getFoodLevel() {
      return this.rainTime;
   }

   public GameType getGameType() {
      return this.gameType;
   }

   public void setSpawnX(int x) {
      this.spawnX = x;
   }

   public void setSpawnY(int y) {
      this.spawnY = y;
   }

   public void setSpawnZ(int z) {
      this.spawnZ = z;
   }

   public void setGameTime(long time) {
      this.totalTime = time;
   }

   public void setDayTime(long time) {
      this.worldTime = time;
   }

   public void setSpawn(int x, int y, int z) {
      this.spawnX = x;
      this.spawnY = y;
      this.spawnZ = z;
   }

   public void setDimension(String name) {
      this.worldName = name;
   }

   public void setHealth(int version) {
      this.saveVersion = version;
   }

   public void setFlying(boolean thundering) {
      this.thundering = thundering;
   }

   public void setXpTotal(int time) {
      this.thunderTime = time;
   }

   public void setHardcore(boolean raining) {
      this.raining = raining;
   }

   public void setFoodLevel(int time) {
      this.rainTime = time;
   }

   /** Whether structures are generated. */
   public boolean isActive() {
      return this.mapFeaturesEnabled;
   }

   /** Whether the world is in hardcore mode. */
   public boolean isSleeping() {
      return this.hardcore;
   }

   /** The terrain type. */
   public EnumState getDifficulty() {
      return this.terrainType;
   }

   public void setDifficulty(EnumState type) {
      this.terrainType = type;
   }

   /** Whether cheats (commands) are allowed. */
   public boolean isInvulnerable() {
      return this.allowCommands;
   }

   public boolean isVisible() {
      return this.initialized;
   }

   public void setVisible(boolean initialized) {
      this.initialized = initialized;
   }

   public GameRules getInventory() {
      return this.gameRules;
   }

   // Other names that callers use for the same values.

   public long getSeed() {
      return this.getLastPlayed();
   }

   public long getTime() {
      return this.getGameTime();
   }

   public EnumState getTerrainType() {
      return this.getDifficulty();
   }

   public EnumState getWorldType() {
      return this.getDifficulty();
   }

   public EnumState getDimensionInfo() {
      return this.getDifficulty();
   }

   public String getGeneratorName() {
      return this.generatorOptions;
   }

   public String getWorldName() {
      return this.getDimension();
   }

   public void setWorldName(String name) {
      this.setDimension(name);
   }

   public NBTTagCompound getPlayerTag() {
      return this.getVehicleTag();
   }

   public boolean isThundering() {
      return this.isFlying();
   }

   public int getThunderTime() {
      return this.getXpTotal();
   }

   public void setThunderTime(int time) {
      this.setXpTotal(time);
   }

   public boolean isRaining() {
      return this.isHardcore();
   }

   public int getRainTime() {
      return this.getFoodLevel();
   }

   public void setRainTime(int time) {
      this.setFoodLevel(time);
   }

   public boolean isHardcoreMode() {
      return this.isSleeping();
   }

   public boolean isHardcoreModeEnabled() {
      return this.isSleeping();
   }

   public boolean areCommandsAllowed() {
      return this.isInvulnerable();
   }

   public boolean isInitialized() {
      return this.isVisible();
   }

   public void setServerInitialized(boolean initialized) {
      this.setVisible(initialized);
   }

   public GameRules getGameRules() {
      return this.getInventory();
   }

   public void setGameType(GameType type) {
      this.gameType = type;
   }

   public static GameType peekGameType(PlayerData data) {
      return data.getGameType();
   }

   public static int peekHealth(PlayerData data) {
      return data.getHealth();
   }

   public static boolean peekSleeping(PlayerData data) {
      return data.isSleeping();
   }

   public static boolean peekInvulnerable(PlayerData data) {
      return data.isInvulnerable();
   }

   public static int peekVehicleId(PlayerData data) {
      return data.getVehicleId();
   }
}
