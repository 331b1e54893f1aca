package unnamed;

import java.util.Date;

// Scrollable list of saved worlds on the world selection screen
class SaveSlotList extends ScrollableList {
	
	private static final String generatorLabel;

	private static final String texts[];

	final WorldSelectionScreen screen;

	public SaveSlotList(WorldSelectionScreen worldSelectionScreen) {
		super(worldSelectionScreen.game, worldSelectionScreen.width, worldSelectionScreen.height, 32, worldSelectionScreen.height - 64, 36);
		this.screen = worldSelectionScreen;
	}

	@Override
	protected int getCount() {
		return WorldSelectionScreen.getWorldList(this.screen).size();
	}

	@Override
	protected void elementClicked(int par1, boolean par2, int par3, int par4) {
        WorldSelectionScreen.setSelectedIndex(this.screen, par1);
        boolean bl = WorldSelectionScreen.getSelectedIndex(this.screen) >= 0 && WorldSelectionScreen.getSelectedIndex(this.screen) < this.getCount();
        WorldSelectionScreen.getPlayButton(this.screen).enabled = bl;
        WorldSelectionScreen.getDeleteButton(this.screen).enabled = bl;
        WorldSelectionScreen.getEditButton(this.screen).enabled = bl;
        WorldSelectionScreen.getRecreateButton(this.screen).enabled = bl;
        if (par2 && bl) {
            this.screen.selectWorld(par1);
        }
	}

	@Override
	protected boolean isSelected(int par1) {
        return par1 == WorldSelectionScreen.getSelectedIndex(this.screen);
	}

	@Override
	protected int getContentHeight() {
		return WorldSelectionScreen.getWorldList(this.screen).size() * 36;
	}

	@Override
	protected void preDraw() {
		this.screen.drawBackground();
	}

	@Override
	protected void drawSlot(int par1, int par2, int par3, int par4, VertexBatch par5Tessellator, int par6, int par7) {
        int flag = GuiDrawUtils.getTextOffset();
        WorldInfo worldInfo = (WorldInfo) WorldSelectionScreen.getWorldList(this.screen).get(par1);
        String name = worldInfo.getDisplayName();
        if (name == null || MathHelper2.isNullOrEmpty(name)) {
            StringBuilder builder = new StringBuilder(String.valueOf(WorldSelectionScreen.getSelectLabel(this.screen)));
            name = builder.append(" ").append(par1 + 1).toString();
        }
        String subtitle = worldInfo.getFileName();
        String details = new StringBuilder(String.valueOf(subtitle)).append(texts[3])
                .append(WorldSelectionScreen.getDateFormat(this.screen).format(new Date(worldInfo.getLastPlayed())))
                .toString();
        String info = new StringBuilder(String.valueOf(details)).append("").toString();
        String suffix = "";
        String status;
        if (worldInfo.isDisabled()) {
            status = new StringBuilder(String.valueOf(WorldSelectionScreen.getDeleteLabel(this.screen))).append(" ").append(suffix).toString();
            if (flag != 0) {
                this.screen.drawString(this.screen.fontRenderer, name, par2 + 2, par3 + 1, 16777215);
                this.screen.drawString(this.screen.fontRenderer, info, par2 + 2, par3 + 12, 8421504);
                this.screen.drawString(this.screen.fontRenderer, status, par2 + 2, par3 + 12 + 10, 8421504);
                return;
            }
        }
        status = WorldSelectionScreen.getGameModeNames(this.screen)[worldInfo.getGameMode().getId()];
        if (worldInfo.isLocked()) {
            status = EnumChatFormatting.DARK_RED + Translations.translate(texts[4], new Object[0]) + EnumChatFormatting.RESET;
        }
        if (worldInfo.isIncompatible()) {
            StringBuilder builder3 = new StringBuilder(String.valueOf(status));
            String[] stringArray = texts;
            status = builder3.append(stringArray[0]).append(Translations.translate(stringArray[1], new Object[0])).toString();
        }
        this.screen.drawString(this.screen.fontRenderer, name, par2 + 2, par3 + 1, 16777215);
        this.screen.drawString(this.screen.fontRenderer, info, par2 + 2, par3 + 12, 8421504);
        this.screen.drawString(this.screen.fontRenderer, status, par2 + 2, par3 + 12 + 10, 8421504);
	}
	
	private static char[] toCharsXor(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7a;
        }
        return chars;
	}

	private static String xorDecode(int seed, char[] chars) {
        int length = chars.length;
        int pos = 0;
        while (true) {
            if (length <= pos) {
                return new String(chars).intern();
            }
            int key;
            switch (pos % 7) {
                case 0: {
                    key = 91;
                    break;
                }
                case 1: {
                    key = 2;
                    break;
                }
                case 2: {
                    key = 100;
                    break;
                }
                case 3: {
                    key = 114;
                    break;
                }
                case 4: {
                    key = 53;
                    break;
                }
                case 5: {
                    key = 18;
                    break;
                }
                default: {
                    key = 122;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            ++pos;
        }
	}
	
	// Decodes two packed string tables, the first with seed 9 and the second with seed 39
	static {
        String[] decoded = new String[5];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0002';
        int offset = -1;
        outer: while (true) {
            int seed = 9;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int table = -1;
            while (true) {
                String value = xorDecode(seed, toCharsXor(part));
                switch (table) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            break;
                        }
                        texts = decoded;
                        generatorLabel = SaveSlotList.texts[2];
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        partLength = '\u0002';
                        offset = -1;
                        break;
                }
                seed = 39;
                offset++;
                part = packed.substring(offset, offset + partLength);
                table = 0;
            }
        }
	}
}
