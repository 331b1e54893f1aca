/*
 * Draws a slanted button. After the base widget renders, a half-transparent black quad is filled
 * over the button's bounds, and a second translucent overlay in the background colour is added
 * while the button is hovered. The label is then drawn centred, preceded by a fixed prefix. The
 * private drawRect does the flat-colour fill with texturing off and turns texturing back on before
 * returning, so the font call that follows draws with texturing enabled.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ButtonWidget
extends AbstractWidget {
    /**
     * Alpha is 125 of 255, so the hover overlay lets the black base show through.
     */
    private final Color background = new Color(44, 62, 80, 125);
    private static final String prefix2 = decode(64, decodeChars16(""));

    public ButtonWidget(String text, int x, int y, int width, int height) {
        super(text, x, y, width, height);
    }

    @Override
    public void render() {
        super.render();
        // Integer.MIN_VALUE is 0x80000000, which is alpha 128 (about 0.5) with zero red, green and
        // blue, i.e. half-transparent black.
        this.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, Integer.MIN_VALUE);
        if (this.isHovered()) {
            this.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, this.background.getRGB());
        }
        // Centring uses integer division and only the label's width. For example, width 100,
        // height 20, a label 40 wide and line height 9 place the text at x + 30, y + 6. The colour
        // -1 is opaque white.
        this.client.fontRenderer.drawString(new StringBuilder(prefix2).append(this.text).toString(), this.x + this.width / 2 - this.client.fontRenderer.getStringWidth(this.text) / 2, this.y + this.height / 2 - this.client.fontRenderer.lineHeight / 2, -1, false);
    }

    /**
     * Swaps the arguments so that left >= right and top >= bottom, then unpacks the ARGB int into
     * 0..1 floats. GL_BLEND (3042) is on with source-alpha / one-minus-source-alpha colour
     * blending while GL_TEXTURE_2D (3553) is off. Afterwards texturing is turned back on and
     * blending off.
     */
    private void drawRect(float left, float top, float right, float bottom, int color) {
        if (left < right) {
            float i = left;
            left = right;
            right = i;
        }
        if (top < bottom) {
            float j = top;
            top = bottom;
            bottom = j;
        }
        float alpha = (color >> 24 & 255) / 255.0f;
        float red = (color >> 16 & 255) / 255.0f;
        float green = (color >> 8 & 255) / 255.0f;
        float blue = (color & 255) / 255.0f;
        VertexBatch tessellator = VertexBatch.instance;
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GlCompat.blendFunc(770, 771, 1, 0);
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.beginQuads();
        // slanted quad: bottom edge shifted left, top edge shifted right
        tessellator.addVertex(left - 5.0, bottom, 0.0);
        tessellator.addVertex(right, bottom, 0.0);
        tessellator.addVertex(right + 5.0, top, 0.0);
        tessellator.addVertex(left, top, 0.0);
        tessellator.flush();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
    }

    private static char[] decodeChars16(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            cArray[0] ^= 0x59;
        }
        return cArray;
    }

    /**
     * XORs each char with the key combined with a mask that cycles over seven positions, then
     * returns the interned string.
     */
    private static String decode(int n, char[] cArray) {
        for (int i = 0; i < cArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 24;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 49;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 89;
                    break;
            }
            cArray[i] = (char) (cArray[i] ^ (n ^ mask));
        }
        return new String(cArray).intern();
    }
}
