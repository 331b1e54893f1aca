/*
 * 20-by-20 button drawn from the shared ButtonWidget2 texture. When visible, it binds that texture
 * and copies a region the button's size from the texture's left edge at v = 106, or one
 * button-height lower while the mouse is over it. It is built with an empty label, and the caption
 * field is decoded when the class loads.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TextureButton extends  ButtonWidget2{

    private static final String caption = decodeString(59, decodeChars(""));

    public TextureButton(int buttonId, int x, int y) {
        super(buttonId, x, y, 20, 20, "");
    }

    @Override
    public void drawButton(Minecraft minecraft, int mouseX, int mouseY) {
        if (this.visible) {
            minecraft.getTextureManager().bindTexture(ButtonWidget2.TEXTURE );
            // Resets the GL color to opaque white so a tint left by earlier drawing does not color
            // the button.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            // The left and top edges count as inside and the right and bottom edges do not. With x
            // = 10 and width 20, mouseX 29 hovers and mouseX 30 does not.
            boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            int offsetY = 106;

            if (hovered) {
                // With the fixed height of 20, the hovered region starts at v = 126.
                offsetY += this.height;
            }
            this.drawTexturedRect(this.x, this.y, 0, offsetY, this.width, this.height);
        }
    }

    private static String decodeString(int shift, char[] chars) {
        char[] buffer = chars;
        int length = buffer.length;
        int index = 0;

        while (length > index) {
            char current = buffer[index];
            int offset = index % 7;

            switch (offset) {
                case 0: offset = 115; break;
                case 1: offset = 124; break;
                case 2: offset = 95; break;
                case 3: offset = 89; break;
                case 4: offset = 80; break;
                case 5: offset = 125; break;
                default: offset = 68; break;
            }

            // Each char is XORed with the shift and a mask chosen by its position modulo 7;
            // applying the same call again restores the input.
            buffer[index] = (char) (current ^ (shift ^ offset));
            index++;
        }

        return new String(buffer).intern();
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            // A one-char input gets an extra XOR before the position masks.
            chars[0] ^= 0x44;
        }
        return chars;
    }


}
