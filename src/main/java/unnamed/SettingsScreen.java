package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class SettingsScreen extends OverlayScreen {
    private List pendingEntries;
    private String statusMessage;
    private IntTextField slotOne;
    private IntTextField slotTwo;
    private IntTextField slotThree;
    private static final String[] labels;
    
    public SettingsScreen() {
        this.pendingEntries = Lists.newArrayList();
        this.statusMessage = "";
    }
    
    @Override
    public void initGui() {
        this.addWidget(new GuiButton(SettingsScreen.labels[1], this.width / 2 - 150, this.height / 2 - 63, 75, 20, null).setListener(new OptionsScreenInit(this)));
        final boolean disabled = RenderUtil2.isDisabled();
        this.addWidget((new GuiButton(SettingsScreen.labels[3], this.width / 2 - 150, this.height / 2 - 42, 75, 20, null)).setListener(new MainMenuListener(this)));
        this.addWidget((new GuiButton(SettingsScreen.labels[0], this.width / 2 - 150, this.height / 2 - 21, 75, 20, null)).setListener(new Parent(this)));
        this.addWidget((new GuiButton(SettingsScreen.labels[2], this.width / 2 - 150, this.height / 2, 75, 20, null)).setListener(new MenuButtonsListener(this)));
        this.addWidget((new GuiButton(SettingsScreen.labels[4], this.width / 2 - 150, this.height / 2 + 21, 75, 20, null)).setListener(new ButtonInitializer(this)));
        this.addWidget((new GuiButton(SettingsScreen.labels[6], this.width / 2 - 150, this.height / 2 + 42, 75, 20, null)).setListener(new OptionsScreen(this)));
        this.addWidget(new GuiButton(SettingsScreen.labels[5], this.width / 2 - 150, this.height / 2 + 63, 300, 20, null).setNoLabel(true).setListener(new ExitButtonListener(this)));
        super.initGui();
        if (Entity.getState() == 0) {
            RenderUtil2.setEnabled(!disabled);
        }
    }
    
    public void addPendingEntry(final Stateful event) {
        this.pendingEntries.add(this.addWidget(event));
    }
    
    public void applySettings() {
        this.statusMessage = "";
        final boolean disabled = RenderUtil2.isDisabled();
        if (this.slotOne != null && this.slotTwo != null && this.slotThree != null) {
            SettingsStore.getInstance().setOptionOne(this.slotOne.getTextField().getText().replaceAll("", ""));
            SettingsStore.getInstance().setOptionTwo(this.slotTwo.getTextField().getText().replaceAll("", ""));
            SettingsStore.getInstance().setOptionThree(this.slotThree.getTextField().getText().replaceAll("", ""));
            this.slotOne = null;
            this.slotTwo = null;
            this.slotThree = null;
        }
        final Iterator<String> iterator = this.pendingEntries.iterator();
        int n;
        if (disabled) {
            n = 0;
        }
        else {
            n = 1;
        }
        while (true) {
            if (n != 0) {
                if (!iterator.hasNext()) {
                    this.pendingEntries.clear();
                    return;
                }
                n = 0;
                continue;
            }
            this.removeWidget(iterator.next());
            n = 1;
        }
    }
    
    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.statusMessage, this.width / 2, this.height / 2 - 75, -1);
        this.drawRectColor(this.width / 2 - 74, this.height / 2 - 63, this.width / 2 + 150, this.height / 2 + 62, Integer.MIN_VALUE);
        this.drawWidgets(n, n2);
        this.drawForeground();
        super.drawScreen(n, n2, n3);
    }
    
    static void setStatusMessage(final SettingsScreen settingsScreen, final String statusMessage) {
        settingsScreen.statusMessage = statusMessage;
    }
    
    static void setSlotOne(final SettingsScreen settingsScreen, final IntTextField slotOne) {
        settingsScreen.slotOne = slotOne;
    }
    
    static IntTextField getSlotOne(final SettingsScreen settingsScreen) {
        return settingsScreen.slotOne;
    }
    
    static void setSlotTwo(final SettingsScreen settingsScreen, final IntTextField slotTwo) {
        settingsScreen.slotTwo = slotTwo;
    }
    
    static IntTextField getSlotTwo(final SettingsScreen settingsScreen) {
        return settingsScreen.slotTwo;
    }
    
    static void setSlotThree(final SettingsScreen settingsScreen, final IntTextField slotThree) {
        settingsScreen.slotThree = slotThree;
    }
    
    static IntTextField getSlotThree(final SettingsScreen settingsScreen) {
        return settingsScreen.slotThree;
    }
    
    static Minecraft getGameInstance(final SettingsScreen settingsScreen) {
        return settingsScreen.game;
    }
    
    private static char[] toXorCharArray(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 55;
        }
        return charArray;
    }
    
    // XORs each char with the seed and a key cycling over seven values
    private static String decryptString(final int n, final char[] array) {
        final int length = array.length;
        int i = 0;
        while (i < length) {
            switch (i % 7) {
                case 0: {
                    array[i] ^= (char)(n ^ 0x34);
                    break;
                }
                case 1: {
                    array[i] ^= (char)(n ^ 0x43);
                    break;
                }
                case 2: {
                    array[i] ^= (char)(n ^ 0xE);
                    break;
                }
                case 3: {
                    array[i] ^= (char)(n ^ 0x2F);
                    break;
                }
                case 4: {
                    array[i] ^= (char)(n ^ 0xC);
                    break;
                }
                case 5: {
                    array[i] ^= (char)(n ^ 0x79);
                    break;
                }
                default: {
                    array[i] ^= (char)(n ^ 0x37);
                    break;
                }
            }
            ++i;
        }
        return new String(array).intern();
    }
    
    // Decodes the label table from two length-prefixed data strings
    static {
        final String[] array = new String[7];
        int n = 0;
        String s = "";
        int length = "".length();
        char c = '\u000b';
        int n2 = -1;
    Label_0008:
        while (true) {
            int n3 = 46;
            ++n2;
            String s2 = s.substring(n2, n2 + c);
            int n4 = -1;
            while (true) {
                final String decryptString = decryptString(n3, toXorCharArray(s2));
                switch (n4) {
                    case 0: {
                        array[n++] = decryptString;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            break;
                        }
                        break Label_0008;
                    }
                    default: {
                        array[n++] = decryptString;
                        if ((n2 += c) < length) {
                            c = s.charAt(n2);
                            continue Label_0008;
                        }
                        s = "";
                        length = "".length();
                        c = '\u001c';
                        n2 = -1;
                        break;
                    }
                }
                n3 = 4;
                ++n2;
                s2 = s.substring(n2, n2 + c);
                n4 = 0;
            }
        }
        labels = array;
    }
}
