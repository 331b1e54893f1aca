/*
 * Shows a scrolling, non-interactive list of ClassRegistry.typeInfo entries whose horizontalShape
 * or verticalShape stat, read from the screen's settings, is positive. The constructor filters the
 * entries once. drawSlot rereads both stats each frame to pick each row's text and shade. The slot
 * height and getContentHeight both assume a row four font lines tall.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class EntryListWidget extends ScrollableList {
	private final List entries = new ArrayList();
	final OptionsScreen3 screen;

	public EntryListWidget(final OptionsScreen3 selector) {
		// Top edge is 32, bottom edge is height minus 64, and slot height is four font lines, e.g.
		// 36 pixels for a 9-pixel font.
		super(OptionsScreen3.getMinecraft(selector), selector.width, selector.height, 32, selector.height - 64, 4 * OptionsScreen3.getFontRenderer(selector).lineHeight);
		this.screen = selector;
		this.setHighlight(false);
		Iterator iterator = ClassRegistry.typeInfo.values().iterator();
		while (iterator.hasNext()) {
			IntTriple triple = (IntTriple)iterator.next();
			// An entry is kept if either stat is above zero; order follows the map's value
			// iteration.
			if (OptionsScreen3.getSettings(selector).readStat(triple.horizontalShape) > 0 || OptionsScreen3.getSettings(selector).readStat(triple.verticalShape) > 0) {
				this.entries.add(triple);
			}
		}
	}

	@Override
	protected int getCount() {
		return this.entries.size();
	}

	/**
	 * Clicks do nothing, and isSelected always returns false, so no row is reported as selected.
	 */
	@Override
	protected void elementClicked(final int id, final boolean dbl, final int x, final int y) {
	}

	@Override
	protected boolean isSelected(final int id) {
		return false;
	}

	@Override
	protected int getContentHeight() {
		// Equals getCount times the four-line slot height given to the constructor, so the content
		// height matches the drawn rows.
		return this.getCount() * 4 * OptionsScreen3.getFontRenderer(this.screen).lineHeight;
	}

	@Override
	protected void preDraw() {
		this.screen.drawDefaultBackground();
	}

	@Override
	protected void drawSlot(final int id, final int x, final int y, final int z, final VertexBatch batch, final int mx, final int my) {
		IntTriple triple = (IntTriple)this.entries.get(id);
		String name = Translations.translate(new StringBuilder(strings[3]).append(ClassRegistry.getNameById(triple.x)).append(strings[6]).toString(), new Object[0]);
		int counta = OptionsScreen3.getSettings(this.screen).readStat(triple.horizontalShape);
		int countb = OptionsScreen3.getSettings(this.screen).readStat(triple.verticalShape);
		String hline1 = Translations.translate(strings[0], new Object[0]);
		String vline1 = Translations.translate(strings[2], new Object[0]);
		// A stat of zero swaps the line to another key and draws it in the darker grey 0x606060
		// rather than 0x909090.
		if (counta == 0) {
			hline1 = Translations.translate(strings[5], new Object[0]);
		}
		if (countb == 0) {
			vline1 = Translations.translate(strings[4], new Object[0]);
		}
		// The title is drawn in white, 8 pixels left of the stat lines, which follow one and two
		// line heights lower; the slot's fourth line stays empty.
		this.screen.drawString(OptionsScreen3.getFontRenderer(this.screen), name, x + 2 - 10, y + 1, 16777215);
		this.screen.drawString(OptionsScreen3.getFontRenderer(this.screen), hline1, x + 2, y + 1 + OptionsScreen3.getFontRenderer(this.screen).lineHeight, counta == 0 ? 0x606060 : 0x909090);
		this.screen.drawString(OptionsScreen3.getFontRenderer(this.screen), vline1, x + 2, y + 1 + 2 * OptionsScreen3.getFontRenderer(this.screen).lineHeight, countb == 0 ? 0x606060 : 0x909090);
	}

	private static final String[] strings;
	private static final String firstKey;
	static {
		// Decodes the packed string constants in two stages.
		String[] decoded = new String[7];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0010';
		int offset = -1;
		// Each chunk's length comes from the char just before it, which offset++ skips. Stage -1
		// decodes with key 57. When its source runs out, the loop switches to a second source with
		// chunk length 21 and key 126, and ends once that source is consumed.
		outer:
		while (true) {
			int key = 57;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String value = decodeString(key, toCharBuffer(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							break;
						}
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '\u0015';
						offset = -1;
						break;
				}
				key = 126;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
		firstKey = strings[1];
	}

	private static char[] toCharBuffer(final String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x36;
		}
		return chars;
	}

	private static String decodeString(final int key, final char[] chars) {
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 59;
					break;
				case 1:
					mask = 62;
					break;
				case 2:
					mask = 119;
					break;
				case 3:
					mask = 30;
					break;
				case 4:
					mask = 48;
					break;
				case 5:
					mask = 99;
					break;
				default:
					mask = 54;
					break;
			}
			// Each char is XORed with the key combined with a mask chosen by position modulo 7,
			// e.g. position 8 takes the position-1 mask; the result is interned.
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
