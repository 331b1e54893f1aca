package unnamed;

public class ConfirmDeleteScreen extends WidgetScreen {
	private ElementListScreen owner;
	private Waypoint info;

	public ConfirmDeleteScreen(ElementListScreen owner, Waypoint info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void initGui() {
		this.buttons.add(new ButtonWidget2(0, width / 2 - 101, height / 2 + 12, 100, 20, labels[2]));
		this.buttons.add(new ButtonWidget2(1, width / 2 + 1, height / 2 + 12, 100, 20, labels[3]));
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTickTime) {
		render();
		drawCenteredString(game.fontRenderer, labels[0] + info.getName() + labels[4], width / 2, height / 2 - 12, 16777215);
		super.drawScreen(mouseX, mouseY, partialTickTime);
	}

	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		switch (button.id) {
		case 0:
			PersistentItemSet.getInstance().removeItem(info);
			game.displayGuiScreen((WidgetScreen) null);

			game.player.addChatMessage(new NamedCopyable(EnumChatFormatting.GREEN + labels[5] + info.getName() + labels[1]));
			break;
		case 1:
			game.displayGuiScreen(owner);
			break;
		}
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	private static final String[] labels;
	static {
		String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = ',';
		int offset = -1;
		int key = 80;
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
				chunkLength = '\u0002';
				offset = -1;
				key = 33;
				secondPart = true;
			}
		}
		labels = decoded;
	}

	private static char[] unmask(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x51;
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 110;
				break;
			case 1:
				mask = 67;
				break;
			case 2:
				mask = 57;
				break;
			case 3:
				mask = 2;
				break;
			case 4:
				mask = 89;
				break;
			case 5:
				mask = 55;
				break;
			default:
				mask = 81;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
