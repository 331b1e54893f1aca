package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GameServer2 extends GameServer
{
    public static final Logger LOGGER;

    private static final String[] STRINGS;

    public final Minecraft minecraft;

    public final TimedEvent settings;

    public boolean paused;

    public boolean lanOpen;

    public HeartbeatThread heartbeat;

    private static final String LABEL;

    private static Entity[] sharedEntities;

    public GameServer2(Minecraft minecraft, String folderName, String worldName, TimedEvent settings)
    {
        super(new File(minecraft.dataDir, STRINGS[9]), minecraft.getProxy());
        setServerIp(minecraft.getSession().getUsername());
        setFolderName(folderName);
        setWorldName(worldName);
        setDemoMode(minecraft.isDemo());
        Entity[] shared = getSharedEntities();
        setDebugEnabled(settings.isReady());
        setBuildLimit(256);
        setPlayerManager(new LoginHandler2(this));
        this.minecraft = minecraft;
        this.settings = settings;
        Hooks.fire(Hooks.SERVER_CREATED, new Object[] {this});

        if (shared != null)
        {
            int counter = Entity.getCounter();
            ++counter;
            Entity.setCounter(counter);
        }
    }

    @Override
    public void loadLevel(String folderName, String worldName, long seed, EnumState state, String generatorOptions)
    {
        loadWorld(folderName);
        Entity[] shared = getSharedEntities();
        SaveHandler saveHandler = getSaveStorage().getSaveHandler(folderName, true);

        if (Hooks.LOAD_WORLDS.isEnabled())
        {
            World overworld = isDemoMode() ? new SeededWorld(this, saveHandler, worldName, 0, profiler) : new World(this, saveHandler, worldName, 0, settings, profiler);
            Integer[] dimensionIds = (Integer[])Hooks.call(Hooks.DIMENSION_IDS, new Object[0]);
            int count = dimensionIds.length;
            int i = 0;
            // The bounds check is skipped on the first pass when shared entities are set
            boolean checkBounds = shared == null;

            while (true)
            {
                if (checkBounds)
                {
                    if (i >= count)
                    {
                        getPlayerManager().setWorlds(new World[] {overworld});

                        if (shared != null)
                        {
                            break;
                        }

                        setDifficulty(getDifficulty());
                        prepareSpawnArea();
                        return;
                    }

                    checkBounds = false;
                }
                else
                {
                    int dimensionId = dimensionIds[i];
                    World world = dimensionId == 0 ? overworld : new DerivedWorld(this, saveHandler, worldName, dimensionId, settings, overworld, profiler);
                    world.addListener(new ClientWorldListener(this, world));

                    if (!hasServerIp())
                    {
                        world.getWorldInfo().setGameType(getDefaultGameMode());
                    }

                    if (Hooks.WORLD_CREATED.isEnabled())
                    {
                        Hooks.run(Hooks.WORLD_LOADED, new Object[0]);
                    }

                    ++i;
                    checkBounds = true;
                }
            }
        }

        worlds = new World[3];
        worldTickTimes = new long[worlds.length][100];
        int i = 0;
        boolean checkBounds = shared == null;

        while (true)
        {
            if (checkBounds)
            {
                if (i >= worlds.length)
                {
                    break;
                }

                checkBounds = false;
            }
            else
            {
                int dimension = 0;

                if (i == 1)
                {
                    dimension = -1;
                }

                if (i == 2)
                {
                    dimension = 1;
                }

                create:
                {
                    if (i == 0)
                    {
                        if (isDemoMode())
                        {
                            worlds[i] = new SeededWorld(this, saveHandler, worldName, dimension, profiler);

                            if (shared == null)
                            {
                                break create;
                            }
                        }

                        worlds[i] = new World(this, saveHandler, worldName, dimension, settings, profiler);

                        if (shared == null)
                        {
                            break create;
                        }
                    }

                    worlds[i] = new DerivedWorld(this, saveHandler, worldName, dimension, settings, worlds[0], profiler);
                }

                worlds[i].addListener(new ClientWorldListener(this, worlds[i]));
                getPlayerManager().setWorlds(worlds);
                ++i;
                checkBounds = true;
            }
        }

        setDifficulty(getDifficulty());
        prepareSpawnArea();
    }

    @Override
    public boolean startServer() throws IOException
    {
        LOGGER.info(STRINGS[0]);
        setOnlineMode(true);
        setSpawnAnimals(true);
        setSpawnNpcs(true);
        setPvpEnabled(true);
        setFlightAllowed(true);
        LOGGER.info(STRINGS[2]);
        setKeyPair(CryptoHelper.generateKeyPair());

        if (Hooks.PRE_START.isActive())
        {
            Object handler = Hooks.call(Hooks.HANDLER, new Object[0]);

            if (!Hooks.test(handler, Hooks.PRE_START, new Object[] {this}))
            {
                return false;
            }
        }

        loadLevel(getFolderName(), getWorldName(), settings.getTimestamp(), settings.getProvider(), settings.getTitle());
        setMotd(getServerIp() + STRINGS[3] + worlds[0].getWorldInfo().getWorldName());

        if (Hooks.POST_START.isActive())
        {
            Object handler = Hooks.call(Hooks.HANDLER, new Object[0]);

            if (Hooks.POST_START.getReturnType() == boolean.class)
            {
                return Hooks.test(handler, Hooks.POST_START, new Object[] {this});
            }

            Hooks.runOn(handler, Hooks.POST_START, new Object[0]);
        }

        if (Entity.getCounter() != 0)
        {
            setSharedEntities(new Entity[1]);
        }

        return true;
    }

    @Override
    public void tick()
    {
        boolean wasPaused = paused;
        paused = Minecraft.getInstance().getCurrentScreen() != null && Minecraft.getInstance().isGamePaused();

        if (!wasPaused && paused)
        {
            LOGGER.info(STRINGS[7]);
            getPlayerManager().savePlayerFiles();
            saveWorlds(false);
        }

        if (!paused)
        {
            super.tick();

            if (minecraft.options.renderDistance != getPlayerManager().getViewDistance())
            {
                LOGGER.info(STRINGS[10], new Object[] {Integer.valueOf(minecraft.options.renderDistance), Integer.valueOf(getPlayerManager().getViewDistance())});
                getPlayerManager().setViewDistance(minecraft.options.renderDistance);
            }
        }
    }

    @Override
    public boolean isDebugWorld()
    {
        return false;
    }

    @Override
    public GameType getDefaultGameMode()
    {
        return settings.getSource();
    }

    @Override
    public Difficulty getDifficulty()
    {
        return Difficulty.fromId(minecraft.options.difficulty);
    }

    @Override
    public boolean isHardcore()
    {
        return settings.isHidden();
    }

    @Override
    public boolean canSaveLevel()
    {
        return false;
    }

    @Override
    public File getDataDirectory()
    {
        return minecraft.dataDir;
    }

    @Override
    public boolean isDedicatedServer()
    {
        return false;
    }

    @Override
    public void onCrash(CrashReport report)
    {
        minecraft.crash(report);
    }

    @Override
    public CrashReport addCrashDetails(CrashReport report)
    {
        CrashReport result = super.addCrashDetails(report);
        CrashReportSection section = result.getSection();
        section.addDetail(STRINGS[4], new ProfileNameCallable(this));
        result.getSection().addDetail(STRINGS[6], new ConstantStringCallable(this));
        return result;
    }

    @Override
    public void addRuntimeData(MetricsReporter reporter)
    {
        super.addRuntimeData(reporter);
        reporter.addProperty(STRINGS[5], minecraft.getMetrics().getSessionId());
    }

    @Override
    public boolean isSnooperEnabled()
    {
        return Minecraft.getInstance().isSnooperEnabled();
    }

    @Override
    public String formatMessage(GameType gameType, boolean allowEveryone)
    {
        try
        {
            int port = -1;

            try
            {
                port = HttpHelper2.findFreePort();
            }
            catch (IOException ignored)
            {
            }

            if (port <= 0)
            {
                port = 25564;
            }

            getPlayerList().bind2(null, port);
            LOGGER.info(STRINGS[8] + port);
            lanOpen = true;
            heartbeat = new HeartbeatThread(getMotd(), String.valueOf(port));
            heartbeat.start();
            getPlayerManager().setGameType(gameType);
            getPlayerManager().setAllowEveryone(allowEveryone);
            return String.valueOf(port);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public void stopServer()
    {
        super.stopServer();

        if (heartbeat != null)
        {
            heartbeat.interrupt();
            heartbeat = null;
        }
    }

    @Override
    public void halt()
    {
        super.halt();

        if (heartbeat != null)
        {
            heartbeat.interrupt();
            heartbeat = null;
        }
    }

    public boolean isLanOpen()
    {
        return lanOpen;
    }

    @Override
    public void setGameMode(GameType gameType)
    {
        getPlayerManager().setGameType(gameType);
    }

    @Override
    public boolean allowsCommands()
    {
        return true;
    }

    @Override
    public int getSpawnProtection()
    {
        return 4;
    }

    public static void setSharedEntities(Entity[] entities)
    {
        sharedEntities = entities;
    }

    public static Entity[] getSharedEntities()
    {
        return sharedEntities;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x3b;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;

            switch (pos % 7)
            {
                case 0:
                    mask = 41;
                    break;

                case 1:
                    mask = 96;
                    break;

                case 2:
                    mask = 103;
                    break;

                case 3:
                    mask = 83;
                    break;

                case 4:
                    mask = 56;
                    break;

                case 5:
                    mask = 63;
                    break;

                default:
                    mask = 59;
                    break;
            }

            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    // Decodes the string table in two passes of chunked entries
    static
    {
        String[] decoded = new String[11];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '3';
        setSharedEntities((Entity[])null);
        int offset = -1;

        outer:
        while (true)
        {
            int key = 51;
            ++offset;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = decode(key, toChars(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[index++] = value;

                        if ((offset += chunkLength) < length)
                        {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }

                        STRINGS = decoded;
                        LABEL = STRINGS[1];
                        LOGGER = LogManager.getLogger();
                        break outer;

                    default:
                        decoded[index++] = value;

                        if ((offset += chunkLength) < length)
                        {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }

                        encoded = "";
                        length = "".length();
                        chunkLength = '\u0005';
                        offset = -1;
                        break;
                }

                key = 5;
                ++offset;
                chunk = encoded.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
