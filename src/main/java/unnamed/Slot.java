/*
 * Pairs an item with a count under a fixed owner, and compares instances by count and item only.
 * equals and hashCode agree on those two fields, and canEqual lets a subclass opt out of equality
 * with plain instances. The static initializer installs a two-slot string table and builds the
 * labels that toString prints.
 */
package unnamed;

public class Slot {

	private Item2 item;
	private int count;
	/**
	 * Final and set only by the constructor; it takes no part in equals, hashCode or toString.
	 */
	final ConversionRegistry owner;
	private static String[] strings;
	private static final String[] labels;

	// Decodes the packed label strings used by toString().
	static {
		String[] decoded = new String[2];
		String[] stringTable = new String[2];
		int count = 0;
		setStrings(stringTable);
		String encoded = "";
		int length = ""
				.length();
		char partLength = '5';
		int index = -1;
		while(true) {
			++index;
			String part = decodeString(26, toCharArrayXor(encoded.substring(index, index + partLength)));
			decoded[count++] = part;
			if((index += partLength) >= length) {
				break;
			}
			partLength = encoded.charAt(index);
		}
		labels = decoded;
	}

	public Slot(ConversionRegistry owner, Item2 item, int count) {
		this.owner = owner;
		this.item = item;
		this.count = count;
	}

	public Item2 getItem() {
		return this.item;
	}

	public int getCount() {
		return this.count;
	}

	public void setItem(Item2 item) {
		this.item = item;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public boolean equals(Object other) {
		if(other == this) {
			return true;
		} else if(!(other instanceof Slot)) {
			return false;
		} else {
			Slot other1 = (Slot)other;
			// This is asked of the other object, so a subclass that narrows canEqual refuses
			// equality from either side and equals stays symmetric.
			if(!other1.canEqual(this)) {
				return false;
			} else if(this.getCount() != other1.getCount()) {
				return false;
			} else {
				// Leaving this block means the items match, either both null or equal by equals;
				// any other path returns false.
				compareItems: {
					Item2 item = this.getItem();
					Item2 other_item = other1.getItem();
					if(item == null) {
						if(other_item == null) {
							break compareItems;
						}
					} else if(item.equals(other_item)) {
						break compareItems;
					}

					return false;
				}
				return true;
			}
		}
	}

	protected boolean canEqual(Object other) {
		return other instanceof Slot;
	}

	@Override
	public int hashCode() {
		short prime = 59;
		byte result = 1;
		// For count 3 and a null item: 1*59+3 = 62, then 62*59+43 = 3701.
		int hash = result * prime + this.getCount();
		Item2 item = this.getItem();
		hash = hash * prime + (item == null?43:item.hashCode());
		return hash;
	}

	@Override
	public String toString() {
		return labels[0] + this.getItem() + labels[1] + this.getCount() + "";
	}

	static Item2 itemOf(Slot slot) {
		return slot.item;
	}

	static int countOf(Slot slot) {
		return slot.count;
	}

	public static void setStrings(String[] strings) {
		Slot.strings = strings;
	}

	public static String[] getStrings() {
		return strings;
	}

	private static char[] toCharArrayXor(String string) {
		char[] chars = string.toCharArray();
		// Only one-character strings get this extra XOR with 49; longer strings go to decodeString
		// unchanged.
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 49);
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		char[] keys = chars;
		int xorKey = key;
		int length = chars.length;

		for(int index = 0; length > index; ++index) {
			// Each char is XORed with key ^ mask, with the mask chosen by index % 7 and left at 49
			// for position 6; with key 26, index 8 uses 26 ^ 101 = 127. XOR undoes itself, so the
			// same key and positions restore the input.
			int position = index % 7;
			byte mask = 49;
			switch(position) {
			case 0:
				mask = 39;
				break;
			case 1: 
				mask = 101;
				break;
			case 2: 
				mask = 88;
				break;
			case 3: 
				mask = 71;
				break;
			case 4: 
				mask = 126;
				break;
			case 5: 
				mask = 97;
			}

			char currentChar = keys[index];
			keys[index] = (char)(currentChar ^ (xorKey ^ mask));
			length = keys.length;
		}

		return (new String(keys)).intern();
	}
}
