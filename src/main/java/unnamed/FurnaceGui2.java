/*
 * Draws a container screen for a TamableAnimal, built on an OwnerEntity2 container that joins the
 * player's inventory with a second inventory. The foreground shows both inventory names. The
 * background draws the panel texture, adds a chest-slot area when hasChest is true and a single
 * extra slot when isHorse is true, then passes the animal to MainMenuScreen2.drawEntity.
 * drawScreen saves the mouse position in fields before calling the base class, and
 * drawBackgroundLayer uses those fields to work out how far the cursor is from the model. The
 * texture path comes from a string table decoded in the static initializer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FurnaceGui2 extends BaseScreen
{
    /** Background texture of this screen. */
    private static final ResourceLocation guiTexture;
    private Inventory2 playerInventory;
    private Inventory2 furnaceInventory;
    private TamableAnimal tileFurnace;
    /**
     * These hold the last mouse position as floats, taken from drawScreen, because
     * drawBackgroundLayer works from these fields and not from its own int arguments.
     */
    private float mouseX;
    private float mouseY;
    private static final String label;

    public FurnaceGui2(Inventory2 playerInv, Inventory2 furnaceInv, TamableAnimal te)
    {
        super(new OwnerEntity2(playerInv, furnaceInv, te));
        this.playerInventory = playerInv;
        this.furnaceInventory = furnaceInv;
        this.tileFurnace = te;
        this.allowUserInput = false;
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items). Args : mouseX, mouseY
     */
    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
        // A custom name is shown as it is, and other names are translated first. The second label
        // goes 94 pixels above the panel's bottom edge.
        this.fontRenderer.drawString(this.furnaceInventory.hasCustomName() ? this.furnaceInventory.getName() : Translations.translate(this.furnaceInventory.getName(), new Object[0]), 8, 6, 4210752);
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
        this.drawTexturedModalRect(k, l, 0, 0, this.xSize, this.ySize);

        // The chest-slot area is the 90x54 region just below the main panel in the texture (v =
        // ySize), drawn at offset (79, 17).
        if (this.tileFurnace.hasChest())
        {
            this.drawTexturedModalRect(k + 79, l + 17, 0, this.ySize, 90, 54);
        }

        // The single slot is the 18x18 region at v = ySize + 54, drawn at offset (7, 35).
        if (this.tileFurnace.isHorse())
        {
            this.drawTexturedModalRect(k + 7, l + 35, 0, this.ySize + 54, 18, 18);
        }

        // The model is drawn at (k + 51, l + 60) with size 17. The last two arguments are the
        // horizontal and vertical distances from the points (k + 51, l + 25) to the saved mouse
        // position.
        MainMenuScreen2.drawEntity(k + 51, l + 60, 17, (float)(k + 51) - this.mouseX, (float)(l + 75 - 50) - this.mouseY, this.tileFurnace);
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Saved before the base class runs, so a background pass inside super.drawScreen sees this
        // frame's position.
        this.mouseX = (float)mouseX;
        this.mouseY = (float)mouseY;
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * A one-character chunk gets an extra XOR with 57 before decodeText applies its position mask.
     */
    private static char[] toCharArray(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 57);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key combined with a mask chosen by its position modulo 7;
     * the interned result is returned.
     */
    private static String decodeText(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 13;
                    break;

                case 1:
                    mask = 75;
                    break;

                case 2:
                    mask = 25;
                    break;

                case 3:
                    mask = 78;
                    break;

                case 4:
                    mask = 68;
                    break;

                case 5:
                    mask = 30;
                    break;

                default:
                    mask = 57;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static
    {
        // Decodes the packed string table; each further chunk is preceded by its length
        String[] decoded = new String[2];
        // Decoding uses key 119 throughout, and the first chunk is 32 characters long.
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = ' ';
        int index = -1;

        while (true)
        {
            ++index;
            decoded[count++] = decodeText(119, toCharArray(packed.substring(index, index + chunkLength)));

            if ((index += chunkLength) >= length)
            {
                break;
            }

            chunkLength = packed.charAt(index);
        }

        // Entry 0 becomes the background texture and entry 1 is kept as a label.
        guiTexture = new ResourceLocation(decoded[0]);
        label = decoded[1];
    }
}
