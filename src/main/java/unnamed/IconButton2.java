/*
 * Draws a fixed 22x22 button in two layers: a background cell taken from the container screen's
 * texture sheet, then an 18x18 icon inset by 2 pixels. The background column depends on the
 * enabled, pressed and hovered state. The pressed state is stored here and changed only through
 * setPressed, so callers must set it before the next draw.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Button with an icon
 * <p>
 * Base class of ToolbarIconButton
 * @see ToolbarIconButton
 */
class IconButton2 extends ButtonWidget2 {

	/**
	 * Texture holding the icon, with the top-left corner (iconU, iconV) of its 18x18 region.
	 */
	private final ResourceLocation icon;
	private final int iconU, iconV;
	
	private boolean pressed;
	
    private static final String decodedLabel = decodeString(97, decodeChars(""));	
	static {
		String val2 = decodedLabel;
	}
	
	/**
	 * Width and height are always 22 and the label is empty, so only textures show.
	 */
	protected IconButton2(int id, int x, int y, ResourceLocation icon, int iconU, int iconV) {
		super(id, x, y, 22, 22, "");
		
		this.icon = icon;
		this.iconU = iconU;
		this.iconV = iconV;
	}

	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		int[] flags = CreativeListener.getFlags();
		if (this.visible) {
			mc.getTextureManager().bindTexture(ContainerScreen.getBackground());
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            
            // Half-open bounds: a mouse exactly on x + width or y + height is outside.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
			int textU = 0, textV = 219;
			// picks the background column for the current state
			chooseColumn: {
				if (!this.enabled) {
	                textU += this.width * 2;
	                if (flags != null)
	    				break chooseColumn;
				}
				if (this.pressed) {
	                textU += this.width * 1;
	                if (flags != null)
	                	break chooseColumn;
	            }
	            if (this.hovered) {
	                textU += this.width * 3;
	            }
			}
            this.drawTexturedRect(this.x, this.y, textU, textV, this.width, this.height);
			// Rebinds only when the icon is on a different sheet from the background just bound.
			if (!ContainerScreen.getBackground().equals(this.icon))
				mc.getTextureManager().bindTexture(this.icon);
            // An 18x18 icon at offset 2 leaves a 2-pixel border on each side of the 22x22 cell.
            this.drawTexturedRect(this.x + 2, this.y + 2, this.iconU, this.iconV, 18, 18);
		}
	}
	
	/**
	 * Checks whether the IconButton2 is pressed
	 * @see ToolbarIconButton
	 * @return Boolean
	 */
    public boolean isPressed() {
        return this.pressed;
    }

    /**
     * Sets pressed button
     * @see ToolbarIconButton
     * @param p boolean : if pressed or not
     */
    public void setPressed(boolean p) {
    	this.pressed = p;
    }
	

	// decoders of the label constant
	private static char[] decodeChars(String s) {char[] arr = s.toCharArray(); if (arr.length < 2) arr[0] = (char) (arr[0] ^ 0x3b); return arr;}
	/**
	 * XORs each char in place with key XORed with one of seven constants, chosen by index mod 7.
	 */
	private static String decodeString(int key, char[] value) {
	for (int i = 0, len = value.length;i < len;i++) {
		switch (i % 7) {
			case 0: value[i] = (char) (value[i] ^ (key ^ 38)); break;
			case 1: value[i] = (char) (value[i] ^ (key ^ 62)); break;
			case 2: value[i] = (char) (value[i] ^ (key ^ 105)); break;
			case 3: value[i] = (char) (value[i] ^ (key ^ 91)); break;
			case 4: value[i] = (char) (value[i] ^ (key ^ 41)); break;
			case 5: value[i] = (char) (value[i] ^ (key ^ 13)); break;
			default: value[i] = (char) (value[i] ^ (key ^ 59));
		}
	}
	return new String(value).intern();
	}
}
