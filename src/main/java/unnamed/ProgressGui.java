/*
 * Draws a container screen for a ProcessingInventory, showing two bars and a tooltip panel on top
 * of the panel texture. The foreground centres the source's translated name. The background draws
 * a 30-pixel cooldown bar and a 100-pixel progress bar whose colour steps from red to green as
 * progress grows, then draws a tooltip box beside the panel. InventoryContainer2.isSkipping() is
 * read at the start of each background pass; when it is true, the pass ends by adding one to the
 * counter in Entity. The texture path and tooltip text come from a string table decoded in the
 * static initializer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ProgressGui extends BaseScreen
{
    /** Background texture of this screen. */
    private static final ResourceLocation guiTexture;
    /**
     * This is the object whose name, cooldown and progress values are read on every draw.
     */
    private ProcessingInventory progressSource;
    private static final String[] labels;

    public ProgressGui(PlayerInventory playerInv, ProcessingInventory progressSrc)
    {
        super(new InventoryContainer2(playerInv, progressSrc));
        this.progressSource = progressSrc;
    }

    /**
     * Draw the foreground layer for the GuiContainer (everything in front of the items). Args : mouseX, mouseY
     */
    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
        String name = Translations.translate(this.progressSource.getName(), new Object[0]);
        // Centres the name by taking half the text width away from half the panel width.
        this.fontRenderer.drawString(name, this.xSize / 2 - this.fontRenderer.getStringWidth(name) / 2, 6, 4210752);
    }

    /**
     * Args : renderPartialTicks, mouseX, mouseY
     */
    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Read before drawing starts, so the counter update at the end follows the value from the
        // start of the pass.
        boolean skipping = InventoryContainer2.isSkipping();
        this.game.getTextureManager().bindTexture(guiTexture);
        int left = (this.width - this.xSize) / 2;
        int top = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
        // The filled width grows as the cooldown runs down, e.g. cooldown 5 of 20 gives (1 - 0.25)
        // * 30 = 22.5 pixels.
        float cooldownWidth = (1.0F - (float)this.progressSource.getCooldown() / (float)this.progressSource.getMaxCooldown()) * 30.0F;
        // The bar's background spans the full 30 pixels from width / 2 - 10; the fill then starts
        // at the same left edge.
        this.drawRect(this.width / 2 - 10, this.height / 2 - 42, this.width / 2 + 20, this.height / 2 - 38, Integer.MIN_VALUE);
        this.drawRect(this.width / 2 - 10, this.height / 2 - 42, this.width / 2 - 10 + cooldownWidth, this.height / 2 - 38, Integer.MAX_VALUE);
        // For example, progress 60 of 80 gives 75.0, which fills 75 of the 100 pixels starting at
        // width / 2 - 50.
        float percent = (float)this.progressSource.getProgress() / (float)this.progressSource.getMaxProgress() * 100.0F;
        this.drawRect(this.width / 2 - 51, this.height / 2 - 19 + 12, this.width / 2 + 51, this.height / 2 - 31 + 12, Integer.MIN_VALUE);
        // The colour thresholds are strict, so exactly 75 is orange, 50 is yellow and 25 is red;
        // only values above 75 are green.
        this.drawRect(this.width / 2 - 50, this.height / 2 - 20 + 12, this.width / 2 - 50 + percent, this.height / 2 - 30 + 12, percent > 75.0F ? ChatColor.GREEN.getColor().getRGB() : (percent > 50.0F ? ChatColor.ORANGE.getColor().getRGB() : (percent > 25.0F ? ChatColor.YELLOW.getColor().getRGB() : ChatColor.RED.getColor().getRGB())));
        // The tooltip box, 125 by 165, is placed 100 pixels right of the screen centre and shows
        // entry 0 of the decoded table.
        ItemTooltips.drawTooltip(this, this.width / 2 + 100, this.height / 2 - 82, 125, 165, labels[0]);

        if (skipping)
        {
            // Adds one to the shared counter for each background pass drawn while skipping was
            // true.
            int counter = Entity.getCounter();
            ++counter;
            Entity.setCounter(counter);
        }
    }

    /**
     * A one-character chunk gets an extra XOR with 42 before decodeText applies its position mask.
     */
    private static char[] toCharArray(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 42);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key combined with a mask chosen by its position modulo 7;
     * cases 5 and 6 share one mask. The interned result is returned.
     */
    private static String decodeText(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 67;
                    break;

                case 1:
                    mask = 34;
                    break;

                case 2:
                    mask = 41;
                    break;

                case 3:
                    mask = 91;
                    break;

                case 4:
                    mask = 49;
                    break;

                case 5:
                    mask = 42;
                    break;

                default:
                    mask = 42;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static
    {
        // Decodes the packed string table; each further chunk is preceded by its length
        String[] decoded = new String[2];
        // Decoding uses key 122 throughout, and the first chunk is 214 characters long. Each later
        // chunk is preceded by one length character.
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u00d6';
        int index = -1;

        while (true)
        {
            ++index;
            decoded[count++] = decodeText(122, toCharArray(packed.substring(index, index + chunkLength)));

            if ((index += chunkLength) >= length)
            {
                break;
            }

            chunkLength = packed.charAt(index);
        }

        labels = decoded;
        // Entry 1 becomes the texture, and entry 0 stays in labels as the tooltip text.
        guiTexture = new ResourceLocation(labels[1]);
    }
}
