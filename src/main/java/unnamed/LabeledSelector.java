package unnamed;

import java.awt.Color;

public class LabeledSelector extends AbstractWidget
{
	private int index;
	private Task[] items;
	private static String[] names;
	private static final String[] strings;
	public LabeledSelector(final String text, final int x, final int y, final int width, final int height, final int index, final Task[] items) {
		super(text, x, y, width, height);
		this.index = index;
		getNames();
		this.children.add(new CycleActionHandler(this, this.items = items));
		if (Entity.getCounter() != 0) {
			setNames(new String[2]);
		}
	}
	
	@Override
	public void render() {
		final String[] names = getNames();
		super.render();
		GuiDrawUtils.drawRectColor(this.x, this.y, this.x + this.width, this.y + this.height, this.isHovered() ? new Color(255, 255, 255, 255).getRGB() : Integer.MIN_VALUE);
		this.client.fontRenderer.drawString(String.valueOf(this.isHovered() ? LabeledSelector.strings[0] : LabeledSelector.strings[2]) + this.text, Integer.valueOf(this.x + 3).intValue(), Integer.valueOf(this.y + this.height / 2 - this.client.fontRenderer.lineHeight / 2).intValue(), -1, false);
		this.client.fontRenderer.drawString(String.valueOf(this.isHovered() ? LabeledSelector.strings[3] : LabeledSelector.strings[1]) + this.items[this.index].getName(), this.x + this.width - this.client.fontRenderer.getStringWidth(this.items[this.index].getName()) - 2, Integer.valueOf(this.y + this.height / 2 - this.client.fontRenderer.lineHeight / 2).intValue(), -1, false);
		if (names != null) {
			Entity.setCounter(Entity.getCounter() + '\u0001');
		}
	}
	
	@Override
	public boolean isHovered() {
		return super.isHovered();
	}
	
	static int getIndex(final LabeledSelector selector) {
		return selector.index;
	}
	
	static void setIndex(final LabeledSelector selector, final int index) {
		selector.index = index;
	}
	
	public static void setNames(final String[] names) {
		LabeledSelector.names = names;
	}
	
	public static String[] getNames() {
		return LabeledSelector.names;
	}
	
	private static char[] toChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'C';
        }
        return chars;
    }
    
    // XORs every char with the key combined with a position-dependent mask
    private static String decode(final int key, final char[] chars) {
        final int length = chars.length;
        int n = 0;
        while (true) {
            if (length <= n) {
                return new String(chars).intern();
            }
            final int mask;
            switch (n % 7) {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 40;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 12;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
            ++n;
        }
    }
	
	// Unpacks two length-prefixed string tables, each decoded with its own key
	static {
		final String[] decoded = new String[4];
		int count = 0;
		setNames(null);
		String packed = "";
		int length = "".length();
		char chunkLength = '\u0002';
		int pos = -1;
		outer: while (true) {
			int key = 5;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				final String value = decode(key, toChars(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((pos += chunkLength) < length) {
							chunkLength = packed.charAt(pos);
							break;
						}
						break outer;
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < length) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "";
						length = "".length();
						chunkLength = '\u0002';
						pos = -1;
						break;
				}
				key = 26;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
	}
}
