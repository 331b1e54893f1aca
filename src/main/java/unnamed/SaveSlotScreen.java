package unnamed;

public class SaveSlotScreen extends WidgetScreen {
	private SearchResultList list;
	private ButtonWidget2 selectButton;
	private ButtonWidget2 backButton;
	private String name;
	private GuiTextField inputField;

	public SaveSlotScreen(String name) {
		this.name = name;
	}

	@Override
	public void initGui() {
		this.list = new SearchResultList(this);
		int[] cachedIds = SearchResultList.getCachedIds();
		this.inputField = new GuiTextField(this.fontRenderer, width / 2 - 106 + 3, height - 44, 200, 15);
		this.inputField.setFocused(true);
		this.buttons.add(this.selectButton = new ButtonWidget2(1, width / 2 + 1, height - 24, 100, 20, labels[0]));
		this.buttons.add(this.backButton = new ButtonWidget2(0, width / 2 - 106, height - 24, 100, 20, labels[2]));

		if (cachedIds == null) {
			int i = Entity.getCounter();
			++i;
			Entity.setCounter(i);
		}
	}

	public String getInputText() {
		return this.inputField.getText();
	}

	@Override
	protected void handleKeyTyped(char c, int keyCode) {
		this.inputField.textboxKeyTyped(c, keyCode);
		super.handleKeyTyped(c, keyCode);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTickTime) {
		render();
		this.list.handleMouse(mouseX, mouseY, partialTickTime);
		int[] cachedIds = SearchResultList.getCachedIds();
		drawCenteredString(this.fontRenderer, labels[1], width / 2 - 73, 10, -1);
		super.drawScreen(mouseX, mouseY, partialTickTime);
		this.inputField.drawTextBox();

		if (Entity.getCounter() != 0) {
			SearchResultList.setCachedIds(new int[1]);
		}
	}

	@Override
	protected void onFocusChanged(ButtonWidget2 button) {
		switch (button.id) {
		case 0:
			if (this.list.getSelected() != -1) {
				game.refresh();
				ServerEntry entry = (ServerEntry) this.list.getFilteredEntries().get(this.list.getSelected());
				game.player.addChatMessage(new NamedCopyable(labels[3] + entry.getName() + " " + getName() + " " + entry.getIp() + " " + entry.getVersion() + labels[4]));
				game.player.sendChatMessage("" + entry.getName() + " " + getName() + " " + entry.getIp() + " " + entry.getVersion());
			}
			break;
		case 1:
			game.displayGuiScreen((WidgetScreen) null);
			break;
		}
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	public GlyphTextRenderer getFontRenderer() {
		return this.fontRenderer;
	}

	public String getName() {
		return this.name;
	}

	private static final String[] labels;
	static {
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0006';
		int offset = -1;
		int key = 42;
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
				chunkLength = '\u001d';
				offset = -1;
				key = 18;
				secondPart = true;
			}
		}
		labels = decoded;
	}

	private static char[] unmask(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x75;
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 105;
				break;
			case 1:
				mask = 44;
				break;
			case 2:
				mask = 42;
				break;
			case 3:
				mask = 79;
				break;
			case 4:
				mask = 21;
				break;
			case 5:
				mask = 123;
				break;
			default:
				mask = 117;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
