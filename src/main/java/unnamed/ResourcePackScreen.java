package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public class ResourcePackScreen extends OverlayScreen {
    private static final Logger logger;
    private WidgetScreen parentScreen;
    private List availableEntries;
    private List selectedEntries;
    private TitledList availableList;
    private TitledPanel selectedList;
    private static final String label;
    private static final String[] strings;

    static {
        String[] decoded = new String[13];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0019';
        int offset = -1;
        outer:
        while (true) {
            int key = 22;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                String value = decrypt(key, prepare(chunk));
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0006';
                        offset = -1;
                        break;
                }
                key = 77;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
        strings = decoded;
        label = strings[10];
        logger = LogManager.getLogger();
    }

    public ResourcePackScreen(final WidgetScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.buttons.add(new ActionButton(2, this.width / 2 - 154, this.height - 48, ResourcePackScreen.strings[9]));
        final int mode = GuiDrawUtils.getRenderMode();
        this.buttons.add(new ActionButton(1, this.width / 2 + 4, this.height - 48, ResourcePackScreen.strings[11]));
        this.availableEntries = new ArrayList();
        this.selectedEntries = new ArrayList();
        final ResourcePackManager resourcePackManager = this.game.getResourcePackManager();
        resourcePackManager.refreshPacks();
        final ArrayList list = Lists.newArrayList(resourcePackManager.getPacks());
        list.removeAll(resourcePackManager.getSelectedPacks());
        final Iterator iterator = list.iterator();
        // the first hasNext check is skipped while the render mode is set
        boolean skipCheck = mode != 0;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            final ChunkSource source = (ChunkSource) iterator.next();
            this.availableEntries.add(new SaveFormatTask(this, source));
        }
        final Iterator iterator2 = Lists.reverse(resourcePackManager.getSelectedPacks()).iterator();
        skipCheck = mode != 0;
        while (skipCheck || iterator2.hasNext()) {
            skipCheck = false;
            final ChunkSource source2 = (ChunkSource) iterator2.next();
            this.selectedEntries.add(new SaveFormatTask(this, source2));
        }
        this.selectedEntries.add(new DummyListEntry(this));
        (this.availableList = new TitledList(this.game, 200, this.height, this.availableEntries)).setLeft(this.width / 2 - 4 - 200);
        this.availableList.setScrollKeys(7, 8);
        (this.selectedList = new TitledPanel(this.game, 200, this.height, this.selectedEntries)).setLeft(this.width / 2 + 4);
        this.selectedList.setScrollKeys(7, 8);
    }

    public boolean isSelected(final ReorderableEntry reorderableEntry) {
        return this.selectedEntries.contains(reorderableEntry);
    }

    public List getEntryList(final ReorderableEntry reorderableEntry) {
        List list;
        if (this.isSelected(reorderableEntry)) {
            list = this.selectedEntries;
        }
        else {
            list = this.availableEntries;
        }
        return list;
    }

    public List getAvailableEntries() {
        return this.availableEntries;
    }

    public List getSelectedEntries() {
        return this.selectedEntries;
    }

    @Override
    protected void onFocusChanged(final ButtonWidget2 buttonWidget2) {
        final int mode = GuiDrawUtils.getRenderMode();
        if (!buttonWidget2.enabled) {
            return;
        }
        if (buttonWidget2.id == 2) {
            final File directory = this.game.getResourcePackManager().getDirectory();
            final String absolutePath = directory.getAbsolutePath();
            if (OsUtil.getOperatingSystem() == OperatingSystem.OSX) {
                try {
                    ResourcePackScreen.logger.info(absolutePath);
                    Runtime.getRuntime().exec(new String[] { ResourcePackScreen.strings[3], absolutePath });
                    return;
                }
                catch (IOException ex) {
                    ResourcePackScreen.logger.error(ResourcePackScreen.strings[6], (Throwable)ex);
                }
            }
            else if (OsUtil.getOperatingSystem() == OperatingSystem.WINDOWS) {
                final String format = String.format(ResourcePackScreen.strings[4], absolutePath);
                try {
                    Runtime.getRuntime().exec(format);
                    return;
                }
                catch (IOException ex2) {
                    ResourcePackScreen.logger.error(ResourcePackScreen.strings[7], (Throwable)ex2);
                }
            }
            boolean failed = false;
            try {
                final Class<?> openerClass = Class.forName(ResourcePackScreen.strings[8]);
                final Object opener = openerClass.getMethod(ResourcePackScreen.strings[1]).invoke(null);
                openerClass.getMethod(ResourcePackScreen.strings[5], URI.class).invoke(opener, directory.toURI());
            }
            catch (Throwable t) {
                ResourcePackScreen.logger.error(ResourcePackScreen.strings[2], t);
                failed = true;
            }
            if (failed) {
                ResourcePackScreen.logger.info(ResourcePackScreen.strings[0]);
                Sys.openURL(String.valueOf(ResourcePackScreen.strings[12]) + absolutePath);
            }
            return;
        }
        if (buttonWidget2.id == 1) {
            final ArrayList list = Lists.newArrayList();
            final Iterator iterator = this.selectedEntries.iterator();
            // the first hasNext check is skipped while the render mode is set
            boolean skipCheck = mode != 0;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                final ReorderableEntry reorderableEntry = (ReorderableEntry) iterator.next();
                if (reorderableEntry instanceof SaveFormatTask) {
                    list.add(((SaveFormatTask)reorderableEntry).getSource());
                }
            }
            Collections.reverse(list);
            this.game.getResourcePackManager().setSelectedPacks(list);
            this.game.gameSettings.resourcePacks.clear();
            final Iterator iterator2 = list.iterator();
            skipCheck = mode != 0;
            while (skipCheck || iterator2.hasNext()) {
                skipCheck = false;
                final ChunkSource source = (ChunkSource) iterator2.next();
                this.game.gameSettings.resourcePacks.add(source.getName());
            }
            this.game.gameSettings.saveOptions();
            this.game.reloadResources();
            this.game.displayGuiScreen(this.parentScreen);
        }
    }

    @Override
    protected void handleMouseClicked(final int mouseX, final int mouseY, final int button) {
        super.handleMouseClicked(mouseX, mouseY, button);
        this.availableList.handleClick(mouseX, mouseY, button);
        this.selectedList.handleClick(mouseX, mouseY, button);
    }

    @Override
    protected void handleMouseReleased(final int mouseX, final int mouseY, final int button) {
        super.handleMouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground(0);
        this.availableList.handleMouse(mouseX, mouseY, partialTicks);
        this.selectedList.handleMouse(mouseX, mouseY, partialTicks);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    // single characters get an extra mask
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 51;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 94;
                    break;
                case 4:
                    mask = 127;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
