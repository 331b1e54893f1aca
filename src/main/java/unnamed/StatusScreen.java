/*
 * StatusScreen shows progress reports that arrive through the LogSink calls as two centered lines:
 * a title, and a label followed by a number. The calls chain downward: writeText hands its text to
 * writeWarning, writeWarning stores the title and passes table entry 0 to writeError, and
 * writeError stores the label and calls writeCode(0). So a new title also resets the label and the
 * number. flush only raises a flag, and the screen is dismissed on the next drawScreen.
 */
package unnamed;

public class StatusScreen extends WidgetScreen implements LogSink
{
    private String title;
    private String label;
    private int progress;
    private boolean closed;
    private static final String prefix;
    private static final String[] strings;
    
    
    /**
     * Title and label start empty so that the first frame draws blank text instead of "null".
     */
    public StatusScreen()
    {
        super();
        this.title = "";
        this.label = "";
    }
    
    @Override
    public void writeText(final String title)
    {
        this.writeWarning(title);
    }
    
    @Override
    public void writeWarning(final String title)
    {
        this.title = title;
        // Setting a title always replaces the label with table entry 0 and, through writeError,
        // zeroes the progress.
        this.writeError(StatusScreen.strings[0]);
    }
    
    @Override
    public void writeError(final String label)
    {
        this.label = label;
        // Each new label shows 0 until writeCode is called again with a real value.
        this.writeCode(0);
    }
    
    @Override
    public void writeCode(final int progress)
    {
        this.progress = progress;
    }
    
    @Override
    public void flush()
    {
        // Closing is deferred to the render path; drawScreen acts on this flag.
        this.closed = true;
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
    {
        final int textOffset = GuiDrawUtils.getTextOffset();
        if (this.closed) {
            // Passing null asks the game to show no screen; the rest of the frame is still drawn
            // when getTextOffset returned zero.
            this.game.displayScreen((WidgetScreen) null);
            if (textOffset != 0) {
                return;
            }
        }
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        // For example, label "Saving" with progress 40 renders "Saving 40".
        this.drawCenteredString(this.fontRenderer, this.label + " " + this.progress + "", this.width / 2, 90, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    private static char[] toXorChars(final String encoded) {
        final char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            // A one-character input gets an extra XOR with 0x38 before the per-position masks are
            // applied.
            chars[0] ^= 0x38;
        }
        return chars;
    }
    
    // XORs each char with the key combined with a fixed 7-entry pattern.
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 40;
                    break;
                case 4:
                    mask = 28;
                    break;
                case 5:
                    mask = 18;
                    break;
                default:
                    mask = 56;
                    break;
            }
            // With key 120 at position 0, the combined mask is 120 ^ 112 = 8.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    static {
        // Decodes the string table; after the first chunk, each chunk is preceded by its length.
        final String[] decoded = new String[2];
        int count = 0;
        final String encoded = "";
        final int length = "".length();
        char chunkLength = '\n';
        int index = -1;
        while (true) {
            index++;
            decoded[count++] = xorDecode(120, toXorChars(encoded.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(index);
        }
        strings = decoded;
        prefix = StatusScreen.strings[1];
    }
}
