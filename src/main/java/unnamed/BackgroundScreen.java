/*
 * Draws a screen showing one texture centered over the rendered background, with a single centered
 * button below it whose listener is given this screen. initGui adds the button. drawScreen renders
 * the background, then draws the texture with alpha blending inside a pushed matrix, then the
 * widgets, and finally defers to the base screen. Labels come from the STRINGS table, which the
 * static initializer builds once.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BackgroundScreen extends BaseScreen {
  
  private final ResourceLocation texture = new ResourceLocation(STRINGS[0]);
  private static final String[] STRINGS;
  
  @Override
  public void initGui() {
    // The 60-pixel-wide button starts at width/2 - 30, so it is centered horizontally, 75 pixels
    // below the vertical middle.
    addWidget(new GuiButton(STRINGS[1], this.width / 2 - 30, this.height / 2 + 75, 60, 15, 
    null).setNoLabel(true).setListener(
    
    new SaveListener(this)));
  }

  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    render();
    GL11.glPushMatrix();
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    // 3042 is GL_BLEND, and 770/771 select source alpha and one-minus-source-alpha, so the
    // texture's transparency blends over the background.
    GL11.glEnable(3042);
    GL11.glBlendFunc(770, 771);
    this.minecraft.fontRenderer.bindTexture(this.texture);
    // With width 400 and height 300, x = 200 - 100 = 100 and the width is 200, so the texture
    // spans 100 to 300; y = 150 - 75 - 25 = 50 and the height is 160.
    drawTexturedModalRect(this.width / 2 - this.width / 2 / 2, this.height / 2 - this.height / 2 / 2 - 25, 0, 0, this.width / 2, this.height / 2 + 10, this.width / 2, this.height / 2 + 10);
    GL11.glPopMatrix();
    // Widgets are drawn after the matrix pop, so they lie on top of the texture.
    drawWidgets(mouseX, mouseY);
    super.drawScreen(mouseX, mouseY, partialTicks);
  }
  
  Minecraft getClient() {
    return this.minecraft;
  }
    static {
        String[] strings = new String[2];
        int index = 0;
        String data = "";
        int length = data.length();
        char chunkLength = '#';
        int pos = -1;
        while (true) {
            pos++;
            strings[index++] = decryptString(47, toXorChars(data.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        STRINGS = strings;
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x7C;
        }
        return charArray;
    }
    
    /**
     * Each char is XORed with i combined with a mask that repeats every seven positions, and the
     * resulting string is interned.
     */
    private static String decryptString(final int i, final char[] charArray) {
        for (int length = charArray.length, j = 0; j < length; ++j) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 64;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 120;
                    break;
                case 4:
                    mask = 64;
                    break;
                case 5:
                    mask = 18;
                    break;
                default:
                    mask = 124;
                    break;
            }
            charArray[j] ^= (char)(i ^ mask);
        }
        return new String(charArray).intern();
    }
}
