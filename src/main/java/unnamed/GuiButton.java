package unnamed;

import java.awt.Color;

import org.lwjgl.input.Mouse;

/**
 * GUI button that can be toggled
 */
public class GuiButton extends AbstractWidget {

    protected Color highlightColor = null;
    protected Color hoverColor = null;
    protected boolean noLabel = false;
    protected boolean selected = false;
    protected double textScale = 1.0d;
    protected OverlayScreen font; //Custom Font
    private static Entity[] items;
    private static final String[] labels;

    /**
     * Creates a button
     * @param text the text
     * @param x X position
     * @param y Y position
     * @param width button width
     * @param height button height
     */
    public GuiButton(String text, int x, int y, int width, int height, Color highlightColor) {
        super(text, x, y, width, height);
        this.highlightColor = highlightColor;
        this.font = null;
    }

    /**
     * Creates a button
     * @param text the text
     * @param x X position
     * @param y Y position
     * @param width button width
     * @param height button height
     * @param highlightColor the color of the selected button
     * @param font the font to draw the text with
     */
    public GuiButton(String text, int x, int y, int width, int height, Color highlightColor, OverlayScreen font) {
        super(text, x, y, width, height);
        this.highlightColor = highlightColor;
        this.font = font;
    }

    @Override
    public void render() {
        Entity[] localItems = getItems();
        if (!enabled) {
            return;
        }
        super.render();

        // fill the button
        final boolean hovered = isHovered();
        GuiDrawUtils.drawRectColor(x, y, x + width, y + height, hovered && Mouse.isButtonDown(0) ? ChatColor.GRAY_BLUR.getColor().getRGB()
                : hovered ? hoverColor != null ? hoverColor.getRGB() : ChatColor.WHITE.getColor().getRGB()
                : selected ? highlightColor.getRGB() : 0x80000000);

        // if a highlight color is set and the button is not selected, draw a line above the button
        if (highlightColor != null && !selected)
            GuiDrawUtils.drawRectColor(x, y - 1, x + width, y, highlightColor.getRGB());

        if (this.font != null) {
            if (!noLabel) {
                font.drawScaledShadowString(state.fontRenderer, (isHovered() && hoverColor == null ? labels[2] : labels[3])
                       + text, x + 5, y + height  / 2 - state.fontRenderer.lineHeight / 2, 0xFFFFFFFF, textScale);
                if (localItems == null)
                    return;
            }
            font.drawCenteredScaledShadowString(state.fontRenderer, (isHovered() && hoverColor == null ? labels[0] : labels[1])
                    + text, x + width / 2, y + height  / 2 - state.fontRenderer.lineHeight / 3 + 1, 0xFFFFFFFF, textScale);
            if (localItems == null)
                return;
        }

        if (!noLabel) {
            state.fontRenderer.drawString((isHovered() && hoverColor == null ? labels[0] : labels[1]) + text, x + 5, y
                    + height / 2 - state.fontRenderer.lineHeight / 2, 0xFFFFFFFF, false);
            if (localItems == null)
                return;
        }

        state.fontRenderer.drawString((isHovered() && hoverColor == null ? labels[0] : labels[1]) + text, x + width / 2 - state.fontRenderer.getStringWidth(text) / 2, y + height
                / 2 - state.fontRenderer.lineHeight / 2, 0xFFFFFFFF, false);
    }

    public GuiButton setTextScale(double scale) {
        textScale = scale;
        return this;
    }

    /**
     * Sets how the text label is placed.
     * @param noLabel true - draw the text centered, false - draw it left-aligned
     * @return button instance
     */
    public GuiButton setNoLabel(boolean noLabel) {
        this.noLabel = noLabel;
        return this;
    }

    public Color getHoverColor() {
        return hoverColor;
    }

    public GuiButton setHoverColor(Color hoverColor) {
        this.hoverColor = hoverColor;
        return this;
    }

    public GuiButton setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /** Adds the behaviour that runs when the button is used. */
    public GuiButton setListener(UpdateListener listener) {
        this.addChild(listener);
        return this;
    }

    public GuiButton setAction(UpdateListener listener) {
        return this.setListener(listener);
    }

    public GuiButton setColor(Color highlightColor) {
        this.highlightColor = highlightColor;
        return this;
    }

    public void setLabel(String label) {
        this.setText(label);
    }

    @Override
    public boolean isHovered() {
        return super.isHovered();
    }
    public boolean isNoLabel()
    {
      return noLabel;
    }

    public boolean isSelected()
    {
      return selected;
    }

    public double getTextScale()
    {
      return textScale;
    }

    public static void setItems(Entity[] items)
    {
      GuiButton.items = items;
    }

    public static Entity[] getItems()
    {
      return items;
    }

    // decodes the label table: chunks of the first packed string with key 85, of the second with key 90
    static
    {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setItems(null);
        char chunkLength = '\u0002';
        int offset = -1;
        outer:
        while (true)
        {
            int key = 85;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true)
            {
                String value = decodeString(key, decodeChars(chunk));
                switch (pass)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0002';
                        offset = -1;
                        break;
                }
                key = 90;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x43;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 79;
                    break;

                case 1:
                    mask = 85;
                    break;

                case 2:
                    mask = 46;
                    break;

                case 3:
                    mask = 111;
                    break;

                case 4:
                    mask = 98;
                    break;

                case 5:
                    mask = 123;
                    break;

                default:
                    mask = 67;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}
