/*
 * Draws a 12x19 button using one cell of the page-select background texture, chosen by enabled
 * state, hover and a fixed halfHeight flag. Nothing is drawn while the button is invisible.
 * Otherwise drawButton binds the texture, resets the colour to opaque white and copies the chosen
 * cell to the button position.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class HoverButton extends ButtonWidget2
{
    private final boolean halfHeight;
    private static final String label32 = decodeString(38, decodeChars(""));

    public HoverButton(int id, int x, int y, boolean halfHeight)
    {
        super(id, x, y, 12, 19, "");
        this.halfHeight = halfHeight;
    }

    @Override
    public void drawButton(Minecraft minecraft, int mouseX, int mouseY)
    {
        // Render mode only affects how a disabled button reacts to hover.
        boolean flag = GuiDrawUtils.getRenderMode() == 0;

        if (visible)
        {
            minecraft.getTextureManager().bindTexture(PageSelectGui.getBackgroundTexture());
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The hit test includes the left and top edges but excludes the right and bottom
            // edges.
            boolean flag1 = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
            int yOffset = 0;
            // Cells step by width (12) from u=176: enabled 176, enabled hovered 188, disabled 200,
            // and disabled hovered outside mode 0 212.
            int xOffset = 176;

            if (!enabled)
            {
                xOffset += width * 2;

                // outside render mode 0 a disabled button also shows the hover offset
                if (!flag && flag1)
                    xOffset += width;
            }
            else if (flag1)
                xOffset += width;

            // halfHeight selects the row: true draws from v=0, false from v=19.
            if (!halfHeight)
                yOffset += height;

            drawTexturedRect(x, y, xOffset, yOffset, width, height);
        }
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x52.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x52);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int version, char[] s) {
        int i = 0;
        char[] chars = s;
        int length = s.length;
        while (true) {
            if (length > i) {
                // The XOR combines the version key with the 7-entry table cycled by char position,
                // changing the array in place.
                chars[i] ^= version ^ new int[]{
                        59, 57, 87, 18, 51, 88, 82
                }[i % 7];
                i++;
            } else {
                break;
            }
        }

        return new String(s).intern();
    }
}
