/*
 * Wraps one Collection supplied at construction and exposes it through a getter. A static label is
 * produced at class load by passing a char array through an XOR routine.
 */
package unnamed;

import java.util.Collection;

public class CollectionHolder implements Marker2 {
	/**
	 * Final and set once in the constructor; the reference is stored as passed, without copying,
	 * so the holder and its caller share the same collection object.
	 */
	private final Collection collection;
	private static final String label = decodeString(60, decodeChars(""));

	static {
		String value = label;
	}

	public CollectionHolder(Collection collection) {
		this.collection = collection;
	}

	public Collection getCollection() {
		return this.collection;
	}
	
    private static char[] decodeChars(String input) {
      char[] stringChars = input.toCharArray();
      if (stringChars.length < 2) {
        stringChars[0] ^= 0xd;
      }
      return stringChars;
    }
    
	  /**
	   * Each char is XORed in place with seed ^ key, where key cycles through seven constants by
	   * index % 7. For example, index 8 gives 8 % 7 = 1, so key is 101 and the mask is 60 ^ 101 =
	   * 89. Interning returns the pooled String instance.
	   */
	  private static String decodeString(int seed, char[] chars) {
	      int length = chars.length;

	      for(int index = 0; index < length; ++index) {
	         char current = chars[index];
	         int key = 0;
	         switch(index % 7) {
	         case 0:
	        	 key = 14;
	        	 break;
	         case 1:
	        	 key = 101;
	        	 break;
	         case 2:
	        	 key = 60;
	        	 break;
	         case 3:
	        	 key = 43;
	        	 break;
	         case 4:
	        	 key = 56;
	        	 break;
	         case 5:
	        	 key = 120;
	        	 break;
	         default:
	        	 key = 13;
	         }
	         chars[index] = (char)(current ^ (seed ^ key));
	      }

	      return new String(chars).intern();
	   }
}
