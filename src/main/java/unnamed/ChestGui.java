package unnamed;

import org.lwjgl.opengl.GL11;

public class ChestGui extends BaseScreen
{
    /** Background texture of this screen. */
    private static final ResourceLocation guiTexture;
    private Inventory2 playerInventory;
    private Inventory2 chestInventory;
    /** The number of chest rows in the display. */
    private int rowCount;
    private static final String label;

    public ChestGui(Inventory2 playerInv, Inventory2 chestInv)
    {
        super(new TileEntityProvider(playerInv, chestInv));
        this.playerInventory = playerInv;
        this.chestInventory = chestInv;
        this.allowUserInput = false;
        int fullHeight = 222;
        int baseHeight = fullHeight - 108;
        this.rowCount = chestInv.getSize() / 9;
        this.ySize = baseHeight + this.rowCount * 18;
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items). Args : mouseX, mouseY
     */
    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
        this.fontRenderer.drawString(this.chestInventory.hasCustomName() ? this.chestInventory.getName() : Translations.translate(this.chestInventory.getName(), new Object[0]), 8, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.hasCustomName() ? this.playerInventory.getName() : Translations.translate(this.playerInventory.getName(), new Object[0]), 8, this.ySize - 96 + 2, 4210752);
    }

    /**
     * Args : renderPartialTicks, mouseX, mouseY
     */
    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(guiTexture);
        int k = (this.width - this.xSize) / 2;
        int l = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(k, l, 0, 0, this.xSize, this.rowCount * 18 + 17);
        this.drawTexturedModalRect(k, l + this.rowCount * 18 + 17, 0, 126, this.xSize, 96);
    }

    private static char[] toCharArray(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 82);
        }

        return chars;
    }

    private static String decodeText(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 90;
                    break;

                case 1:
                    mask = 88;
                    break;

                case 2:
                    mask = 38;
                    break;

                case 3:
                    mask = 4;
                    break;

                case 4:
                    mask = 116;
                    break;

                case 5:
                    mask = 25;
                    break;

                default:
                    mask = 82;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static
    {
        // Decodes the packed string table; each further chunk is preceded by its length
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int index = -1;

        while (true)
        {
            ++index;
            decoded[count++] = decodeText(27, toCharArray(packed.substring(index, index + chunkLength)));

            if ((index += chunkLength) >= length)
            {
                break;
            }

            chunkLength = packed.charAt(index);
        }

        label = decoded[0];
        guiTexture = new ResourceLocation(decoded[1]);
    }
}
