package unnamed;

import org.lwjgl.input.Keyboard;

public class RenameScreen extends WidgetScreen {
	private WidgetScreen parent;
	private GuiTextField textField;
	private final String settingKey;
	private static final String hint;

	public RenameScreen(WidgetScreen parent, String key) {
		this.parent = parent;
		this.settingKey = key;
	}

	@Override
	public void updateScreen() {
		this.textField.tick();
	}

	@Override
	public void initGui() {
		Keyboard.enableRepeatEvents(true);
		this.buttons.clear();
		this.buttons.add(new ButtonWidget2(0, width / 2 - 100, height / 4 + 96 + 12, Translations.translate(labels[0], new Object[0])));
		this.buttons.add(new ButtonWidget2(1, width / 2 - 100, height / 4 + 120 + 12, Translations.translate(labels[1], new Object[0])));
		String value = game.getSaveFormat().readWorldInfo(this.settingKey).getWorldName();
		this.textField = new GuiTextField(this.fontRenderer, width / 2 - 100, 60, 200, 20);
		this.textField.setFocused(true);
		this.textField.setText(value);
	}

	@Override
	public void onClose() {
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		int offset = GuiDrawUtils.getTextOffset();

		if (button.enabled) {
			if (button.id == 1) {
				game.displayGuiScreen(this.parent);
				if (offset != 0)
					return;
			}

			if (button.id == 0) {
				game.getSaveFormat().setWorldName(this.settingKey, this.textField.getText().trim());
				game.displayGuiScreen(this.parent);
			}
		}
	}

	@Override
	protected void handleKeyTyped(char c, int keyCode) {
		this.textField.textboxKeyTyped(c, keyCode);
		((ButtonWidget2) this.buttons.get(0)).enabled = this.textField.getText().trim().length() > 0;

		if (keyCode == 28 || keyCode == 156) {
			onFocusChanged((ButtonWidget2) this.buttons.get(0));
		}
	}

	@Override
	protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton) {
		super.handleMouseClicked(mouseX, mouseY, mouseButton);
		this.textField.mouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTickTime) {
		render();
		drawCenteredString(this.fontRenderer, Translations.translate(labels[4], new Object[0]), width / 2, 20, 16777215);
		drawString(this.fontRenderer, Translations.translate(labels[2], new Object[0]), width / 2 - 100, 47, 10526880);
		this.textField.drawTextBox();
		super.drawScreen(mouseX, mouseY, partialTickTime);
	}

	private static final String[] labels;
	static {
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0018';
		int offset = -1;
		int key = 51;
		boolean secondPart = false;
		// two packed sections of length-prefixed chunks, each section with its own key
		while (true) {
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			decoded[count++] = decode(key, unmask(chunk));
			offset += chunkLength;
			if (offset < packedLength) {
				chunkLength = packed.charAt(offset);
			} else if (secondPart) {
				break;
			} else {
				packed = "";
				packedLength = "".length();
				chunkLength = '\u000b';
				offset = -1;
				key = 49;
				secondPart = true;
			}
		}
		labels = decoded;
		hint = labels[3];
	}

	private static char[] unmask(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x37;
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 73;
				break;
			case 1:
				mask = 48;
				break;
			case 2:
				mask = 101;
				break;
			case 3:
				mask = 56;
				break;
			case 4:
				mask = 45;
				break;
			case 5:
				mask = 75;
				break;
			default:
				mask = 55;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
