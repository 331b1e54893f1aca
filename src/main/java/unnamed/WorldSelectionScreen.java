package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSelectionScreen extends WidgetScreen implements ConfirmCallback
{
    private static final Logger logger;
    private final DateFormat dateFormat;
    protected WidgetScreen parentScreen;
    protected String title;
    private boolean joining;
    private int selectedIndex;
    private List worldList;
    private SaveSlotList worldSelectionList;
    private String selectLabel;
    private String deleteLabel;
    private String[] gameModeNames;
    private boolean pendingLoad;
    private ButtonWidget2 deleteButton;
    private ButtonWidget2 playButton;
    private ButtonWidget2 editButton;
    private ButtonWidget2 recreateButton;
    private static final String subtitle;
    private static final String[] strings;
    
    public WorldSelectionScreen(final WidgetScreen parentScreen) {
        super();
        this.dateFormat = new SimpleDateFormat();
        this.title = WorldSelectionScreen.strings[5];
        this.gameModeNames = new String[3];
        this.parentScreen = parentScreen;
    }
    
    @Override
    public void initGui() {
        this.title = Translations.translate(WorldSelectionScreen.strings[24], new Object[0]);
        try {
            this.loadWorlds();
        }
        catch (LoadException ex) {
            WorldSelectionScreen.logger.error(WorldSelectionScreen.strings[17], ex);
            this.game.displayScreen(new ErrorScreen(WorldSelectionScreen.strings[7], ex.getMessage()));
            return;
        }
        this.selectLabel = Translations.translate(WorldSelectionScreen.strings[3], new Object[0]);
        this.deleteLabel = Translations.translate(WorldSelectionScreen.strings[6], new Object[0]);
        this.gameModeNames[GameType.SURVIVAL.getId()] = Translations.translate(WorldSelectionScreen.strings[12], new Object[0]);
        this.gameModeNames[GameType.CREATIVE.getId()] = Translations.translate(WorldSelectionScreen.strings[9], new Object[0]);
        this.gameModeNames[GameType.ADVENTURE.getId()] = Translations.translate(WorldSelectionScreen.strings[8], new Object[0]);
        (this.worldSelectionList = new SaveSlotList(this)).setScrollKeys(4, 5);
        this.initButtons();
    }
    
    private void loadWorlds() throws LoadException {
        this.worldList = this.game.getSaveFormat().getSaveList();
        Collections.sort(this.worldList);
        this.selectedIndex = -1;
    }
    
    protected String getFileName(final int i) {
        return ((WorldInfo)this.worldList.get(i)).getFileName();
    }
    
    protected String getWorldDisplayName(final int i) {
        String displayName = ((WorldInfo)this.worldList.get(i)).getDisplayName();
        if (displayName == null || MathHelper.isNullOrEmpty(displayName)) {
            displayName = Translations.translate(WorldSelectionScreen.strings[1], new Object[0]) + " " + (i + 1);
        }
        return displayName;
    }
    
    public void initButtons() {
        this.buttons.add(this.playButton = new ButtonWidget2(1, this.width / 2 - 154, this.height - 52, 150, 20, Translations.translate(WorldSelectionScreen.strings[18], new Object[0])));
        this.buttons.add(new ButtonWidget2(3, this.width / 2 + 4, this.height - 52, 150, 20, Translations.translate(WorldSelectionScreen.strings[20], new Object[0])));
        this.buttons.add(this.editButton = new ButtonWidget2(6, this.width / 2 - 154, this.height - 28, 72, 20, Translations.translate(WorldSelectionScreen.strings[16], new Object[0])));
        this.buttons.add(this.deleteButton = new ButtonWidget2(2, this.width / 2 - 76, this.height - 28, 72, 20, Translations.translate(WorldSelectionScreen.strings[19], new Object[0])));
        this.buttons.add(this.recreateButton = new ButtonWidget2(7, this.width / 2 + 4, this.height - 28, 72, 20, Translations.translate(WorldSelectionScreen.strings[21], new Object[0])));
        this.buttons.add(new ButtonWidget2(0, this.width / 2 + 82, this.height - 28, 72, 20, Translations.translate(WorldSelectionScreen.strings[10], new Object[0])));
        this.playButton.enabled = false;
        this.deleteButton.enabled = false;
        this.editButton.enabled = false;
        this.recreateButton.enabled = false;
    }
    
    @Override
    protected void onFocusChanged(final ButtonWidget2 button) {
        final int textOffset = GuiDrawUtils.getTextOffset();
        if (button.enabled) {
            if (button.id == 2) {
                final String worldDisplayName = this.getWorldDisplayName(this.selectedIndex);
                if (worldDisplayName == null) {
                    return;
                }
                this.pendingLoad = true;
                final SelectionScreen confirmScreen = createDeleteConfirm(this, worldDisplayName, this.selectedIndex);
                this.game.displayScreen(confirmScreen);
                if (textOffset != 0) {
                    return;
                }
            }
            if (button.id == 1) {
                this.selectWorld(this.selectedIndex);
                if (textOffset != 0) {
                    return;
                }
            }
            if (button.id == 3) {
                this.game.displayScreen(new WorldCreateScreen(this));
                if (textOffset != 0) {
                    return;
                }
            }
            if (button.id == 6) {
                this.game.displayScreen(new RenameScreen(this, this.getFileName(this.selectedIndex)));
                if (textOffset != 0) {
                    return;
                }
            }
            if (button.id == 0) {
                this.game.displayScreen(this.parentScreen);
                if (textOffset != 0) {
                    return;
                }
            }
            if (button.id == 7) {
                final WorldCreateScreen createScreen = new WorldCreateScreen(this);
                final SaveHandler saveHandler = this.game.getSaveFormat().getSaveHandler(this.getFileName(this.selectedIndex), false);
                final PlayerData worldInfo = saveHandler.getWorldInfo();
                saveHandler.flushChunks();
                createScreen.applyWorldInfo(worldInfo);
                this.game.displayScreen(createScreen);
                if (textOffset != 0) {
                    return;
                }
            }
            this.worldSelectionList.handleKeyEvent(button);
        }
    }
    
    public void selectWorld(final int index) {
        this.game.displayScreen((WidgetScreen)null);
        if (!this.joining) {
            this.joining = true;
            String fileName = this.getFileName(index);
            if (fileName == null) {
                fileName = WorldSelectionScreen.strings[2] + index;
            }
            String displayName = this.getWorldDisplayName(index);
            if (displayName == null) {
                displayName = WorldSelectionScreen.strings[13] + index;
            }
            if (this.game.getSaveFormat().isWorldPresent(fileName)) {
                this.game.displayLoadScreen(fileName, displayName, null);
            }
        }
    }
    
    @Override
    public void onStateChanged(final boolean confirmed, final int index) {
        if (!this.pendingLoad) {
            return;
        }
        this.pendingLoad = false;
        if (confirmed) {
            final SaveFormat saveFormat = this.game.getSaveFormat();
            saveFormat.flush();
            saveFormat.deleteWorld(this.getFileName(index));
            try {
                this.loadWorlds();
            }
            catch (LoadException ex) {
                WorldSelectionScreen.logger.error(WorldSelectionScreen.strings[15], ex);
            }
        }
        this.game.displayScreen(this);
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.worldSelectionList.handleMouse(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    public static SelectionScreen createDeleteConfirm(final ConfirmCallback confirmCallback, final String worldName, final int index) {
        final String title = Translations.translate(WorldSelectionScreen.strings[11], new Object[0]);
        final String message = "" + worldName + WorldSelectionScreen.strings[14] + Translations.translate(WorldSelectionScreen.strings[22], new Object[0]);
        final String confirmText = Translations.translate(WorldSelectionScreen.strings[4], new Object[0]);
        final String cancelText = Translations.translate(WorldSelectionScreen.strings[23], new Object[0]);
        return new SelectionScreen(confirmCallback, title, message, confirmText, cancelText, index);
    }
    
    static List getWorldList(final WorldSelectionScreen screen) {
        return screen.worldList;
    }
    
    static void setSelectedIndex(final WorldSelectionScreen screen, final int selectedIndex) {
        screen.selectedIndex = selectedIndex;
    }
    
    static int getSelectedIndex(final WorldSelectionScreen screen) {
        return screen.selectedIndex;
    }
    
    static ButtonWidget2 getPlayButton(final WorldSelectionScreen screen) {
        return screen.playButton;
    }
    
    static ButtonWidget2 getDeleteButton(final WorldSelectionScreen screen) {
        return screen.deleteButton;
    }
    
    static ButtonWidget2 getEditButton(final WorldSelectionScreen screen) {
        return screen.editButton;
    }
    
    static ButtonWidget2 getRecreateButton(final WorldSelectionScreen screen) {
        return screen.recreateButton;
    }
    
    static String getSelectLabel(final WorldSelectionScreen screen) {
        return screen.selectLabel;
    }
    
    static DateFormat getDateFormat(final WorldSelectionScreen screen) {
        return screen.dateFormat;
    }
    
    static String getDeleteLabel(final WorldSelectionScreen screen) {
        return screen.deleteLabel;
    }
    
    static String[] getGameModeNames(final WorldSelectionScreen screen) {
        return screen.gameModeNames;
    }
    
    private static LoadException wrapException(final LoadException ex) {
        return ex;
    }
    
    private static char[] toXorChars(final String encoded) {
        final char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5a;
        }
        return chars;
    }
    
    // XORs each char with the key combined with a fixed 7-entry pattern.
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 117;
                    break;
                case 1:
                    mask = 71;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 50;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 90;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    static {
        // Decodes the string table from two blocks; after the first chunk of a block, each chunk is preceded by its length.
        final String[] decoded = new String[25];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int index = -1;
        while (true) {
            index++;
            decoded[count++] = xorDecode(114, toXorChars(encoded.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(index);
        }
        encoded = "";
        length = "".length();
        chunkLength = '\n';
        index = -1;
        while (true) {
            index++;
            decoded[count++] = xorDecode(31, toXorChars(encoded.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(index);
        }
        strings = decoded;
        subtitle = WorldSelectionScreen.strings[0];
        logger = LogManager.getLogger();
    }
}
