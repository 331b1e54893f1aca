package unnamed;

public class ResourceScreen extends OverlayScreen {
    protected WidgetScreen previousScreen;
    private NameListWidget listView;
    private final GameSettings options;
    private final ProfileManager displayer;
    private ActionButton forceUnicodeButton;
    private ActionButton cancelButton;
    private static final String title;
    private static final String[] strings;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            String value = decrypt(105, prepare(data.substring(offset, offset + chunkLength)));
            decoded[count++] = value;
            if ((offset += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(offset);
        }
        strings = decoded;
        title = strings[0];
    }

    public ResourceScreen(final WidgetScreen previousScreen, final GameSettings options, final ProfileManager displayer) {
        this.previousScreen = previousScreen;
        this.options = options;
        this.displayer = displayer;
    }

    @Override
    public void initGui() {
        if (this.forceUnicodeButton != null) {
        }
        this.buttons.add(this.forceUnicodeButton = new ActionButton(100, this.width / 2 - 155, this.height - 38, GameOption.FORCE_UNICODE_FONT, this.options.getOptionValue(GameOption.FORCE_UNICODE_FONT)));
        this.buttons.add(this.cancelButton = new ActionButton(6, this.width / 2 - 155 + 160, this.height - 38, Translations.translate(ResourceScreen.strings[1], new Object[0])));
        (this.listView = new NameListWidget(this)).setScrollKeys(7, 8);
    }

    @Override
    protected void onFocusChanged(final ButtonWidget2 buttonWidget2) {
        final int mode = GuiDrawUtils.getRenderMode();
        if (!buttonWidget2.enabled) {
            return;
        }
        if (buttonWidget2.id == 5 || buttonWidget2.id == 6 || buttonWidget2.id == 100) {
            if (buttonWidget2.id != 100) {
                if (buttonWidget2.id == 5 && mode == 0) {
                    return;
                }
                this.game.displayGuiScreen(this.previousScreen);
                if (mode == 0) {
                    return;
                }
            }
            if (!(buttonWidget2 instanceof ActionButton)) {
                return;
            }
            this.options.setOptionValue(((ActionButton) buttonWidget2).getAction(), 1);
            buttonWidget2.label = this.options.getOptionValue(GameOption.FORCE_UNICODE_FONT);
            final ScaledResolution scaledResolution = new ScaledResolution(this.game, this.game.displayWidth, this.game.displayHeight);
            final int width = scaledResolution.getWidth();
            final int height = scaledResolution.getHeight();
            this.initScreen(this.game, width, height);
            if (mode == 0) {
                return;
            }
        }
        this.listView.handleKeyEvent(buttonWidget2);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.listView.handleMouse(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, Translations.translate(ResourceScreen.strings[2], new Object[0]), this.width / 2, 16, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    static ProfileManager getDisplayer(final ResourceScreen resourceScreen) {
        return resourceScreen.displayer;
    }

    static GameSettings getOptions(final ResourceScreen resourceScreen) {
        return resourceScreen.options;
    }

    static ActionButton getCancelButton(final ResourceScreen resourceScreen) {
        return resourceScreen.cancelButton;
    }

    static ActionButton getForceUnicodeButton(final ResourceScreen resourceScreen) {
        return resourceScreen.forceUnicodeButton;
    }

    // single characters get an extra mask
    private static char[] prepare(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x24;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 12;
                    break;
                case 5:
                    mask = 21;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
