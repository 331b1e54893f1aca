package unnamed;

import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.local.LocalChannel;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The game's main class: it opens the window, holds the settings, the renderers, the world and the open screen,
 * and runs the loop that ticks (20 times a second) and draws them.
 */
public class Minecraft implements MetricsListener {
    private static Minecraft instance;
    private static final long START_TIME = System.currentTimeMillis();
    public static final boolean isMac = System.getProperty("os.name", "").toLowerCase().contains("mac");
    public static GlyphTextRenderer hudFont;
    private static String[] launchArgs;
    public static final Logger LOGGER = LogManager.getLogger();

    private MetricsReporter metrics;
    public final File gameDir;
    public final File dataDir;
    public final File assetsDir;
    public SessionProfile session;
    public final TitleScene titleScene = new TitleScene();
    private final Proxy proxy;
    public int displayWidth;
    public int displayHeight;
    private boolean fullscreen;
    /** The server named at launch, joined as soon as the window is open (none: the main menu). */
    private String serverHost;
    private int serverPort;
    public volatile boolean running;

    public GameSettings gameSettings;
    public GameSettings settings;
    public GameSettings options;
    public final Profiler2 profiler = new Profiler2();
    public GlyphTextRenderer fontRenderer;
    public GlyphTextRenderer fontRendererObj;
    public GlyphTextRenderer font;
    public GlyphTextRenderer enchantFontRenderer;
    public TextureManager textureManager;
    public EntityRenderer entityRenderer;
    /** The entity renderer, as the held-item renderers flag their hand pass on it. */
    public EntityRenderer renderState;
    /** The level renderer; the chunk renderers queue their rebuilds on it under the second name. */
    public Source3 worldRenderer;
    public Source3 chunkUpdateQueue;
    /** The level renderer, as it registers its own sprites when the block atlas is stitched. */
    public Source3 iconRegistry;
    public ObjectCache textures;
    public ObjectCache renderPassRegistry;
    public HudRenderer ingameGui;
    public WidgetScreen currentScreen;
    public WidgetScreen screen;
    public ServerWorld world;
    public NetworkClientPlayer player;
    public CreatureEntity renderViewEntity;
    public CreatureEntity viewEntity;
    public MovingObjectPosition hitResult;
    public ParticleManager particleManager;
    public InteractionManager playerController;
    public ServerData currentServerData;
    public Flags2 netHandler;
    private final Queue<Runnable> scheduledTasks = new ArrayDeque<Runnable>();
    private MinecraftSessionService sessionService;
    public String debug = "";
    private GameServer2 integratedServer;
    /** The client's end of the local connection to the integrated server, until the game's handler takes it over. */
    private ClientHandler integratedConnection;
    private SaveFormat saveFormat;
    private ResourcePackManager resourcePackManager;
    private MultiResourceManager resourceManager;
    /** The packs under all chosen ones: the built-in pack and the assets folder. */
    private final List<ResourceProvider> defaultPacks = new ArrayList<ResourceProvider>();
    private ModelLoader soundHandler;
    private SkinTextureLoader skinManager;
    private ProfileManager languageManager;
    /** The texture sources that the lobby hands for players, by player name. */
    private final Map<String, TextureSource> textureSources = new HashMap<String, TextureSource>();
    private boolean inGameHasFocus;
    private final MouseHandler mouseHandler = new MouseHandler();
    /** The receivers of progress registered from the inventory menu; no task of the client reports to them in this tree. */
    private final List<LogSink> logListeners = new ArrayList<LogSink>();
    private int fpsCounter;
    private long lastFpsTime;
    private int tickCount;

    public Minecraft(File gameDir, File assetsDir, String username, String playerId, String accessToken, int width, int height, boolean fullscreen, Proxy proxy) {
        instance = this;
        this.gameDir = gameDir == null ? new File(".") : gameDir;
        this.dataDir = this.gameDir;
        this.assetsDir = assetsDir == null ? new File(this.gameDir, "assets") : assetsDir;
        String name = username == null || username.isEmpty() ? "Player" : username;
        this.session = new SessionProfile(name, playerId == null || playerId.isEmpty() ? name : playerId, accessToken == null ? "" : accessToken, "legacy");
        this.displayWidth = width > 0 ? width : 854;
        this.displayHeight = height > 0 ? height : 480;
        this.fullscreen = fullscreen;
        this.proxy = proxy == null ? Proxy.NO_PROXY : proxy;
    }

    public void setServer(String host, int port) {
        this.serverHost = host;
        this.serverPort = port;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    public static Minecraft getGame() {
        return instance;
    }

    public static Minecraft getRenderEngine() {
        return instance;
    }

    public static Minecraft getRenderer() {
        return instance;
    }

    public static String[] getLaunchArgs() {
        return launchArgs;
    }

    public static long getSystemTime() {
        return System.nanoTime() / 1000000L;
    }

    public static long getTime() {
        return getSystemTime();
    }

    /** Milliseconds since the game started. */
    public static long getTotalTime() {
        return System.currentTimeMillis() - START_TIME;
    }

    /** The graphics choice of the video settings screen. */
    public static boolean isFancyGraphics() {
        return GLCapabilities.fancyGraphics;
    }

    public static boolean isFancyGraphicsEnabled() {
        return isFancyGraphics();
    }

    public static boolean isGuiEnabled() {
        return instance != null && instance.currentScreen == null;
    }

    public static int getMaxTextureSize() {
        return GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE);
    }

    /** Called by renderers each frame before they read a setting: the settings are read live, so nothing is kept to refresh. */
    public static void refreshSettings() {
    }

    public SessionProfile getSession() {
        return this.session;
    }

    public void setSession(SessionProfile session) {
        this.session = session;
    }

    public MinecraftSessionService getSessionService() {
        if(this.sessionService == null) {
            this.sessionService = new YggdrasilAuthenticationService(this.proxy, UUID.randomUUID().toString()).createMinecraftSessionService();
        }
        return this.sessionService;
    }

    public Flags2 getNetHandler() {
        return this.netHandler;
    }

    public Flags2 getConnection() {
        return this.netHandler;
    }

    public Flags2 getNetworkHandler() {
        return this.netHandler;
    }

    /** Sends a packet to the server the game is connected to; nothing is sent while not connected. */
    public void sendPacket(Packet2 packet) {
        if(this.netHandler != null) {
            this.netHandler.sendPacket(packet);
        }
    }

    public void registerLogListener(LogSink listener) {
        this.logListeners.add(listener);
    }

    /** Runs a task on the game thread at the next tick. */
    public void addScheduledTask(Runnable task) {
        synchronized(this.scheduledTasks) {
            this.scheduledTasks.add(task);
        }
    }

    public WidgetScreen getCurrentScreen() {
        return this.currentScreen;
    }

    public boolean isGamePaused() {
        return this.isSingleplayer() && this.currentScreen != null && this.currentScreen.doesGuiPauseGame();
    }

    @Override
    public boolean isSnooperEnabled() {
        return this.gameSettings != null && this.gameSettings.isEnabled(GameOption.SNOOPER_ENABLED);
    }

    /** The client's usage reporter, made when first asked for; the integrated server reports under its id. */
    public MetricsReporter getMetrics() {
        if (this.metrics == null) {
            this.metrics = new MetricsReporter("client", this, getSystemTime());
        }
        return this.metrics;
    }

    public MetricsReporter getUsageSnooper() {
        return this.getMetrics();
    }

    // the client's own data, under plain keys (the tree names none)
    @Override
    public void addStartupData(MetricsReporter reporter) {
        reporter.addArgument("fullscreen", this.fullscreen);
    }

    @Override
    public void addRuntimeData(MetricsReporter reporter) {
        reporter.addProperty("display_size", this.displayWidth + "x" + this.displayHeight);
        reporter.addProperty("singleplayer", this.isSingleplayer());
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public boolean isDemo() {
        return false;
    }

    public boolean isUnicodeFont() {
        return this.gameSettings != null && this.gameSettings.forceUnicode;
    }

    public boolean isSingleplayer() {
        return this.integratedServer != null;
    }

    public GameServer2 getIntegratedServer() {
        return this.integratedServer;
    }

    public SaveFormat getSaveFormat() {
        return this.saveFormat;
    }

    public ResourcePackManager getResourcePackManager() {
        return this.resourcePackManager;
    }

    public MultiResourceManager getResourceManager() {
        return this.resourceManager;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    /** The texture manager, which binds the block atlas among the others. */
    public TextureManager getAtlasTexture() {
        return this.textureManager;
    }

    public ObjectCache getObjectCache() {
        return this.textures;
    }

    public ObjectCache getTextureRegistry() {
        return this.textures;
    }

    public ProfileManager getLanguageManager() {
        return this.languageManager;
    }

    public SkinTextureLoader getSkinManager() {
        return this.skinManager;
    }

    public Map<String, TextureSource> getTextureSources() {
        return this.textureSources;
    }

    public MultiResourceManager getDataSource() {
        return this.resourceManager;
    }

    public NetworkClientPlayer getPlayer() {
        return this.player;
    }

    public ObjectCache getRenderPassRegistry() {
        return this.renderPassRegistry;
    }

    public ModelLoader getSoundHandler() {
        return this.soundHandler;
    }

    public ModelLoader getIcons() {
        return this.soundHandler;
    }

    /** The lobby's queue overlay, the one among the game's HUD elements. */
    public StatusOverlay2 getOverlay() {
        return this.hudElement(StatusOverlay2.class);
    }

    /** The lobby's overlay of named entry lists, the one among the game's HUD elements. */
    public EntryListHud getEntryList() {
        return this.hudElement(EntryListHud.class);
    }

    private <T extends HudElement> T hudElement(Class<T> type) {
        for (HudElement element : Game.getInstance().getHudElements()) {
            if (type.isInstance(element)) {
                return type.cast(element);
            }
        }
        return null;
    }

    /** Opens the window and everything the first screen needs. */
    private void startGame() throws LWJGLException {
        ModRegistry.initOnce();
        this.gameSettings = new GameSettings(this.dataDir);
        this.settings = this.gameSettings;
        this.options = this.gameSettings;
        if(this.fullscreen) {
            Display.setFullscreen(true);
            this.displayWidth = Display.getDisplayMode().getWidth();
            this.displayHeight = Display.getDisplayMode().getHeight();
        } else {
            Display.setDisplayMode(new org.lwjgl.opengl.DisplayMode(this.displayWidth, this.displayHeight));
        }
        Display.setResizable(true);
        Display.setTitle("Game");
        Display.create();
        GlCompat.initCapabilities();
        Keyboard.enableRepeatEvents(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

        this.saveFormat = new WorldSaveFormat(new File(this.dataDir, "saves"));
        GsonAdapterRegistry metadataSerializer = DescriptorImage.buildRegistry();
        this.resourceManager = new MultiResourceManager(metadataSerializer);
        DefaultResourcePack defaultPack = new DefaultResourcePack();
        this.defaultPacks.add(defaultPack);
        this.defaultPacks.add(new FolderResourcePack(this.assetsDir));
        // the folder names are not in the tree: plain ones chosen here
        this.resourcePackManager = new ResourcePackManager(new File(this.dataDir, "resourcepacks"), new File(this.dataDir, "server-resource-packs"), defaultPack, metadataSerializer, this.gameSettings);
        List<ResourceProvider> packs = this.getResourcePacks();
        this.resourceManager.onListUpdate(packs);
        // each loader reads the packs once as it is registered, and again on each reload
        this.languageManager = new ProfileManager(metadataSerializer, this.gameSettings.language);
        this.languageManager.loadProfiles(packs);
        this.resourceManager.onResult(this.languageManager);
        TextureManager.resourceManager = this.resourceManager;
        this.textureManager = new TextureManager();
        this.resourceManager.onResult(this.textureManager);
        this.textures = this.textureManager;
        this.renderPassRegistry = this.textureManager;
        this.skinManager = new SkinTextureLoader(this.textureManager, new File(this.assetsDir, "skins"), this.getSessionService());
        this.fontRenderer = new GlyphTextRenderer(this.gameSettings, new ResourceLocation("textures/font/ascii.png"), this.renderPassRegistry, this.isUnicodeFont());
        this.fontRendererObj = this.fontRenderer;
        this.font = this.fontRenderer;
        this.enchantFontRenderer = new GlyphTextRenderer(this.gameSettings, new ResourceLocation("textures/font/ascii_sga.png"), this.textureManager, false);
        hudFont = this.fontRenderer;
        this.resourceManager.onResult(this.fontRenderer);
        this.resourceManager.onResult(this.enchantFontRenderer);
        this.resourceManager.onResult(new ResourceSender());
        this.soundHandler = new ModelLoader(this.resourceManager, this.gameSettings);
        this.resourceManager.onResult(this.soundHandler);
        this.entityRenderer = new EntityRenderer(this);
        this.renderState = this.entityRenderer;
        this.worldRenderer = new Source3();
        this.chunkUpdateQueue = this.worldRenderer;
        this.iconRegistry = this.worldRenderer;
        // the block and item atlases, under the locations that the renderers bind them by (their texture names are plain choices)
        this.textureManager.register(TextureMap.missingTextureLocation, new TextureMap(0, "textures/blocks"));
        this.textureManager.register(TextureMap.defaultLocation, new TextureMap(1, "textures/items"));
        Bootstrap2.setupScreens();
        this.ingameGui = new HudRenderer(this);
        new GsonRegistry();
        new ScoreboardHandler();
        new ConnectionManager();
        new Registry();
        new ResourceManager();
        new AntiCheatMonitor().initialize();
        new DiscordPresenceManager("").start(); // the application id is not in the tree
        this.displayGuiScreen(new LoginScreen());
        if(this.serverHost != null) {
            this.displayGuiScreen(new LoadingScreen2(this.currentScreen, this, this.serverHost, this.serverPort));
        }
    }

    /** Runs the game until the window closes. */
    public void run() {
        this.running = true;
        try {
            this.startGame();
        } catch(LWJGLException e) {
            System.err.println("Could not open the window: " + e);
            return;
        } catch(Throwable t) {
            this.crash(t);
            return;
        }
        long tickLength = 50L;
        long lastTick = getSystemTime();
        this.lastFpsTime = lastTick;
        try {
            while(this.running) {
                if(Display.isCloseRequested()) {
                    this.running = false;
                    break;
                }
                long now = getSystemTime();
                int ticks = 0;
                while(now - lastTick >= tickLength && ticks++ < 10) {
                    lastTick += tickLength;
                    this.runTick();
                }
                if(ticks >= 10) {
                    lastTick = now;
                }
                this.render((float)(now - lastTick) / (float)tickLength);
            }
        } catch(Throwable t) {
            this.crash(t);
        } finally {
            this.shutdownGame();
        }
    }

    private void runTick() {
        this.profiler.startSection("tick");
        if(++this.tickCount > 100 && !this.getMetrics().isStarted()) {
            this.getMetrics().start();
        }
        if(this.tickCount % 6000 == 0) {
            this.getMetrics().collectMemoryStats();
        }
        while(true) {
            Runnable task;
            synchronized(this.scheduledTasks) {
                task = this.scheduledTasks.poll();
            }
            if(task == null) {
                break;
            }
            task.run();
        }
        // a sleeping player gets the chat that can wake him up; it closes once he is awake
        if(this.player != null && (this.currentScreen == null && this.player.isPlayerSleeping() || this.currentScreen instanceof ChatInputScreen && !this.player.isPlayerSleeping())) {
            this.displayGuiScreen(this.player.isPlayerSleeping() ? new ChatInputScreen() : null);
        }
        if(this.currentScreen != null) {
            this.currentScreen.handleInput();
            if(this.currentScreen != null) {
                this.currentScreen.tickWidgets();
                this.currentScreen.updateScreen();
            }
        } else {
            while(this.currentScreen == null && Keyboard.next()) {
                this.dispatchKeyEvents();
                this.handleGameKey();
            }
            if(this.currentScreen == null && this.player != null) {
                this.tickInGame();
            }
        }
        if(this.integratedServer != null && this.integratedConnection == null && this.integratedServer.isTickFinished()) {
            this.joinIntegratedServer();
        }
        if(this.integratedConnection != null && this.netHandler == null) {
            if(this.integratedConnection.isChannelOpen()) {
                this.integratedConnection.processReceivedPackets();
            } else if(this.integratedConnection.getExitMessage() != null) {
                this.integratedConnection.getNetHandler().onTarget(this.integratedConnection.getExitMessage());
            }
        }
        this.soundHandler.update();
        this.textureManager.tick();
        if(this.world != null) {
            this.world.updateEntities();
            this.world.tick();
            this.ingameGui.tick();
            if(this.player != null) {
                this.world.randomTickBlocks(MathHelper.floor(this.player.posX), MathHelper.floor(this.player.posY), MathHelper.floor(this.player.posZ));
                this.entityRenderer.updateRenderer();
            }
            if(this.particleManager != null) {
                this.particleManager.updateParticles();
            }
        }
        this.profiler.endSection();
    }

    private void render(float partialTicks) {
        if(Display.wasResized()) {
            this.resize(Display.getWidth(), Display.getHeight());
        }
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
        // behind a world the frame clears to its dimension's sky colour at the time of day, else to black
        if(this.world != null) {
            Vec3 sky = this.world.provider.getSkyColor(this.world.getCelestialAngle(partialTicks), partialTicks);
            GL11.glClearColor((float) sky.x, (float) sky.y, (float) sky.z, 1.0F);
        } else {
            GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        }
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        ScaledResolution resolution = new ScaledResolution(this, this.displayWidth, this.displayHeight);
        if(this.inGameHasFocus && this.player != null) {
            this.mouseHandler.updateDeltas();
            // degrees per pixel grow linearly with the sensitivity slider (0.15 at its middle)
            float scale = this.gameSettings.getOptionFloatValue(GameOption.SENSITIVITY) * 0.3F;
            float pitchScale = this.gameSettings.isEnabled(GameOption.INVERT_MOUSE) ? -scale : scale;
            this.player.rotationYaw += this.mouseHandler.deltaX * scale;
            this.player.rotationPitch = Math.max(-90.0F, Math.min(90.0F, this.player.rotationPitch - this.mouseHandler.deltaY * pitchScale));
        }
        if(this.world != null && this.renderViewEntity != null) {
            this.entityRenderer.setupCamera(partialTicks, 0);
            this.soundHandler.apply(this.player, partialTicks);
            this.worldRenderer.render(this.renderViewEntity, partialTicks);
            this.particleManager.renderParticles(this.renderViewEntity, partialTicks);
            this.particleManager.renderLitParticles(this.renderViewEntity, partialTicks);
            this.entityRenderer.renderHand(partialTicks, 0, true, true, false);
        }
        this.entityRenderer.setupOverlayRendering();
        if(this.world != null) {
            this.ingameGui.render(partialTicks, this.currentScreen != null, resolution.getWidth(), resolution.getHeight());
        }
        if(this.currentScreen != null) {
            int mouseX = Mouse.getX() * resolution.getWidth() / this.displayWidth;
            int mouseY = resolution.getHeight() - Mouse.getY() * resolution.getHeight() / this.displayHeight - 1;
            this.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
        }
        Display.update();
        Display.sync(60);
        ++this.fpsCounter;
        if(getSystemTime() - this.lastFpsTime >= 1000L) {
            this.debug = this.fpsCounter + " fps";
            this.fpsCounter = 0;
            this.lastFpsTime = getSystemTime();
        }
    }

    private void resize(int width, int height) {
        this.displayWidth = Math.max(1, width);
        this.displayHeight = Math.max(1, height);
        if(this.currentScreen != null) {
            ScaledResolution resolution = new ScaledResolution(this, this.displayWidth, this.displayHeight);
            this.currentScreen.initScreen(this, resolution.getWidth(), resolution.getHeight());
        }
    }

    /** Passes the key event just read to the key bindings; the screens call it for each key they read. */
    public void dispatchKeyEvents() {
        int key = Keyboard.getEventKey();
        KeyedEntry.setEnabled(key, Keyboard.getEventKeyState());
        if(Keyboard.getEventKeyState()) {
            KeyedEntry.incrementUse(key);
        }
    }

    /** A key pressed in the game: escape opens the game menu, the chat, inventory and menu keys their screens (the inventory key, riding, asks the server for the ridden creature's window); 1 to 9 pick the hotbar slot. */
    private void handleGameKey() {
        int key = Keyboard.getEventKey();
        if(!Keyboard.getEventKeyState()) {
            return;
        }
        if(key == Keyboard.KEY_ESCAPE) {
            this.displayGuiScreen(this.player != null ? new SettingsScreen2() : new GuiSettingsScreen());
        } else if(this.player == null) {
            return;
        } else if(key == Keyboard.KEY_T) {
            this.displayGuiScreen(new GuiChat());
        } else if(key == this.gameSettings.keyBindInventory.getKeyCode() && this.playerController.isHoldingSpecialItem()) {
            this.player.sendAbilityAction();
        } else if(key == this.gameSettings.keyBindInventory.getKeyCode()) {
            this.displayGuiScreen(new MainMenuScreen2(this.player));
        } else if(key == this.gameSettings.menuKey.getKeyCode()) {
            this.displayGuiScreen(new MenuScreen());
        } else if(key == Keyboard.KEY_Q) {
            this.player.dropOneItem(Keyboard.isKeyDown(Keyboard.KEY_LCONTROL));
        } else if(key >= Keyboard.KEY_1 && key <= Keyboard.KEY_9) {
            this.player.inventory.currentItem = key - Keyboard.KEY_1;
        }
    }

    /** A tick of play with no screen open: the respawn screen once the player is dead, else the cross-hair's target, the mouse buttons (and the keys bound to them, each press counted by the click monitor) and the wheel (the hotbar slot). */
    private void tickInGame() {
        if(this.player.getHealth() <= 0.0F) {
            this.displayGuiScreen(new CountdownScreen3());
            return;
        }
        MovingObjectPosition hit = this.hitResult = this.pick(this.playerController.getBlockReachDistance());
        Entity entity = hit == null ? null : hit.entityHit;
        boolean onBlock = hit != null && entity == null;
        while(this.currentScreen == null && Mouse.next()) {
            int button = Mouse.getEventButton();
            boolean pressed = Mouse.getEventButtonState();
            if(button >= 0) {
                // a key bound to a mouse button has the code -100 + button (MouseOptionsScreen)
                KeyedEntry.setEnabled(button - 100, pressed);
                if(pressed) {
                    KeyedEntry.incrementUse(button - 100);
                    AntiCheatMonitor.getInstance().recordEvent();
                }
            }
            if(Mouse.getEventDWheel() != 0) {
                this.player.inventory.currentItem = Math.floorMod(this.player.inventory.currentItem - Integer.signum(Mouse.getEventDWheel()), PlayerInventory.getHotbarSize());
            }
            ItemStack held = this.player.inventory.getCurrentItem();
            if(pressed && (button == 0 || button == 1)) {
                this.player.swingItem();
            }
            if(button == 0 && pressed && entity != null) {
                this.playerController.attackEntity(this.player, entity);
            } else if(button == 0 && pressed && onBlock) {
                this.playerController.startDestroyBlock(hit.blockX, hit.blockY, hit.blockZ, hit.sideHit);
            } else if(button == 0 && !pressed) {
                this.playerController.stopDestroyBlock();
            } else if(button == 1 && pressed && entity != null) {
                this.playerController.interactEntity(this.player, entity);
            } else if(button == 1 && pressed && !(onBlock && this.playerController.useItemOn(this.player, this.world, held, hit.blockX, hit.blockY, hit.blockZ, hit.sideHit, hit.hitVec)) && held != null) {
                this.playerController.interactWithItem(this.player, this.world, held);
            } else if(button == 1 && !pressed && this.player.isUsingItem()) {
                this.playerController.releaseUsingItem(this.player);
            } else if(button == 2 && pressed && onBlock) {
                this.pickBlock(hit.blockX, hit.blockY, hit.blockZ);
            }
        }
        if(onBlock && Mouse.isButtonDown(0)) {
            this.player.swingItem();
            this.playerController.continueDestroyBlock(hit.blockX, hit.blockY, hit.blockZ, hit.sideHit);
            this.particleManager.addBlockBreakParticles(hit.blockX, hit.blockY, hit.blockZ, hit.sideHit);
        }
        // too many clicks a second, or a resource pack that sees through blocks, opens the monitor's notice
        AntiCheatMonitor.getInstance().reportStatus();
    }

    /** A middle click on a block: the hotbar slot that holds the block's picked item (and, for an item with subtypes, its picked damage) becomes the current one. */
    private void pickBlock(int x, int y, int z) {
        Block block = this.world.getBlock(x, y, z);
        Item2 item = block.getPickBlock(this.world, x, y, z);
        int damage = block.getDamageValue(this.world, x, y, z);
        for(int slot = 0; item != null && slot < PlayerInventory.getHotbarSize(); ++slot) {
            ItemStack stack = this.player.inventory.mainInventory[slot];
            if(stack != null && stack.getItem() == item && (!item.isHidden() || stack.getItemDamage() == damage)) {
                this.player.inventory.currentItem = slot;
                return;
            }
        }
    }

    /** What the cross-hair points at within reach: the nearest entity whose box the look crosses before any block, else the block hit (null: nothing). */
    private MovingObjectPosition pick(double reach) {
        Vec3 eye = Vec3.create(this.player.posX, this.player.posY + 1.62D - this.player.yOffset, this.player.posZ);
        Vec3 look = this.player.getLook(1.0F);
        Vec3 end = eye.add(look.x * reach, look.y * reach, look.z * reach);
        MovingObjectPosition hit = this.world.rayTraceBlocks(eye, end);
        double nearest = hit == null ? reach : eye.distanceTo(hit.hitVec);
        for(Object each : this.world.getEntitiesWithinAABBExcludingEntity(this.player, this.player.boundingBox.expand(look.x * reach, look.y * reach, look.z * reach).grow(1.0D, 1.0D, 1.0D))) {
            Entity entity = (Entity)each;
            float border = entity.getCollisionBorderSize();
            MovingObjectPosition crossed = entity.boundingBox.grow(border, border, border).rayTrace(eye, end);
            if(entity.canBeCollidedWith() && crossed != null && eye.distanceTo(crossed.hitVec) < nearest) {
                nearest = eye.distanceTo(crossed.hitVec);
                hit = new MovingObjectPosition(entity);
                hit.hitVec = crossed.hitVec;
            }
        }
        return hit;
    }

    /** Opens a screen (null closes it: back to the game, or to the main menu when no world is loaded). */
    public void displayGuiScreen(WidgetScreen screen) {
        if(this.currentScreen != null) {
            this.currentScreen.onClose();
        }
        if(screen == null && this.world == null) {
            screen = new GuiSettingsScreen();
        }
        this.currentScreen = screen;
        this.screen = screen;
        if(screen != null) {
            if(this.inGameHasFocus) {
                this.inGameHasFocus = false;
                this.mouseHandler.releaseMouse();
                // the screen takes the key and button events: none held in the game stays held
                KeyedEntry.resetAll();
            }
            ScaledResolution resolution = new ScaledResolution(this, this.displayWidth, this.displayHeight);
            screen.initScreen(this, resolution.getWidth(), resolution.getHeight());
        } else {
            this.setIngameFocus();
        }
    }

    public void displayScreen(WidgetScreen screen) {
        this.displayGuiScreen(screen);
    }

    public void setScreen(WidgetScreen screen) {
        this.displayGuiScreen(screen);
    }

    public void showScreen(WidgetScreen screen) {
        this.displayGuiScreen(screen);
    }

    public void openScreen(WidgetScreen screen) {
        this.displayGuiScreen(screen);
    }

    /** Makes the chunk renderers again, as the video settings now ask. */
    public void reloadRenderer() {
        if(this.worldRenderer != null) {
            this.worldRenderer.setWorld(this.world);
        }
    }

    public void display(WidgetScreen screen) {
        this.displayGuiScreen(screen);
    }

    public void dispatch(WidgetScreen screen) {
        this.displayGuiScreen(screen);
    }

    public void closeScreen() {
        this.displayGuiScreen((WidgetScreen)null);
    }

    /** Closes the picker screen that the lobby's choice was made on. */
    public void refresh() {
        this.closeScreen();
    }

    public void setIngameFocus() {
        if(this.world != null && Display.isActive() && !this.inGameHasFocus) {
            this.inGameHasFocus = true;
            this.mouseHandler.grabMouse();
            this.currentScreen = null;
            this.screen = null;
        }
    }

    public void focusGame() {
        this.setIngameFocus();
    }

    /** Starts the integrated server for a save and loads its world. */
    public void displayLoadScreen(String folderName, String worldName, TimedEvent settings) {
        this.loadWorld((ServerWorld)null);
        if(settings == null) {
            // a saved world is opened with the settings it was made with
            settings = new TimedEvent(this.saveFormat.readWorldInfo(folderName));
        }
        // kept once its thread runs: loadWorld waits for a kept server to stop
        GameServer2 server = new GameServer2(this, folderName, worldName, settings);
        server.startAsyncThread();
        this.integratedServer = server;
    }

    /** Connects to the integrated server once it runs: a local channel, the handshake and the login, as to any server. */
    private void joinIntegratedServer() {
        SocketAddress address = this.integratedServer.getPlayerList().bindLocal();
        ClientHandler connection = new ClientHandler(true);
        new Bootstrap().group(ClientHandler.eventLoopGroup).channel(LocalChannel.class).handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel channel) {
                channel.pipeline().addLast("packet_handler", connection);
            }
        }).connect(address).syncUninterruptibly();
        connection.setNetHandler(new KeyExchangeHandler(connection, this, this.currentScreen));
        connection.sendPacket(new PacketInventoryClick(5, address.toString(), 0, ConnectionProtocol.LOGIN));
        connection.sendPacket(new PacketLoginProfile(this.session.toGameProfile()));
        this.integratedConnection = connection;
    }

    public void loadWorld(ServerWorld world) {
        if(world == null && this.integratedServer != null) {
            this.integratedServer.halt();
            // the integrated server saves players and worlds on its own thread before it stops
            while(!this.integratedServer.isStopped()) {
                try {
                    Thread.sleep(10L);
                } catch(InterruptedException e) {
                    break;
                }
            }
            this.integratedServer = null;
            this.integratedConnection = null;
        }
        this.world = world;
        this.worldRenderer.setWorld(world);
        if(world != null) {
            if(this.particleManager == null) {
                this.particleManager = new ParticleManager(world, this.textureManager);
            }
            this.particleManager.setWorld(world);
        }
        if(world == null) {
            // the world is left: its connection, closed by the caller, is no longer ticked (else it reports itself lost)
            this.netHandler = null;
            this.player = null;
            this.renderViewEntity = null;
            this.viewEntity = null;
            this.ingameGui.getChatGui().clearChat();
        }
    }

    /** The default and assets packs, then the chosen resource packs, the last chosen on top. */
    private List<ResourceProvider> getResourcePacks() {
        List<ResourceProvider> packs = new ArrayList<ResourceProvider>(this.defaultPacks);
        for(Object pack : this.resourcePackManager.getSelectedPacks()) {
            packs.add(((ChunkSource)pack).getPack());
        }
        return packs;
    }

    /** Reloads the resources from the packs (the resource manager hands them to each registered loader) and lays the open screen out again. */
    public void reloadResources() {
        List<ResourceProvider> packs = this.getResourcePacks();
        this.languageManager.loadProfiles(packs);
        this.resourceManager.onListUpdate(packs);
        if(this.currentScreen != null) {
            ScaledResolution resolution = new ScaledResolution(this, this.displayWidth, this.displayHeight);
            this.currentScreen.initScreen(this, resolution.getWidth(), resolution.getHeight());
        }
    }

    public void refreshResources() {
        this.reloadResources();
    }

    public void setWorld(ServerWorld world) {
        this.loadWorld(world);
    }

    public void setServerData(ServerData server) {
        this.currentServerData = server;
    }

    /** As the integrated server does: a fault that carries its report crashes with it, any other with a report of its own. */
    private void crash(Throwable t) {
        LOGGER.error("The game crashed", t);
        this.crash(t instanceof ReportedException ? ((ReportedException)t).getCrashReport() : new CrashReport("Unexpected error", t));
    }

    /** Adds the client world's section, saves and prints the report and stops the game; none (null: the integrated server stopped without one) is no crash. */
    public void crash(CrashReport report) {
        if(report == null) {
            return;
        }
        if (this.world != null) {
            this.world.fillCrashReport(report);
        }
        File dir = new File(this.dataDir, "crash-reports");
        File file = new File(dir, "crash-" + System.currentTimeMillis() + "-client.txt");
        dir.mkdirs();
        report.saveToFile(file);
        System.err.println(report.generateReport());
        this.running = false;
    }

    public void shutdown() {
        this.running = false;
    }

    /** Closes the open screen, as a menu button does once its order is sent. */
    public void close() {
        this.closeScreen();
    }

    /**
     * Leaves the world (telling the server) for the main menu: the lobby's reset order, or a redirect taken now.
     * The lobby's order comes on its network thread, so the work is done on the game thread at the next tick.
     */
    public void reset() {
        this.addScheduledTask(() -> {
            if(this.world != null) {
                this.world.sendQuittingPacket();
            }
            this.loadWorld((ServerWorld)null);
            this.displayGuiScreen(new GuiSettingsScreen());
        });
    }

    private void shutdownGame() {
        this.loadWorld((ServerWorld)null);
        if(this.gameSettings != null) {
            this.gameSettings.save();
        }
        Display.destroy();
    }
}
