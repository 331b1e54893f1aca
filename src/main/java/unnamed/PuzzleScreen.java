package unnamed;

import org.lwjgl.opengl.GL11;

public class PuzzleScreen extends OverlayScreen {

	private int[] slots;
	private double progress;
	private int timer, revealed;
	private boolean finished;
	private GuiButton statusButton;
	private ResourceLocation clock_res;
	private int attempts;

	private static final String[] strings;

	// decodes the string table in two passes with different keys
	static {
		final String[] array = new String[11];
		int length = 0;
		String value = "";
		int n = value.length();
		char c = '\u0002';
		int i = -1;
		decoding:
		while (true) {
			int n2 = 28;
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
					c = '\u0010';
					i = -1;
				}
				n2 = 84;
				i++;
				substring = value.substring(i, i + c);
				processed = 0;
			}
		}
		strings = array;
	}

	public PuzzleScreen() {

	}

	public void init(int[] slots, double progress, int attempts) {

		this.slots = slots;
		this.progress = progress;
		this.revealed = 0;
		this.timer = 10;
		this.finished = false;
		this.attempts = attempts;

		this.clock_res = new ResourceLocation(strings[5]);

	}

	@Override
	public void initGui() {
		final int status_c = WeightedRegistry.getState();

		this.addButton(this.statusButton = (GuiButton) new GuiButton(strings[6], this.width / 2 - 95,
				this.height / 2 + 101, 190, 15, null).setNoLabel(true).setAction(new PuzzleButtonAction(this)));

		super.initGui();

		if (Entity.getState() == 0) {
			WeightedRegistry.setState(status_c + 1);
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {

		this.render();

		String s = strings[10] + Client.getInstance().getBalance() + "";

		DrawUtils.drawStringArrayBox(this.width / 2 + 97 - 0, this.height / 2 + 90 - 0, new String[] { s });

		final int status_c = WeightedRegistry.getState();

		this.drawRectColor(this.width / 2 - 95, this.height / 2 - 42 - 23, this.width / 2 + 95,
				this.height / 2 - 18 - 23, 0x80000000);
		this.drawRectColor(this.width / 2 - 95, this.height / 2 + 85, this.width / 2 + 95, this.height / 2 + 100,
				0x80000000);
		this.drawRectColor(this.width / 2 - 95, this.height / 2 - 17 - 23, this.width / 2 - 93, this.height / 2 + 84,
				0x80000000);
		this.drawRectColor(this.width / 2 + 95, this.height / 2 - 17 - 23, this.width / 2 + 93, this.height / 2 + 84,
				0x80000000);

		this.drawCenteredScaledString(this.fontRenderer, strings[1], this.width / 2, this.height / 2 - 34 - 23,
				0xFFFFFFFF, 1.5D);

		for (int i = 0; i < 9; ++i) {
			final LevelEntry level = WeightedRegistry.getInstance().getEntry(this.slots[i]);

			if (level == null && status_c == 0) {
				continue;
			}

			// revealed cells show their entry, the rest show the clock
			if (i < this.revealed) {
				RenderUtil2.drawTexturedRect(
						level.getItem(), this.width / 2 - 75 + 3 + (i - i / 3 * 3) * 50,
						this.height / 2 + (i / 3 - 1) * 42, 0, 0, 45, 45, 45, 45);
				if (status_c == 0) {
					continue;
				}
			}

			RenderUtil2.drawTexturedRect(
					this.clock_res, this.width / 2 - 75 + 3 + (i - i / 3 * 3) * 50 + 12,
					this.height / 2 + i / 3 * 42 - 30, 0, 0, 20, 20, 20, 20);
		}

		if (this.finished) {

			this.drawScaledString(this.fontRenderer,
					strings[9] + ((this.progress == 0 ? this.attempts + "" : this.progress) + strings[7]
							+ this.attempts + strings[0]),
					this.width / 2 - 93, this.height / 2 + 88, 0xFFFFFFFF, 0.75D);
			this.drawScaledString(this.fontRenderer, strings[2] + (this.progress / this.attempts),
					this.width / 2 - 93, this.height / 2 + 94, 0xFFFFFFFF, 0.65D);

			try {
				for (int row = 0; row < 3; ++row) {
					if (this.slots[row * 3] == this.slots[1 + row * 3]
							&& this.slots[row * 3] == this.slots[2 + row * 3]) {
						this.drawRectColor(this.width / 2 - 90, -20 + this.height / 2 + 42 * row, this.width / 2 + 90,
								-20 + 2 + this.height / 2 + 42 * row,
								ChatColor.GREEN.getColor().getRGB());
					}
				}

				if (this.slots[0] == this.slots[4] && this.slots[0] == this.slots[8]) {
					GL11.glPushMatrix();
					GL11.glTranslated(this.width / 2, this.height / 2 + 20, 0.0D);
					GL11.glRotatef(40.0F, 0.0F, 0.0F, 1.0F);
					this.drawRectColor(-90, 2, 90, 0, ChatColor.GREEN.getColor().getRGB());
					GL11.glPopMatrix();
				}

				if (this.slots[6] == this.slots[4] && this.slots[6] == this.slots[2]) {
					GL11.glPushMatrix();
					GL11.glTranslated(this.width / 2, this.height / 2 + 20, 0.0D);
					GL11.glRotatef(-40.0F, 0.0F, 0.0F, 1.0F);
					this.drawRectColor(-90, 2, 90, 0, ChatColor.GREEN.getColor().getRGB());
					GL11.glPopMatrix();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		super.setWidgetPosition(mouseX, mouseY);
		super.drawScreen(mouseX, mouseY, partialTicks);

	}

	@Override
	public void updateScreen() {
		final int status_c = WeightedRegistry.getState();

		if (this.statusButton != null) {
			if (this.finished) {
				this.statusButton.setText(strings[8] + this.attempts + "");
				if (status_c == 0) {
					this.statusButton.setText(strings[3]);
				}
			} else {
				this.statusButton.setText(strings[3]);
			}
		}

		if (this.finished) {
			return;
		}

		--this.timer;

		if (this.timer <= 0) {
			this.timer = 5;

			this.minecraft.getSoundHandler().playSound(
					ScreenSound.create(new ResourceLocation(strings[4]), 1.0F));
			++this.revealed;

			if (this.revealed == this.slots.length - 1) {
				this.finished = true;
			}

		}

	}

	static boolean isFinished(PuzzleScreen screen) {
		return screen.finished;
	}

	static int getAttempts(PuzzleScreen screen) {
		return screen.attempts;
	}

	private static char[] toXorChars(String s) {
		char[] ca = s.toCharArray();
		if (ca.length < 2) {
			ca[0] = (char) (ca[0] ^ 23);
		}
		return ca;
	}

	private static String decode(int key, char[] ca) {
		for (int i = 0, il = ca.length; i < il; i++) {
			char c = ca[i];
			int v;
			switch (i % 7) {
				case 0: {
					v = 77;
					break;
				}
				case 1: {
					v = 30;
					break;
				}
				case 2: {
					v = 55;
					break;
				}
				case 3: {
					v = 124;
					break;
				}
				case 4: {
					v = 42;
					break;
				}
				case 5: {
					v = 90;
					break;
				}
				default: {
					v = 23;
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
