/*
 * Shows a non-interactive overlay: a caption over a box, with two stacked buttons whose labels
 * change on a per-tick countdown. initScreen builds the buttons. updateScreen decrements countdown
 * from 31 and relabels the buttons each tick, then switches to final labels at zero. Labels depend
 * on whether the client mode is HCF. getCountdown gives package code, such as the
 * CountdownListener handed this screen, read access to the counter.
 */
package unnamed;

public class CountdownScreen3 extends OverlayScreen implements StateListener {

	private static final String title;
	/**
	 * Starts at 31 and drops by one per updateScreen call, so the countdown labels last 31 ticks
	 * before the final labels appear.
	 */
	private int countdown = 31;
	private GuiButton primaryButton;
	private GuiButton secondaryButton;
	private static final String[] strings84;

	@Override
	public void initScreen() {
		// Clearing first keeps repeated initScreen calls from stacking duplicate buttons.
		buttons.clear();
		addWidget(primaryButton = (GuiButton) new GuiButton(Client.getInstance().getMode() == ProfileLookup.HCF
				? strings84[5]
				: strings84[8], width / 2 - 100, height / 2 + 6, 200, 18, null).setNoLabel(true)
				.setListener(new ScreenCloseListener(this)));
		addWidget(secondaryButton = (GuiButton) new GuiButton(strings84[4], width / 2 - 100,
				height / 2 + 24, 200, 18, null).setNoLabel(true).setListener(
				new CountdownListener(this)));
	}

	/**
	 * The empty body never calls the superclass handler, so typed keys have no effect on this
	 * screen.
	 */
	@Override
	protected void handleKeyTyped(char typedChar, int keyCode) {}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		render();
		setWidgetPosition(mouseX, mouseY);
		// The box spans 200 pixels centered, from height/2-20 down to height/2+6, which is exactly
		// where the primary button starts.
		drawRectColor(width / 2 - 100, height / 2 - 20, width / 2 + 100, height / 2 + 6, -2147483648);
		drawCenteredScaledString(fontRenderer, strings84[7], width / 2, height / 2 - 13, -1, 1.5D);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	@Override
	public void updateScreen() {
		int mode = GuiDrawUtils.getTextOffset();

		// Game focus is requested on every tick while the player's health is above zero.
		if (game.player.getHealth() > 0.0F) {
			game.focusGame();
		}

		if (countdown > 0) {
			--countdown;
			primaryButton.setText(strings84[6] + (
					Client.getInstance().getMode() == ProfileLookup.HCF ? strings84[0] : strings84[3]));
			secondaryButton.setText(strings84[9]);

			// When mode is 0, the countdown labels set just above are replaced in the same tick,
			// though countdown still decrements.
			if (mode == 0) {
				primaryButton.setText(Client.getInstance().getMode() == ProfileLookup.HCF
						? strings84[5]
						: strings84[8]);
				secondaryButton.setText(strings84[2]);
			}
		} else {
			primaryButton.setText(Client.getInstance().getMode() == ProfileLookup.HCF ? strings84[5] : strings84[8]);
			secondaryButton.setText(strings84[2]);
		}

		super.updateScreen();
	}

	static int getCountdown(CountdownScreen3 screen) {
		return screen.countdown;
	}

	static {
		// Decodes the string table, chunk by chunk, in two runs
		String[] decoded = new String[10];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\u0010';
		int pos = -1;
		outer:
		while (true) {
			int key = 41;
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

						strings84 = decoded;
						title = strings84[1];
						break outer;
					default:
						decoded[count++] = value;

						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							continue outer;
						}

						encoded = "";
						length = "".length();
						chunkLength = '\f';
						pos = -1;
						break;
				}

				key = 55;
				pos++;
				chunk = encoded.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();

		// A one-character chunk gets an extra XOR with 94 before decryptString.
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 94);
		}

		return chars;
	}

	private static String decryptString(int key, char[] chars) {
		int length = chars.length;

		for (int index = 0; length > index; ++index) {
			char mask = 94;

			// Index 6 of each seven keeps the default mask of 94.
			switch (index % 7) {
				case 0:
					mask = 23;
					break;

				case 1:
					mask = 89;
					break;

				case 2:
					mask = 99;
					break;

				case 3:
					mask = 31;
					break;

				case 4:
					mask = 49;
					break;

				case 5:
					mask = 90;
			}

			// XOR with both key and mask is its own inverse: applying the same step again restores
			// the input.
			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return (new String(chars)).intern();
	}
}
