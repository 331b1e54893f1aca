/*
 * Shows a scrolling list in three groups: rows built from a server list store, then one fixed row,
 * then rows built from a list of timed entries. getSlot and getCount both index across the groups
 * in that order, so the fixed row always sits at index itemEntries.size(). Selection is one stored
 * index that isSelected compares against. setItems and setExtraItems each clear their group and
 * wrap every source element with the shared context.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class DeckListView extends SlotListBase
{
	private static final String label;
	private final DeckEditorScreen context;
	private final List itemEntries;
	private final List extraEntries;
	/**
	 * The fixed row between the two groups. It is created once and is always counted, even when
	 * both lists are empty.
	 */
	private final IGuiListEntry emptyEntry;
	/**
	 * Starts at -1 so no slot index, which begins at 0, matches until a selection is set.
	 */
	private int selectedIndex;
	
	static
	{
		label = decodeString(23, decodeChars(""));
	}
	
	public DeckListView(final DeckEditorScreen context, final Minecraft minecraft, final int width, final int height, final int top, final int bottom, final int slotHeight) {
		super(minecraft, width, height, top, bottom, slotHeight);
		this.itemEntries = Lists.newArrayList();
		this.extraEntries = Lists.newArrayList();
		this.emptyEntry = new LoadingScreenRenderer();
		this.selectedIndex = -" ".length();
		this.context = context;
	}
	
	@Override
	public IGuiListEntry getSlot(final int index) {
		if (index < this.itemEntries.size()) {
			return (IGuiListEntry) this.itemEntries.get(index);
		}
		// With 3 item rows and 2 extra rows, index 3 gives emptyEntry, index 4 gives
		// extraEntries[0] and index 5 gives extraEntries[1].
		final int extraIndex = index - this.itemEntries.size();
		if (extraIndex == 0) {
			return this.emptyEntry;
		}
		return (IGuiListEntry) this.extraEntries.get(extraIndex - " ".length());
	}
	
	@Override
	protected int getCount() {
		// The added 1 is emptyEntry, so the count is never below 1.
		return this.itemEntries.size() + " ".length() + this.extraEntries.size();
	}
	
	/**
	 * No range check: a value outside 0..getCount()-1 is stored as given and simply leaves no row
	 * selected.
	 */
	public void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	@Override
	protected boolean isSelected(final int index) {
		return index == this.selectedIndex;
	}
	
	public int getSelectedIndex() {
		return this.selectedIndex;
	}
	
	public void setItems(final ServerListStore serverListStore) {
		this.itemEntries.clear();
		final int state = FlowGuard.getState();
		int i = 0;
		// a non-zero state skips the bound check for the first element
		boolean checkBound = state == 0;
		while (true) {
			if (checkBound) {
				if (i >= serverListStore.size()) {
					return;
				}
			}
			// Earlier rows were dropped by the clear above, so the group mirrors the store exactly
			// after this loop.
			this.itemEntries.add(new ServerListEntry2(this.context, serverListStore.get(i)));
			++i;
			checkBound = true;
		}
	}
	
	public void setExtraItems(final List list) {
		final int state = FlowGuard.getState();
		this.extraEntries.clear();
		final Iterator iterator = list.iterator();
		// a non-zero state skips the hasNext check for the first element
		boolean checkNext = state == 0;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) {
					return;
				}
			}
			// Elements of the list must be TimedEntry3, or this cast throws ClassCastException.
			final TimedEntry3 timedEntry3 = (TimedEntry3) iterator.next();
			this.extraEntries.add(new CardEntry(this.context, timedEntry3));
			checkNext = true;
		}
	}
	
	@Override
	protected int getScrollbarX() {
		return super.getScrollbarX() + 30;
	}
	
	public void loadFrom(final ServerListStore serverListStore) {
		this.setItems(serverListStore);
	}

	public IGuiListEntry getEntry(final int index) {
		return this.getSlot(index);
	}

	public int getSize() {
		return this.getCount();
	}

	public void select(final int index) {
		this.setSelectedIndex(index);
	}

	@Override
	public int getContentHeight() {
		// Adds 85 pixels (1 * 2 + 83) below the base content height.
		return super.getContentHeight() + (1 * 2 + 83);
	}

	private static char[] decodeChars(final String text) {
        final char[] chars = text.toCharArray();

        if (chars.length < 1 * 2)
        {
            // Arrays shorter than two chars have their first char XORed with 0x4a; longer arrays
            // pass through unchanged.
            chars[0] = (char) (chars[0] ^ 0x4a);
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
                case 4:
                    mask = 36;
                    break;

                case 0:
                    mask = 5;
                    break;

                case 6:
                    mask = 74;
                    break;

                default:
                    mask = 23;
                    break;

                case 3:
                    mask = 78;
                    break;

                case 1:
                    mask = 57;
                    break;

                case 2:
                    mask = 1;
                    break;
            }

            // For key 23 at index 0 the mask is 5, so the char is XORed with 23 ^ 5 = 18; the
            // default mask 23 serves remainder 5.
            name[index] = (char) (name[index] ^ key ^ mask);
            ++index;
        }

        // Interning makes equal decoded results share one String instance.
        return (new String(name)).intern();
    }
}
