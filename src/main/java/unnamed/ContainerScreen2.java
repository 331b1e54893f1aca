/*
 * Draws a chest-style container screen. The constructor wraps the player inventory and the
 * provider in a DispenserContainer, which it hands to the base screen. drawForeground writes the
 * centred title and a second translated label, and drawBackground paints backgroundTexture centred
 * on screen. The static initializer fills the string table through toChars and decrypt before any
 * instance is made, and both the label key and the texture path are read from that table.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ContainerScreen2 extends BaseScreen {
	private static final ResourceLocation backgroundTexture;
	public ChestInventory provider;
	private static final String textKey;
	private static final String[] strings;

	public ContainerScreen2(PlayerInventory playerInventory, ChestInventory provider) {
		super(new DispenserContainer(playerInventory,
				provider));
		this.provider = provider;
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		// A custom name is shown exactly as stored; otherwise the provider's name is used as a
		// translation key.
		String title = this.provider.hasCustomName()
				? this.provider.getName()
				: Translations.translate(this.provider
						.getName(), new Object[0]);
		// Centres the title by subtracting half its pixel width from half the panel width; for
		// example, a 176-wide panel with a 40-pixel title starts at x 68.
		this.fontRenderer.drawString(title, this.xSize / 2
				- this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
		this.fontRenderer.drawString(Translations.translate(strings[0], new Object[0]), 8,
				this.ySize - 96 + 2, 4210752);
	}

	@Override
	protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
		// Resets the colour to opaque white so an earlier glColor call does not tint the texture.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(backgroundTexture);
		int left = (this.width - this.xSize) / 2;
		int top = (this.height - this.ySize) / 2;
		this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
	}

	// Builds the string table and the values that depend on it
	static {
		String[] decoded = new String[3];
		int count = 0;
		String data = "";
		int length = ""
				.length();
		// The first chunk length is fixed. Each later length is read from the character just after
		// the previous chunk, and the index++ at the top of the loop steps past that length
		// character.
		char chunkLength = '\u0013';
		int index = -1;
		while (true) {
			index++;
			String plain = decrypt(126, toChars(data.substring(index, index + chunkLength)));
			decoded[count++] = plain;
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = data.charAt(index);
		}
		strings = decoded;
		// These must come after strings is assigned, because they read slots 2 and 1 of the table.
		textKey = strings[2];
		backgroundTexture = new ResourceLocation(strings[1]);
	}

	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// Only single-character chunks get this extra XOR with 0x28 before decrypt; longer chunks
		// pass through unchanged.
		if (chars.length < 2) {
			chars[0] ^= 0x28;
		}
		return chars;
	}

	// Decodes one entry of the string table in place
	private static String decrypt(int key, char[] chars) {
		int length = chars.length;
		int index = 0;
		while (true) {
			if (length <= index) {
				return new String(chars).intern();
			}
			char current = chars[index];
			int mask;
			// Each character is XORed with key ^ mask, where the mask repeats every seven
			// positions; index 8, for example, uses the case 1 mask. Running the same key over the
			// result again restores the input.
			switch (index % 7) {
			case 0:
				mask = 102;
				break;
			case 1:
				mask = 113;
				break;
			case 2:
				mask = 111;
				break;
			case 3:
				mask = 120;
				break;
			case 4:
				mask = 3;
				break;
			case 5:
				mask = 103;
				break;
			default:
				mask = 40;
				break;
			}
			chars[index] = (char) (current ^ (key ^ mask));
			index++;
		}
	}
}
