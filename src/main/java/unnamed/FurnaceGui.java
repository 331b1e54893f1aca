/*
 * Draws a furnace-style container screen for a DispenserTileEntity, with a FurnaceContainer built
 * in the constructor supplying the slots. The static block fills the string table before label and
 * backgroundTexture are read from it. drawBackgroundLayer paints the panel texture and, only while
 * the tile entity is burning, a flame and an arrow overlay sized from its scaled burn and cook
 * values. drawForegroundLayer writes the centred inventory name and a translated label near the
 * bottom of the panel.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FurnaceGui extends BaseScreen {

    private static final ResourceLocation backgroundTexture;
    private DispenserTileEntity tileInventory;
    private static final String label;
    private static final String[] strings;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[3];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '"';
        int pos = -1;
        // Each pass reads chunkLength characters just after pos, then the character at the chunk's
        // end gives the next chunk's length, until dataLength is reached.
        while (true) {
            pos++;
            String value = decodeString(15, toDecodedChars(data.substring(pos, pos + chunkLength)));
            decoded[index++] = value;
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(pos);
        }
        strings = decoded;
        label = strings[2];
        backgroundTexture = new ResourceLocation(strings[0]);
    }

    /**
     * Only a one-character chunk gets an extra XOR here; longer chunks are returned as they are.
     */
    private static char[] toDecodedChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4d;
        }
        return chars;
    }

    /**
     * XORs each character with key ^ mask, where mask repeats every seven positions; for example
     * with key 15, position 8 uses mask 115, so that character is XORed with 124. Interning makes
     * equal results share one instance.
     */
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 115;
                    break;
                case 2:
                    mask = 75;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 14;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    public FurnaceGui(PlayerInventory playerInventory, DispenserTileEntity tileInventory) {
        super(new FurnaceContainer(playerInventory, tileInventory));
        this.tileInventory = tileInventory;
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        // A custom name is shown as is; otherwise getName is passed to the translator.
        String name = this.tileInventory.hasCustomName() ? this.tileInventory.getName() : Translations.translate(this.tileInventory.getName());
        // Centres the name, e.g. guiWidth 176 and text width 40 give x = 88 - 20 = 68.
        this.fontRenderer.drawString(name, this.guiWidth / 2 - this.fontRenderer.getStringWidth(name) / 2, 6, 4210752);
        // guiHeight - 96 + 2 puts this label 94 pixels above the bottom edge of the panel.
        this.fontRenderer.drawString(Translations.translate(strings[1]), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(backgroundTexture);
        // Offsets that centre the panel on the screen; the overlays below are placed relative to
        // them.
        int left = (this.width - this.guiWidth) / 2;
        int top = (this.height - this.guiHeight) / 2;
        this.drawTexturedRect(left, top, 0, 0, this.guiWidth, this.guiHeight);
        if (this.tileInventory.isBurning()) {
            // The flame grows upward from a fixed bottom: for p = 5 it is drawn at y = top + 43
            // from texture row 7 and is 6 pixels high, ending at top + 48.
            int progress = this.tileInventory.getBurnTimeRemainingScaled(13);
            this.drawTexturedRect(left + 56, top + 36 + 12 - progress, 176, 12 - progress, 14, progress + 1);
            // Arrow width is the scaled cook value plus one, taken from the sprite at u 176, v 14.
            this.drawTexturedRect(left + 79, top + 34, 176, 14, this.tileInventory.getCookProgressScaled(24) + 1, 16);
        }

    }
}
