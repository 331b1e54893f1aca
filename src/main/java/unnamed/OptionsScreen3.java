package unnamed;

import org.lwjgl.opengl.GL11;

public class OptionsScreen3 extends WidgetScreen implements Renderable {
    protected WidgetScreen parentScreen;
    protected String statusText = labels[3];
    private ItemListPanel generalTab;
    private RecipeBookPage graphicsTab;
    private ItemSlotListWidget controlsTab;
    private EntryListWidget soundTab;
    private AbstractStatTracker settings;
    private ScrollableList activeTab;
    private boolean needsInit = true;
    private static RenderItemEntity itemRenderer;
    private static final String titleText;
    private static final String[] labels;

    // Decodes the label table.
    static {
        String[] temp = new String[9];
        int index = 0;
        String chars = "";
        int len = "".length();
        char separator = '\u0012';
        int i = -1;
        outer:
        while (true) {
            int key = 85;
            i++;
            String chunk = chars.substring(i, i + separator);
            int stage = -1;
            while (true) {
                String dat = decryptString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        temp[index++] = dat;
                        if ((i += separator) < len) {
                            separator = chars.charAt(i);
                            break;
                        }
                        labels = temp;
                        titleText = labels[2];
                        itemRenderer = new RenderItemEntity();
                        break outer;
                    default:
                        temp[index++] = dat;
                        if ((i += separator) < len) {
                            separator = chars.charAt(i);
                            continue outer;
                        }
                        chars = "";
                        len = "".length();
                        separator = '\u000f';
                        i = -1;
                        break;
                }
                key = 72;
                i++;
                chunk = chars.substring(i, i + separator);
                stage = 0;
            }
        }
    }

    public OptionsScreen3(WidgetScreen parent, AbstractStatTracker statTracker) {
        this.parentScreen = parent;
        this.settings = statTracker;
    }

    @Override
    public void initScreen() {
        this.statusText = Translations.translate(OptionsScreen3.labels[1], new Object[0]);
        this.game.getNetworkHandler().sendPacket(new PacketChangeDifficulty(StatType.REQUEST_STATS));
    }

    public void addButtons() {
        this.buttons.add(new ButtonWidget2(0, this.width / 2 + 4, this.height - 28, 150, 20, Translations.translate(OptionsScreen3.labels[4], new Object[0])));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 - 160, this.height - 52, 80, 20, Translations.translate(OptionsScreen3.labels[0], new Object[0])));
        ButtonWidget2 controlsButton;
        this.buttons.add(controlsButton = new ButtonWidget2(2, this.width / 2 - 80, this.height - 52, 80, 20, Translations.translate(OptionsScreen3.labels[6], new Object[0])));
        ButtonWidget2 graphicsButton;
        this.buttons.add(graphicsButton = new ButtonWidget2(3, this.width / 2, this.height - 52, 80, 20, Translations.translate(OptionsScreen3.labels[8], new Object[0])));
        ButtonWidget2 soundButton;
        this.buttons.add(soundButton = new ButtonWidget2(4, this.width / 2 + 80, this.height - 52, 80, 20, Translations.translate(OptionsScreen3.labels[7], new Object[0])));
        if (this.controlsTab.getCount() == 0) {
            controlsButton.enabled = false;
        }
        if (this.graphicsTab.getCount() == 0) {
            graphicsButton.enabled = false;
        }
        if (this.soundTab.getCount() == 0) {
            soundButton.enabled = false;
        }
        if (Entity.getFlowMarker() == 0) {
            SlimeBase.setSharedIntArray(new int[3]);
        }
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 btn) {
        int[] shv = SlimeBase.getSharedIntArray();
        if (btn.enabled) {
            if (btn.id == 0) {
                this.game.displayScreen(this.parentScreen);
                if (shv != null) {
                    return;
                }
            }
            if (btn.id == 1) {
                this.activeTab = this.generalTab;
                if (shv != null) {
                    return;
                }
            }
            if (btn.id == 3) {
                this.activeTab = this.graphicsTab;
                if (shv != null) {
                    return;
                }
            }
            if (btn.id == 2) {
                this.activeTab = this.controlsTab;
                if (shv != null) {
                    return;
                }
            }
            if (btn.id == 4) {
                this.activeTab = this.soundTab;
                if (shv != null) {
                    return;
                }
            }
            this.activeTab.handleKeyEvent(btn);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        int[] shv = SlimeBase.getSharedIntArray();

        if (needsInit) {
            this.render();
            this.drawCenteredString(this.fontRenderer, Translations.translate(OptionsScreen3.labels[5], new Object[0]), this.width / 2, this.height / 2, 16777215);
            this.drawCenteredString(this.fontRenderer, loadingFrames[(int) (Minecraft.getSystemTime() / 150L % loadingFrames.length)], this.width / 2, this.height / 2 + this.fontRenderer.lineHeight * 2, 16777215);
            if (shv != null) {
                return;
            }
        }
        activeTab.handleMouse(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.statusText, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void dismissIntro() {
        if (needsInit) {
            this.generalTab = new ItemListPanel(this);
            this.generalTab.setScrollKeys(1, 1);
            this.graphicsTab = new RecipeBookPage(this);
            this.graphicsTab.setScrollKeys(1, 1);
            this.controlsTab = new ItemSlotListWidget(this);
            this.controlsTab.setScrollKeys(1, 1);
            this.soundTab = new EntryListWidget(this);
            this.soundTab.setScrollKeys(1, 1);
            this.activeTab = this.generalTab;

            addButtons();
            this.needsInit = false;
        }
    }

    @Override
    public boolean isInteractive() {
        return !this.needsInit;
    }

    /**
     * Draws a slot background with the given item's icon on top.
     */
    private void drawItemIcon(int x, int y, Item2 item) {
        this.drawSlot(x + 1, y + 1);
        GL11.glEnable(32826);
        GlState2.enableItemLighting();
        itemRenderer.renderItemInInventory(this.fontRenderer, this.game.getTextureManager(), new ItemStack(item, 1, 0), x + 2, y + 2);
        GlState2.disableItemLighting();
        GL11.glDisable(32826);
    }

    private void drawSlot(int x, int y) {
        this.drawTexturedQuad(x, y, 0, 0);
    }

    private void drawTexturedQuad(int x, int y, int texX, int texY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.game.getTextureManager().bindTexture(GuiDrawUtils.tertiaryTexture);
        float scaleU = 0.0078125F;
        float scaleV = 0.0078125F;
        VertexBatch tessellator = VertexBatch.instance;
        tessellator.beginQuads();
        tessellator.addVertexUV(x + 0, y + 18, this.zLevel, (float)(texX + 0) * scaleU, (float)(texY + 18) * scaleV);
        tessellator.addVertexUV(x + 18, y + 18, this.zLevel, (float)(texX + 18) * scaleU, (float)(texY + 18) * scaleV);
        tessellator.addVertexUV(x + 18, y + 0, this.zLevel, (float)(texX + 18) * scaleU, (float)(texY + 0) * scaleV);
        tessellator.addVertexUV(x + 0, y + 0, this.zLevel, (float)(texX + 0) * scaleU, (float)(texY + 0) * scaleV);
        tessellator.flush();
    }

    static Minecraft getMinecraft(OptionsScreen3 screen) {
        return screen.game;
    }

    static void drawQuadAt(OptionsScreen3 screen, int x, int y, int texX, int texY) {
        screen.drawTexturedQuad(x, y, texX, texY);
    }

    static AbstractStatTracker getSettings(OptionsScreen3 screen) {
        return screen.settings;
    }

    static GlyphTextRenderer getFontRenderer(OptionsScreen3 screen) {
        return screen.fontRenderer;
    }

    static void drawIconAt(OptionsScreen3 screen, int x, int y, Item2 item) {
        screen.drawItemIcon(x, y, item);
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= ':';
        }
        return charArray;
    }

    private static String decryptString(final int n, final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 13;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 114;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 76;
                    break;
                default:
                    mask = 58;
                    break;
            }
            array[i] ^= (char)(n ^ mask);
        }
        return new String(array).intern();
    }
}
