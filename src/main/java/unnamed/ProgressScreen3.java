package unnamed;

import org.lwjgl.opengl.GL11;

public class ProgressScreen3 extends BaseScreen
{
    private static final ResourceLocation backgroundTexture;
    private BooleanSettingTag settings;
    private GuiButton optionButton;
    private static ToggleContainer controller;
    private static final String[] strings;
    
    public ProgressScreen3(PlayerInventory playerInventory, BooleanSettingTag settings)
    {
        super(ProgressScreen3.controller = new ToggleContainer(playerInventory, settings));
        this.settings = settings;
    }
    
    @Override
    public void initGui()
    {
        final int state = ToggleContainer.getState();
        super.initGui();
        this.addWidget(this.optionButton = (GuiButton)new GuiButton(this.settings.isEnabled() ? ProgressScreen3.strings[3] : ProgressScreen3.strings[2], this.width / 2 - 30, this.height / 2 - 60, 60, 18, null).setNoLabel(true).setListener(new ScreenListener(this)));
        if (Entity.getCounter() == 0) {
            ToggleContainer.setState(state + 1);
        }
    }
    
    @Override
    protected void drawForeground(final int mouseX, final int mouseY)
    {
        final String[] strings = ProgressScreen3.strings;
        final String title = Translations.translate(strings[7], new Object[0]);
        this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        this.fontRenderer.drawString(Translations.translate(strings[1], new Object[0]), 8, this.ySize - 96 + 2, 4210752);
    }
    
    @Override
    protected void drawBackground(final float partialTicks, final int mouseX, final int mouseY)
    {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.game.getTextureManager().bindTexture(ProgressScreen3.backgroundTexture);
        final int state = ToggleContainer.getState();
        this.drawTexturedRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
        final int savedState = state;
        final float currentValue = this.settings.getCurrentValue();
        this.drawRectColor(this.width / 2 - 51, this.height / 2 - 19, this.width / 2 + 51, this.height / 2 - 31, Integer.MIN_VALUE);
        final int width = this.width / 2 - 50;
        this.drawRectColorF(width, this.height / 2 - 20, width + currentValue, this.height / 2 - 30, (currentValue > 75.0f) ? ChatColor.GREEN.getColor().getRGB() : ((currentValue > 50.0f) ? ChatColor.ORANGE.getColor().getRGB() : ((currentValue > 25.0f) ? ChatColor.YELLOW.getColor().getRGB() : ChatColor.RED.getColor().getRGB())));
        ItemTooltips.drawTooltip(this, this.width / 2 + 100, this.height / 2 - 82, 125, 165, ProgressScreen3.strings[4]);
        super.drawOverlay(this.guiLeft, this.guiTop);
        if (savedState == 0) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
    }
    
    @Override
    public void onGuiClosed()
    {
        if (this.optionButton != null) {
            this.optionButton.setText(this.settings.isEnabled() ? ProgressScreen3.strings[0] : ProgressScreen3.strings[6]);
        }
        super.onGuiClosed();
    }
    
    static Minecraft getMinecraft(final ProgressScreen3 screen) {
        return screen.game;
    }
    
    static ToggleContainer getController() {
        return ProgressScreen3.controller;
    }
    
    // XORs each char with the key combined with a fixed 7-entry pattern.
    private static String decrypt(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 109;
                    break;
                case 5:
                    mask = 34;
                    break;
                default:
                    mask = 99;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    private static char[] toXorChars(final String encoded) {
        final char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x63;
        }
        return chars;
    }
    
    static {
        // Decodes the string table from two blocks; after the first chunk of a block, each chunk is preceded by its length.
        final String[] decoded = new String[8];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0007';
        int index = -1;
        while (true) {
            index++;
            decoded[count++] = decrypt(116, toXorChars(encoded.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(index);
        }
        encoded = "";
        length = "".length();
        chunkLength = '\t';
        index = -1;
        while (true) {
            index++;
            decoded[count++] = decrypt(47, toXorChars(encoded.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(index);
        }
        strings = decoded;
        backgroundTexture = new ResourceLocation(ProgressScreen3.strings[5]);
    }
}
