package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Iterator;

import org.lwjgl.Sys;

public class VideoSettingsScreen2 extends WidgetScreen {
    public String title;
    public WidgetScreen parentScreen;
    public int refreshCountdown;
    public SelectableStringList optionsList;
    public boolean pendingReturn;
    public static float[] scaleValues;
    public static String[] scaleLabels;
    public static float[] handScaleValues;
    public static String[] handScaleLabels;
    public static final int SETTING_NONE = 0;
    public static final int SETTING_LOW = 1;
    public static final int SETTING_MEDIUM = 2;
    public static final int SETTING_HIGH = 3;
    public static final int SETTING_ULTRA = 4;
    private static final String[] stringTable;

    // the string table is stored in two packed blocks and decoded at class load
    static {
        final String[] decoded = new String[37];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        readChunks:
        while (true) {
            int key = 64;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            boolean secondBlock = false;
            while (true) {
                final String value = decode(key, toChars(chunk));
                decoded[count++] = value;
                if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    if (!secondBlock) {
                        continue readChunks;
                    }
                }
                else {
                    if (secondBlock) {
                        stringTable = decoded;
                        break readChunks;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u000b';
                    offset = -1;
                }
                key = 10;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                secondBlock = true;
            }
        }
    }

    public VideoSettingsScreen2(final WidgetScreen parentScreen, final GameSettings gameSettings) {
        this.title = VideoSettingsScreen2.stringTable[25];
        this.pendingReturn = false;
        this.refreshCountdown = -1;
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.title = Translations.translate(VideoSettingsScreen2.stringTable[6], new Object[0]);
        if (GLCapabilities.instance == null) {
            GLCapabilities.initialize();
        }
        final int btnWidth = 120;
        final int btnHeight = 20;
        final int rightX = this.width - btnWidth - 10;
        final int startY = 30;
        final int rowSpacing = 20;
        final int listWidth = this.width - btnWidth - 20;
        (this.optionsList = new SelectableStringList(this, listWidth, this.height, startY, this.height - 50, 16)).setScrollKeys(7, 8);
        this.buttons.add(new TypeButton(ItemType.ANTIALIASING, rightX, 0 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.NORMAL_MAP, rightX, 1 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.SPECULAR_MAP, rightX, 2 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.RENDER_RES_MUL, rightX, 3 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.SHADOW_RES_MUL, rightX, 4 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.HAND_DEPTH_MUL, rightX, 5 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.OLD_HAND_LIGHT, rightX, 6 * rowSpacing + startY, btnWidth, btnHeight));
        this.buttons.add(new TypeButton(ItemType.OLD_LIGHTING, rightX, 7 * rowSpacing + startY, btnWidth, btnHeight));
        final int smallWidth = Math.min(150, listWidth / 2 - 10);
        this.buttons.add(new ButtonWidget2(201, listWidth / 4 - smallWidth / 2, this.height - 25, smallWidth, btnHeight, ResourceLoader.translate(VideoSettingsScreen2.stringTable[11])));
        this.buttons.add(new ButtonWidget2(202, listWidth / 4 * 3 - smallWidth / 2, this.height - 25, smallWidth, btnHeight, Translations.translate(VideoSettingsScreen2.stringTable[15], new Object[0])));
        this.buttons.add(new ButtonWidget2(203, rightX, this.height - 25, btnWidth, btnHeight, ResourceLoader.translate(VideoSettingsScreen2.stringTable[4])));
        this.refreshEnabledStates();
    }

    public void refreshEnabledStates() {
        final boolean shiftHeld = ChoiceSetting.getSharedChoices() != null;
        final boolean quickMode = ArrayUtils2.isAvailable();
        final Iterator<?> iterator = this.buttons.iterator();
        // when the shared choices are set, the first element is taken without a hasNext check
        boolean checkNext = !shiftHeld;
        while (!checkNext || iterator.hasNext()) {
            checkNext = true;
            final ButtonWidget2 button = (ButtonWidget2)iterator.next();
            if (button.id != 201 && button.id != 202 && button.id != ItemType.ANTIALIASING.ordinal()) {
                button.enabled = quickMode;
            }
        }
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
    }

    @Override
    public void onFocusChanged(final ButtonWidget2 button) {
        final boolean shiftHeld = ChoiceSetting.getSharedChoices() != null;
        if (!button.enabled) {
            return;
        }
        if (button instanceof TypeButton) {
            final TypeButton typeButton = (TypeButton)button;
            switch (QualitySettingIndex.SETTING_INDEX_MAP[typeButton.getType().ordinal()]) {
                case 1: {
                    GLCapabilities.saveOptions();
                    GLCapabilities.refreshSettings();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 2: {
                    GLCapabilities.normalMaps = !GLCapabilities.normalMaps;
                    this.game.reloadRenderer();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 3: {
                    GLCapabilities.specularMaps = !GLCapabilities.specularMaps;
                    this.game.reloadRenderer();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 4: {
                    float renderResMul = GLCapabilities.renderScale;
                    final float[] renderScaleValues = VideoSettingsScreen2.scaleValues;
                    final String[] renderScaleLabels = VideoSettingsScreen2.scaleLabels;
                    int renderIdx = indexOfNearest(renderResMul, renderScaleValues);
                    if (isShiftKeyDown()) {
                        if (--renderIdx < 0) {
                            renderIdx = renderScaleValues.length - 1;
                            if (shiftHeld && ++renderIdx >= renderScaleValues.length) {
                                renderIdx = 0;
                            }
                        }
                    }
                    else if (++renderIdx >= renderScaleValues.length) {
                        renderIdx = 0;
                    }
                    renderResMul = renderScaleValues[renderIdx];
                    GLCapabilities.renderScale = renderResMul;
                    GLCapabilities.applyRenderScale();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 5: {
                    float shadowResMul = GLCapabilities.shadowScale;
                    final float[] renderScaleValues = VideoSettingsScreen2.scaleValues;
                    final String[] renderScaleLabels = VideoSettingsScreen2.scaleLabels;
                    int shadowIdx = indexOfNearest(shadowResMul, renderScaleValues);
                    if (isShiftKeyDown()) {
                        if (--shadowIdx < 0) {
                            shadowIdx = renderScaleValues.length - 1;
                            if (shiftHeld && ++shadowIdx >= renderScaleValues.length) {
                                shadowIdx = 0;
                            }
                        }
                    }
                    else if (++shadowIdx >= renderScaleValues.length) {
                        shadowIdx = 0;
                    }
                    shadowResMul = renderScaleValues[shadowIdx];
                    GLCapabilities.shadowScale = shadowResMul;
                    GLCapabilities.applyShadowScale();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 6: {
                    float handResMul = GLCapabilities.handDepthScale;
                    final float[] handScaleValues = VideoSettingsScreen2.handScaleValues;
                    final String[] handScaleLabels = VideoSettingsScreen2.handScaleLabels;
                    int handIdx = indexOfNearest(handResMul, handScaleValues);
                    if (isShiftKeyDown()) {
                        if (--handIdx < 0) {
                            handIdx = handScaleValues.length - 1;
                            if (shiftHeld && ++handIdx >= handScaleValues.length) {
                                handIdx = 0;
                            }
                        }
                    }
                    else if (++handIdx >= handScaleValues.length) {
                        handIdx = 0;
                    }
                    handResMul = handScaleValues[handIdx];
                    GLCapabilities.handDepthScale = handResMul;
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 7: {
                    GLCapabilities.oldHandLight = !GLCapabilities.oldHandLight;
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 8: {
                    GLCapabilities.configStore.save();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 9: {
                    GLCapabilities.presetStore.save();
                    GLCapabilities.applyPreset();
                    this.game.reloadRenderer();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 10: {
                    final boolean flag = !GLCapabilities.fancyGraphics;
                    GLCapabilities.fancyGraphics = flag;
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 11: {
                    GLCapabilities.selectedMode = (GLCapabilities.selectedMode + 1) % 3;
                    final int n = GLCapabilities.selectedMode;
                    GLCapabilities.pendingMode = n;
                    GLCapabilities.savedMode = n;
                    button.label = VideoSettingsScreen2.stringTable[31] + GLCapabilities.modeNames[GLCapabilities.selectedMode];
                    TextureManager.reload();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 12: {
                    GLCapabilities.cloudMode = (GLCapabilities.cloudMode + 1) % 2;
                    button.label = VideoSettingsScreen2.stringTable[35] + GLCapabilities.toggleLabels[GLCapabilities.cloudMode];
                    TextureManager.reload();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 13: {
                    GLCapabilities.weatherMode = (GLCapabilities.weatherMode + 1) % 2;
                    button.label = VideoSettingsScreen2.stringTable[17] + GLCapabilities.toggleLabels[GLCapabilities.weatherMode];
                    TextureManager.reload();
                    if (!shiftHeld) {
                        break;
                    }
                }
                case 14: {
                    GLCapabilities.showFps = !GLCapabilities.showFps;
                    button.label = VideoSettingsScreen2.stringTable[23] + getOnOffLabel(GLCapabilities.showFps);
                    TextureManager.reload();
                    break;
                }
            }
            typeButton.refresh();
            if (!shiftHeld) {
                return;
            }
        }
        switch (button.id) {
            case 201: {
                final int vendor = getGpuVendor();
                boolean useArgumentArray = vendor == 2;
                if (vendor == 1) {
                    final String command = String.format(VideoSettingsScreen2.stringTable[32], GLCapabilities.optionsFile.getAbsolutePath());
                    try {
                        Runtime.getRuntime().exec(command);
                        return;
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        useArgumentArray = shiftHeld;
                    }
                }
                if (useArgumentArray) {
                    try {
                        Runtime.getRuntime().exec(new String[] { VideoSettingsScreen2.stringTable[19], GLCapabilities.optionsFile.getAbsolutePath() });
                        return;
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                boolean failed = false;
                try {
                    final Class<?> desktopClass = Class.forName(VideoSettingsScreen2.stringTable[3]);
                    final Object desktopInstance = desktopClass.getMethod(VideoSettingsScreen2.stringTable[18], (Class<?>[])new Class[0]).invoke(null, new Object[0]);
                    desktopClass.getMethod(VideoSettingsScreen2.stringTable[16], URI.class).invoke(desktopInstance, new File(this.game.gameDir, GLCapabilities.fileName).toURI());
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    failed = true;
                }
                if (!failed) {
                    return;
                }
                ArrayUtils2.log(VideoSettingsScreen2.stringTable[7]);
                Sys.openURL(VideoSettingsScreen2.stringTable[36] + GLCapabilities.optionsFile.getAbsolutePath());
                if (!shiftHeld) {
                    return;
                }
            }
            case 202: {
                new File(GLCapabilities.dataDir, VideoSettingsScreen2.stringTable[14]);
                GLCapabilities.writeOptions();
                this.pendingReturn = true;
                this.game.displayGuiScreen(this.parentScreen);
                if (!shiftHeld) {
                    return;
                }
            }
            case 203: {
                final WorldSelectScreen selectScreen = new WorldSelectScreen(this, ArrayUtils2.getSettings());
                this.game.displayGuiScreen(selectScreen);
                if (!shiftHeld) {
                    return;
                }
            }
            default: {
                this.optionsList.handleKeyEvent(button);
                break;
            }
        }
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        if (!this.pendingReturn) {
            GLCapabilities.writeOptions();
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        final boolean shiftHeld = ChoiceSetting.getSharedChoices() != null;
        this.render();
        this.optionsList.handleMouse(mouseX, mouseY, partialTicks);
        if (this.refreshCountdown <= 0) {
            this.optionsList.loadEntries();
            this.refreshCountdown += 20;
        }
        this.drawString(this.fontRenderer, this.title + " ", this.width / 2, 15, 16777215);
        final String infoText = VideoSettingsScreen2.stringTable[21] + GLCapabilities.difficultyLabel + VideoSettingsScreen2.stringTable[29] + GLCapabilities.cloudLabel + VideoSettingsScreen2.stringTable[13] + GLCapabilities.fogLabel;
        if (this.fontRenderer.getStringWidth(infoText) < this.width - 5) {
            this.drawString(this.fontRenderer, infoText, this.width / 2, this.height - 40, 8421504);
            if (shiftHeld) {
                this.drawStringWithShadow(this.fontRenderer, infoText, 5, this.height - 40, 8421504);
            }
        }
        else {
            this.drawStringWithShadow(this.fontRenderer, infoText, 5, this.height - 40, 8421504);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        --this.refreshCountdown;
    }

    public Minecraft getSettings() {
        return this.game;
    }

    public void drawString(final String text, final int x, final int y, final int color) {
        this.drawString(this.fontRenderer, text, x, y, color);
    }

    public static String getOnOffLabel(final boolean enabled) {
        final String onLabel = ResourceLoader.getTitle();
        final String offLabel = ResourceLoader.getSubtitle();
        return enabled ? onLabel : offLabel;
    }

    public static String getModeLabel(final int mode) {
        if (mode == 2) {
            return VideoSettingsScreen2.stringTable[5];
        }
        if (mode == 4) {
            return VideoSettingsScreen2.stringTable[26];
        }
        return ResourceLoader.getSubtitle();
    }

    public static String getLabelFor(final float value, final float[] values, final String[] labels) {
        return labels[indexOfNearest(value, values)];
    }

    public static int indexOfNearest(final float value, final float[] values) {
        final boolean shiftHeld = ChoiceSetting.getSharedChoices() != null;
        int index = 0;
        // when the shared choices are set, the first element is read without a bounds check
        boolean checkBounds = !shiftHeld;
        while (true) {
            if (checkBounds && index >= values.length) {
                return values.length - 1;
            }
            checkBounds = true;
            if (values[index] >= value) {
                return index;
            }
            ++index;
        }
    }

    public static String getRenderScaleLabel(final float value) {
        return getLabelFor(value, VideoSettingsScreen2.scaleValues, VideoSettingsScreen2.scaleLabels);
    }

    public static String getHandScaleLabel(final float value) {
        return getLabelFor(value, VideoSettingsScreen2.handScaleValues, VideoSettingsScreen2.handScaleLabels);
    }

    public static int getGpuVendor() {
        final String vendor = System.getProperty(VideoSettingsScreen2.stringTable[28]).toLowerCase();
        if (vendor.contains(VideoSettingsScreen2.stringTable[22])) {
            return 1;
        }
        if (vendor.contains(VideoSettingsScreen2.stringTable[10])) {
            return 2;
        }
        if (vendor.contains(VideoSettingsScreen2.stringTable[8]) || vendor.contains(VideoSettingsScreen2.stringTable[24])) {
            return 3;
        }
        if (vendor.contains(VideoSettingsScreen2.stringTable[1]) || vendor.contains(VideoSettingsScreen2.stringTable[20])) {
            return 4;
        }
        return 0;
    }

    private static char[] toChars(final String chunk) {
        final char[] chars = chunk.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x23;
        }
        return chars;
    }

    private static String decode(final int key, final char[] chars) {
        for (int index = 0; index < chars.length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 110;
                    break;
                case 4:
                    mask = 3;
                    break;
                case 5:
                    mask = 26;
                    break;
                default:
                    mask = 35;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        VideoSettingsScreen2.scaleValues = new float[] { 0.5f, 0.70710677f, 1.0f, 1.4142135f, 2.0f };
        VideoSettingsScreen2.scaleLabels = new String[] { VideoSettingsScreen2.stringTable[12], VideoSettingsScreen2.stringTable[27], VideoSettingsScreen2.stringTable[2], VideoSettingsScreen2.stringTable[33], VideoSettingsScreen2.stringTable[30] };
        VideoSettingsScreen2.handScaleValues = new float[] { 0.0625f, 0.125f, 0.25f };
        VideoSettingsScreen2.handScaleLabels = new String[] { VideoSettingsScreen2.stringTable[0], VideoSettingsScreen2.stringTable[34], VideoSettingsScreen2.stringTable[9] };
    }
}
