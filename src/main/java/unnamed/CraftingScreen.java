/*
 * Shows a crafting screen. The constructor wraps a CraftingContainer built from the player, the
 * world and a block position. The background pass draws a centred texture, and the foreground pass
 * draws two translated labels. The static block fills the shared strings table once, before any
 * instance exists. Both draw methods index into that table, so the indices must match the order in
 * which values are decoded.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CraftingScreen extends BaseScreen {
    private static final ResourceLocation backgroundTexture;
    private static final String titleKey;
    private static final String[] strings;

    // Decodes the string table and sets up the texture.
    static {
        // The array size caps how many chunks may be decoded: count must stay below 4.
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = ')';
        int index = -1;
        outer:
        while (true) {
            int key = 53;
            index++;
            // Each chunk's length is the char read just before it. The first length is the literal
            // above, and later ones are read from data at the advanced index.
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                // Values decoded before stage becomes 0 use key 53, later ones use key 71, and all
                // are stored in decoded in order.
                String value = decodeString(key, decodeChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        // Slots 0 and 1 must already be filled here, since the title key and the
                        // texture read them.
                        strings = decoded;
                        titleKey = strings[1];
                        backgroundTexture = new ResourceLocation(strings[0]);
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u0013';
                        index = -1;
                        break;
                }
                key = 71;
                index++;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
    
    public CraftingScreen(PlayerInventory player, World2 world, int x, int y, int z) {
        super(new CraftingContainer(player, world, x, y, z));
    }
    
    @Override
    protected void drawForeground(int i, int j) {
        // Label positions are relative to the panel's top-left corner. The second label sits 94
        // pixels above the bottom edge, because ySize - 96 + 2.
        this.fontRenderer.drawStringIfEnabled(Translations.translate(CraftingScreen.strings[3], new Object[0]), 28, 6, 4210752);
        this.fontRenderer.drawStringIfEnabled(Translations.translate(CraftingScreen.strings[2], new Object[0]), 8, this.ySize - 96 + 2, 4210752);
    }
    
    @Override
    protected void drawBackground(float f, int i, int j) {
        // Resets the colour to opaque white so earlier GL colour state does not tint the panel
        // texture.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.getTextureManager().bindTexture(CraftingScreen.backgroundTexture);
        // Centres the panel: with width 400 and xSize 176, k is 112.
        final int k = (this.width - this.xSize) / 2;
        final int l = (this.height - this.ySize) / 2;
        this.drawTexturedRect(k, l, 0, 0, this.xSize, this.ySize);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only one-char strings get this extra XOR before decodeString runs.
            chars[0] ^= 0x7d;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 79;
                    break;
                case 4:
                    mask = 72;
                    break;
                case 5:
                    mask = 120;
                    break;
                default:
                    mask = 125;
                    break;
            }
            // Each char is XORed with key XOR a mask picked by its position mod 7. For key 53 at
            // position 0, that is 53 ^ 4 = 49. Interning returns the shared String instance.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
