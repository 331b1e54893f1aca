/*
 * Keeps an ordered array of IntRange values and answers whether any range contains a given item
 * ID, with a bracketed text form for display.
 */
package unnamed;

public class ItemList {
	
	public ItemList() {
		
	}
	
	public void add(IntRange range) {
		// The field is reassigned to whatever array ArrayUtils2.append returns, cast back to
		// IntRange[].
		items = (IntRange[]) ArrayUtils2.append(items, range);
	}
	
	/**
	 * Scans in insertion order and returns true at the first range that contains the ID, or false
	 * after the last one.
	 */
	public boolean containsMatch(int itemID) {
		int[] cache = ClassRef.getCache();
		// Without a cache the first entry is read before the bounds check
		for(int i = 0; (cache == null && i == 0) || i < items.length; i++) {
			if(items[i].contains(itemID)) return true;
		}
		
		return false;
	}
	
	public int size() {
		return items.length;
	}
	
	public IntRange get(int i) {
		return items[i];
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		int[] cache = ClassRef.getCache();
		
		buffer.append("[");
		
		// Same loop bound as containsMatch; the separator goes before every entry after the first,
		// so three ranges give [a sep b sep c].
		for(int i = 0; (cache == null && i == 0) || i < items.length; i++) {
			IntRange item = items[i];
			
			if(i > 0) buffer.append(separator);
			buffer.append(item.toString());
		}
		
		buffer.append("]");
		
		return buffer.toString();
	}

	/**
	 * Starts as an empty array rather than null, so size gives 0 before any add.
	 */
	public IntRange[] items = new IntRange[0];
	
	private static final String separator = decodeString(26, decodeChars(""));
	
	private static char[] decodeChars(String s) {
		char c1[] = s.toCharArray();
		if(c1.length < 2) c1[0] ^= '1';
		
		return c1;
	}
	
	private static String decodeString(int key2, char c1[]) {
		for(int i1 = 0; i1 < c1.length; i1++) {
			c1[i1] = (char) (c1[i1] ^ (key2 ^ ((i1 % 7) == 0 ? '*' : (i1 % 7) == 1 ? 'A' : (i1 % 7) == 2 ? 'Y' : (i1 % 7) == 3 ? 'Z' : (i1 % 7) == 4 ? 'z' : (i1 % 7) == 5 ? '\'' : '1')));
		}
		
		return (new String(c1)).intern();
	}
}
