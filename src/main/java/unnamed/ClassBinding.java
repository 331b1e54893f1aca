/*
 * Binds a registry (`owner`), an `IndexedDeserializer` and a `Class` together in immutable fields
 * for later lookups. Outside code can only use the four-argument constructor, which forwards to
 * the private one. A static string is built once at class load by passing character data through
 * `xorChars` and then `decodeString`.
 */
package unnamed;

class ClassBinding {
    final IndexedDeserializer factory;
    final Class type;
    private static final String key = decodeString(123, xorChars(""));
    final GsonAdapterRegistry owner;

    static {
        String value = key;
    }

    private ClassBinding(GsonAdapterRegistry owner, IndexedDeserializer factory, Class type) {
        this.owner = owner;
        this.factory = factory;
        this.type = type;
    }

    /**
     * The fourth argument is ignored; the private constructor receives only the first three.
     */
    ClassBinding(GsonAdapterRegistry owner, IndexedDeserializer factory, Class type, Object unused) {
        this(owner, factory, type);
    }

    /**
     * Arrays of two or more characters come back unchanged; only a shorter array has its first
     * character XORed with 0x5A.
     */
    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length >= 2) return chars;
        int first = 0;
        chars[first] = (char)(chars[first] ^ 0x5A);
        return chars;
    }

    /**
     * Each character is XORed with `seed ^ mask`, where the mask repeats over seven values chosen
     * by `index % 7`. With seed 123, index 0 uses 123 ^ 114 = 9. The array is changed in place,
     * and the result is interned so that equal results share one instance.
     */
    private static String decodeString(int seed, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 2;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 61;
                    break;
                case 4:
                    mask = 62;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 90;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
