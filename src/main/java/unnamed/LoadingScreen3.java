package unnamed;

public class LoadingScreen3 extends WidgetScreen {
    private Flags2 manager;
    private int tickCount;
    private static final String title;
    private static final String[] labels;

    public LoadingScreen3(final Flags2 manager) {
        this.manager = manager;
    }

    @Override
    protected void handleKeyTyped(final char typedChar, final int keyCode) {
    }

    @Override
    public void initGui() {
        super.buttons.clear();
    }

    @Override
    public void updateScreen() {
        ++this.tickCount;
        if (this.tickCount % 20 == 0) {
            this.manager.send(new PacketHeldItemSlot());
        }
        if (this.manager != null) {
            this.manager.tick();
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground(0);
        this.drawCenteredString(super.fontRenderer, Translations.translate(LoadingScreen3.labels[0], new Object[0]), this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0003';
        }
        return charArray;
    }

    private static String decrypt(final int key, final char[] chars) {
        int index = 0;
        while (chars.length > index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 0x47;
                    break;
                case 1:
                    mask = 0x1C;
                    break;
                case 2:
                    mask = 0x63;
                    break;
                case 3:
                    mask = 0x3;
                    break;
                case 4:
                    mask = 0x6F;
                    break;
                case 5:
                    mask = 0x59;
                    break;
                default:
                    mask = 0x3;
                    break;
            }
            chars[index] ^= (char) (key ^ mask);
            ++index;
        }
        return new String(chars).intern();
    }

    // Decodes the label table from a length-prefixed encoded string
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String data = "";
        final int length = "".length();
        char partLength = '\u001e';
        int offset = -1;
        while (true) {
            ++offset;
            final String value = decrypt(91, toXorChars(data.substring(offset, offset + partLength)));
            decoded[count++] = value;
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = data.charAt(offset);
        }
        labels = decoded;
        title = LoadingScreen3.labels[1];
    }
}
