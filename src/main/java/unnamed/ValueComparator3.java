/*
 * Orders Counter objects by ascending getCount(), returning 1, -1 or 0. compare casts its raw
 * Object arguments, so passing anything other than a Counter throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class ValueComparator3 implements Comparator {
    public int compareValues(Counter a, Counter b)
    {
        // Counts 5 and 3 give 1, so the 5 sorts after the 3; equal counts give 0.
        return a.getCount() > b.getCount() ? 1 : a.getCount() < b.getCount() ? -1 : 0;
    }

    @Override
    public int compare(Object a, Object b)
    {
        return compareValues((Counter) a, (Counter) b);
    }
    
    private static final String label = decode(15, decodeChars(""));
    
    private static char[] decodeChars(String s) {
		char[] c = s.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 39);
		}
		return c;
    }
    
    /**
     * Each char is XORed in place with key and with a mask chosen by its index modulo 7.
     */
    private static String decode(int key, char[] value) {
    	int len = value.length;
		for (int i = 0; len > i; i++) {
			switch (i % 7) {
			case 0:
				value[i] = (char) (value[i] ^ key ^ 126);
				break;
			case 1:
				value[i] = (char) (value[i] ^ key ^ 118);
				break;
			case 2:
				value[i] = (char) (value[i] ^ key ^ 71);
				break;
			case 3:
				value[i] = (char) (value[i] ^ key ^ 116);
				break;
			case 4:
				value[i] = (char) (value[i] ^ key ^ 119);
				break;
			case 5:
				value[i] = (char) (value[i] ^ key ^ 10);
				break;
			default:
				value[i] = (char) (value[i] ^ key ^ 39);
				break;
			}
		}
		return new String(value).intern();
	}
}
