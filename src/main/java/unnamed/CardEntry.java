package unnamed;

public class CardEntry implements IGuiListEntry {

    private final DeckEditorScreen renderer;
    protected final Minecraft client;
    protected final TimedEntry3 slot;
    private long lastClick = 0L;
    private static final String RESERVED;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = '\u000f';
        int pos = -1;
        // A run of chunks, every chunk after the first prefixed by its length
        while (true) {
            pos++;
            strings[count++] = decode(39, prepare(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = strings;
        RESERVED = STRINGS[1];
    }

    protected CardEntry(DeckEditorScreen renderer, TimedEntry3 item) {
        this.renderer = renderer;
        this.slot = item;
        this.client = Minecraft.getInstance();
    }

    @Override
    public void drawEntry(int i, int x, int y, int listWidth, int entryHeight, VertexBatch t, int mouseX, int mouseY, boolean hovered) {
        GlyphTextRenderer fontRenderer = client.fontRenderer;
        String[] strings = STRINGS;
        fontRenderer.drawStringIfEnabled(Translations.translate(strings[0], new Object[0]), x + 32 + 3, y + 1, 16777215);
        int hideOnly = GuiDrawUtils.getTextOffset();
        client.fontRenderer.drawStringIfEnabled(slot.getName(), x + 32 + 3, y + 12, 8421504);
        if (client.settings.hideAddresses) {
            client.fontRenderer.drawStringIfEnabled(Translations.translate(strings[2], new Object[0]), x + 32 + 3, y + 12 + 11, 3158064);
            if (hideOnly != 0) {
                return;
            }
        }
        client.fontRenderer.drawStringIfEnabled(slot.getValue(), x + 32 + 3, y + 12 + 11, 0x303030);
    }

    @Override
    public boolean mouseClicked(int i, int j, int k, int l, int x, int y) {
        this.renderer.setSelectedIndex(i);
        if (Minecraft.getSystemTime() - this.lastClick < 250L) {
            this.renderer.editSelected();
        }
        this.lastClick = Minecraft.getSystemTime();
        return false;
    }

    @Override
    public void mouseReleased(int i, int x, int y, int l, int cY, int mY) {
    }

    public TimedEntry3 getSlot() {
        return this.slot;
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 5;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
