package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The lobby layer's client: the mode (the lobby the player is in), the player's figures there, and the
 * client's own toggles, which {@link #save()} keeps in the game directory.
 */
public class Client {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String FILE_NAME = "client.properties";
    private static Client instance;

    private final File file;
    private final Properties toggles = new Properties();
    private ProfileLookup location = ProfileLookup.AUCUN;
    private int kills;
    private int deaths;
    private int points;
    private double balance;
    private String groupName = "";
    private String miningStatus = "";
    private String area = "";
    private int selectorValue;
    private int state;

    private Client(File gameDir) {
        this.file = new File(gameDir, FILE_NAME);
        if (this.file.isFile()) {
            try (InputStream in = new FileInputStream(this.file)) {
                this.toggles.load(in);
            } catch (IOException e) {
                LOGGER.warn("Could not read {}", this.file, e);
            }
        }
        this.selectorValue = Integer.parseInt(this.toggles.getProperty("selector", "0"));
    }

    /** Created on first use, beside the game's other files. */
    public static synchronized Client getInstance() {
        if (instance == null) {
            Minecraft minecraft = Minecraft.getMinecraft();
            instance = new Client(minecraft == null ? new File(".") : minecraft.gameDir);
        }
        return instance;
    }

    public void save() {
        this.toggles.setProperty("selector", String.valueOf(this.selectorValue));
        try (OutputStream out = new FileOutputStream(this.file)) {
            this.toggles.store(out, null);
        } catch (IOException e) {
            LOGGER.warn("Could not save {}", this.file, e);
        }
    }

    private boolean toggle(String name, boolean fallback) {
        return Boolean.parseBoolean(this.toggles.getProperty(name, String.valueOf(fallback)));
    }

    private void setToggle(String name, boolean value) {
        this.toggles.setProperty(name, String.valueOf(value));
    }

    public ProfileLookup getLocation() {
        return this.location;
    }

    public void setLocation(ProfileLookup location) {
        this.location = location;
    }

    public ProfileLookup getMode() {
        return this.location;
    }

    public ProfileLookup getProfileLookup() {
        return this.location;
    }

    public int getKills() {
        return this.kills;
    }

    public int getDeaths() {
        return this.deaths;
    }

    public int getPoints() {
        return this.points;
    }

    public double getBalance() {
        return this.balance;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getMiningStatus() {
        return this.miningStatus;
    }

    public String getArea() {
        return this.area;
    }

    /** The lobby session is open. */
    public boolean isActive() {
        return ConnectionManager.getInstance().isSessionActive();
    }

    /** The lobby can be reached. */
    public boolean isReady() {
        return ConnectionManager.getInstance().isConnected();
    }

    public boolean isConnected() {
        return ConnectionManager.getInstance().isConnected();
    }

    public boolean isCloudsEnabled() {
        return toggle("clouds", true);
    }

    public void setCloudsEnabled(boolean enabled) {
        setToggle("clouds", enabled);
    }

    public boolean isGuiEnabled() {
        return toggle("gui", true);
    }

    public void setGuiEnabled(boolean enabled) {
        setToggle("gui", enabled);
    }

    public boolean isToggleEnabled() {
        return toggle("toggle", true);
    }

    public void setToggleEnabled(boolean enabled) {
        setToggle("toggle", enabled);
    }

    public boolean isParticlesEnabled() {
        return toggle("particles", true);
    }

    public void setParticlesEnabled(boolean enabled) {
        setToggle("particles", enabled);
    }

    /** 0: all particles, 2: none. */
    public int getParticleLevel() {
        return isParticlesEnabled() ? 0 : 2;
    }

    public boolean isSettingEnabled() {
        return toggle("setting", true);
    }

    public void setSettingEnabled(boolean enabled) {
        setToggle("setting", enabled);
    }

    /** Players' own textures are shown. */
    public boolean isEnabled() {
        return toggle("textures", true);
    }

    public void setEnabled(boolean enabled) {
        setToggle("textures", enabled);
    }

    public void setActive(boolean active) {
        setToggle("active", active);
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isHudVisible() {
        return toggle("hud", true);
    }

    public void setHudVisible(boolean visible) {
        setToggle("hud", visible);
    }

    public boolean isSneakToggled() {
        return toggle("sneak", false);
    }

    public boolean isAutoSprintEnabled() {
        return toggle("sprint", false);
    }

    public boolean hidesCoordinates() {
        return toggle("hideCoordinates", false);
    }

    public boolean isHudSwayEnabled() {
        return toggle("hudSway", true);
    }

    public boolean areTipsEnabled() {
        return toggle("tips", true);
    }

    public int getSelectorValue() {
        return this.selectorValue;
    }

    public void handleButton(int index) {
        this.selectorValue = index;
    }

    public String getFirstSetting() {
        return SettingsStore.getInstance().getOptionOne();
    }

    public String getSecondSetting() {
        return SettingsStore.getInstance().getOptionTwo();
    }

    public String getThirdSetting() {
        return SettingsStore.getInstance().getOptionThree();
    }
}
