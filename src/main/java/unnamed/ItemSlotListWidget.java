package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

class ItemSlotListWidget extends AbstractSortedSlotList {
	final OptionsScreen3 screen;

	public ItemSlotListWidget(final OptionsScreen3 screen) {
		super(screen);
		this.screen = screen;
		this.entries = new ArrayList();
		Iterator iterator = RegistryHolder.flaggedEntries.iterator();
		while (iterator.hasNext()) {
			LootOwnerEntry entry = (LootOwnerEntry)iterator.next();
			boolean added = false;
			int id = Item2.getIdFromItem(entry.getOwner());
			if (OptionsScreen3.getSettings(this.screen).readStat(entry) > 0 || RegistryHolder.listedSlots[id] != null && OptionsScreen3.getSettings(this.screen).readStat(RegistryHolder.listedSlots[id]) > 0 || RegistryHolder.registeredSlots[id] != null && OptionsScreen3.getSettings(this.screen).readStat(RegistryHolder.registeredSlots[id]) > 0) {
				added = true;
			}
			if (added) {
				this.entries.add(entry);
			}
		}
		this.comparator = new InventorySortComparator(this);
	}

	@Override
	protected void drawHeader(final int x, final int y, final VertexBatch batch) {
		super.drawHeader(x, y, batch);
		if (this.selectedSlot == 0) {
			OptionsScreen3.drawQuadAt(this.screen, x + 115 - 18 + 1, y + 1 + 1, 18, 18);
		}
		else {
			OptionsScreen3.drawQuadAt(this.screen, x + 115 - 18, y + 1, 18, 18);
		}
		if (this.selectedSlot == 1) {
			OptionsScreen3.drawQuadAt(this.screen, x + 165 - 18 + 1, y + 1 + 1, 36, 18);
		}
		else {
			OptionsScreen3.drawQuadAt(this.screen, x + 165 - 18, y + 1, 36, 18);
		}
		if (this.selectedSlot == 2) {
			OptionsScreen3.drawQuadAt(this.screen, x + 215 - 18 + 1, y + 1 + 1, 54, 18);
		}
		else {
			OptionsScreen3.drawQuadAt(this.screen, x + 215 - 18, y + 1, 54, 18);
		}
	}

	@Override
	protected void drawSlot(final int id, final int x, final int y, final int width, final VertexBatch batch, final int mx, final int my) {
		LootOwnerEntry entry = this.getEntry(id);
		Item2 item = entry.getOwner();
		OptionsScreen3.drawIconAt(this.screen, x + 40, y, item);
		int itemId = Item2.getIdFromItem(item);
		this.drawItemName(RegistryHolder.registeredSlots[itemId], x + 115, y, id % 2 == 0);
		this.drawItemName(RegistryHolder.listedSlots[itemId], x + 165, y, id % 2 == 0);
		this.drawItemName(entry, x + 215, y, id % 2 == 0);
	}

	@Override
	protected String getButtonLabel(final int id) {
		return id == 0 ? strings[1] : (id == 1 ? strings[2] : strings[3]);
	}

	private static final String[] strings;
	private static final String headerKey;

	static {
		// Decodes the packed string constants in two stages.
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int offset = -1;
		outer:
		while (true) {
			int key = 55;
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
						chunkLength = '\t';
						offset = -1;
						break;
				}
				key = 51;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
		headerKey = strings[0];
	}

	static OptionsScreen3 getScreen(final ItemSlotListWidget widget) {
		return widget.screen;
	}

	private static char[] toCharBuffer(final String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x38;
		}
		return chars;
	}

	private static String decodeString(final int key, final char[] chars) {
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 8;
					break;
				case 3:
					mask = 93;
					break;
				case 4:
					mask = 44;
					break;
				case 5:
					mask = 124;
					break;
				default:
					mask = 56;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
