/*
 * A chest-style screen 133 px tall that shows two inventory names: the second constructor argument
 * at the top and the player inventory near the bottom. The constructor keeps both inventories and
 * turns off user input. drawBackground blits the centred panel texture, and the static block
 * decodes the texture path and title with key 120 using the same chunk-length scheme as the other
 * screens.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LabelScreen extends BaseScreen {

    private static final ResourceLocation background;

    private Inventory2 titleLabel;

    private Inventory2 nameLabel;

    // decodes the string table
    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = 33;
        int position = -1;
        while (true) {
            position++;
            // Chunks are separated by a length character, as in the other screens. Here the first
            // chunk is 33 chars and every chunk uses key 120.
            decoded[index++] = decodeString(120, toCharArray(encoded.substring(position, position + chunkLength)));
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        title = decoded[1];
        background = new ResourceLocation(decoded[0]);
    }

    private static final String title;

    public LabelScreen(PlayerInventory gameSettings, Inventory2 nameLabel) {
        super(new ChestContainer(gameSettings, nameLabel));
        this.titleLabel = gameSettings;
        this.nameLabel = nameLabel;
        this.allowUserInput = false;
        this.ySize = 133;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        // A custom name is drawn as typed. Otherwise the name is treated as a translation key.
        fontRenderer.drawStringIfEnabled(nameLabel.hasCustomName() ? nameLabel.getName() : (I18n.translate(nameLabel.getName(), new Object[0])), 8, 6, 4210752);
        // With ySize 133, the lower label sits at 133 - 96 + 2 = 39 px from the panel top.
        fontRenderer.drawStringIfEnabled(titleLabel.hasCustomName() ? titleLabel.getName() : (I18n.translate(titleLabel.getName(), new Object[0])), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(background);
        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
    }

    private static char[] toCharArray(String str) {
        char[] chars = str.toCharArray();

        // A single-character chunk gets an extra XOR with 112 first.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 112);
        }

        return chars;
    }

    /**
     * Each char is XORed with a mask selected by index mod 7 and combined with the key. At index 2
     * with key 120, that is 45 ^ 120 = 85.
     */
    private static String decodeString(int key, char[] chars) {
        int index = 0;
        int length = chars.length;

        char c;
        int mask;

        while (length > index) {
            c = chars[index];
            switch (index % 7) {
                case 0:

                    mask = 90;
                    break;
                case 1:

                    mask = 63;
                    break;
                case 2:

                    mask = 45;
                    break;
                case 3:

                    mask = 86;
                    break;
                case 4:

                    mask = 2;
                    break;
                case 5:

                    mask = 87;
                    break;
                default:

                    mask = 112;
                    break;
            }
            mask ^= key;
            chars[index] = (char) (c ^ mask);

            index++;
        }

        return new String(chars).intern();
    }
}
