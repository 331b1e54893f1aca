package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class SettingsScreen2 extends OverlayScreen {
	private ResourceLocation texture;
	private ButtonWidget dialogButton;
	private ServerListEntry layout;
	private float scroll;

	public SettingsScreen2() {
		this.texture = new ResourceLocation(labels[2]);
		this.scroll = 0.0F;
		this.layout = ConnectionManager.getInstance().getClientState().createEntry();
	}

	@Override
	protected void handleMouseClicked(int mouseX, int mouseY, int mouseButton) {
		this.layout.mouseMoved(mouseX, mouseY);
		super.handleMouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	public void handleMouseInput() {
		this.layout.close();
		super.handleMouseInput();
	}

	@Override
	protected void handleMouseReleased(int mouseX, int mouseY, int mouseButton) {
		this.layout.mouseClicked(mouseX, mouseY);
		super.handleMouseReleased(mouseX, mouseY, mouseButton);
	}

	@Override
	public void initGui() {
		int offset = GuiDrawUtils.getTextOffset();

		if (game.player.skinTexture != null) {
			this.texture = game.player.skinTexture;
		}

		this.layout.addButtons(this, 5, height / 2 - this.layout.getHeight() / 2);
		addWidget(new GuiButton(labels[7], width / 2 - 50, height / 2 - 45, 150, 20, new Color(194, 54, 22)).setNoLabel(true).setAction(new TopMenuAction(this)));
		addWidget(new GuiButton(labels[8], width / 2 - 50, height / 2 - 20, 150, 20, new Color(194, 54, 22)).setNoLabel(true).setAction(new UpperMenuAction(this)));
		addWidget(new GuiButton(labels[9], width / 2 - 50, height / 2 + 5, 150, 20, new Color(194, 54, 22)).setNoLabel(true).setAction(new LowerMenuAction(this)));
		addWidget(new GuiButton(labels[1], width / 2 - 50, height / 2 + 29, 150, 20, new Color(194, 54, 22)).setNoLabel(true).setAction(new ResetListener(this)));

		if (ConnectionManager.getInstance().isServerOnline()) {
			addWidget(new ButtonWidget(labels[10], width / 2 - 90, height / 2 + 97, 200, 20).setAction(new QuitButtonListener(this)));

			if (offset == 0 && Client.getInstance().getProfileLookup() != ProfileLookup.AUCUN) {
				this.dialogButton = (ButtonWidget) new ButtonWidget(labels[4], width / 2 - 90, height / 2 + 97, 200, 20).setAction(new IdleKickListener(this));
				addWidget(this.dialogButton);
			}
		} else if (Client.getInstance().getProfileLookup() != ProfileLookup.AUCUN) {
			this.dialogButton = (ButtonWidget) new ButtonWidget(labels[4], width / 2 - 90, height / 2 + 97, 200, 20).setAction(new IdleKickListener(this));
			addWidget(this.dialogButton);
		}

		addWidget(new ButtonWidget(labels[13], width / 2 - 110, height / 2 + 76, 80, 20).setAction(new OpenBrowserAction(this)));
		addWidget(new ButtonWidget(labels[0], width / 2 - 35, height / 2 + 76, 80, 20).setAction(new UrlOpenListener(this)));
		addWidget(new ButtonWidget(labels[5], width / 2 + 40, height / 2 + 76, 80, 20).setAction(new ServerEventListener(this)));
	}

	@Override
	public void updateScreen() {
		int offset = GuiDrawUtils.getRenderMode();
		this.layout.update(5, height / 2 - this.layout.getHeight() / 2);
		super.updateScreen();

		if (this.scroll >= -115.0F) {
			this.scroll -= 5.0F;
		}

		if (this.dialogButton != null) {
			if (System.currentTimeMillis() - Game.getInstance().getLastActionTime() <= 30000L) {
				this.dialogButton.setText(labels[12]);

				if (offset == 0)
					return;
			}

			this.dialogButton.setText(labels[6]);
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTickTime) {
		render();
		drawRectColor(width / 2 - 150, height / 2 - 76, width / 2 + 135, height / 2 - 75, new Color(194, 54, 22).getRGB());
		drawSkewedRect(width / 2 - 150, height / 2 - 75, width / 2 + 150, height / 2 + 75, -2147483648);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(3042);
		GL11.glBlendFunc(770, 771);

		if (this.texture != null) {
			game.fontRenderer.bindTexture(this.texture);
			drawTexturedModalRect(width / 2 - 145, height / 2 - 72, 8, 8, 8, 8, 64, 32);
		}

		DrawUtils.drawEntity(width / 2 - 100, height / 2 + 50, 50, this.scroll, 0.0F, game.player);
		drawScaledString(this.fontRenderer, labels[11] + Minecraft.getMinecraft().getSession().getUsername(), width / 2 - 134, height / 2 - 70, Color.WHITE.getRGB(), 0.75D);
		drawCenteredScaledString(this.fontRenderer, labels[3], width / 2 - 98, height / 2 + 60, Color.WHITE.getRGB(), 0.75D);
		setWidgetPosition(mouseX, mouseY);
		this.layout.render(this, this.offsetX, this.offsetY, 5, height / 2 - this.layout.getHeight() / 2);
		super.drawScreen(mouseX, mouseY, partialTickTime);
	}

	@Override
	public boolean doesGuiPauseGame() {
		return true;
	}

	private void drawSkewedRect(int xLeft, int yBottom, int xRight, int yTop, int colour) {
		if (xLeft < xRight) {
			int i = xLeft;
			xLeft = xRight;
			xRight = i;
		}

		if (yBottom < yTop) {
			int j = yBottom;
			yBottom = yTop;
			yTop = j;
		}

		float a = (colour >> 24 & 255) / 255.0F;
		float r = (colour >> 16 & 255) / 255.0F;
		float g = (colour >> 8 & 255) / 255.0F;
		float b = (colour & 255) / 255.0F;
		VertexBatch batch = VertexBatch.instance;
		GL11.glEnable(3042);
		GL11.glDisable(3553);
		GlCompat.blendFunc(770, 771, 1, 0);
		GL11.glColor4f(r, g, b, a);
		batch.beginQuads();
		batch.addVertex(xLeft - 15, yTop, 0.0D);
		batch.addVertex(xRight, yTop, 0.0D);
		batch.addVertex(xRight + 15, yBottom, 0.0D);
		batch.addVertex(xLeft, yBottom, 0.0D);
		batch.flush();
		GL11.glEnable(3553);
		GL11.glDisable(3042);
	}

	private static final String[] labels;
	static {
		String[] decoded = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0006';
		int offset = -1;
		int key = 82;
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
				chunkLength = '&';
				offset = -1;
				key = 89;
				secondPart = true;
			}
		}
		labels = decoded;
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
				mask = 81;
				break;
			case 1:
				mask = 10;
				break;
			case 2:
				mask = 127;
				break;
			case 3:
				mask = 101;
				break;
			case 4:
				mask = 92;
				break;
			case 5:
				mask = 77;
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
