package unnamed;

/**
 * Icon button on a ContainerScreen that draws a translated label at the mouse position.
 */
class ToolbarIconButton extends IconButton2 {

	private static final String decodedName;

	final ContainerScreen owner;
	
	private static final String[] ListLabels;

	// decodes the label constants
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunk = '\u000b';
		int pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decodeString(74, decodeChars(packed.substring(pos, pos + chunk)));
			if ((pos += chunk) >= length) {
				break;
			}
			chunk = packed.charAt(pos);
		}
		ListLabels = decoded;
		decodedName = ListLabels[0];
	}
	
	/**
	 * Creates the button for the given screen
	 * @param w the screen owning this button
	 * @param id identifier of the button
	 * @param x x-position
	 * @param y y-position
	 */
	public ToolbarIconButton(ContainerScreen w, int id, int x, int y) {
		
		super(id, x, y, ContainerScreen.getBackground(), 112, 220);
		
		owner = w;
		
	}

	/**
	 * Draws the translated label of this button at the mouse position
	 * @param mouseX the x-position of the mouse
	 * @param mouseY the y-position of the mouse
	 */
	@Override
	public void mouseDragged(int mouseX, int mouseY) {
		ContainerScreen.drawLabel(owner, Translations.translate(ListLabels[1], new Object[0]), mouseX, mouseY);		
	}

	private static char[] decodeChars(String s) {char[] arr = s.toCharArray(); if (arr.length < 2) arr[0] = (char) (arr[0] ^ 0x6c); return arr;}
	private static String decodeString(int key, char[] value) {
	for (int i = 0, len = value.length;i < len;i++) {
		switch (i % 7) {
			case 0: value[i] = (char) (value[i] ^ (key ^ 80)); break;
			case 1: value[i] = (char) (value[i] ^ (key ^ 29)); break;
			case 2: value[i] = (char) (value[i] ^ (key ^ 40)); break;
			case 3: value[i] = (char) (value[i] ^ (key ^ 62)); break;
			case 4: value[i] = (char) (value[i] ^ (key ^ 77)); break;
			case 5: value[i] = (char) (value[i] ^ (key ^ 116)); break;
			default: value[i] = (char) (value[i] ^ (key ^ 108));
		}
	}
	return new String(value).intern();
	}
}
