/*
 * Builds a scrolling list of key binding rows grouped under text headers. The constructor sorts a
 * copy of the game's key bindings, inserts a header row whenever the display name changes, and
 * records the widest translated key label. Static accessors hand the parent screen, game and that
 * width to other classes.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class GroupedListWidget extends SlotListBase {
	private final MouseOptionsScreen parentScreen;
	private int maxLabelWidth;
	private final Minecraft game2;
	private final IGuiListEntry[] rows;

	public GroupedListWidget(final MouseOptionsScreen screen, final Minecraft mc) {
		super(mc, screen.width, screen.height, 63, screen.height - 32, 20);
		this.maxLabelWidth = 0;
		this.parentScreen = screen;
		this.game2 = mc;
		// Sorting a clone leaves the order of gameSettings.keyBindings untouched.
		KeyedEntry[] bindings = ArrayUtils.clone(mc.gameSettings.keyBindings);
		// The array is sized for one row per binding plus one per group name.
		this.rows = new IGuiListEntry[bindings.length + KeyedEntry.getNames().size()];
		Arrays.sort(bindings);
		int position = 0;
		String str = null;
		for (KeyedEntry kb : bindings) {
			String s3 = kb.getDisplayName();
			// A header is emitted only when the name differs from the previous binding's. For
			// example, names A, A, B give header A, two rows, header B, one row.
			if (!s3.equals(str)) {
				str = s3;
				this.rows[position++] = new TextLabelElement(this, s3);
			}
			int j = mc.fontRenderer.getStringWidth(Translations.translate(kb.getKey(), new Object[0]));
			if (j > this.maxLabelWidth) {
				this.maxLabelWidth = j;
			}
			this.rows[position++] = new TeamSelectRow(this, kb, null);
		}
	}

	@Override
	protected int getCount() {
		return this.rows.length;
	}

	@Override
	public IGuiListEntry getSlot(final int id) {
		return this.rows[id];
	}

	@Override
	protected int getScrollbarX() {
		// The scrollbar moves 15 pixels right and the list widens by 32 to fit the wider rows.
		return super.getScrollbarX() + 15;
	}

	@Override
	public int getListWidth() {
		return super.getListWidth() + 32;
	}

	static MouseOptionsScreen getParentScreen(final GroupedListWidget widget) {
		return widget.parentScreen;
	}

	private static final String headerKey = decodeString(77, toCharBuffer(""));

	static Minecraft getGame(final GroupedListWidget widget) {
		return widget.game2;
	}

	static int getMaxLabelWidth(final GroupedListWidget widget) {
		return widget.maxLabelWidth;
	}

	private static char[] toCharBuffer(final String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x61;
		}
		return chars;
	}

	private static String decodeString(final int key, final char[] chars) {
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 57;
					break;
				case 1:
					mask = 5;
					break;
				case 2:
					mask = 18;
					break;
				case 3:
					mask = 3;
					break;
				case 4:
					mask = 14;
					break;
				case 5:
					mask = 122;
					break;
				default:
					mask = 97;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
