package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SnooperScreen extends WidgetScreen {
    private final WidgetScreen parentScreen;
    private final GameSettings options;
    private final List statLabels = new ArrayList();
    private final List statValues = new ArrayList();
    private String title;
    private String[] statLines;
    private TwoColumnList statList;
    private ButtonWidget2 snooperButton;
    private static final String titleText;
    private static final String[] labels;

    // Decodes the label table.
    static {
        String[] temp = new String[6];
        int index = 0;
        String chars = "";
        int len = "".length();
        char separator = '\u000b';
        int i = -1;
        outer:
        while (true) {
            int key = 91;
            i++;
            String chunk = chars.substring(i, i + separator);
            int stage = -1;
            while (true) {
                String dat = decryptString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        temp[index++] = dat;
                        if ((i += separator) < len) {
                            separator = chars.charAt(i);
                            break;
                        }
                        labels = temp;
                        titleText = labels[0];
                        break outer;
                    default:
                        temp[index++] = dat;
                        if ((i += separator) < len) {
                            separator = chars.charAt(i);
                            continue outer;
                        }
                        chars = "";
                        len = "".length();
                        separator = '\u0015';
                        i = -1;
                        break;
                }
                key = 43;
                i++;
                chunk = chars.substring(i, i + separator);
                stage = 0;
            }
        }
    }

    public SnooperScreen(WidgetScreen parent, GameSettings gameSettings) {
        this.parentScreen = parent;
        this.options = gameSettings;
    }

    @Override
    public void initScreen() {
        this.title = Translations.translate(labels[4], new Object[0]);
        int flag = GuiDrawUtils.getRenderMode();
        String statsBegin = Translations.translate(labels[2], new Object[0]);
        List newStatLines = new ArrayList();
        Iterator lineIterator = this.fontRenderer.splitLines(statsBegin, this.width - 30).iterator();
        // A non-zero flag makes the first step skip the hasNext check.
        boolean skipCheck = flag != 0;
        while (skipCheck || lineIterator.hasNext()) {
            skipCheck = false;
            newStatLines.add((String) lineIterator.next());
        }
        this.statLines = (String[]) newStatLines.toArray(new String[0]);
        this.statLabels.clear();
        this.statValues.clear();
        this.buttons.add(this.snooperButton = new ButtonWidget2(1, this.width / 2 - 152, this.height - 30, 150, 20, this.options.getOptionLabel(GameOption.SNOOPER_ENABLED)));
        this.buttons.add(new ButtonWidget2(2, this.width / 2 + 2, this.height - 30, 150, 20, Translations.translate(SnooperScreen.labels[5], new Object[0])));
        boolean activeServer = this.game.getIntegratedServer() != null && this.game.getIntegratedServer().getSnooper() != null;
        Iterator clientEntries = new TreeMap<>(this.game.getUsageSnooper().getSnapshot()).entrySet().iterator();
        skipCheck = flag != 0;
        while (skipCheck || clientEntries.hasNext()) {
            skipCheck = false;
            Map.Entry entry = (Map.Entry) clientEntries.next();
            this.statLabels.add((activeServer ? SnooperScreen.labels[1] : "") + (String) entry.getKey());
            this.statValues.add(this.fontRenderer.trimToWidth((String) entry.getValue(), this.width - 220));
        }
        if (activeServer) {
            Iterator serverEntries = new TreeMap<>(this.game.getIntegratedServer().getSnooper().getSnapshot()).entrySet().iterator();
            skipCheck = flag != 0;
            while (skipCheck || serverEntries.hasNext()) {
                skipCheck = false;
                Map.Entry entry = (Map.Entry) serverEntries.next();
                this.statLabels.add(SnooperScreen.labels[3] + (String) entry.getKey());
                this.statValues.add(this.fontRenderer.trimToWidth((String) entry.getValue(), this.width - 220));
            }
        }
        this.statList = new TwoColumnList(this);
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 btn) {
        if (btn.enabled) {
            if (btn.id == 2) {
                this.options.saveOptions();
                this.options.saveOptions();
                this.game.displayScreen(this.parentScreen);
            }
            if (btn.id == 1) {
                this.options.setOptionValue(GameOption.SNOOPER_ENABLED, 1);
                this.snooperButton.label = this.options.getOptionLabel(GameOption.SNOOPER_ENABLED);
            }
        }
    }

    @Override
    public void drawScreen(final int x, final int y, final float partialTicks) {
        int flag = GuiDrawUtils.getRenderMode();
        this.render();
        this.statList.handleMouse(x, y, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        int lineY = 22;
        boolean skipCheck = flag != 0;
        for (int index = 0; skipCheck || index < this.statLines.length; index++) {
            skipCheck = false;
            this.drawCenteredString(this.fontRenderer, this.statLines[index], this.width / 2, lineY, 8421504);
            lineY += this.fontRenderer.lineHeight;
        }
        super.drawScreen(x, y, partialTicks);
    }

    static List getStatLabels(SnooperScreen screen) {
        return screen.statLabels;
    }

    static List getStatValues(SnooperScreen screen) {
        return screen.statValues;
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '3';
        }
        return charArray;
    }

    private static String decryptString(final int n, final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 33;
                    break;
                case 5:
                    mask = 111;
                    break;
                default:
                    mask = 51;
                    break;
            }
            array[i] ^= (char)(n ^ mask);
        }
        return new String(array).intern();
    }
}
