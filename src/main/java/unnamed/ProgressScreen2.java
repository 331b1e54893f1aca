/*
 * A furnace-style screen that titles itself with the furnace's translated name and draws a 30 px
 * progress bar from the furnace's burn time. It also draws a tooltip box from the string table
 * and, whenever PlayerInventoryContainer reports pending text, advances the Entity counter once
 * per background draw. The static block fills `strings` before use: index 0 is the tooltip text, 1
 * is the inventory label key and 2 is the texture path.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ProgressScreen2 extends BaseScreen {

    private static final ResourceLocation background;

    private FurnaceTileEntity progressSource;

    public ProgressScreen2(PlayerInventory gameSettings, FurnaceTileEntity progressSource) {
        super(new PlayerInventoryContainer(gameSettings, progressSource));
        this.progressSource = progressSource;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        String s = I18n.translate(progressSource.getName(), new Object[0]);
        // Centres the title by subtracting half the text width from half the panel width.
        this.fontRenderer.drawStringIfEnabled(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        this.fontRenderer.drawStringIfEnabled(I18n.translate(strings[1], new Object[0]), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        String pendingText = PlayerInventoryContainer.getPendingText();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(background);
        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
        // The fill grows as burn time drops. With burn 50 of max 200, the value is (1 - 0.25) × 30
        // = 22.5 px.
        float rateProgress = (1.0F - (float) progressSource.getBurnTime() / (float) progressSource.getMaxBurnTime()) * 30.0F;

        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // The track spans centerX-10 to centerX+20, which matches the 30 px maximum fill, and is 4
        // px tall.
        int left = centerX - 10;
        int top = centerY - 42;
        int right = centerX + 20;
        int bottom = centerY - 38;
        this.drawRect(left, top, right, bottom, Integer.MIN_VALUE);
        // The fill is drawn over the track from the same left edge, so only its width changes.
        this.drawRect(left, top, left + rateProgress, bottom, Integer.MAX_VALUE);

        int tooltipX = this.width / 2 + 100;
        int tooltipY = this.height / 2 - 82;
        String progressTip = strings[0];
        ItemTooltips.drawTooltip(this, tooltipX, tooltipY, 125, 165, progressTip);

        // The pending text is read once at the start of the draw. When it is non-null, the counter
        // is bumped on every frame this screen draws.
        if (pendingText != null) {
            int j = Entity.getCounter();
            j++;

            Entity.setCounter(j);
        }
    }

    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[3];
        int index = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = 128;
        int position = -1;
        while (true) {
            position++;
            // The first chunk is 128 chars. Later lengths come from the separator character, and
            // every chunk uses key 94.
            decoded[index++] = decodeString(94, toCharArray(encoded.substring(position, position + chunkLength)));
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
        background = new ResourceLocation(decoded[2]);
    }

    private static char[] toCharArray(String str) {
        char[] chars = str.toCharArray();

        // A one-character chunk is XORed with 49 before decodeString runs.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 49);
        }

        return chars;
    }

    /**
     * Each char is XORed with the mask for its index mod 7, combined with the key. At index 0 with
     * key 94, that is 113 ^ 94 = 47.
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

                    mask = 113;
                    break;
                case 1:

                    mask = 81;
                    break;
                case 2:

                    mask = 19;
                    break;
                case 3:

                    mask = 97;
                    break;
                case 4:

                    mask = 53;
                    break;
                case 5:

                    mask = 74;
                    break;
                default:

                    mask = 49;
                    break;
            }
            mask ^= key;
            chars[index] = (char) (c ^ mask);

            index++;
        }

        return new String(chars).intern();
    }
}
