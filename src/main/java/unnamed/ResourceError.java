/*
 * An Error subclass with no constructors or methods of its own. Its static initializer derives one
 * private string by XORing each character with key 103 and a seven-entry mask that cycles.
 */
package unnamed;

public class ResourceError extends Error {
   private static final String unusedConstant;
   private static char[] toCharArrayMasked (String s) {
		char[] c = s.toCharArray();
		if (c.length<2) {
			c[0] ^= 'G';
		}
		return c;
	}
	private static String unmaskString(int key, char[] data) {
		for (int i = 0, j = data.length; i < j; i++){
			data[i] ^= key ^ mask[i % mask.length];
		}
		return new String(data).intern();
	}
	private static final int[] mask = { 82, 82, 86, 22, 45, 27, 71 };
	static {
	      unusedConstant = unmaskString(103, toCharArrayMasked(""));
	      final String s = unusedConstant;
	   }

}
