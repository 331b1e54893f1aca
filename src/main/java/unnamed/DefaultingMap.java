/*
 * Extends NamespacedRegistry so that lookups which come back null return the value registered
 * under one chosen key instead. register watches every registration and remembers the value whose
 * key matches the constructor's key. getByName, getById and get then fall back to that value.
 * Until that key is registered the fallback is null, so misses still yield null.
 */
package unnamed;

/**
 * A map that defaults to a particular key's value.
 */

public class DefaultingMap extends NamespacedRegistry {

    private final String key;
    /**
     * Set only in register; registering the chosen key again replaces it with the later value.
     */
    private Object fallback;

    private static final String label = xorDecode(86, toChars(""));

    public DefaultingMap(String key) {
        this.key = key;
    }

    @Override
    public void register(int id, String key, Object value) {
        // equals is called on the constructor's key, so that key must not be null; a null argument
        // simply does not match.
        if (this.key.equals(key)) this.fallback = value;
        super.register(id, key, value);
    }

    @Override
    public Object getByName(String name) {
        Object val = super.getByName(name);
        // A stored null cannot be told apart from a miss here, so it also yields the fallback.
        return val == null ? this.fallback : val;
    }

    @Override
    public Object getById(int index) {
        Object val = super.getById(index);
        return val == null ? this.fallback : val;
    }

    @Override
    public Object get(Object keyObject) {
        // Throws ClassCastException for any key that is not a String.
        String name = (String)keyObject;
        return this.getByName(name);
    }

    private static char[] toChars(final String arg) {final char[] chars = arg.toCharArray();if (chars.length < 2) {chars[0] ^= 81;}
return chars;}
	/**
	 * Each char is XORed in place with i ^ mask, where mask cycles by index mod 7; at index 1 with
	 * i = 86 the char is XORed with 86 ^ 83 = 5.
	 */
	private static String xorDecode(final int i,final char[]chars){
    for (int k=0; k< chars.length; k++) {
          int mask;
          switch (k % 7) {
              case 0:
                  mask = 15;
                  break;
              case 1:
                  mask = 83;
                  break;
              case 2:
                  mask = 65;
                  break;
              case 3:
                  mask = 25;
                  break;
              case 4:
                  mask = 72;
                  break;
              case 5:
                  mask = 51;
                  break;
              default:
                  mask = 81;
                  break;
          }
          chars[k] = (char) (chars[k] ^ (i ^ mask));
        }
      return new String(chars).intern();}

}
