/*
 * Lists the NamedRef entries held statically by OptionsListScreen, in rows 24 pixels tall between
 * y = 80 and height - 37. Each row draws an 18-pixel background quad from
 * GuiDrawUtils.tertiaryTexture, the entry's item icon and its label. A click stores the index,
 * lets the screen update its done button, and writes an entry's key into the screen's search
 * field.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class WorldTypeList
extends ScrollableList {
    final OptionsListScreen screen;
    /**
     * -1 marks no selection, so isSelected matches no row until a click.
     */
    public int selectedIndex3 = -1;
    private static final String titleText = decrypt(94, toChars(""));

    public WorldTypeList(OptionsListScreen screen) {
        super(screen.mc, screen.width, screen.height, 80, screen.height - 37, 24);
        this.screen = screen;
    }

    private void drawWorldIcon(int x, int y, Item2 item) {
        // The background starts at x+1, y+1 and the item at x+2, y+2, so the item sits one pixel
        // inside the frame.
        this.drawIconBackground(x + 1, y + 1);
        GL11.glEnable(32826);
        GlState2.enableItemLighting();
        RenderItemEntity itemRenderer = OptionsListScreen.getRegistry();
        itemRenderer.renderItemInInventory(this.screen.fontRenderer, this.screen.mc.getTextureManager(), new ItemStack(item, 1, 0), x + 2, y + 2);
        GlState2.end();
        GL11.glDisable(32826);
    }

    private void drawIconBackground(int x, int y) {
        this.drawIconQuad(x, y, 0, 0);
    }

    /**
     * UVs are pixels times 1/128; with u = v = 0 the quad samples 0 to 18/128 = 0.140625 on both
     * axes. Vertices go bottom-left, bottom-right, top-right, top-left at the screen's z level.
     */
    private void drawIconQuad(int x, int y, int u, int v) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.screen.mc.getTextureManager().bindTexture(GuiDrawUtils.tertiaryTexture);
        float f = 0.0078125f;
        float f1 = 0.0078125f;
        int iconSize = 18;
        VertexBatch tessellator = VertexBatch.instance;
        tessellator.beginQuads();
        tessellator.addVertexUV(x + 0, y + iconSize, this.screen.zLevel, (float)(u + 0) * f, (float)(v + iconSize) * f1);
        tessellator.addVertexUV(x + iconSize, y + iconSize, this.screen.zLevel, (float)(u + iconSize) * f, (float)(v + iconSize) * f1);
        tessellator.addVertexUV(x + iconSize, y + 0, this.screen.zLevel, (float)(u + iconSize) * f, (float)(v + 0) * f1);
        tessellator.addVertexUV(x + 0, y + 0, this.screen.zLevel, (float)(u + 0) * f, (float)(v + 0) * f1);
        tessellator.flush();
    }

    @Override
    protected int getCount() {
        return OptionsListScreen.getEntries().size();
    }

    @Override
    protected void elementClicked(int slotIndex, boolean doubleClicked, int mouseX, int mouseY) {
        this.selectedIndex3 = slotIndex;
        // The done button is updated after the index changes, so it sees the new selection.
        this.screen.updateDoneButton();
        // The key comes from the entry at the screen's entry list's selectedIndex3, which equals
        // slotIndex only when that list is this instance.
        OptionsListScreen.getSearchField(this.screen).setText(((NamedRef)OptionsListScreen.getEntries().get(OptionsListScreen.getEntryList(this.screen).selectedIndex3)).key);
    }

    @Override
    protected boolean isSelected(int slotIndex) {
        return slotIndex == this.selectedIndex3;
    }

    @Override
    protected void preDraw() {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int entryHeight, VertexBatch tessellator, int mouseX, int mouseY) {
        NamedRef item = (NamedRef)OptionsListScreen.getEntries().get(slotIndex);
        this.drawWorldIcon(x, y, item.target);
        // Text starts 23 pixels in (18-pixel icon plus a 5-pixel gap) and 6 pixels down.
        this.screen.fontRenderer.drawString(item.label, x + 18 + 5, y + 6, 0xFFFFFF);
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x6f;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 109;
                    break;
                case 4:
                    key = 109;
                    break;
                case 5:
                    key = 104;
                    break;
                default:
                    key = 111;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (seed ^ key));
        }
        return new String(cs).intern();
    }

    static {
        String string = titleText;
    }
}
