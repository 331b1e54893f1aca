package unnamed;

public class ProfileListScreen extends WidgetScreen {
    private static RenderItemEntity sharedState2;
    private final WorldCreateScreen parent;
    private Kit profiles;
    private String title;
    private String description;
    private String footer;
    private ItemSlotList list;
    private ButtonWidget2 newButton;
    private ButtonWidget2 editButton;
    private ButtonWidget2 removeButton;
    private static final String defaultName;
    private static final String[] labels;

    public ProfileListScreen(final WorldCreateScreen parent, final String s) {
        this.profiles = Kit.createDefault();
        this.parent = parent;
        this.setProfile(s);
    }

    public String getProfileText() {
        return this.profiles.toString();
    }

    public void setProfile(final String s) {
        this.profiles = Kit.parse(s);
    }

    @Override
    public void initGui() {
        super.buttons.clear();
        this.title = Translations.translate(ProfileListScreen.labels[0], new Object[0]);
        this.description = Translations.translate(ProfileListScreen.labels[6], new Object[0]);
        this.footer = Translations.translate(ProfileListScreen.labels[9], new Object[0]);
        this.list = new ItemSlotList(this);
        super.buttons.add(this.newButton = new ButtonWidget2(2, this.width / 2 - 154, this.height - 52, 100, 20, Translations.translate(ProfileListScreen.labels[5], new Object[0]) + ProfileListScreen.labels[10]));
        super.buttons.add(this.editButton = new ButtonWidget2(3, this.width / 2 - 50, this.height - 52, 100, 20, Translations.translate(ProfileListScreen.labels[2], new Object[0]) + ProfileListScreen.labels[11]));
        super.buttons.add(this.removeButton = new ButtonWidget2(4, this.width / 2 - 155, this.height - 52, 150, 20, Translations.translate(ProfileListScreen.labels[7], new Object[0])));
        super.buttons.add(new ButtonWidget2(0, this.width / 2 - 155, this.height - 28, 150, 20, Translations.translate(ProfileListScreen.labels[8], new Object[0])));
        super.buttons.add(new ButtonWidget2(5, this.width / 2 + 5, this.height - 52, 150, 20, Translations.translate(ProfileListScreen.labels[1], new Object[0])));
        super.buttons.add(new ButtonWidget2(1, this.width / 2 + 5, this.height - 28, 150, 20, Translations.translate(ProfileListScreen.labels[3], new Object[0])));
        final boolean visible = false;
        this.editButton.visible = visible;
        this.newButton.visible = visible;
        this.profiles.recalculateSlots();
        this.updateButtons();
    }

    @Override
    protected void onFocusChanged(final ButtonWidget2 button) {
        final int renderMode = GuiDrawUtils.getRenderMode();
        final int index = this.profiles.getItems().size() - this.list.selectedIndex5 - 1;
        if (button.id == 1) {
            super.game.setScreen(this.parent);
            if (renderMode == 0) {
                this.profiles.recalculateSlots();
                this.updateButtons();
                return;
            }
        }
        if (button.id == 0) {
            this.parent.generatorOptions = this.getProfileText();
            super.game.setScreen(this.parent);
            if (renderMode == 0) {
                this.profiles.recalculateSlots();
                this.updateButtons();
                return;
            }
        }
        if (button.id == 5) {
            super.game.setScreen(new OptionsListScreen(this));
            if (renderMode == 0) {
                this.profiles.recalculateSlots();
                this.updateButtons();
                return;
            }
        }
        if (button.id == 4 && this.hasSelection()) {
            this.profiles.getItems().remove(index);
            this.list.selectedIndex5 = Math.min(this.list.selectedIndex5, this.profiles.getItems().size() - 1);
        }
        this.profiles.recalculateSlots();
        this.updateButtons();
    }

    public void updateButtons() {
        final boolean hasSelection = this.hasSelection();
        this.removeButton.enabled = hasSelection;
        this.editButton.enabled = hasSelection;
        final boolean enabled = false;
        this.editButton.enabled = enabled;
        this.newButton.enabled = enabled;
    }

    private boolean hasSelection() {
        return this.list.selectedIndex5 > -1 && this.list.selectedIndex5 < this.profiles.getItems().size();
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.render();
        this.list.handleMouse(mouseX, mouseY, partialTicks);
        this.drawCenteredString(super.fontRenderer, this.title, this.width / 2, 8, 16777215);
        final int left = this.width / 2 - 92 - 16;
        this.drawString(super.fontRenderer, this.description, left, 32, 16777215);
        this.drawString(super.fontRenderer, this.footer, left + 2 + 213 - super.fontRenderer.getStringWidth(this.footer), 32, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    static RenderItemEntity getSharedState() {
        return ProfileListScreen.sharedState2;
    }

    static Kit getProfiles(final ProfileListScreen profileListScreen) {
        return profileListScreen.profiles;
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '|';
        }
        return charArray;
    }

    private static String decrypt(final int key, final char[] chars) {
        int index = 0;
        while (chars.length > index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 0x45;
                    break;
                case 1:
                    mask = 0x7E;
                    break;
                case 2:
                    mask = 0x27;
                    break;
                case 3:
                    mask = 0x7F;
                    break;
                case 4:
                    mask = 0x41;
                    break;
                case 5:
                    mask = 0x15;
                    break;
                default:
                    mask = 0x7C;
                    break;
            }
            chars[index] ^= (char) (key ^ mask);
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the label table from two length-prefixed encoded strings
    static {
        final String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int length = "".length();
        char partLength = ' ';
        int offset = -1;
        outer:
        while (true) {
            int key = 53;
            ++offset;
            String part = data.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                final String value = decrypt(key, toXorChars(part));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += partLength) < length) {
                            partLength = data.charAt(offset);
                            break;
                        }
                        labels = decoded;
                        defaultName = ProfileListScreen.labels[4];
                        ProfileListScreen.sharedState2 = new RenderItemEntity();
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += partLength) < length) {
                            partLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        partLength = '\u0006';
                        offset = -1;
                        break;
                }
                key = 58;
                ++offset;
                part = data.substring(offset, offset + partLength);
                stage = 0;
            }
        }
    }
}
