/*
 * Shows a message screen: a translated headline and a wrapped text component inside a dark slanted
 * panel with a red top edge, plus one back button whose BackListener is built with this screen.
 * This screen's key handler ignores all key presses. initGui computes the wrapped lines, and until
 * it runs, drawScreen shows only the headline and the panel.
 */
package unnamed;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ServerStatusScreen extends BaseScreen {
    private String message;
    private TextComponent serverInfo;
    private List lines;
    private final WidgetScreen parentScreen;
    private static final String SPARE_TEXT;
    private static final String[] STRINGS;

    // unpacks the encoded string table
    static {
        // One block decoded with key 51 gives two entries: STRINGS[0] labels the back button, and
        // STRINGS[1] is kept as spare text.
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunk = 19;
        int pos = -1;
        while (true) {
            pos++;
            table[count++] = decode(51, prepareChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        STRINGS = table;
        SPARE_TEXT = STRINGS[1];
    }

    public ServerStatusScreen(WidgetScreen screen, String msg, TextComponent server) {
        this.parentScreen = screen;
        // The message is translated once here; the component is kept as given and turned into
        // wrapped text only in initGui.
        this.message = Translations.translate(msg, new Object[0]);
        this.serverInfo = server;
    }

    /**
     * This empty override never calls super, so typed keys, escape included, do nothing on this
     * screen.
     */
    @Override
    protected void handleKeyTyped(char typedChar, int keyCode) {
    }

    @Override
    public void initGui() {
        // Clearing first keeps repeated initGui calls from stacking duplicate back buttons.
        this.buttons.clear();
        // The wrapping width is the screen width less 180 px, which fits inside the panel drawn
        // between x 75 and width - 75.
        this.lines = this.fontRenderer.splitLines(this.serverInfo.getLegacyText(), width - 180);
        this.addWidget(new GuiButton(STRINGS[0], width / 2 - 75, height / 2 + 50, 150, 18, new Color(194, 54, 22))
                .setNoLabel(true)
                .setListener(new BackListener(this)));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();

        // The red line is 1 px tall and sits just above the panel, spanning x 75 to width - 90,
        // the same span as the panel's slanted top edge.
        drawRectColor(50 + 25, height / 2 - 75 - 1, width - 90, height / 2 - 75,
                new Color(194, 54, 22).getRGB());

        // Integer.MIN_VALUE is 0x80000000, alpha 128 with zero RGB, which gives a half-transparent
        // black panel 150 px tall.
        this.drawGradientQuad(50 + 25, height / 2 - 75, width - 50 - 25,
                height / 2 - 75 + 150, Integer.MIN_VALUE);

        int renderMode = GuiDrawUtils.getRenderMode();
        this.drawCenteredString(this.fontRenderer, this.message, width / 2, this.height / 2 - 50, 11184810);

        // The wrapped lines start 20 px below the headline, and each one advances by the font's
        // line height.
        int operand = height / 2 - 30;

        if (this.lines != null) {
            Iterator iterator = this.lines.iterator();
            // with a non-zero render mode the first line is taken without checking
            boolean checkNext = renderMode == 0;
            while (!checkNext || iterator.hasNext()) {
                String line = (String) iterator.next();
                this.drawCenteredString(this.fontRenderer, line, width / 2, operand, 0xFFFFFF);
                operand += this.fontRenderer.lineHeight;
                checkNext = true;
            }
        }

        this.renderOverlay(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private void drawGradientQuad(int x1, int y1, int x2, int y2, int col) {
        // The swaps leave x1 and y1 holding the larger values, and the vertex order below depends
        // on that.
        if (x1 < x2) {
            int i1 = x1;
            x1 = x2;
            x2 = i1;
        }

        if (y1 < y2) {
            int j1 = y1;
            y1 = y2;
            y2 = j1;
        }

        // The ARGB int is split into 0..1 floats; for 0x80000000 this gives alpha 128/255 and zero
        // red, green and blue.
        float f = (col >> 24 & 255) / 255.0F;
        float f1 = (col >> 16 & 255) / 255.0F;
        float f2 = (col >> 8 & 255) / 255.0F;
        float f3 = (col & 255) / 255.0F;
        VertexBatch tessellator = VertexBatch.instance;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for color, and 1 and 0 apply to
        // alpha, so the panel is alpha-blended. Texturing is off, so the flat color shows.
        GlCompat.blendFunc(770, 771, 1, 0);
        GL11.glColor4f(f1, f2, f3, f);
        tessellator.beginQuads();
        // The top edge runs from x2 to x1 - 15 and the bottom from x2 + 15 to x1, which slants the
        // quad by 15 px; with the call in drawScreen, the top spans 75 to width - 90.
        tessellator.addVertex(x1 - 15.0, y2, 0.0);
        tessellator.addVertex(x2, y2, 0.0);
        tessellator.addVertex(x2 + 15.0, y1, 0.0);
        tessellator.addVertex(x1, y1, 0.0);
        tessellator.flush();
        // Texture and blend state are restored so the text and widgets drawn afterwards are not
        // tinted or blended.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    // single-character entries carry an extra mask on their only char
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        // This uses the same XOR pass with this screen's own seven-step mask cycle; for example,
        // index 7 wraps back to the mask used at index 0.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 59;
                    break;
                case 5:
                    mask = 101;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
