package unnamed;

import java.net.URI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class WebsiteLinkScreen extends WidgetScreen {
	private static final Logger LOGGER;

	private static final ResourceLocation backgroundTexture;

	private static final String linkTitle;

	private static final String[] strings83;

	@Override
	public void initScreen() {
		buttons.clear();
		int offset = -16;
		buttons.add(new ButtonWidget2(1, width / 2 - 116, height / 2 + 62 + offset, 114, 20, Translations.translate(strings83[10], new Object[0])));
		buttons.add(new ButtonWidget2(2, width / 2 + 2, height / 2 + 62 + offset, 114, 20, Translations.translate(strings83[13], new Object[0])));
	}

	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		try {
			int i = GuiDrawUtils.getRenderMode();

			switch (button.id) {
				case 1: {
					button.enabled = false;

					try {
						Class targetClass = Class.forName(strings83[1]);
						Object instance = targetClass.getMethod(strings83[12], new Class[0])
								.invoke((Object) null, new Object[0]);
						targetClass.getMethod(strings83[9], new Class[]{URI.class})
								.invoke(instance,
										new Object[]{new URI(strings83[3])});
						return;
					} catch (Throwable throwable) {
						LOGGER.error(strings83[7], throwable);

						if (i == 0) {
							return;
						}
					}
				}

				// falls through to close the screen
				case 2:
					game.displayScreen((WidgetScreen) null);
					game.focusGame();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(passThrough(throwable));
		}
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
	}

	@Override
	public void render() {
		super.render();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		game.getTextureManager().bindTexture(backgroundTexture);
		drawTexturedRect((width - 248) / 2, (height - 166) / 2, 0, 0, 248, 166);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		render();
		int textX = (width - 248) / 2 + 10;
		int textY = (height - 166) / 2 + 8;
		fontRenderer.drawStringIfEnabled(Translations.translate(strings83[2], new Object[0]), textX, textY, 2039583);
		textY += 12;
		GameSettings gameSettings = game.gameSettings;
		fontRenderer.drawStringIfEnabled(Translations.translate(strings83[14], new Object[0]),
				textX, textY, 5197647);
		textY += 12;
		fontRenderer.drawStringIfEnabled(Translations.translate(strings83[5], new Object[0]),
				textX, textY, 5197647);
		textY += 12;
		fontRenderer.drawStringIfEnabled(Translations.translate(strings83[11], new Object[0]),
				textX, textY, 5197647);
		textY += 12;
		fontRenderer.drawStringIfEnabled(Translations.translate(strings83[8], new Object[0]),
				textX, textY, 5197647);
		textY += 32;
		fontRenderer.drawSplitString(Translations.translate(strings83[6], new Object[0]),
				textX, textY, 218, 2039583);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	private static Throwable passThrough(Throwable throwable) {
		return throwable;
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Decodes the string table, chunk by chunk, in two runs
		String[] decoded = new String[15];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\u000b';
		int pos = -1;
		outer:
		while (true) {
			int key = 66;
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

						strings83 = decoded;
						linkTitle = strings83[0];
						LOGGER = LogManager.getLogger();
						backgroundTexture = new ResourceLocation(strings83[4]);
						break outer;
					default:
						decoded[count++] = value;

						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							continue outer;
						}

						encoded = "";
						length = "".length();
						chunkLength = '\u000f';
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
			chars[0] = (char) (chars[0] ^ 16);
		}

		return chars;
	}

	private static String decryptString(int key, char[] chars) {
		int length = chars.length;

		for (int index = 0; length > index; ++index) {
			char mask = 16;

			switch (index % 7) {
				case 0:
					mask = 116;
					break;

				case 1:
					mask = 92;
					break;

				case 2:
					mask = 19;
					break;

				case 3:
					mask = 51;
					break;

				case 4:
					mask = 112;
					break;

				case 5:
					mask = 86;
			}

			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return (new String(chars)).intern();
	}
}
