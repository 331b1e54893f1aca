package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Class that represents toggle-checkboxes
 */
class ToggleCheckbox extends ButtonWidget2 {

    /**
     * Indicates if the checkbox is on/off
     */
    private final boolean selected;

    private static final String decodedLabel = decodeString(1, decodeChars(""));

    static {
        String val2 = decodedLabel;
    }

    /**
     * Constructs a new instance of the ToggleCheckbox class
     * @param id        The identifier of the ToggleCheckbox
     * @param xPos      Determines the x-position
     * @param yPos      Determines the y-position
     * @param selected  Whether the button must be shown on or off
     */
    public ToggleCheckbox(int id, int xPos, int yPos, boolean selected) {
        super(id, xPos, yPos, 23, 13, "");
        this.selected = selected;
    }

    /**
     * Draws the checkbox
     * @param mc    Reference to Minecraft class
     * @param mouseX    The x-position of the mouse
     * @param mouseY    The y-position of the mouse
     */
    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if(this.visible) {
            boolean hoveredOver = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            mc.getTextureManager().bindTexture(BookEditScreen.getBackgroundTexture());
            int tX = 0;
            int tY = 192;
            if(hoveredOver) {
                tX += 23;
            }
            if(!this.selected) {
                tY += 13;
            }
            this.drawTexturedRect(this.x, this.y, tX, tY, 23, 13);
        }
    }

    // decoders of the label constant
    private static char[] decodeChars(String s) {char[] arr = s.toCharArray(); if (arr.length < 2) arr[0] = (char) (arr[0] ^ 0x6c); return arr;}
    private static String decodeString(int key, char[] value) {
    for (int i = 0, len = value.length;i < len;i++) {
        switch (i % 7) {
            case 0: value[i] = (char) (value[i] ^ (key ^ 120)); break;
            case 1: value[i] = (char) (value[i] ^ (key ^ 14)); break;
            case 2: value[i] = (char) (value[i] ^ (key ^ 17)); break;
            case 3: value[i] = (char) (value[i] ^ (key ^ 63)); break;
            case 4: value[i] = (char) (value[i] ^ (key ^ 8)); break;
            case 5: value[i] = (char) (value[i] ^ (key ^ 114)); break;
            default: value[i] = (char) (value[i] ^ (key ^ 108));
        }
    }
    return new String(value).intern();
    }
    
}
