package unnamed;

import java.awt.Color;

public class OptionsScreen2 extends OverlayScreen implements StateListener {

	private final WidgetScreen worldScreen;
	private final GameSettings settings;
	private static final String title;
	private static final GameOption[] options;
	private Color overlayColor = new Color(243, 156, 18, 127);

	private static final String[] strings;

	// decodes the string table in two passes with different keys
	static {
		final String[] array = new String[11];
		int length = 0;
		String value = "";
		int n = value.length();
		char c = '\u0010';
		int i = -1;
		decoding:
		while (true) {
			int n2 = 5;
			i++;
			String substring = value.substring(i, i + c);
			int processed = -1;
			while (true) {
				String intern = decode(n2, toXorChars(substring)).intern();
				if (processed == 0) {
					array[length++] = intern;
					if ((i += c) >= n) {
						break decoding;
					}
					c = value.charAt(i);
				} else {
					array[length++] = intern;
					if ((i += c) < n) {
						c = value.charAt(i);
						continue decoding;
					}
					value = "";
					n = value.length();
					c = '\u0003';
					i = -1;
				}
				n2 = 17;
				i++;
				substring = value.substring(i, i + c);
				processed = 0;
			}
		}
		strings = array;
		title = strings[4];
		options = new GameOption[]{ GameOption.FOV };
	}

	public OptionsScreen2(WidgetScreen worldScreen, GameSettings settings) {
		this.worldScreen = worldScreen;
		this.settings = settings;

	}

	@Override
	public void initGui() {
		GuiDrawUtils.getRenderMode();
		int index = 0;
		final GameOption[] optionList = options;
		final int count = optionList.length;

		this.buttons.add(new SliderButton(GameOption.FOV.getId(), this.width / 2 + 5, this.height / 2 - 21,
				GameOption.FOV));

		for (int i = 0; i < count; ++i) {
			final GameOption option = optionList[i];

			if (!option.isSlider()) {
				final ActionButton button =
						new ActionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 - 12 + 24 * (index >> 1), option, this.settings.getDisplayString(option));
				this.buttons.add(button);
			}
			++index;
		}

		this.buttons.add(new ButtonWidget2(106, this.width / 2 - 155, this.height / 2 - 20, 150, 18, strings[1]));
		this.buttons.add(new ButtonWidget2(101, this.width / 2 - 155, this.height / 2, 150, 18, strings[6]));
		this.buttons.add(new ButtonWidget2(100, this.width / 2 + 5, this.height / 2, 150, 18, strings[5]));
		this.buttons.add(new ButtonWidget2(102, this.width / 2 - 155, this.height / 2 + 20, 150, 18, strings[7]));
		this.buttons.add(new ButtonWidget2(103, this.width / 2 + 5, this.height / 2 + 20, 150, 18, strings[0]));
		this.buttons.add(new ButtonWidget2(105, this.width / 2 - 155, this.height / 2 + 40, 150, 18, strings[8]));
		this.buttons.add(new ButtonWidget2(104, this.width / 2 + 5, this.height / 2 + 40, 150, 18, strings[10]));
		this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 2 + 60, strings[2]));
	}

	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		if (button.enabled) {
			if (button.id < 100 && button instanceof ActionButton) {
				this.settings.setOptionValue(((ActionButton) button).getAction(), 1);
				button.label = this.settings.getDisplayString(GameOption.byId(button.id));
			}

			if (button.id == 101) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new VideoSettingsScreen(this, this.settings));
			}

			if (button.id == 100) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new MouseOptionsScreen(this, this.settings));
			}

			if (button.id == 102) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new ResourceScreen(this, this.settings,
						minecraft.getLanguageManager()));
			}

			if (button.id == 103) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new ChatSettingsScreen(this, this.settings));
			}

			if (button.id == 104) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new SnooperScreen(this, this.settings));
			}

			if (button.id == 200) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(this.worldScreen);
			}

			if (button.id == 105) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new ResourcePackScreen(this));
			}

			if (button.id == 106) {
				minecraft.gameSettings.saveOptions();
				minecraft.displayScreen(new VolumeOptionsScreen(this, this.settings));
			}
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.render();

		this.drawRectColor(minecraft.currentScreen.width / 2 - 155,
				minecraft.currentScreen.height / 2 - 50 - 2,
				minecraft.currentScreen.width / 2 + 155,
				minecraft.currentScreen.height / 2 - 50 + 0,
				overlayColor.getRGB());
		this.drawRectColor(minecraft.currentScreen.width / 2 - 155,
				minecraft.currentScreen.height / 2 - 50 + 0,
				minecraft.currentScreen.width / 2 + 155,
				minecraft.currentScreen.height / 2 - 50 + 27,
				0x80000000);

		drawScaledString(this.fontRenderer,
				strings[3] + Minecraft.getInstance().getSession().getUsername() + strings[9], this.width / 2 - 151,
				this.height / 2 - 42, 0xFFFFFFFF, 1.5D);

		super.drawScreen(mouseX, mouseY, partialTicks);

	}

	private static char[] toXorChars(String s) {
		char[] ca = s.toCharArray();
		if (ca.length < 2) {
			ca[0] = (char) (ca[0] ^ 39);
		}
		return ca;
	}

	private static String decode(int key, char[] ca) {
		for (int i = 0, il = ca.length; i < il; i++) {
			char c = ca[i];
			int v;
			switch (i % 7) {
				case 0: {
					v = 2;
					break;
				}
				case 1: {
					v = 112;
					break;
				}
				case 2: {
					v = 125;
					break;
				}
				case 3: {
					v = 14;
					break;
				}
				case 4: {
					v = 50;
					break;
				}
				case 5: {
					v = 31;
					break;
				}
				default: {
					v = 39;
					break;
				}
			}
			int c1 = key ^ v;
			c = (char) (c ^ c1);
			ca[i] = c;
		}

		return new String(ca);
	}

}
