package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class GameServer implements Plugin, Runnable, MetricsListener {
    private static final Logger LOGGER;
    private static GameServer instance;
    private final SaveFormat saveStorage;
    public final static File workDir;
    protected final Proxy proxy;
    private final MetricsReporter snooper;
    private final File dataDir;
    private final List tickables;
    private final CommandManager commandManager;
    public final Profiler2 profiler;
    private final ServerPipeline playerList;
    private final SettingsHolder packetQueue;
    private final Random random;
    private int selectedIndex;
    public World[] worlds;
    private PlayerList playerManager;
    private boolean running;
    private boolean stopped;
    private int tickCount;
    public String loadingStage;
    public int loadingProgress;
    private boolean demoMode;
    private boolean pvpEnabled;
    private boolean spawnMonsters;
    private boolean spawnAnimals;
    private boolean spawnNpcs;
    private String levelType;
    private String folderName;
    private String worldName;
    private int buildLimit;
    private boolean flightAllowed;
    private int viewDistance;
    private int sleepTicks;
    public final long[] tickTimes;
    public long[][] worldTickTimes;
    private KeyPair keyPair;
    private String serverIp;
    private String motd;
    private String serverBrand;
    private boolean onlineMode;
    boolean debugEnabled;
    private boolean shuttingDown;
    private String lastCommand;
    private boolean tickFinished;
    private long lastWarnTime;
    private String currentTask;
    private boolean saveRequested;
    private boolean nativeTransport;
    private final YggdrasilAuthenticationService authService;
    private final MinecraftSessionService sessionService;
    private long lastPlayerSample;
    private final GameProfileRepository profileRepository;
    private final UserCache profileCache;
    private static final String LABEL;
    private static String sessionTag;
    private static final String[] strings;

    static {
        final String[] as = new String[84];
        int k = 0;
        setSessionTag(null);
        // the strings are packed as length-prefixed segments in two blocks, each with its own key
        String packed = "";
        int length = "".length();
        char segmentLength = '1';
        int pos = -1;
        int key = 38;
        boolean secondBlock = false;
        while (true) {
            pos++;
            as[k++] = decryptString(key, prepareKey(packed.substring(pos, pos + segmentLength)));
            if ((pos += segmentLength) < length) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            length = "".length();
            segmentLength = '\u0005';
            pos = -1;
            key = 60;
            secondBlock = true;
        }
        strings = as;
        LABEL = GameServer.strings[4];
        LOGGER = LogManager.getLogger();
        workDir = new File(GameServer.strings[42]);
    }

    public GameServer(File dataDir, Proxy proxy) {
        String sessionTag = getSessionTag();
        this.snooper = new MetricsReporter(strings[10], this, getCurrentTimeMillis());
        this.tickables = new ArrayList();
        this.profiler = new Profiler2();
        this.packetQueue = new SettingsHolder();
        this.random = new Random();
        this.selectedIndex = -1;
        this.running = true;
        this.sleepTicks = 0;
        this.tickTimes = new long[100];
        this.lastCommand = "";
        this.lastPlayerSample = 0L;
        this.profileCache = new UserCache(this, GameServer.workDir);
        GameServer.instance = this;
        this.proxy = proxy;
        this.dataDir = dataDir;
        this.playerList = new ServerPipeline(this);
        this.commandManager = new MessageBroadcaster();
        this.saveStorage = new WorldSaveFormat(dataDir);
        this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
        this.sessionService = this.authService.createMinecraftSessionService();
        this.profileRepository = this.authService.createProfileRepository();

        if (sessionTag != null) {
            int nextId = Entity.getNextId();
            nextId++;
            Entity.setNextId(nextId);
        }
    }

    protected abstract boolean startServer() throws IOException;

    protected void loadWorld(final String string) {
        if (this.getSaveStorage().isConvertible(string)) {
            GameServer.LOGGER.info(GameServer.strings[44]);
            this.setCurrentTask(GameServer.strings[63]);
            this.getSaveStorage().convertWorld(string, new ThrottledLogListener(this));
        }
    }

    protected synchronized void setCurrentTask(final String currentTask) {
        this.currentTask = currentTask;
    }

    public synchronized String getCurrentTask() {
        return this.currentTask;
    }

    protected void loadLevel(final String saveName, final String worldName, final long seed, final EnumState worldType, final String generatorOptions) {
        this.loadWorld(saveName);
        this.setCurrentTask(GameServer.strings[45]);
        this.worlds = new World[3];
        this.worldTickTimes = new long[this.worlds.length][100];
        String sessionTag = getSessionTag();
        final SaveHandler saveHandler = this.saveStorage.getSaveHandler(saveName, true);
        final PlayerData worldInfo = saveHandler.getWorldInfo();
        TimedEvent worldSettings;
        if (worldInfo == null) {
            worldSettings = new TimedEvent(seed, this.getDefaultGameMode(), this.isHardcore(), this.allowsCommands(), worldType);
            worldSettings.setTitle(generatorOptions);
            if (sessionTag != null) {
                worldSettings = new TimedEvent(worldInfo);
            }
        } else {
            worldSettings = new TimedEvent(worldInfo);
        }

        if (this.debugEnabled) {
            worldSettings.markReady();
        }

        // while a session tag is set, the first pass skips the bound check and each world kind falls through to the next
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
            int j = 0;
            if (i == 1) {
                j = -1;
            }

            if (i == 2) {
                j = 1;
            }

            boolean derived = i != 0;
            if (i == 0) {
                boolean plain = !this.isOnlineMode();
                if (!plain) {
                    this.worlds[i] = new SeededWorld(this, saveHandler, worldName, j, this.profiler);
                    plain = sessionTag != null;
                }
                if (plain) {
                    this.worlds[i] = new World(this, saveHandler, worldName, j, worldSettings, this.profiler);
                    derived = sessionTag != null;
                }
            }
            if (derived) {
                this.worlds[i] = new DerivedWorld(this, saveHandler, worldName, j, worldSettings, this.worlds[0], this.profiler);
            }

            this.worlds[i].addListener(new ClientWorldListener(this, this.worlds[i]));
            if (!this.hasServerIp()) {
                this.worlds[i].getWorldInfo().setGameType(this.getDefaultGameMode());
            }
            this.playerManager.setWorlds(this.worlds);
        }
        this.setDifficulty(this.getDifficulty());
        this.prepareSpawnArea();
    }

    protected void prepareSpawnArea() {
        int j = 0;
        this.setCurrentTask(GameServer.strings[21]);
        String sessionTag = getSessionTag();
        final int n = 0;
        GameServer.LOGGER.info(new StringBuilder(GameServer.strings[1]).append(n).toString());
        final World worldserver = this.worlds[n];
        final BlockPos blockpos = worldserver.getSpawnPoint();
        long i2 = getCurrentTimeMillis();
        int i3 = -192;
        boolean checkOuter = sessionTag == null;
        while (!checkOuter || (i3 <= 192 && this.isRunning())) {
            checkOuter = true;
            int j2 = -192;
            boolean checkInner = sessionTag == null;
            while (!checkInner || (j2 <= 192 && this.isRunning())) {
                checkInner = true;
                final long j3 = getCurrentTimeMillis();
                if (j3 - i2 > 1000L) {
                    this.setLoadingStage(GameServer.strings[71], j * 100 / 625);
                    i2 = j3;
                }
                ++j;
                worldserver.chunkProvider.peekChunk(blockpos.x + i3 >> 4, blockpos.z + j2 >> 4);
                j2 += 16;
            }
            i3 += 16;
        }
        this.clearLoadingStage();
    }

    public abstract boolean isHardcore();

    public abstract GameType getDefaultGameMode();

    public abstract Difficulty getDifficulty();

    public abstract boolean allowsCommands();

    public abstract int getSpawnProtection();

    public abstract boolean isDebugWorld();

    protected void setLoadingStage(final String loadingStage, final int loadingProgress) {
        this.loadingStage = loadingStage;
        this.loadingProgress = loadingProgress;
        GameServer.LOGGER.info(new StringBuilder(String.valueOf(loadingStage)).append(strings[25]).append(loadingProgress).append("").toString());
    }

    protected void clearLoadingStage() {
        this.loadingStage = null;
        this.loadingProgress = 0;
    }

    protected void saveWorlds(final boolean bl) {
        String sessionTag = getSessionTag();
        if (!this.shuttingDown) {
            final World[] worlds = this.worlds;
            for (int i = 0; (i == 0 && sessionTag != null) || i < worlds.length; ++i) {
                final World worldServer = worlds[i];
                if (worldServer != null) {
                    if (!bl) {
                        GameServer.LOGGER.info(new StringBuilder(GameServer.strings[56]).append(worldServer.getWorldInfo().getDimension()).append(GameServer.strings[23]).append(worldServer.provider.getDimensionName()).toString());
                    }
                    try {
                        worldServer.saveAllChunks(true, null);
                    } catch (LoadException2 worldInfo) {
                        GameServer.LOGGER.warn(worldInfo.getMessage());
                    }
                }
            }
        }
    }

    public void stopServer() {
        String sessionTag = getSessionTag();
        if (!this.shuttingDown) {
            GameServer.LOGGER.info(GameServer.strings[36]);
            if (this.getPlayerList() != null) {
                this.getPlayerList().closeAll();
            }

            if (this.playerManager != null) {
                GameServer.LOGGER.info(GameServer.strings[81]);
                this.playerManager.savePlayerFiles();
                this.playerManager.saveAllPlayers();
            }

            if (this.worlds != null) {
                GameServer.LOGGER.info(GameServer.strings[40]);
                this.saveWorlds(false);

                for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
                    final World worldServer = this.worlds[i];
                    worldServer.flushPendingSaves();
                }
            }

            if (this.snooper.isStarted()) {
                this.snooper.stop();
            }
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void halt() {
        this.running = false;
    }

    @Override
    public void run() {
        String sessionTag = getSessionTag();
        String stopErrorMessage = GameServer.strings[65];
        try {
            if (this.startServer()) {
                long lastTime = getCurrentTimeMillis();
                long i = 0L;
                this.packetQueue.setDescription(new NamedCopyable(this.levelType));
                this.packetQueue.setVersion(new NamedValue(GameServer.strings[16], 5));
                this.sendSkinData(this.packetQueue);
                boolean checkRunning = sessionTag == null;
                while (!checkRunning || this.running) {
                    checkRunning = true;
                    final long currentTime = getCurrentTimeMillis();
                    long elapsed = currentTime - lastTime;
                    if (elapsed > 2000L && lastTime - this.lastWarnTime >= 15000L) {
                        GameServer.LOGGER.warn(GameServer.strings[60], elapsed, elapsed / 50L);
                        elapsed = 2000L;
                        this.lastWarnTime = lastTime;
                    }
                    if (elapsed < 0L) {
                        GameServer.LOGGER.warn(GameServer.strings[7]);
                        elapsed = 0L;
                    }
                    i += elapsed;
                    lastTime = currentTime;

                    if (this.worlds[0].allPlayersSleeping()) {
                        this.tick();
                        i = 0L;
                        if (sessionTag != null) {
                            do {
                                i -= 50L;
                                this.tick();
                            } while (i > 50L);
                        }
                    } else {
                        while (i > 50L) {
                            i -= 50L;
                            this.tick();
                        }
                    }
                    Thread.sleep(Math.max(1L, 50L - i));
                    this.tickFinished = true;
                }
                if (sessionTag != null) {
                    this.onCrash(null);
                }
            } else {
                this.onCrash(null);
            }
        } catch (Throwable t) {
            GameServer.LOGGER.error(GameServer.strings[73], t);
            final String s = GameServer.strings[9];
            CrashReport crashReport2;
            if (t instanceof ReportedException) {
                crashReport2 = this.addCrashDetails(((ReportedException) t).getCrashReport());
            } else {
                crashReport2 = this.addCrashDetails(new CrashReport(s, t));
            }
            final File file = this.getDataDirectory();
            final File file2 = new File(new File(file, GameServer.strings[61]), new StringBuilder(GameServer.strings[2]).append(new SimpleDateFormat(GameServer.strings[15]).format(new Date())).append(GameServer.strings[62]).toString());
            final boolean saved = crashReport2.saveToFile(file2);
            if (saved) {
                GameServer.LOGGER.error(new StringBuilder(GameServer.strings[76]).append(file2.getAbsolutePath()).toString());
            }
            if (!saved || sessionTag != null) {
                GameServer.LOGGER.error(GameServer.strings[0]);
            }
            this.onCrash(crashReport2);
            stopErrorMessage = GameServer.strings[27];
        } finally {
            try {
                this.stopServer();
                this.stopped = true;
            } catch (Throwable t2) {
                GameServer.LOGGER.error(stopErrorMessage, t2);
                this.stopped = true;
            } finally {
                this.onServerStop();
            }
        }
    }

    private void sendSkinData(final SettingsHolder holder) {
        final File file = this.getWorldFile(GameServer.strings[75]);
        if (file.isFile()) {
            final ByteBuf byteBuf = Unpooled.buffer();
            try {
                final BufferedImage bufferedImage = ImageIO.read(file);
                Validate.validState(bufferedImage.getWidth() == 64, GameServer.strings[51], new Object[0]);
                Validate.validState(bufferedImage.getHeight() == 64, GameServer.strings[67], new Object[0]);
                ImageIO.write(bufferedImage, GameServer.strings[12], new ByteBufOutputStream(byteBuf));
                final ByteBuf byteBuf2 = Base64.encode(byteBuf);
                holder.add(new StringBuilder(GameServer.strings[58]).append(byteBuf2.toString(Charsets.UTF_8)).toString());
            } catch (Exception e) {
                GameServer.LOGGER.error(GameServer.strings[37], e);
            } finally {
                byteBuf.release();
            }
        }
    }

    protected File getDataDirectory() {
        return new File("");
    }

    protected void onCrash(final CrashReport crashReport) {
    }

    protected void onServerStop() {
    }

    public void tick() {
        String sessionTag = getSessionTag();
        final long lastTime = System.nanoTime();
        ++this.tickCount;
        if (this.saveRequested) {
            this.saveRequested = false;
            this.profiler.profilingEnabled = true;
            this.profiler.clearSections();
        }
        this.profiler.startSection(GameServer.strings[26]);
        this.tickWorlds();
        if (lastTime - this.lastPlayerSample >= 5000000000L) {
            this.lastPlayerSample = lastTime;
            this.packetQueue.add(new PlayerSummary(this.getPlayerCount(), this.getMaxPlayers()));
            final int n = Math.min(this.getPlayerCount(), 12);
            final GameProfile[] array = new GameProfile[n];
            final int n2 = MathHelper.randomInt(this.random, 0, this.getPlayerCount() - array.length);
            for (int j2 = 0; (j2 == 0 && sessionTag != null) || j2 < array.length; ++j2) {
                array[j2] = ((Entity4) this.playerManager.players.get(n2 + j2)).getGameProfile();
            }
            Collections.shuffle(Arrays.asList(array));
            this.packetQueue.getFirst().setProfiles(array);
        }
        if (this.tickCount % 900 == 0) {
            this.profiler.startSection(GameServer.strings[13]);
            this.playerManager.savePlayerFiles();
            this.saveWorlds(true);
            this.profiler.endSection();
        }
        this.profiler.startSection(GameServer.strings[83]);
        this.tickTimes[this.tickCount % 100] = System.nanoTime() - lastTime;
        this.profiler.endSection();
        this.profiler.startSection(GameServer.strings[41]);
        if (!this.snooper.isStarted() && this.tickCount > 100) {
            this.snooper.start();
        }
        if (this.tickCount % 6000 == 0) {
            this.snooper.collectMemoryStats();
        }
        this.profiler.endSection();
        this.profiler.endSection();
    }

    public void tickWorlds() {
        this.profiler.startSection(GameServer.strings[3]);
        String sessionTag = getSessionTag();
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
            final long j = System.nanoTime();
            if (i == 0 || this.shouldTickWorld()) {
                final World worldServer = this.worlds[i];
                this.profiler.startSection(worldServer.getWorldInfo().getDimension());
                this.profiler.startSection(GameServer.strings[82]);
                this.profiler.endSection();
                if (this.tickCount % 20 == 0) {
                    this.profiler.startSection(GameServer.strings[47]);
                    this.playerManager.sendToDimension(new TimeUpdatePacket(worldServer.getTotalWorldTime(), worldServer.getWorldTime(), worldServer.getGameRules().getBoolean(GameServer.strings[78])), worldServer.provider.dimensionId);
                    this.profiler.endSection();
                }
                this.profiler.startSection(GameServer.strings[30]);
                try {
                    worldServer.tick();
                } catch (Throwable t) {
                    final CrashReport wrap = CrashReport.wrap(t, GameServer.strings[69]);
                    worldServer.fillCrashReport(wrap);
                    throw new ReportedException(wrap);
                }
                try {
                    worldServer.updateEntities();
                } catch (Throwable t) {
                    final CrashReport wrap = CrashReport.wrap(t, GameServer.strings[24]);
                    worldServer.fillCrashReport(wrap);
                    throw new ReportedException(wrap);
                }
                this.profiler.endSection();
                this.profiler.startSection(GameServer.strings[38]);
                worldServer.getEntityTracker().update();
                this.profiler.endSection();
                this.profiler.endSection();
            }
            this.worldTickTimes[i][this.tickCount % 100] = System.nanoTime() - j;
        }
        this.profiler.endAndStartSection(GameServer.strings[59]);
        this.getPlayerList().flush();
        this.profiler.endAndStartSection(GameServer.strings[55]);
        this.playerManager.updatePlayerPing();
        this.profiler.endAndStartSection(GameServer.strings[32]);
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.tickables.size(); ++i) {
            final Updatable iUpdatePlayerListBox = (Updatable) this.tickables.get(i);
            iUpdatePlayerListBox.update();
        }
        this.profiler.endSection();
    }

    public boolean shouldTickWorld() {
        return true;
    }

    public void startAsyncThread() {
        new TaskThread(this, GameServer.strings[11]).start();
    }

    public File getWorldFile(final String s) {
        return new File(this.getDataDirectory(), s);
    }

    public void logWarning(final String string) {
        GameServer.LOGGER.warn(string);
    }

    public World getWorld(final int n) {
        if (n == -1) {
            return this.worlds[1];
        }
        if (n == 1) {
            return this.worlds[2];
        }
        return this.worlds[0];
    }

    public String getServerVersion() {
        return GameServer.strings[19];
    }

    public int getMaxPlayers() {
        return this.playerManager.getMaxPlayers();
    }

    public int getPlayerCount() {
        return this.playerManager.getCurrentPlayerCount();
    }

    public String[] getPlayerNames() {
        return this.playerManager.getPlayerNames();
    }

    public GameProfile[] getPlayerProfiles() {
        return this.playerManager.getPlayerProfiles();
    }

    public String getServerModName() {
        return GameServer.strings[54];
    }

    public CrashReport addCrashDetails(final CrashReport crashReport) {
        crashReport.getSection().addDetail(GameServer.strings[50], new ServerNameCallable(this));
        if (this.worlds != null && this.worlds.length > 0 && this.worlds[0] != null) {
            crashReport.getSection().addDetail(GameServer.strings[57], new MemoryReportTask(this));
        }
        if (this.playerManager != null) {
            crashReport.getSection().addDetail(GameServer.strings[33], new DescriptionCallable(this));
        }
        return crashReport;
    }

    public List tabComplete(final Plugin iCommandSender, final String s) {
        String sessionTag = getSessionTag();
        final ArrayList list = new ArrayList();

        if (s.startsWith("")) {
            final String substring = s.substring(1);
            final boolean b = !substring.contains(" ");
            final List matchingCommands = this.commandManager.complete(iCommandSender, substring);
            if (matchingCommands != null) {
                final Iterator iterator2 = matchingCommands.iterator();
                boolean checkNext = sessionTag == null;
                while (!checkNext || iterator2.hasNext()) {
                    checkNext = true;
                    final String s2 = (String) iterator2.next();
                    if (b) {
                        list.add(new StringBuilder("").append(s2).toString());
                        if (sessionTag == null) {
                            continue;
                        }
                    }
                    list.add(s2);
                }
            }
            return list;
        }
        final String[] split = s.split(" ", -1);
        final String s3 = split[split.length - 1];
        final String[] playerNames = this.playerManager.getPlayerNames();
        for (int length = playerNames.length, i = 0; (i == 0 && sessionTag != null) || i < length; ++i) {
            final String nick = playerNames[i];
            if (CommandHelper.startsWithIgnoreCase(s3, nick)) {
                list.add(nick);
            }
        }
        return list;
    }

    public static GameServer getInstance() {
        return GameServer.instance;
    }

    @Override
    public String getName() {
        return GameServer.strings[18];
    }

    @Override
    public void setController(final TextComponent component) {
        GameServer.LOGGER.info(component.getFormattedText());
    }

    @Override
    public boolean handleCommand(final int n, final String s) {
        return true;
    }

    public CommandManager getCommandManager() {
        return this.commandManager;
    }

    public KeyPair getKeyPair() {
        return this.keyPair;
    }

    public String getServerIp() {
        return this.serverIp;
    }

    public void setServerIp(final String serverIp) {
        this.serverIp = serverIp;
    }

    public boolean hasServerIp() {
        return this.serverIp != null;
    }

    public String getMotd() {
        return this.motd;
    }

    public void setMotd(final String motd) {
        this.motd = motd;
    }

    public void setServerBrand(final String serverBrand) {
        this.serverBrand = serverBrand;
    }

    public String getServerBrand() {
        return this.serverBrand;
    }

    public void setKeyPair(final KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public void setDifficulty(final Difficulty difficulty) {
        String sessionTag = getSessionTag();
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
            final World worldServer = this.worlds[i];
            if (worldServer != null) {
                // while a session tag is set, each matching branch falls through to the next one
                boolean done = false;
                if (worldServer.getWorldInfo().isSleeping()) {
                    worldServer.difficulty = Difficulty.HARD;
                    worldServer.setAllowSpawns(true, true);
                    done = sessionTag == null;
                }
                if (!done && this.hasServerIp()) {
                    worldServer.difficulty = difficulty;
                    worldServer.setAllowSpawns(worldServer.difficulty != Difficulty.PEACEFUL, true);
                    done = sessionTag == null;
                }
                if (!done) {
                    worldServer.difficulty = difficulty;
                    worldServer.setAllowSpawns(this.allowsNetherPortal(), this.pvpEnabled);
                }
            }
        }
    }

    protected boolean allowsNetherPortal() {
        return true;
    }

    public boolean isOnlineMode() {
        return this.onlineMode;
    }

    public void setOnlineMode(final boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    public void setDebugEnabled(final boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public SaveFormat getSaveStorage() {
        return this.saveStorage;
    }

    public void shutdown() {
        this.shuttingDown = true;
        String sessionTag = getSessionTag();
        this.getSaveStorage().flush();
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
            final World worldServer = this.worlds[i];
            if (worldServer != null) {
                worldServer.flushPendingSaves();
            }
        }
        this.worlds[0].getSaveHandler().saveWorldInfo(this.worlds[0].getWorldInfo());
        this.halt();
    }

    public String getLastCommand() {
        return this.lastCommand;
    }

    @Override
    public void addRuntimeData(final MetricsReporter snooper) {
        snooper.addProperty(GameServer.strings[66], false);
        snooper.addProperty(GameServer.strings[35], 0);
        snooper.addProperty(GameServer.strings[48], this.getMaxPlayers());
        snooper.addProperty(GameServer.strings[53], this.getPlayerCount());
        snooper.addProperty(GameServer.strings[29], this.playerManager.getSavedPlayerNames().length);
        String sessionTag = getSessionTag();
        snooper.addProperty(GameServer.strings[28], this.demoMode);
        String s;
        if (this.isIntegrated()) {
            s = GameServer.strings[74];
        } else {
            s = GameServer.strings[64];
        }
        snooper.addProperty(GameServer.strings[43], s);
        snooper.addProperty(GameServer.strings[77], (getCurrentTimeMillis() - snooper.getStartTime()) / 60L * 1000L);
        snooper.addProperty(GameServer.strings[6], (int) (MathHelper.averageLong(this.tickTimes) * 1.0E-6));
        int count = 0;
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
            if (this.worlds[i] != null) {
                final World worldServer = this.worlds[i];
                final PlayerData worldInfo = worldServer.getWorldInfo();
                snooper.addProperty(new StringBuilder(GameServer.strings[72]).append(count).append(GameServer.strings[31]).toString(), worldServer.provider.dimensionId);
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[22]).toString(), worldInfo.getGameType());
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[70]).toString(), worldServer.difficulty);
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[14]).toString(), worldInfo.isSleeping());
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[5]).toString(), worldInfo.getDimensionInfo().getName());
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[49]).toString(), worldInfo.getDimensionInfo().getId());
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[80]).toString(), this.viewDistance);
                snooper.addProperty(new StringBuilder(GameServer.strings[34]).append(count).append(GameServer.strings[68]).toString(), worldServer.chunkProvider.getLoadedCount());
                ++count;
            }
        }
        snooper.addProperty(GameServer.strings[39], count);
        if (Entity.getSessionState() == 0) {
            GameServer.setSessionTag("");
        }
    }

    @Override
    public void addStartupData(final MetricsReporter snooper) {
        snooper.addArgument(GameServer.strings[52], this.hasServerIp());
        snooper.addArgument(GameServer.strings[20], this.getServerModName());
        String s;
        if (GraphicsEnvironment.isHeadless()) {
            s = GameServer.strings[17];
        } else {
            s = GameServer.strings[46];
        }
        snooper.addArgument(GameServer.strings[8], s);
        snooper.addArgument(GameServer.strings[79], this.isDedicatedServer());
    }

    @Override
    public boolean isSnooperEnabled() {
        return true;
    }

    public abstract boolean isDedicatedServer();

    public boolean isDemoMode() {
        return this.demoMode;
    }

    public void setDemoMode(final boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean isPvpEnabled() {
        return this.pvpEnabled;
    }

    public void setPvpEnabled(final boolean pvpEnabled) {
        this.pvpEnabled = pvpEnabled;
    }

    public boolean isSpawnMonsters() {
        return this.spawnMonsters;
    }

    public void setSpawnMonsters(final boolean spawnMonsters) {
        this.spawnMonsters = spawnMonsters;
    }

    public boolean isSpawnAnimals() {
        return this.spawnAnimals;
    }

    public void setSpawnAnimals(final boolean spawnAnimals) {
        this.spawnAnimals = spawnAnimals;
    }

    public boolean isSpawnNpcs() {
        return this.spawnNpcs;
    }

    public void setSpawnNpcs(final boolean spawnNpcs) {
        this.spawnNpcs = spawnNpcs;
    }

    public abstract boolean canSaveLevel();

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(final String folderName) {
        this.folderName = folderName;
    }

    public String getWorldName() {
        return this.worldName;
    }

    public void setWorldName(final String worldName) {
        this.worldName = worldName;
    }

    public int getBuildLimit() {
        return this.buildLimit;
    }

    public void setBuildLimit(final int buildLimit) {
        this.buildLimit = buildLimit;
    }

    public boolean isFlightAllowed() {
        return this.flightAllowed;
    }

    public void setFlightAllowed(final boolean flightAllowed) {
        this.flightAllowed = flightAllowed;
    }

    public String getLevelType() {
        return this.levelType;
    }

    public void setLevelType(final String levelType) {
        this.levelType = levelType;
    }

    public int getViewDistance() {
        return this.viewDistance;
    }

    public void setViewDistance(final int n) {
        this.viewDistance = n;
    }

    public PlayerList getPlayerManager() {
        return this.playerManager;
    }

    public void setPlayerManager(final PlayerList playerManager) {
        this.playerManager = playerManager;
    }

    public void setGameMode(final GameType gameType) {
        String sessionTag = getSessionTag();
        for (int i = 0; (i == 0 && sessionTag != null) || i < this.worlds.length; ++i) {
            getInstance().worlds[i].getWorldInfo().setGameType(gameType);
        }
    }

    public ServerPipeline getPlayerList() {
        return this.playerList;
    }

    public boolean isTickFinished() {
        return this.tickFinished;
    }

    public boolean isIntegrated() {
        return false;
    }

    public abstract String formatMessage(final GameType gameType, final boolean enabled);

    public int getTickCount() {
        return this.tickCount;
    }

    public void requestSave() {
        this.saveRequested = true;
    }

    public MetricsReporter getSnooper() {
        return this.snooper;
    }

    @Override
    public BlockPos getIcon() {
        return new BlockPos(0, 0, 0);
    }

    @Override
    public World getWorld() {
        return this.worlds[0];
    }

    public int getSpawnRadius() {
        return 16;
    }

    public boolean isBlockProtected(final World2 world, final int n, final int n2, final int n3, final AbstractPlayer player) {
        return false;
    }

    public boolean isNativeTransport() {
        return this.nativeTransport;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public int getSleepTicks() {
        return this.sleepTicks;
    }

    public void setSleepTicks(final int sleepTicks) {
        this.sleepTicks = sleepTicks;
    }

    @Override
    public TextComponent getController() {
        return new NamedCopyable(this.getName());
    }

    public boolean supportsSnooper() {
        return true;
    }

    public MinecraftSessionService getSessionService() {
        return this.sessionService;
    }

    public GameProfileRepository getProfileRepository() {
        return this.profileRepository;
    }

    public UserCache getResourceManager() {
        return this.profileCache;
    }

    public SettingsHolder getPacketQueue() {
        return this.packetQueue;
    }

    public void resetSampleTime() {
        this.lastPlayerSample = 0L;
    }

    static Logger getLogger() {
        return GameServer.LOGGER;
    }

    static PlayerList getPlayerManagerFrom(final GameServer minecraftServer) {
        return minecraftServer.playerManager;
    }

    public static void setSessionTag(final String sessionTag) {
        GameServer.sessionTag = sessionTag;
    }

    public static String getSessionTag() {
        return GameServer.sessionTag;
    }

    private static Throwable wrapException(Throwable throwable) {
        return throwable;
    }

    private static char[] prepareKey(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 20);
        }
        return chars;
    }

    private static String decryptString(final int n, final char[] chars) {
        int i = chars.length;
        int j = n;
        char[] array = chars;
        int k = 0;
        while (i > k) {
            final char[] array2 = array;
            final int n2 = j;
            final int n3 = k;
            final char char1 = array2[n3];
            int n4 = 0;
            switch (k % 7) {
            case 0: {
                n4 = 40;
                break;
            }
            case 1: {
                n4 = 125;
                break;
            }
            case 2: {
                n4 = 51;
                break;
            }
            case 3: {
                n4 = 95;
                break;
            }
            case 4: {
                n4 = 5;
                break;
            }
            case 5: {
                n4 = 70;
                break;
            }
            default: {
                n4 = 20;
                break;
            }
            }
            array2[n3] = (char) (char1 ^ n2 ^ n4);
            ++k;
            final int n5 = i;
            char[] array3 = array;
            int n6 = j;
            i = n5;
            array = array3;
            j = n6;
        }
        return new String(array).intern();
    }
}
