package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.input.Keyboard;

/**
 * The client's settings: options, key bindings and sound volumes, kept in options.txt of the game directory.
 */
public class GameSettings {
    private final File optionsFile;
    private final Map<GameOption, Float> values = new EnumMap<GameOption, Float>(GameOption.class);
    private final Map<OptionCategory, Float> volumes = new EnumMap<OptionCategory, Float>(OptionCategory.class);

    public KeyedEntry keyBindForward = new KeyedEntry("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public KeyedEntry keyBindLeft = new KeyedEntry("key.left", Keyboard.KEY_A, "key.categories.movement");
    public KeyedEntry keyBindBack = new KeyedEntry("key.back", Keyboard.KEY_S, "key.categories.movement");
    public KeyedEntry keyBindRight = new KeyedEntry("key.right", Keyboard.KEY_D, "key.categories.movement");
    public KeyedEntry keyBindJump = new KeyedEntry("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public KeyedEntry keyBindSneak = new KeyedEntry("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public KeyedEntry sprintKey = new KeyedEntry("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    public KeyedEntry keyBindInventory = new KeyedEntry("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
    public KeyedEntry keyBindPlayerList = new KeyedEntry("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    public KeyedEntry menuKey = new KeyedEntry("key.menu", Keyboard.KEY_M, "key.categories.misc");
    /** The keys named in the lobby's dialog hint: answer the dialog, and move on to its next choice (defaults chosen here). */
    public KeyedEntry dialogConfirmKey = new KeyedEntry("key.dialog.confirm", Keyboard.KEY_RETURN, "key.categories.misc");
    public KeyedEntry dialogChoiceKey = new KeyedEntry("key.dialog.choice", Keyboard.KEY_RIGHT, "key.categories.misc");
    public KeyedEntry[] keyBindings = new KeyedEntry[] {this.keyBindForward, this.keyBindLeft, this.keyBindBack, this.keyBindRight,
        this.keyBindJump, this.keyBindSneak, this.sprintKey, this.keyBindInventory, this.keyBindPlayerList, this.menuKey,
        this.dialogConfirmKey, this.dialogChoiceKey};

    public List<String> resourcePacks = new ArrayList<String>();
    public String lastServer = "";
    public String language = "en_US";
    public int renderDistance = 8;
    public int guiScale;
    public int thirdPersonView;
    public int perspectiveMode;
    public int difficulty = 2;
    public boolean anaglyph;
    public boolean forceUnicode;
    public boolean grayscale;
    public boolean locked;
    public boolean stickyKeys;
    public boolean advancedTooltips;
    public boolean advancedItemTooltips;
    public boolean heldItemTooltips = true;
    public boolean showAdvancedInfo;
    public boolean showDebugInfo;
    public boolean hideAddresses;
    public boolean entityShadows = true;
    public boolean framebufferEnabled = true;
    public boolean reportingEnabled = true;
    public boolean chatColors = true;
    public boolean timingEnabled;
    public boolean statsEnabled = true;
    public String username = "";
    public int version;
    public ChatVisibility chatVisibility = ChatVisibility.FULL;
    public float chatOpacity = 1.0F;
    public float chatScale = 1.0F;
    public float chatWidthSetting = 1.0F;
    public float chatHeightFocused = 1.0F;
    public float chatHeightUnfocused = 0.44366196F;

    public GameSettings(File gameDir) {
        this.optionsFile = new File(gameDir, "options.txt");
        for(GameOption option : GameOption.values()) {
            this.values.put(option, option.isSlider() ? option.fromNormalized(0.5F) : 0.0F);
        }
        for(OptionCategory category : OptionCategory.values()) {
            this.volumes.put(category, 1.0F);
        }
        this.values.put(GameOption.RENDER_DISTANCE, 8.0F);
        this.values.put(GameOption.FOV, 70.0F);
        this.values.put(GameOption.CHAT_OPACITY, 1.0F);
        this.values.put(GameOption.CHAT_SCALE, 1.0F);
        this.values.put(GameOption.CHAT_WIDTH, 1.0F);
        this.values.put(GameOption.CHAT_HEIGHT_FOCUSED, 1.0F);
        this.values.put(GameOption.CHAT_HEIGHT_UNFOCUSED, 0.44366196F);
        this.values.put(GameOption.CHAT_COLOR, 1.0F);
        this.values.put(GameOption.SNOOPER_ENABLED, 1.0F);
        this.setAllAnimations(true);
        this.load();
    }

    public static String getKeyName(int code) {
        return code < 0 ? "Button " + (code + 101) : Keyboard.getKeyName(code);
    }

    public static String getDisplayName(int code) {
        return getKeyName(code);
    }

    /** Strips the formatting codes and control characters from a name. */
    public static String sanitize(String text) {
        return text == null ? "" : EnumChatFormatting.stripFormatting(text).replaceAll("\\p{Cntrl}", "");
    }

    public float getOptionFloatValue(GameOption option) {
        Float value = this.values.get(option);
        return value == null ? 0.0F : value.floatValue();
    }

    public float getValue(GameOption option) {
        return this.getOptionFloatValue(option);
    }

    public void setOptionFloatValue(GameOption option, float value) {
        this.values.put(option, option.isSlider() ? option.snap(value) : value);
        this.applyFields();
        // the chat's lines are wrapped again to its new scale or width
        if((option == GameOption.CHAT_SCALE || option == GameOption.CHAT_WIDTH) && Minecraft.getInstance() != null && Minecraft.getInstance().ingameGui != null) {
            Minecraft.getInstance().ingameGui.getChatGui().refreshChat();
        }
    }

    /** Toggles a switch or moves a choice on by step. */
    public void setOptionValue(GameOption option, int step) {
        if(option.isSlider()) {
            return;
        }
        int next = ((int)this.getOptionFloatValue(option) + step) % (option.getMaxChoice() + 1);
        this.setOptionFloatValue(option, (float)next);
    }

    public void adjustOption(GameOption option, int step) {
        this.setOptionValue(option, step);
    }

    public void setAllAnimations(boolean enabled) {
        for(GameOption option : GameOption.values()) {
            if(option.name().startsWith("ANIMATED_")) {
                this.values.put(option, enabled ? 1.0F : 0.0F);
            }
        }
        this.applyFields();
    }

    public boolean isEnabled(GameOption option) {
        return this.getOptionFloatValue(option) != 0.0F;
    }

    public String getOptionLabel(GameOption option) {
        float value = this.getOptionFloatValue(option);
        String name = option.getName() + ": ";
        if(option.isSlider()) {
            return name + (option.snap(0.5F) != 0.5F ? String.valueOf((int)value) : (int)(option.toNormalized(value) * 100.0F) + "%");
        }
        if(option.isToggle()) {
            return name + (value != 0.0F ? "ON" : "OFF");
        }
        return name + (int)value;
    }

    public String getOptionDisplayString(GameOption option) {
        return this.getOptionLabel(option);
    }

    public String getDisplayString(GameOption option) {
        return this.getOptionLabel(option);
    }

    public String getOptionValue(GameOption option) {
        return this.getOptionLabel(option);
    }

    public float getCategoryVolume(OptionCategory category) {
        Float volume = this.volumes.get(category);
        return volume == null ? 1.0F : volume.floatValue();
    }

    public float getVolume(OptionCategory category) {
        return this.getCategoryVolume(category);
    }

    public float getSliderValue(OptionCategory category) {
        return this.getCategoryVolume(category);
    }

    public void setCategoryVolume(OptionCategory category, float volume) {
        this.volumes.put(category, Math.max(0.0F, Math.min(1.0F, volume)));
    }

    public void setOptionValue(OptionCategory category, float volume) {
        this.setCategoryVolume(category, volume);
        Minecraft.getInstance().getSoundHandler().applyForPhase(category, this.getCategoryVolume(category));
    }

    public void setKeyCode(KeyedEntry binding, int code) {
        binding.setId(code);
        KeyedEntry.rebuildIndex();
        this.save();
    }

    private void applyFields() {
        this.renderDistance = (int)this.getOptionFloatValue(GameOption.RENDER_DISTANCE);
        this.anaglyph = this.isEnabled(GameOption.ANAGLYPH);
        this.forceUnicode = this.isEnabled(GameOption.FORCE_UNICODE_FONT);
        this.chatColors = this.isEnabled(GameOption.CHAT_COLOR);
        this.chatOpacity = this.getOptionFloatValue(GameOption.CHAT_OPACITY);
        this.chatScale = this.getOptionFloatValue(GameOption.CHAT_SCALE);
        this.chatWidthSetting = this.getOptionFloatValue(GameOption.CHAT_WIDTH);
        this.chatHeightFocused = this.getOptionFloatValue(GameOption.CHAT_HEIGHT_FOCUSED);
        this.chatHeightUnfocused = this.getOptionFloatValue(GameOption.CHAT_HEIGHT_UNFOCUSED);
        this.chatVisibility = ChatVisibility.fromId((byte)this.getOptionFloatValue(GameOption.CHAT_VISIBILITY));
        this.reportingEnabled = this.isEnabled(GameOption.SNOOPER_ENABLED);
        this.showDebugInfo = this.isEnabled(GameOption.SHOW_FPS);
    }

    public void resetOptions() {
        for(KeyedEntry binding : this.keyBindings) {
            binding.setId(binding.getOriginalId());
        }
        KeyedEntry.rebuildIndex();
        this.save();
    }

    /** Reads options.txt: one "name:value" a line. */
    public void load() {
        if(this.optionsFile.exists()) {
            try(BufferedReader reader = new BufferedReader(new FileReader(this.optionsFile))) {
                String line;
                while((line = reader.readLine()) != null) {
                    int colon = line.indexOf(':');
                    if(colon > 0) {
                        this.read(line.substring(0, colon), line.substring(colon + 1));
                    }
                }
            } catch(IOException | RuntimeException e) {
                System.err.println("Failed to load options: " + e);
            }
        }
        KeyedEntry.rebuildIndex();
        this.applyFields();
    }

    private void read(String name, String value) {
        for(GameOption option : GameOption.values()) {
            if(option.getName().equals(name)) {
                this.values.put(option, Float.parseFloat(value));
                return;
            }
        }
        for(OptionCategory category : OptionCategory.values()) {
            if(("volume_" + category.getName()).equals(name)) {
                this.volumes.put(category, Float.parseFloat(value));
                return;
            }
        }
        for(KeyedEntry binding : this.keyBindings) {
            if(binding.getKey().equals(name)) {
                binding.setId(Integer.parseInt(value));
                return;
            }
        }
        if("lastServer".equals(name)) {
            this.lastServer = value;
        } else if("lang".equals(name)) {
            this.language = value;
        } else if("guiScale".equals(name)) {
            this.guiScale = Integer.parseInt(value);
        } else if("resourcePacks".equals(name)) {
            this.resourcePacks.clear();
            for(String pack : value.split(",")) {
                if(!pack.isEmpty()) {
                    this.resourcePacks.add(pack);
                }
            }
        }
    }

    public void save() {
        try(PrintWriter writer = new PrintWriter(this.optionsFile)) {
            for(GameOption option : GameOption.values()) {
                writer.println(option.getName() + ":" + this.getOptionFloatValue(option));
            }
            for(OptionCategory category : OptionCategory.values()) {
                writer.println("volume_" + category.getName() + ":" + this.getCategoryVolume(category));
            }
            for(KeyedEntry binding : this.keyBindings) {
                writer.println(binding.getKey() + ":" + binding.getId());
            }
            writer.println("lastServer:" + this.lastServer);
            writer.println("lang:" + this.language);
            writer.println("guiScale:" + this.guiScale);
            writer.println("resourcePacks:" + String.join(",", this.resourcePacks));
        } catch(IOException e) {
            System.err.println("Failed to save options: " + e);
        }
        this.sendSettingsToServer();
    }

    /** Tells the server the language, view distance, chat choices, difficulty and cape: on joining and on each change (none without a server). */
    public void sendSettingsToServer() {
        if(Minecraft.getInstance().netHandler != null) {
            Minecraft.getInstance().sendPacket(new ConfigPacket(this.language, this.renderDistance, this.chatVisibility, this.chatColors, Difficulty.fromId(this.difficulty), this.isEnabled(GameOption.SHOW_CAPE)));
        }
    }

    public void saveOptions() {
        this.save();
    }
}
