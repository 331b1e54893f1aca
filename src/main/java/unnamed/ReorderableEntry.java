package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public abstract class ReorderableEntry implements IGuiListEntry {

	private static final ResourceLocation textureLocation;
	protected final ResourcePackScreen container;
	protected final Minecraft minecraft;
	private static final String auxiliaryText;
	private static final String[] strings;

	public ReorderableEntry(ResourcePackScreen container) {
		this.container = container;
		this.minecraft = Minecraft.getInstance();
	}

	@Override
	public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean hovered) {
		this.performAction();
		Entity[] providers = Translations.getProviders();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		Entity[] activeProviders = providers;
		GuiDrawUtils.drawScaledTexture(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
		// Leaving this block skips the remaining buttons but still draws the text
		overlay:
		if ((this.minecraft.gameSettings.advancedItemTooltips || hovered) && this.isEnabled()) {
			this.minecraft.getTextureManager().bindTexture(textureLocation);
			GuiDrawUtils.drawRectColor(x, y, x + 32, y + 32, -1601138544);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			int relativeX = mouseX - x;
			int relativeY = mouseY - y;
			if (this.canMoveToFront()) {
				if (relativeX < 32) {
					GuiDrawUtils.drawScaledTexture(x, y, 0.0F, 32.0F, 32, 32, 256.0F, 256.0F);
					if (activeProviders == null) {
						break overlay;
					}
					int counter = Entity.getCounter();
					++counter;
					Entity.setCounter(counter);
				}

				GuiDrawUtils.drawScaledTexture(x, y, 0.0F, 0.0F, 32, 32, 256.0F, 256.0F);
				if (activeProviders == null) {
					break overlay;
				}
			}

			if (this.canMoveToBack()) {
				if (relativeX < 16) {
					GuiDrawUtils.drawScaledTexture(x, y, 32.0F, 32.0F, 32, 32, 256.0F, 256.0F);
					if (activeProviders != null) {
						GuiDrawUtils.drawScaledTexture(x, y, 32.0F, 0.0F, 32, 32, 256.0F, 256.0F);
					}
				} else {
					GuiDrawUtils.drawScaledTexture(x, y, 32.0F, 0.0F, 32, 32, 256.0F, 256.0F);
				}
			}

			if (this.canMoveUp()) {
				if (relativeX < 32 && relativeX > 16 && relativeY < 16) {
					GuiDrawUtils.drawScaledTexture(x, y, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
					if (activeProviders != null) {
						GuiDrawUtils.drawScaledTexture(x, y, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
					}
				} else {
					GuiDrawUtils.drawScaledTexture(x, y, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
				}
			}

			if (this.canMoveDown()) {
				if (relativeX < 32 && relativeX > 16 && relativeY > 16) {
					GuiDrawUtils.drawScaledTexture(x, y, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
					if (activeProviders != null) {
						GuiDrawUtils.drawScaledTexture(x, y, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
					}
				} else {
					GuiDrawUtils.drawScaledTexture(x, y, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
				}
			}
		}

		String displayName = this.getDisplayName();
		if (this.minecraft.fontRenderer.getStringWidth(displayName) > 157) {
			displayName = this.minecraft.fontRenderer.trimToWidth(displayName, 157 - this.minecraft.fontRenderer.getStringWidth(strings[2])) + strings[3];
		}

		this.minecraft.fontRenderer.drawString(displayName, x + 32 + 2, y + 1, 16777215);
		List lines = this.minecraft.fontRenderer.splitLines(this.getTooltip(), 157);

		int line = 0;
		boolean checkBounds = activeProviders == null;
		while (true) {
			if (checkBounds) {
				if (line < 2 && line < lines.size()) {
					checkBounds = false;
					continue;
				}
				return;
			}
			this.minecraft.fontRenderer.drawString((String) lines.get(line), x + 32 + 2, y + 12 + 10 * line, 8421504);
			++line;
			checkBounds = true;
		}
	}

	protected abstract String getTooltip();

	protected abstract String getDisplayName();

	protected abstract void performAction();

	protected boolean isEnabled() {
		return true;
	}

	protected boolean canMoveToFront() {
		return !this.container.isSelected(this);
	}

	protected boolean canMoveToBack() {
		return this.container.isSelected(this);
	}

	protected boolean canMoveUp() {
		List entries = this.container.getEntryList(this);
		int index = entries.indexOf(this);
		return index > 0 && ((ReorderableEntry) entries.get(index - 1)).isEnabled();
	}

	protected boolean canMoveDown() {
		List entries = this.container.getEntryList(this);
		int index = entries.indexOf(this);
		return index >= 0 && index < entries.size() - 1 && ((ReorderableEntry) entries.get(index + 1)).isEnabled();
	}

	@Override
	public boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
		if (this.isEnabled() && relativeX <= 32) {
			List entries;
			int index;
			if (this.canMoveToFront()) {
				entries = this.container.getEntryList(this);
				entries.remove(this);
				this.container.getSelectedEntries().add(0, this);
				return true;
			}

			if (relativeX < 16 && this.canMoveToBack()) {
				entries = this.container.getEntryList(this);
				entries.remove(this);
				this.container.getAvailableEntries().add(0, this);
				return true;
			}

			if (relativeX > 16 && relativeY < 16 && this.canMoveUp()) {
				entries = this.container.getEntryList(this);
				index = entries.indexOf(this);
				entries.remove(this);
				entries.add(index - 1, this);
				return true;
			}

			if (relativeX > 16 && relativeY > 16 && this.canMoveDown()) {
				entries = this.container.getEntryList(this);
				index = entries.indexOf(this);
				entries.remove(this);
				entries.add(index + 1, this);
				return true;
			}
		}

		return false;
	}

	@Override
	public void mouseReleased(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
	}

	private static char[] toCharArrayXor(String source) {
		char[] toCharArray = source.toCharArray();
		if (toCharArray.length < 2) {
			toCharArray[0] ^= 98;
		}

		return toCharArray;
	}

	private static String decryptString(int key, char[] chars) {
		int length = chars.length;

		for (int i = 0; length > i; ++i) {
			int mask;

			switch (i % 7) {
				case 0: {
					mask = 26;
					break;
				}
				case 1: {
					mask = 44;
					break;
				}
				case 2: {
					mask = 15;
					break;
				}
				case 3: {
					mask = 91;
					break;
				}
				case 4: {
					mask = 64;
					break;
				}
				case 5: {
					mask = 10;
					break;
				}
				default: {
					mask = 98;
					break;
				}
			}

			chars[i] ^= (char) (key ^ mask);
		}

		return new String(chars).intern();
	}

	// Decodes the string table in length-prefixed chunks
	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u001f';
		int position = -1;
		outer:
		while (true) {
			int key = 1;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int stage = -1;
			while (true) {
				String value = decryptString(key, toCharArrayXor(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((position += chunkLength) < dataLength) {
							chunkLength = data.charAt(position);
							break;
						}
						strings = decoded;
						auxiliaryText = strings[1];
						textureLocation = new ResourceLocation(strings[0]);
						break outer;
					default:
						decoded[count++] = value;
						if ((position += chunkLength) < dataLength) {
							chunkLength = data.charAt(position);
							continue outer;
						}
						data = "";
						dataLength = "".length();
						chunkLength = '\u0003';
						position = -1;
						break;
				}
				key = 127;
				position++;
				chunk = data.substring(position, position + chunkLength);
				stage = 0;
			}
		}
	}
}
