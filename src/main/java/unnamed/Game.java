package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The lobby layer's game: the HUD elements it draws over the game, their options, the timed entries,
 * the lobby's state, and the session data of the players it knows.
 */
public class Game {
    private static final Game instance = new Game();

    private final ProgressHud noticeDisplay = new ProgressHud();
    private final ToggleOverlay overlay = new ToggleOverlay();
    private final List<HudElement> hudElements = new ArrayList<>();
    private final List<ParsedEntry> timedEntries = new ArrayList<>();
    private final List items = new ArrayList();
    private final Settings settings = new Settings();
    private final SessionData sessionData = new SessionData();
    private final WorldState world = new WorldState();
    private long lastActionTime = System.currentTimeMillis();

    private Game() {
        this.hudElements.addAll(Arrays.asList(this.noticeDisplay, this.overlay, new PotionHud(), new NotificationHud(),
                new ModuleListHud(), new EntryListHud(), new DialogHud(), new ProgressBarHud(), new StatsOverlay2(),
                new StatusOverlay2(), new OverlayScreen2()));
    }

    public static Game getInstance() {
        return instance;
    }

    public static SessionData getSessionData() {
        return instance.sessionData;
    }

    public static WorldState getWorld() {
        return instance.world;
    }

    /** The HUD elements, in the order they are drawn. */
    public List<HudElement> getHudElements() {
        return this.hudElements;
    }

    /** Entries shown for a number of ticks; the HUD counts them down and drops them. */
    public List<ParsedEntry> getTimedEntries() {
        return this.timedEntries;
    }

    public List getItems() {
        return this.items;
    }

    public WidgetScreen getScreen() {
        return Minecraft.getMinecraft().currentScreen;
    }

    public boolean isHudHidden() {
        return !Client.getInstance().isHudVisible();
    }

    public long getLastActionTime() {
        return this.lastActionTime;
    }

    public void setTimestamp(long time) {
        this.lastActionTime = time;
    }

    /** The same settings as {@link #getSettings()}: the option screens reach them under both names. */
    public Settings getOptions() {
        return this.settings;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public ToggleOverlay getOverlay() {
        return this.overlay;
    }

    public ProgressHud getNoticeDisplay() {
        return this.noticeDisplay;
    }

    public void handleServerInfo(ServerInfoPacket packet) {
    }

    /** The lobby's state: its animation is shown on the game screen, its open games in the player list. */
    public void handleLobbyState(LobbyStatePacket packet) {
        if (packet.getMode() == LobbyMode.ANIMATION && packet.getInfo() != null) {
            Minecraft.getMinecraft().displayGuiScreen(new GameScreen(packet.getInfo()));
        }
        if (packet.getMode() == LobbyMode.OPEN && packet.getItems() != null) {
            Minecraft.getMinecraft().displayGuiScreen(new PlayerListGui(packet.getItems()));
        }
    }

    /** The settings of the game's own overlay. */
    public static class Settings {
        public boolean enabled = true;
        public boolean updateFlag;
        public DisplayMode displayMode = DisplayMode.PERCENTAGE;
    }

    /** The players the lobby has told of: their sessions by name, and the names it knows. */
    public static class SessionData {
        private final Map<String, SessionEntry> labels = new HashMap<>();
        private final Set<String> names = new HashSet<>();
        private final Map<Integer, ResourceLocation> skins = new HashMap<>();

        public Map<String, SessionEntry> getLabels() {
            return this.labels;
        }

        public Set<String> getNames() {
            return this.names;
        }

        /** The badge drawn for a session's attempt count, if one is known. */
        public ResourceLocation getSkinLocation(int retries) {
            return this.skins.get(retries);
        }
    }

    /** Whether the world the overlay draws on is there. */
    public static class WorldState {
        public boolean isReady() {
            return Minecraft.getMinecraft().world != null;
        }
    }
}
