package unnamed;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

public class BorderedTextPanel extends GuiDrawUtils {
    /**
     * Size of the text area, not counting the border that drawBorder adds outside it.
     */
    protected int innerWidth;
    protected int innerHeight;
    /**
     * Top-left corner of the inner area; the border starts borderSize to the left of and above
     * this point.
     */
    public int x;
    public int y;
    /**
     * Holds Strings, cast back when each line is drawn; its size sets the vertical offset of the
     * whole block.
     */
    private ArrayList lines;
    private boolean centered;
    public boolean visible;
    private boolean bordered;
    private int textColor;
    private int bgColor;
    private int borderColor;
    private int shadowColor;
    private GlyphTextRenderer font;
    /**
     * Border thickness added on each side; half of it also shifts the text down in renderLines.
     */
    private int borderSize;
    private static final String decodedText;

    public void renderLines(Minecraft mc, int mouseX, int mouseY) {
        int mode = GuiDrawUtils.getRenderMode();
        if (this.visible) {
            // 3042 is GL_BLEND and 770/771 are SRC_ALPHA/ONE_MINUS_SRC_ALPHA, so translucent
            // colours in the box and text blend over what is behind them.
            GL11.glEnable(3042);
            GlCompat.blendFunc(770, 771, 1, 0);
            GL11.glBlendFunc(770, 771);
            this.drawBorder(mc, mouseX, mouseY);

            // Centres the block: with y=20, innerHeight=40, borderSize=4 and 3 lines, startY = 20
            // + 20 + 2 - 15 = 27, so the lines sit at 27, 37 and 47.
            int startY = this.y + this.innerHeight / 2 + this.borderSize / 2 - this.lines.size() * 10 / 2;
            int index = 0;
            // the mode decides whether the bounds check runs before the first line
            boolean checkBounds = mode == 0;

            while (true) {
                if (checkBounds) {
                    if (index >= this.lines.size()) {
                        return;
                    }

                    checkBounds = false;
                } else {
                    if (this.centered) {
                        // Centred lines are anchored at the horizontal middle of the inner area
                        // rather than at x.
                        this.drawCenteredString(this.font, (String) this.lines.get(index), this.x + this.innerWidth / 2, startY + index * 10, this.textColor);
                        if (mode != 0) {
                            this.drawString(this.font, (String) this.lines.get(index), this.x, startY + index * 10, this.textColor);
                        }
                    } else {
                        this.drawString(this.font, (String) this.lines.get(index), this.x, startY + index * 10, this.textColor);
                    }

                    ++index;
                    checkBounds = true;
                }
            }
        }
    }


    protected void drawBorder(Minecraft mc, int mouseX, int mouseY) {
        if (this.bordered) {
            // The box grows by borderSize on both sides: with x=10, innerWidth=100 and
            // borderSize=2, left=8, outerWidth=104 and the right edge sits at 112.
            int outerWidth = this.innerWidth + this.borderSize * 2;
            int outerHeight = this.innerHeight + this.borderSize * 2;
            int left = this.x - this.borderSize;
            int top = this.y - this.borderSize;
            this.drawRectColor(left, top, left + outerWidth, top + outerHeight, this.bgColor);
            // Top and left edges use borderColor, while bottom and right use shadowColor, which
            // gives a raised, shaded look.
            this.drawHorizontalLine(left, left + outerWidth, top, this.borderColor);
            this.drawHorizontalLine(left, left + outerWidth, top + outerHeight, this.shadowColor);
            this.drawVerticalLine(left, top, top + outerHeight, this.borderColor);
            this.drawVerticalLine(left + outerWidth, top, top + outerHeight, this.shadowColor);
        }

    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 20;
        }

        return chars;
    }

    /**
     * XORs every char in place with the key and a mask that cycles through seven values by index %
     * 7, then returns the interned String built from the changed array.
     */
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            int mask;

            switch (index % 7) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 107;
                    break;
                case 4:
                    mask = 69;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 20;
                    break;
            }

            chars[index] = (char) (key ^ mask ^ chars[index]);
        }

        return (new String(chars)).intern();
    }


    static {
        decodedText = decodeString(17, toXorChars(""));
    }
}
