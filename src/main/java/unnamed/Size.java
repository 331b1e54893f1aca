/*
 * A mutable pair of float dimensions. scaled returns a new Size with the width multiplied by 0.8
 * and the height by 0.6, leaving the receiver as it was. A static label is decoded at class load
 * through the private helpers.
 */
package unnamed;

public class Size {
    /**
     * Both fields are public and mutable, so any holder can change them after construction, and
     * scaled always reads their current values.
     */
    public float width;
    public float height;
    
    private static final String label = decodeString(0x5D, prepareChars(""));
    
    static {
        String labelCopy = Size.label;
    }
    
    public Size(final float width, final float height) {
        this.width = width;
        this.height = height;
    }
    
    public Size scaled() {
        // The two axes use different factors, so the aspect ratio changes. For example, Size(100,
        // 50).scaled() gives width 80.0 and height 30.0.
        return new Size(this.width * 0.8f, this.height * 0.6f);
    }
    
    private static char[] prepareChars(final String text) {
        // A one-character input also has its single char XORed with a fixed constant.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'R';
        }
        return chars;
    }
    
    // Reverses the position-keyed XOR applied to the character data
    private static String decodeString(int n, char[] original) {
        // XORs each char in place with key ^ table[index % 7].
        int length = original.length;
        char[] obfuscated = original;
        int n2 = n;
        int n3 = 0;
        while (true) {
            final int n4 = length;
            original = obfuscated;
            n = n2;
            length = n4;
            if (n4 <= n3) {
                break;
            }
            final char[] array = original;
            final int n5 = n;
            final int n6 = n3;
            final int n7;
            switch (n3 % 7) {
                case 0: {
                    n7 = 59;
                    break;
                }
                case 1: {
                    n7 = 63;
                    break;
                }
                case 2: {
                    n7 = 26;
                    break;
                }
                case 3: {
                    n7 = 75;
                    break;
                }
                case 4: {
                    n7 = 70;
                    break;
                }
                case 5: {
                    n7 = 68;
                    break;
                }
                case 6: {
                    n7 = 82;
                    break;
                }
                default: {
                    n7 = 82;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        return new String(obfuscated).intern();
    }
}
