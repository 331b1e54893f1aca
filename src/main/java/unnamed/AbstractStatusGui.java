/*
 * Adds a list of the player's active potion effects to a container screen, drawn to the left of
 * the container panel. initGui shifts the panel right and sets pendingOpen when at least one
 * effect is active. drawScreen draws the base screen first and the list after it, so the list lies
 * on top. Each row has a background strip from the shared texture, the effect's icon, its
 * translated name with a level suffix for levels 1 to 3, and the text from Potion.getDisplayName.
 * The label strings and the texture path come from a table that the static initializer decodes
 * once, before any instance exists.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public abstract class AbstractStatusGui extends BaseScreen
{
    /**
     * Set only by initGui, when at least one effect is active; drawScreen draws the effect list
     * only while this is true.
     */
    protected boolean pendingOpen;
    private static final String title;
    // The inventory background bound by this screen and its subclasses; its path is the table's title entry.
    protected static final ResourceLocation texture;
    /**
     * Four decoded strings: entries 0, 1 and 2 are translation keys for the level suffixes (levels
     * 2, 3 and 1), and entry 3 is the texture path.
     */
    private static final String[] labels;

    public AbstractStatusGui(Container container)
    {
        super(container);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes.
     */
    @Override
    public void initGui()
    {
        super.initGui();

        // The panel is shifted only when effects exist, leaving room for the 124-pixel offset that
        // drawStatusList uses for the list.
        if (!this.game.player.getActivePotionEffects().isEmpty())
        {
            // Centres the panel plus the list in the screen width; e.g. width 480 and xSize 176
            // give 160 + 104 / 2 = 212, so the list starts at 212 - 124 = 88.
            this.guiLeft = 160 + (this.width - this.xSize - 200) / 2;
            this.pendingOpen = true;
        }
    }

    /**
     * Called when the screen is unloaded.
     */
    @Override
    public void onGuiClosed()
    {
        super.onGuiClosed();
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (this.pendingOpen)
        {
            this.drawStatusList();
        }
    }

    /**
     * Display the status effects list
     */
    private void drawStatusList()
    {
        // The list's left edge sits 124 pixels left of the panel and its top lines up with the
        // panel's top.
        int x = this.guiLeft - 124;
        int y = this.guiTop;
        // Whether this array is null decides whether each level-suffix branch below stops after
        // appending or goes on to test the next level.
        String[] flags = FlowGuard.markers();
        Collection effects = this.game.player.getActivePotionEffects();

        if (!effects.isEmpty())
        {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(2896);
            // Rows are 33 pixels apart; above five effects the gap shrinks so all rows fit in 132
            // pixels, e.g. 7 effects give 132 / 6 = 22.
            int rowHeight = 33;

            if (effects.size() > 5)
            {
                rowHeight = 132 / (effects.size() - 1);
            }

            // The collection is fetched again for the loop; its size has already been used for the
            // spacing.
            Iterator iterator = this.game.player.getActivePotionEffects().iterator();

            while (iterator.hasNext())
            {
                PotionEffect value = (PotionEffect)iterator.next();
                Potion effect = Potion.BY_ID[value.getTypeId()];
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                this.game.getTextureManager().bindTexture(texture);
                // The row background is the 140x32 strip at v = 166 in the bound texture, drawn
                // again for each row after the colour is reset.
                this.drawTexturedModalRect(x, y, 0, 166, 140, 32);

                if (effect.hasIcon())
                {
                    byte iconU = 0;
                    int iconIndex = effect.getIconIndex();
                    // Icons sit in an 8-wide grid of 18-pixel cells starting at v = 198; e.g.
                    // index 10 gives u = 2 * 18 = 36 and v = 198 + 1 * 18 = 216.
                    this.drawTexturedModalRect(x + 6, y + 7, iconU + iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
                }

                String name = Translations.translate(effect.getName(), new Object[0]);

                // Appends the translated level suffix; when flags is null, the block keeps testing
                // the later level conditions after a match.
                levelSuffix:
                {
                    if (value.getLevel() == 1)
                    {
                        name = name + " " + Translations.translate(labels[2], new Object[0]);

                        if (flags != null)
                        {
                            break levelSuffix;
                        }
                    }

                    if (value.getLevel() == 2)
                    {
                        name = name + " " + Translations.translate(labels[0], new Object[0]);

                        if (flags != null)
                        {
                            break levelSuffix;
                        }
                    }

                    if (value.getLevel() == 3)
                    {
                        name = name + " " + Translations.translate(labels[1], new Object[0]);
                    }
                }

                // The name goes 28 pixels in from the row edge, to the right of the 18-pixel icon
                // at x + 6, with the display text 10 pixels below it.
                this.fontRenderer.drawStringWithShadow(name, x + 10 + 18, y + 6, 16777215);
                String displayName = Potion.getDisplayName(value);
                this.fontRenderer.drawStringWithShadow(displayName, x + 10 + 18, y + 6 + 10, 8355711);
                // Moves to the next row using the spacing chosen before the loop.
                y += rowHeight;
            }
        }
    }

    /**
     * A one-character chunk gets an extra XOR with 12 before decodeText adds its own mask; longer
     * chunks are returned unchanged.
     */
    private static char[] toCharArray(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 12);
        }

        return chars;
    }

    /**
     * Each character is XORed with the key combined with a mask picked by its position modulo 7,
     * so positions 0, 7 and 14 share a mask. The interned result is returned.
     */
    private static String decodeText(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 84;
                    break;

                case 1:
                    mask = 90;
                    break;

                case 2:
                    mask = 54;
                    break;

                case 3:
                    mask = 123;
                    break;

                case 4:
                    mask = 57;
                    break;

                case 5:
                    mask = 19;
                    break;

                default:
                    mask = 12;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static
    {
        // Decodes the packed string table in two parts; each further chunk is preceded by its length
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0013';
        int index = -1;
        int key = 108;
        boolean secondPart = false;

        while (true)
        {
            ++index;
            decoded[count++] = decodeText(key, toCharArray(packed.substring(index, index + chunkLength)));

            // If more characters remain, the character at the index gives the next chunk's length;
            // otherwise this part is finished.
            if ((index += chunkLength) < length)
            {
                chunkLength = packed.charAt(index);
                continue;
            }

            // When the first part is finished, the state is reset to decode the second part with
            // key 10 into the same array, continuing at the next free slot. The loop ends once
            // that part is done too.
            if (secondPart)
            {
                break;
            }

            packed = "";
            length = "".length();
            chunkLength = '\u0013';
            index = -1;
            key = 10;
            secondPart = true;
        }

        labels = decoded;
        // The texture is built from entry 3, so it depends on the whole table having been decoded
        // first.
        title = labels[3];
        texture = new ResourceLocation(title);
    }
}
