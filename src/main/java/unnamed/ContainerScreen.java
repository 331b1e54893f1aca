/*
 * A beacon-style configuration screen: a 230×219 panel with a button -1 and a button -2, plus a
 * grid of effect buttons that updateScreen builds once the tile entity reports a level of zero or
 * more. Categories 0 to 2 each get a row of primary-effect buttons, and category 3 gets a row of
 * secondary-effect buttons plus one extra button for the current primary effect. Clicking an
 * effect button stores the choice on the tile entity, then clears and rebuilds every button.
 * Button -1 sends both chosen effect ids as a plugin message and closes the screen. The
 * `initialized` flag, set by initGui and cleared by updateScreen, makes the effect buttons get
 * built only once per init.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class ContainerScreen extends BaseScreen {

    private static final Logger logger;

    private static final ResourceLocation background;

    private BeaconTileEntity player;

    private ScreenButton doneButton;

    /**
     * True from initGui until the next updateScreen that sees a non-negative level; that pass
     * builds the effect buttons and clears the flag.
     */
    private boolean initialized;

    // decodes the string table; its second part uses another key
    static {
        String[] decoded = new String[6];
        int index = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        // The first chunk's length is given here. Each later length is read from the character
        // that follows the previous chunk. With chunkLength 19, position goes from -1 to 0, chunk
        // 0..19 is decoded, and position becomes 19. If 19 is before the end, the char at 19 gives
        // the next length and the next chunk starts at 20.
        char chunkLength = 19;
        int position = -1;
        int key = 17;
        boolean secondPart = false;
        while (true) {
            position++;
            decoded[index++] = decodeString(key, toCharArray(encoded.substring(position, position + chunkLength)));
            if ((position += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            // After the first string runs out, the loop restarts once on a second string with its
            // own first length and key, and stops when that one is exhausted.
            if (secondPart) {
                break;
            }
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = 21;
            position = -1;
            key = 82;
            secondPart = true;
        }
        // Other members index this table by position: 0 and 4 are headings, 1 is the channel name,
        // 2 is the texture path, 3 is the title and 5 is the log message.
        strings = decoded;
        title = decoded[3];
        logger = LogManager.getLogger();
        background = new ResourceLocation(decoded[2]);
    }

    private static final String title;

    private static final String[] strings;

    @Override
    public void initGui() {
        super.initGui();
        // The button -1 is kept in a field so updateScreen can enable or disable it every tick.
        this.buttonList.add(this.doneButton = new ScreenButton(this, -1, this.guiLeft + 164, this.guiTop + 107));
        this.buttonList.add(new ToolbarIconButton(this, -2, this.guiLeft + 190, this.guiTop + 107));
        // Arming the flag makes the next updateScreen add the effect buttons. The button -1 starts
        // disabled until that tick re-checks its condition.
        this.initialized = true;
        this.doneButton.enabled = false;
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // A negative level skips the build and leaves the flag set, so the build is retried on
        // later ticks.
        if (this.initialized && this.player.getLevel() >= 0) {
            this.initialized = false;
            int effectCategory = 0;

            for (; effectCategory <= 2; effectCategory++) {
                int buttonCount = BeaconTileEntity.EFFECT_LEVELS[effectCategory].length;
                // Each button is 22 px wide with 2 px gaps. For 2 buttons the width is 46, so
                // around guiLeft+76 they sit at offsets 53 and 77.
                int buttonTotalWidth = buttonCount * 22 + (buttonCount - 1) * 2;

                for (int j = 0; j < buttonCount; j++) {
                    int effectId = BeaconTileEntity.EFFECT_LEVELS[effectCategory][j].id;
                    // The id packs the category above bit 8 and the effect id in the low 8 bits.
                    // Category 1 with effect 5 gives 261. actionPerformed unpacks it, which relies
                    // on effect ids below 256.
                    CategorySlot buttonEffectSelect = new CategorySlot(this, effectCategory << 8 | effectId, this.guiLeft + 76 + j * 24 - buttonTotalWidth / 2, this.guiTop + 22 + effectCategory * 25, effectId, effectCategory);
                    this.buttonList.add(buttonEffectSelect);

                    // Rows at or above the tile's level are disabled. At level 2, rows 0 and 1 are
                    // usable and rows 2 and 3 are not.
                    if (effectCategory >= this.player.getLevel()) {
                        buttonEffectSelect.enabled = false;
                    } else if (effectId == this.player.getPrimaryEffect()) {
                        buttonEffectSelect.setPressed(true);
                    }
                }
            }

            effectCategory = 3;
            // The +1 reserves a slot at the row's end for the extra button added below, so it is
            // counted in the centring width.
            int buttonCount = BeaconTileEntity.EFFECT_LEVELS[effectCategory].length + 1;
            int buttonTotalWidth = buttonCount * 22 + (buttonCount - 1) * 2;

            for (int slot = 0; slot < buttonCount - 1; slot++) {
                int effectId = BeaconTileEntity.EFFECT_LEVELS[effectCategory][slot].id;
                CategorySlot buttonEffectSelect = new CategorySlot(this, effectCategory << 8 | effectId, this.guiLeft + 167 + slot * 24 - buttonTotalWidth / 2, this.guiTop + 47, effectId, effectCategory);
                this.buttonList.add(buttonEffectSelect);

                if (effectCategory >= this.player.getLevel()) {
                    buttonEffectSelect.enabled = false;
                } else if (effectId == this.player.getSecondaryEffect()) {
                    buttonEffectSelect.setPressed(true);
                }
            }

            // The extra button carries the primary effect id under category 3, so choosing it sets
            // the secondary effect equal to the primary. It is only shown once a primary effect is
            // chosen.
            if (this.player.getPrimaryEffect() > 0) {
                CategorySlot buttonEffectSelect = new CategorySlot(this, effectCategory << 8 | this.player.getPrimaryEffect(), this.guiLeft + 167 + (buttonCount - 1) * 24 - buttonTotalWidth / 2, this.guiTop + 47, this.player.getPrimaryEffect(), effectCategory);
                this.buttonList.add(buttonEffectSelect);

                if (effectCategory >= this.player.getLevel()) {
                    buttonEffectSelect.enabled = false;
                } else if (this.player.getPrimaryEffect() == this.player.getSecondaryEffect()) {
                    buttonEffectSelect.setPressed(true);
                }
            }
        }

        // Checked every tick: enabled only when slot 0 holds a stack and a primary effect is
        // chosen.
        this.doneButton.enabled = this.player.getStack(0) != null && this.player.getPrimaryEffect() > 0;
    }

    @Override
    protected void actionPerformed(ButtonWidget2 event) {
        if (event.id == -2) {
            this.mc.displayGuiScreen((WidgetScreen) null);
        } else if (event.id == -1) {
            String s = strings[1];
            ByteBuf bytebuf = Unpooled.buffer();

            try {
                // Primary is written before secondary, so the receiver must read the two ints in
                // that order.
                bytebuf.writeInt(this.player.getPrimaryEffect());
                bytebuf.writeInt(this.player.getSecondaryEffect());
                this.mc.getNetHandler().addToSendQueue(new PluginMessage(s, bytebuf));
            } catch (Exception exception) {
                logger.error(strings[5], exception);
            } finally {
                // Released in finally, whether or not queuing the message threw.
                bytebuf.release();
            }

            this.mc.displayGuiScreen((WidgetScreen) null);
        } else if (event instanceof CategorySlot) {
            // Clicking an already-pressed effect button does nothing.
            if (((CategorySlot) event).isPressed())
                return;

            // Reverses the packing from updateScreen: 261 >> 8 gives tier 1, and 261 & 255 gives
            // effect 5.
            int tier = event.id >> 8;
            int primaryEffect = event.id & 255;

            if (tier < 3) {
                this.player.setPrimaryEffect(primaryEffect);
            } else {
                this.player.setSecondaryEffect(primaryEffect);
            }

            // Rebuilding re-arms `initialized`, and the immediate updateScreen recreates the
            // buttons so the pressed state reflects the new choice.
            this.buttonList.clear();
            this.initGui();
            this.updateScreen();
        }
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        GlState2.disableItemLighting();
        this.drawCenteredString(this.fontRenderer, I18n.translate(strings[0], new Object[0]), 62, 10, 14737632);
        this.drawCenteredString(this.fontRenderer, I18n.translate(strings[4], new Object[0]), 169, 10, 14737632);

        // Only the first hovered button is told about the mouse, in coordinates relative to the
        // panel origin.
        for (Object obj : this.buttonList) {
            ButtonWidget2 button = (ButtonWidget2) obj;

            if (button.isHoverActive()) {
                button.mouseDragged(mouseX - this.guiLeft, mouseY - this.guiTop);
                break;
            }
        }

        GlState2.enableItemLighting();
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(background);
        int x = (this.width - this.xSize) / 2;
        int y = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.xSize, this.ySize);
        // The raised z level draws the four item icons above the panel texture. It is reset
        // afterwards so later item rendering is unaffected.
        sharedState.zLevel = 100.0F;
        sharedState.renderInInventoryGlint(this.fontRenderer, this.mc.getTextureManager(), new ItemStack(Items.emerald), x + 42, y + 109);
        sharedState.renderInInventoryGlint(this.fontRenderer, this.mc.getTextureManager(), new ItemStack(Items.diamond), x + 42 + 22, y + 109);
        sharedState.renderInInventoryGlint(this.fontRenderer, this.mc.getTextureManager(), new ItemStack(Items.goldIngot), x + 42 + 44, y + 109);
        sharedState.renderInInventoryGlint(this.fontRenderer, this.mc.getTextureManager(), new ItemStack(Items.ironIngot), x + 42 + 66, y + 109);
        sharedState.zLevel = 0.0F;
    }

    /**
     * These sizes feed the centring arithmetic in drawBackground.
     */
    public ContainerScreen(PlayerInventory gameSettings, BeaconTileEntity player) {
        super(new InventoryContainer(gameSettings, player));

        this.player = player;
        this.xSize = 230;
        this.ySize = 219;
    }

    static ResourceLocation getBackground() {
        return background;
    }

    // gives other classes access to the screen's hovering-text drawing
    static void drawLabel(ContainerScreen screen, String text, int x, int y) {
        screen.drawHoveringText(text, x, y);
    }

    private static Exception wrapException(Exception e) {
        return e;
    }

    /**
     * A one-character chunk gets an extra XOR with 81 before decodeString runs.
     */
    private static char[] toCharArray(String str) {
        char[] chars = str.toCharArray();

        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 81);
        }

        return chars;
    }

    /**
     * Each char is XORed with a mask picked by its index mod 7, itself XORed with the key. At
     * index 8 with key 17, the mask is 111 ^ 17 = 126. The result is interned.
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

                    mask = 77;
                    break;
                case 1:

                    mask = 111;
                    break;
                case 2:

                    mask = 76;
                    break;
                case 3:

                    mask = 44;
                    break;
                case 4:

                    mask = 45;
                    break;
                case 5:

                    mask = 105;
                    break;
                default:

                    mask = 81;
                    break;
            }
            mask ^= key;
            chars[index] = (char) (c ^ mask);

            index++;
        }

        return new String(chars).intern();
    }
}
