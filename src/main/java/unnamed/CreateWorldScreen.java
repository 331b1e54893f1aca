package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Screen for editing the name, the address and the mode of a server entry.
 *
 */
public class CreateWorldScreen extends WidgetScreen {

    private static final String[] strings81;

    private static final String title;

    private final WidgetScreen parentScreen;

    private final ServerData worldConfig;

    private GuiTextField seedField;

    private GuiTextField nameField;

	private ButtonWidget2 modeButton;

    public CreateWorldScreen(WidgetScreen prev, ServerData config) {
		this.parentScreen = prev;
        this.worldConfig = config;
    }

    @Override
    public void updateScreen() {
		this.nameField.tick();
		this.seedField.tick();
	}

	@Override
	public void initGui() {
        Keyboard.enableRepeatEvents(true);

		this.buttons.clear();
		this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 96 + 18, Translator.translate(strings81[9], new Object[0])));
		this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 120 + 18, Translator.translate(strings81[3], new Object[0])));
		this.buttons.add(this.modeButton = new ButtonWidget2(2, this.width / 2 - 100, this.height / 4 + 72, Translator.translate(strings81[7], new Object[0]) + strings81[6] + this.worldConfig.getState().getDisplayName().getFormattedText()));

		this.nameField = new GuiTextField(this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
		this.nameField.setFocused(true);
        this.nameField.setText(this.worldConfig.name);

		this.seedField = new GuiTextField(this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
		this.seedField.setMaxStringLength(128);
        this.seedField.setText(this.worldConfig.address);

        ((ButtonWidget2) this.buttons.get(0)).enabled = this.seedField.getText().length() > 0 && this.seedField.getText().split("").length > 0 && this.nameField.getText().length() > 0;
	}

    @Override
	public void onClose() {
        Keyboard.enableRepeatEvents(false);
	}

    @Override
	protected void onFocusChanged(final ButtonWidget2 button) {
        if (button.enabled) {
            if (button.id == 2) {
                this.worldConfig.setState(ServerResourceMode.values()[(this.worldConfig.getState().ordinal() + 1) % ServerResourceMode.values().length]);
                this.modeButton.label = Translator.translate(strings81[2], new Object[0]) + strings81[8] + this.worldConfig.getState().getDisplayName().getFormattedText();
            }

            if (button.id == 1) {
                this.parentScreen.onStateChanged(false, 0);
            }

			if (button.id == 0) {
                this.worldConfig.name = this.nameField.getText();
				this.worldConfig.address = this.seedField.getText();
				this.parentScreen.onStateChanged(true, 0);
			}
        }
	}

	@Override
	protected void handleKeyTyped(final char character, final int i) {
		this.nameField.textboxKeyTyped(character, i);
		this.seedField.textboxKeyTyped(character, i);

		if (i == 15) {
			this.nameField.setFocused(!this.nameField.isFocused());
			this.seedField.setFocused(!this.seedField.isFocused());
		}

		if ((i == 28) || (i == 156)) {
			this.onFocusChanged((ButtonWidget2) this.buttons.get(0));
		}

        ((ButtonWidget2) this.buttons.get(0)).enabled = this.seedField.getText().length() > 0 && this.seedField.getText().split("").length > 0 && this.nameField.getText().length() > 0;
	}

	@Override
	protected void handleMouseClicked(final int i, final int i1, final int i2) {
		super.handleMouseClicked(i, i1, i2);

		this.seedField.mouseClicked(i, i1, i2);
		this.nameField.mouseClicked(i, i1, i2);
	}

    @Override
	public void drawScreen(final int mouseX, final int mouseY, final float par3) {
		this.render();

        this.drawCenteredString(this.fontRenderer, Translator.translate(strings81[4], new Object[0]), this.width / 2, 17, 0xFFFFFF);
        this.drawString(this.fontRenderer, Translator.translate(strings81[1], new Object[0]), this.width / 2 - 100, 53, 0xA0A0A0);
        this.drawString(this.fontRenderer, Translator.translate(strings81[0], new Object[0]), this.width / 2 - 100, 94, 0xA0A0A0);
		this.nameField.drawTextBox();
		this.seedField.drawTextBox();

        super.drawScreen(mouseX, mouseY, par3);
    }

    private static char[] toXorChars(final String x) {
        final char[] xorChars = x.toCharArray();
        if (xorChars.length < 2) {
            xorChars[0] ^= 0x61;
        }
        return xorChars;
    }

    private static String xorDecode(int key, final char[] xorChars) {
        for (int j = xorChars.length, i = 0; i < j; i++) {
            final char x = xorChars[i];
            int n2 = 0;
            switch (i % 7) {
                case 0:{
                    n2 = '\u0015';
                    break;
                }
                case 1:{
                    n2 = '+';
                    break;
                }
                case 2:{
                    n2 = 'c';
                    break;
                }
                case 3:{
                    n2 = '\u0004';
                    break;
                }
                case 4:{
                    n2 = 'u';
                    break;
                }
                case 5:{
                    n2 = ' ';
                    break;
                }
                default:{
                    n2 = 'a';
                    break;
                }
            }
            xorChars[i] = (char)(x ^ (key ^ n2));
        }
        return new String(xorChars).intern();
    }

    static {
        final String[] obfStrings81 = new String[10];
        int count = 0;

        String s2 = "";
        int i3 = "".length();
        char c = '\u0011';

        int i2 = -1;

        outer:
        while (true) {
            int key = 114;
            i2++;
            String part = s2.substring(i2, i2 + c);
            int stage = -1;

            while (true) {
                final String decoded = xorDecode(key, toXorChars(part));
                switch (stage) {
                    case 0: {
                        obfStrings81[count++] = decoded;
                        if ((i2 += c) < i3) {
                            c = s2.charAt(i2);
                            break;
                        }

                        strings81 = obfStrings81;
                        title = CreateWorldScreen.strings81[5];
                        break outer;
                    }
                    default: {
                        obfStrings81[count++] = decoded;
                        if ((i2 += c) < i3) {
                            c = s2.charAt(i2);
                            continue outer;
                        }

                        s2 = "";
                        i3 = "".length();
                        c = '\u0002';
                        i2 = -1;
                        break;
                    }
                }
                key = 29;
                i2++;
                part = s2.substring(i2, i2 + c);
                stage = 0;
            }
        }
    }

}
