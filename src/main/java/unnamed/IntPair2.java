/*
 * Immutable holder for two ints set once in the constructor, plus a static label decoded at class
 * load by toXorChars and then xorDecode with seed 86.
 */
package unnamed;

public class IntPair2 {
    public final int first;
    public final int second;
    private static final String decodedLabel = xorDecode(86, toXorChars(""));

    public IntPair2(int i, int j) {
        this.first = i;
        this.second = j;
    }

    // Single-char strings get one extra XOR before decoding
    private static char[] toXorChars(String raw) {
        char[] chars = raw.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x3C;
        return chars;
    }

    // XORs each char with the seed and a key that repeats every seven chars
    private static String xorDecode(int seed, char[] chars) {
        int len = chars.length;
        int i = 0;
        for (char[] arr = chars; len > i; i++) {
            int localSeed = seed;
            char c = arr[i];
            int xor;
            switch (i % 7) {
                case 0: xor = 33; break;
                case 1: xor = 12; break;
                case 2: xor = 98; break;
                case 3: xor = 32; break;
                case 4: xor = 79; break;
                case 5: xor = 46; break;
                default: xor = 60;
            }
            // Example: at index 0 the mask is 86 ^ 33 = 119, and since XOR undoes itself, applying
            // the same mask again gives back the char.
            arr[i] = (char)(c ^ (localSeed ^ xor));
        }
        // intern() returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }
}
