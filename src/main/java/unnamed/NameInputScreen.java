package unnamed;

import org.lwjgl.input.Keyboard;

public class NameInputScreen extends WidgetScreen {
	/**
	 * The screen that is notified when this one is confirmed or cancelled.
	 */
	private final WidgetScreen parentScreen;
	/**
	 * Receives the entered text when confirmed
	 */
	private final ServerData resultHolder;
	/**
	 * Input box for the text
	 */
	private GuiTextField textField;
	private static final String title;
	private static final String[] strings82;

	public NameInputScreen(WidgetScreen parentScreen, ServerData resultHolder) {
		this.parentScreen = parentScreen;
		this.resultHolder = resultHolder;
	}

	/**
	 * Updates the text field each tick.
	 */
	@Override
	public void updateScreen() {
		textField.tick();
	}

	/**
	 * Adds the buttons (and other controls) to the screen in question.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void initScreen() {
		Keyboard.enableRepeatEvents(true);
		buttons.clear();
		buttons.add(new ButtonWidget2(0, width / 2 - 100, height / 4 + 96 + 12, Translations.translate(strings82[2], new Object[0])));
		buttons.add(new ButtonWidget2(1, width / 2 - 100, height / 4 + 120 + 12, Translations.translate(strings82[0], new Object[0])));
		textField = new GuiTextField(fontRenderer, width / 2 - 100, 116, 200, 20);
		textField.setMaxStringLength(128);
		textField.setFocused(true);
		textField.setText(game.gameSettings.lastServer);
		((ButtonWidget2) buttons.get(0)).enabled = textField.getText().length() > 0 && textField.getText().split("").length > 0;
	}

	/**
	 * Called when the screen is unloaded. Disables keyboard repeat events and stores the entered text in the settings.
	 */
	@Override
	public void onClose() {
		Keyboard.enableRepeatEvents(false);
		game.gameSettings.lastServer = textField.getText();
		game.gameSettings.saveOptions();
	}

	/**
	 * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
	 */
	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		int i = GuiDrawUtils.getTextOffset();

		if (button.enabled) {
			if (button.id == 1) {
				parentScreen.onStateChanged(false, 0);

				if (i != 0) {
					return;
				}
			}

			if (button.id == 0) {
				resultHolder.address = textField.getText();
				parentScreen.onStateChanged(true, 0);
			}
		}
	}

	/**
	 * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
	 */
	@Override
	protected void handleKeyTyped(char typedChar, int keyCode) {
		int i = GuiDrawUtils.getRenderMode();

		if (textField.textboxKeyTyped(typedChar, keyCode)) {
			((ButtonWidget2) buttons.get(0)).enabled = textField.getText().length() > 0 && textField.getText().split("").length > 0;

			if (i == 0) {
				return;
			}
		}

		if (keyCode == 28 || keyCode == 156) {
			onFocusChanged((ButtonWidget2) buttons.get(0));
		}
	}

	/**
	 * Called when the mouse is clicked.
	 */
	@Override
	protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton) {
		super.handleMouseClicked(mouseX, mouseY, mouseButton);
		textField.mouseClicked(mouseX, mouseY, mouseButton);
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		render();
		drawCenteredString(fontRenderer, Translations.translate(strings82[4], new Object[0]), width / 2, 20, 16777215);
		drawString(fontRenderer, Translations.translate(strings82[3], new Object[0]), width / 2 - 100, 100, 10526880);
		textField.drawTextBox();
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	static {
		// Decodes the string table, chunk by chunk, in two runs
		String[] decoded = new String[5];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\n';
		int pos = -1;
		outer:
		while (true) {
			int key = 81;
			pos++;
			String chunk = encoded.substring(pos, pos + chunkLength);
			int stage = -1;

			while (true) {
				String value = decryptString(key, toXorChars(chunk));

				switch (stage) {
					case 0:
						decoded[count++] = value;

						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							break;
						}

						strings82 = decoded;
						title = strings82[1];
						break outer;
					default:
						decoded[count++] = value;

						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							continue outer;
						}

						encoded = "";
						length = "".length();
						chunkLength = '\u0011';
						pos = -1;
						break;
				}

				key = 16;
				pos++;
				chunk = encoded.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();

		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 73);
		}

		return chars;
	}

	private static String decryptString(int key, char[] chars) {
		int length = chars.length;

		for (int index = 0; length > index; ++index) {
			char mask = 73;

			switch (index % 7) {
				case 0:
					mask = 59;
					break;

				case 1:
					mask = 76;
					break;

				case 2:
					mask = 50;
					break;

				case 3:
					mask = 43;
					break;

				case 4:
					mask = 54;
					break;

				case 5:
					mask = 38;
			}

			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return (new String(chars)).intern();
	}
}
