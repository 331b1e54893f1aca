package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Scrollable list of the entries offered by the resource screen
class NameListWidget extends ScrollableList {
	
	private final List keys = Lists.newArrayList();
	
	private final Map entriesByName;

	private static final String defaultLabel, lookupStrings[];

	final ResourceScreen screen;

	public NameListWidget(ResourceScreen resourceScreen) {
		super(resourceScreen.game, resourceScreen.width, resourceScreen.height, 32, resourceScreen.height - 65 + 4, 18);
		this.screen = resourceScreen;
		// with a zero flag the first entry is read before hasNext() is checked
		boolean skipCheck = GuiDrawUtils.getTextOffset() == 0;
		this.entriesByName = Maps.newHashMap();
		Iterator iterator = ResourceScreen.getDisplayer(this.screen).getSortedProfiles().iterator();
		
		while (skipCheck
				|| iterator.hasNext()) {
			NamedEntry3 entry = (NamedEntry3) iterator.next();
			this.entriesByName.put(entry.getKey(), entry);
			this.keys.add(entry.getKey());
			skipCheck = false;
		}
	}
	
	@Override
	protected int getCount() {
		return this.keys.size();
	}

	@Override
	protected void elementClicked(int par1, boolean par2, int par3, int par4) {
        NamedEntry3 entry = (NamedEntry3) this.entriesByName.get(this.keys.get(par1));
        ResourceScreen.getDisplayer(this.screen).selectProfile(entry);
        ResourceScreen.getOptions(this.screen).language = entry.getKey();
        this.screen.game.refreshResources();
        this.screen.fontRenderer.setUnicode(ResourceScreen.getDisplayer(this.screen).isRegistryReady() || ResourceScreen.getOptions(this.screen).forceUnicode);
        this.screen.fontRenderer.setBidi(ResourceScreen.getDisplayer(this.screen).hasSelectedProfile());
        ResourceScreen.getCancelButton(this.screen).label = Translations.translate(lookupStrings[1], new Object[0]);
        ResourceScreen.getForceUnicodeButton(this.screen).label = ResourceScreen.getOptions(this.screen).getOptionLabel(GameOption.FORCE_UNICODE_FONT);
        ResourceScreen.getOptions(this.screen).save();
	}

	@Override
	protected boolean isSelected(int par1) {
		return this.keys.get(par1).equals(ResourceScreen.getDisplayer(this.screen).getSelectedProfile().getKey());
	}

	@Override
	protected int getContentHeight() {
		return this.getCount() * 18;
	}

	@Override
	protected void preDraw() {
		this.screen.drawBackground();
	}

	@Override
	protected void drawSlot(int par1, int par2, int par3, int par4, VertexBatch par5Tessellator, int par6, int par7) {
		this.screen.fontRenderer.setBidi(true);
        String label = ((NamedEntry3) this.entriesByName.get(this.keys.get(par1))).toString();
        this.screen.drawCenteredString(this.screen.fontRenderer, label, this.width / 2, par3 + 1, 16777215);
        this.screen.fontRenderer.setBidi(ResourceScreen.getDisplayer(this.screen).getSelectedProfile().isEnabled());
	}

	private static char[] toCharsXor(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5c;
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
                    key = 100;
                    break;
                }
                case 1: {
                    key = 99;
                    break;
                }
                case 2: {
                    key = 89;
                    break;
                }
                case 3: {
                    key = 35;
                    break;
                }
                case 4: {
                    key = 59;
                    break;
                }
                case 5: {
                    key = 109;
                    break;
                }
                default: {
                    key = 92;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            ++pos;
        }
	}
	
	// Decodes the packed string table; each part is preceded by its length
	static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            String part = xorDecode(62, toCharsXor(packed.substring(offset, offset + partLength)));
            decoded[index++] = part;
            if ((offset += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        lookupStrings = decoded;
        defaultLabel = NameListWidget.lookupStrings[0];
	}
}
