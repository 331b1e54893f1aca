/*
 * Shows a container screen that pages through a list of StackPair entries that pageSource looks up
 * for the current player. The next and previous buttons move pageIndex; each change goes to the
 * FurnaceContainer2 and is sent as an int in a plugin message. updateScreen enables the buttons
 * only when another page exists in that direction, which keeps pageIndex inside the list that
 * drawScreen and drawBackgroundLayer index into. drawScreen renders the entry's two or three item
 * stacks with tooltips, and the background adds a marker when the entry is exhausted.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class PageSelectGui extends BaseScreen {

    /**
     * Used only to report a failure while building or sending the page-change packet.
     */
    private static final Logger logger;
    private static final ResourceLocation backgroundTexture;
    private ChunkView pageSource;
    private HoverButton nextButton;
    private HoverButton prevButton;
    /**
     * Starts at 0 and is changed only by the buttons, whose enabled states keep it within the
     * list.
     */
    private int pageIndex;
    private String title;
    private static final String channelName;
    private static final String[] strings;

    // Decodes the class's string table, which is stored in two parts with different keys.
    static {
        String[] decoded = new String[6];
        int index = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Same chunked layout as the other screens; when the first part runs out, the loop
        // switches to the second part with key 69, and secondPart makes it stop at the end of that
        // one.
        char chunkLength = '\b';
        int pos = -1;
        int key = 100;
        boolean secondPart = false;
        while (true) {
            pos++;
            decoded[index++] = decodeString(key, toDecodedChars(data.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0013';
            pos = -1;
            key = 69;
            secondPart = true;
        }
        strings = decoded;
        channelName = strings[5];
        logger = LogManager.getLogger();
        backgroundTexture = new ResourceLocation(strings[3]);
    }

    /**
     * Only a one-character chunk gets an extra XOR; longer chunks pass through unchanged.
     */
    private static char[] toDecodedChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x51;
        }
        return chars;
    }

    /**
     * XORs each character with key ^ mask, the mask repeating every seven positions, and interns
     * the result.
     */
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 11;
                    break;
                case 4:
                    mask = 104;
                    break;
                case 5:
                    mask = 79;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    public PageSelectGui(PlayerInventory playerInventory, ChunkView pageSource, World2 tileEntity, String title) {
        super(new FurnaceContainer2(playerInventory, pageSource, tileEntity));
        this.pageSource = pageSource;
        // A null or empty title falls back to the translated default.
        this.title = title != null && title.length() >= 1 ? title : Translations.translate(strings[2]);
    }

    @Override
    public void initGui() {
        super.initGui();
        int left = (this.width - this.guiWidth) / 2;
        int top = (this.height - this.guiHeight) / 2;
        // Next sits to the right of the third item slot and previous to the left of the first;
        // both stay disabled until updateScreen has seen the list.
        this.buttons.add(this.nextButton = new HoverButton(1, left + 120 + 27, top + 24 - 1, true));
        this.buttons.add(this.prevButton = new HoverButton(2, left + 36 - 19, top + 24 - 1, false));
        this.nextButton.enabled = false;
        this.prevButton.enabled = false;
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.title, this.guiWidth / 2 - this.fontRenderer.getStringWidth(this.title) / 2, 6, 4210752);
        this.fontRenderer.drawString(Translations.translate(strings[4]), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        ConnectionList pages = this.pageSource.lookup(this.mc.player);
        if (pages != null) {
            // With 3 pages and pageIndex 2, next is disabled and previous enabled; if the lookup
            // returns null the states stay as they were.
            this.nextButton.enabled = this.pageIndex < pages.size() - 1;
            this.prevButton.enabled = this.pageIndex > 0;
        }

    }

    @Override
    protected void actionPerformed(ButtonWidget2 button) {
        int flag = GuiDrawUtils.getRenderMode();
        boolean changed = false;
        // When flag is 0 the previous-button check also runs after a next press, but one button
        // cannot match both fields, so at most one step is taken.
        buttons: {
            if (button == this.nextButton) {
                ++this.pageIndex;
                changed = true;
                if (flag != 0) {
                    break buttons;
                }
            }
            if (button == this.prevButton) {
                --this.pageIndex;
                changed = true;
            }
        }

        if (changed) {
            ((FurnaceContainer2) this.container).updateProgress(this.pageIndex);
            ByteBuf buffer = Unpooled.buffer();

            // The index is written as a four-byte int; a send failure is logged and not rethrown,
            // and the finally block releases the buffer on both paths.
            try {
                buffer.writeInt(this.pageIndex);
                this.mc.getNetHandler().sendPacket(new PluginMessage(strings[0], buffer));
            } catch (Exception e) {
                logger.error(strings[1], e);
            } finally {
                buffer.release();
            }
        }

    }

    static ResourceLocation getBackgroundTexture() {
        return backgroundTexture;
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(getBackgroundTexture());
        int left = (this.width - this.guiWidth) / 2;
        int top = (this.height - this.guiHeight) / 2;
        this.drawTexturedRect(left, top, 0, 0, this.guiWidth, this.guiHeight);
        ConnectionList pages = this.pageSource.lookup(this.mc.player);
        // The marker is drawn only for a non-empty list whose current entry reports exhausted, at
        // two spots 30 pixels apart using the sprite at u 212.
        if (pages != null && !pages.isEmpty() && ((StackPair) pages.get(this.pageIndex)).isExhausted()) {
            this.mc.getTextureManager().bindTexture(getBackgroundTexture());
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(GL11.GL_LIGHTING);
            this.drawTexturedRect(left + 83, top + 21, 212, 0, 28, 21);
            this.drawTexturedRect(left + 83, top + 51, 212, 0, 28, 21);
        }

    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Items are drawn after super.drawScreen so they sit above the panel and slots.
        super.drawScreen(mouseX, mouseY, partialTicks);
        int flag = GuiDrawUtils.getRenderMode();
        ConnectionList pages = this.pageSource.lookup(this.mc.player);
        if (pages != null && !pages.isEmpty()) {
            int left = (this.width - this.guiWidth) / 2;
            int top = (this.height - this.guiHeight) / 2;
            StackPair pair = (StackPair) pages.get(this.pageIndex);
            GL11.glPushMatrix();
            ItemStack primary = pair.getPrimary();
            ItemStack secondary = pair.getSecondary();
            ItemStack tertiary = pair.getTertiary();
            GlState2.begin();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);
            GL11.glEnable(GL11.GL_LIGHTING);
            // zLevel 100 lifts the items above the panel; it is set back to 0 after the third item
            // because sharedState is shared with other screens.
            sharedState.zLevel = 100.0F;
            sharedState.renderItemInInventory(this.fontRenderer, this.mc.getTextureManager(), primary, left + 36, top + 24);
            sharedState.renderItemOverlay(this.fontRenderer, this.mc.getTextureManager(), primary, left + 36, top + 24);
            // Only the second stack may be null; the first and third are rendered without a check.
            if (secondary != null) {
                sharedState.renderItemInInventory(this.fontRenderer, this.mc.getTextureManager(), secondary, left + 62, top + 24);
                sharedState.renderItemOverlay(this.fontRenderer, this.mc.getTextureManager(), secondary, left + 62, top + 24);
            }

            sharedState.renderItemInInventory(this.fontRenderer, this.mc.getTextureManager(), tertiary, left + 120, top + 24);
            sharedState.renderItemOverlay(this.fontRenderer, this.mc.getTextureManager(), tertiary, left + 120, top + 24);
            sharedState.zLevel = 0.0F;
            GL11.glDisable(GL11.GL_LIGHTING);
            // Tooltip hit boxes are 16 by 16 at the same panel offsets as the three items.
            tooltip: {
                if (this.isHoveredAt(36, 24, 16, 16, mouseX, mouseY)) {
                    this.addTooltipLines(primary, mouseX, mouseY);
                    if (flag != 0) {
                        break tooltip;
                    }
                }
                if (secondary != null && this.isHoveredAt(62, 24, 16, 16, mouseX, mouseY)) {
                    this.addTooltipLines(secondary, mouseX, mouseY);
                    if (flag != 0) {
                        break tooltip;
                    }
                }
                if (this.isHoveredAt(120, 24, 16, 16, mouseX, mouseY)) {
                    this.addTooltipLines(tertiary, mouseX, mouseY);
                }
            }

            // Pops the matrix pushed above and turns lighting and depth testing back on before
            // GlState2.end.
            GL11.glPopMatrix();
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GlState2.end();
        }

    }

    public ChunkView getPageSource() {
        return this.pageSource;
    }
}
