package unnamed;

public class ServerSelectionEntry extends ScrollableList
{
	private Minecraft actionHandler;
	private ElementListScreen screen;
	private int selectedIndex;
	private static String[] extraArgs;
	private static final String[] labelTexts;
	
	static
	{
		String[] decoded = new String[3];
		int count = 0;
		setExtraArgs((String[])null);
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0003';
		int offset = -1;
		
		while (true)
		{
			offset++;
			String value = decodeString(75, decodeChars(packed.substring(offset, offset + chunkLength)));
			decoded[count++] = value;
			if ((offset += chunkLength) >= packedLength)
			{
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		labelTexts = decoded;
	}
	
	public ServerSelectionEntry(final ElementListScreen screen) {
		super(Minecraft.getInstance(), screen.width, screen.height, 48, screen.height - 48, 24);
		final String[] extraArgs = getExtraArgs();
		this.actionHandler = Minecraft.getInstance();
		this.selectedIndex = -" ".length();
		this.screen = screen;
		if (Entity.getCounter() != 0) {
			setExtraArgs(new String["  ".length()]);
		}
	}
	
	@Override
	protected int getCount() {
		return PersistentItemSet.getInstance().getActiveItems().size();
	}
	
	@Override
	protected boolean isSelected(final int index) {
		return this.selectedIndex == index;
	}
	
	public int getSelectedIndex() {
		return this.selectedIndex;
	}
	
	@Override
	protected int getContentHeight() {
		return this.getCount() * 24;
	}
	
	@Override
	protected void preDraw() {
	}
	
	@Override
	protected void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
		this.selectedIndex = index;
		if (doubleClick) {
			final Waypoint waypoint = (Waypoint) PersistentItemSet.getInstance().getActiveItems().get(this.selectedIndex);
			this.actionHandler.openScreen(new ConfirmDeleteScreen(this.screen, waypoint));
		}
	}
	
	@Override
	protected void drawSlot(final int index, final int x, final int y, final int slotHeight, final VertexBatch vertexBatch, final int mouseX, final int mouseY) {
		final String[] extraArgs = getExtraArgs();
		final Waypoint waypoint = (Waypoint) PersistentItemSet.getInstance().getActiveItems().get(index);
		this.screen.drawString(this.screen.getFontRenderer(), waypoint.getName(), x + "  ".length(), y, 16777215);
		this.screen.drawString(this.screen.getFontRenderer(), String.valueOf(waypoint.getZoneName()) + ServerSelectionEntry.labelTexts[" ".length()] + waypoint.getPosX() + ServerSelectionEntry.labelTexts["  ".length()] + waypoint.getPosY() + ServerSelectionEntry.labelTexts[0] + waypoint.getPosZ(), x + "  ".length(), y + 12, 7829367);
		if (extraArgs != null) {
			Entity.setCounter(Entity.getCounter() + " ".length());
		}
	}
	
	public static void setExtraArgs(final String[] extraArgs) {
		ServerSelectionEntry.extraArgs = extraArgs;
	}
	
	public static String[] getExtraArgs() {
		return ServerSelectionEntry.extraArgs;
	}

	private static char[] decodeChars(final String text) {
        final char[] chars = text.toCharArray();

        if (chars.length < "  ".length())
        {
            chars[" ".length() - " ".length()] = (char) (chars[" ".length() - " ".length()] ^ 0x3c);
        }

        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven positions
    private static String decodeString(final int key, final char[] name) {
        int length = name.length;
        int index = 0;

        while (length > index)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 41;
                    break;

                case 3:
                    mask = 85;
                    break;

                case 4:
                    mask = 50;
                    break;

                case 1:
                    mask = 37;
                    break;

                case 2:
                    mask = 122;
                    break;

                case 5:
                    mask = 98;
                    break;

                default:
                    mask = 60;
            }

            name[index] = (char) (name[index] ^ key ^ mask);
            ++index;
        }

        return (new String(name)).intern();
    }
}
