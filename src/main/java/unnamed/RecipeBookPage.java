/*
 * Builds a sortable page of collectible entries for an OptionsScreen3 and keeps only those the
 * owner's settings have recorded. An entry is kept when any of three stats is positive: its own,
 * or that of the marked or registered slot for its item id. Each row draws the item icon and then
 * those three stats in columns at x+115, x+165 and x+215. drawHeader draws a quad above each of
 * these columns. The static block unpacks the label strings that getButtonLabel returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

class RecipeBookPage extends AbstractSortedSlotList
{
	/**
	 * Package-private, and also reachable from other code through the static getOwner.
	 */
	final OptionsScreen3 owner;
	private static final String[] localizedStrings;
	private static final String placeholderText;
	
	static {
		// Each packed source holds chunks. After each chunk comes one char that gives the length
		// of the next chunk, and offset++ steps over that char. The first source is read with key
		// 64 and a first chunk length of 12, and the default branch handles its chunks. When it
		// runs out, the loop switches to a second source with key 61 and a first length of 13, and
		// stage 0 handles those chunks. The second source running out assigns the arrays and ends
		// the loop. Four values are stored in all.
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\f';
		int offset = -1;
		
		outer:
		while (true)
		{
			int key = 64;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			
			while (true)
			{
				String value = decodeString(key, decodeChars72(chunk));
				switch (stage)
				{
				case 0:
					decoded[count++] = value;
					if ((offset += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(offset);
						break;
					}
					localizedStrings = decoded;
					// Index 3 is the fourth decoded value, which getButtonLabel never returns.
					placeholderText = RecipeBookPage.localizedStrings[3];
					break outer;

				default:
					decoded[count++] = value;
					if ((offset += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(offset);
						continue outer;
					}
					packed = "";
					packedLength = "".length();
					chunkLength = '\r';
					offset = -1;
					break;
				}

				key = 61;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}

	public RecipeBookPage(final OptionsScreen3 owner) {
		super(owner);
		this.owner = owner;
		final int[] flags = Tag.getFlags();
		this.entries = new ArrayList<>();
		final Iterator iterator = RegistryHolder.collectibleEntries.iterator();
		// without flags the first element is taken before any hasNext check
		boolean checkNext = flags != null;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) {
					break;
				}
			}
			final LootOwnerEntry entry = (LootOwnerEntry) iterator.next();
			final Item2 item = entry.getOwner();
			// tracked ends true when any one of the three stats is positive. With flags present,
			// the first positive check breaks out early. Without flags every check runs, and the
			// result is the same.
			boolean tracked = false;
			// This id indexes both RegistryHolder arrays, so it must fall within their lengths; a
			// null slot there just skips that check.
			final int idFromItem = Item2.getIdFromItem(item);
			checks: {
				if (OptionsScreen3.getSettings(owner).readStat(entry) > 0) {
					tracked = true;
					if (flags != null) {
						break checks;
					}
				}
				if (RegistryHolder.markedSlots[idFromItem] != null && OptionsScreen3.getSettings(owner).readStat(RegistryHolder.markedSlots[idFromItem]) > 0) {
					tracked = true;
					if (flags != null) {
						break checks;
					}
				}
				if (RegistryHolder.registeredSlots[idFromItem] != null && OptionsScreen3.getSettings(owner).readStat(RegistryHolder.registeredSlots[idFromItem]) > 0) {
					tracked = true;
				}
			}
			if (tracked) {
				this.entries.add(entry);
			}
			checkNext = true;
		}
		// The comparator is set only after entries is filled.
		this.comparator = new SortComparator(this);
	}
	
	@Override
	protected void drawHeader(final int x, final int y, final VertexBatch vertexBatch) {
		super.drawHeader(x, y, vertexBatch);
		final int[] flags = Tag.getFlags();
		if (this.selectedSlot == 0) {
			// The selected column's quad is drawn one pixel down and right. When flags is null,
			// the normal-position quad is drawn over it as well.
			OptionsScreen3.drawQuadAt(this.owner, x + 115 - 18 + 1, y + 1 + 1, 72, 18);
			if (flags == null) {
				OptionsScreen3.drawQuadAt(this.owner, x + 115 - 18, y + 1, 72, 18);
			}
		}
		else {
			OptionsScreen3.drawQuadAt(this.owner, x + 115 - 18, y + 1, 72, 18);
		}
		if (this.selectedSlot == 1) {
			OptionsScreen3.drawQuadAt(this.owner, x + 165 - 18 + 1, y + 1 + 1, 18, 18);
			if (flags == null) {
				OptionsScreen3.drawQuadAt(this.owner, x + 165 - 18, y + 1, 18, 18);
			}
		}
		else {
			OptionsScreen3.drawQuadAt(this.owner, x + 165 - 18, y + 1, 18, 18);
		}
		if (this.selectedSlot == 2) {
			OptionsScreen3.drawQuadAt(this.owner, x + 215 - 18 + 1, y + 1 + 1, 36, 18);
			if (flags != null) {
				// Column 2 returns here only when it is selected and flags is present. Otherwise
				// control falls through to the unshifted draw.
				return;
			}
		}
		OptionsScreen3.drawQuadAt(this.owner, x + 215 - 18, y + 1, 36, 18);
	}
	
	@Override
	protected void drawSlot(final int index, final int x, final int y, final int slotHeight, final VertexBatch vertexBatch, final int mouseX, final int mouseY) {
		final LootOwnerEntry entry = this.getEntry(index);
		final Item2 owner = entry.getOwner();
		OptionsScreen3.drawIconAt(this.owner, x + 40, y, owner);
		final int idFromItem = Item2.getIdFromItem(owner);
		// index % 2 == 0 passes the row parity to each column. The columns are ordered to match
		// the header quads at x+115, x+165 and x+215.
		this.drawItemName(RegistryHolder.markedSlots[idFromItem], x + 115, y, index % 2 == 0);
		this.drawItemName(RegistryHolder.registeredSlots[idFromItem], x + 165, y, index % 2 == 0);
		this.drawItemName(entry, x + 215, y, index % 2 == 0);
	}
	
	@Override
	protected String getButtonLabel(final int column) {
		// Column 1 maps to label 0 and column 2 to label 1; any other column, including 0, gets
		// label 2.
		if (column == 1) {
			return RecipeBookPage.localizedStrings[0];
		}
		if (column == 2) {
			return RecipeBookPage.localizedStrings[1];
		}
		return RecipeBookPage.localizedStrings[2];
	}
	
	static OptionsScreen3 getOwner(final RecipeBookPage recipeBookPage) {
		return recipeBookPage.owner;
	}

	private static char[] decodeChars72(final String text) {
        final char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only arrays shorter than two chars get their first char XORed with 0x2b.
            chars[0] = (char) (chars[0] ^ 0x2b);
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
                case 5:
                    mask = 72;
                    break;

                case 1:
                    mask = 88;
                    break;

                case 6:
                    mask = 43;
                    break;

                case 4:
                    mask = 41;
                    break;

                case 0:
                    mask = 85;
                    break;

                case 2:
                    mask = 85;
                    break;

                case 3:
                    mask = 46;
                    break;

                default:
                    mask = 43;
            }

            // At index 0 with key 64 the mask is 85, so the char is XORed with 64 ^ 85 = 21.
            // Remainders 0 and 2 share mask 85.
            name[index] = (char) (name[index] ^ key ^ mask);
            ++index;
        }

        return (new String(name)).intern();
    }
}
