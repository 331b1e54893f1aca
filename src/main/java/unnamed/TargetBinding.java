/*
 * Binds a TextComponent to an int index in an immutable pair exposed through two getters. Class
 * initialization also computes the static decoded string by running the local toXorChars and
 * decodeText pair with key 18. Neither getter reads that string, and the constructor does not
 * validate its arguments.
 */
package unnamed;

public class TargetBinding implements Marker2
{
    /**
     * Both fields are final and set only in the constructor, so a binding does not change after
     * creation; a null target is accepted.
     */
    private final TextComponent target;
    private final int index;
    private static final String decoded;

    public TargetBinding(final TextComponent target, final int index)
    {
        this.target = target;
        this.index = index;
    }

    public TextComponent getTarget()
    {
        return this.target;
    }

    public int getIndex()
    {
        return this.index;
    }

    static
    {
        final int xorKey = 18;
        final String text = "";
        // decodeText writes into this same array rather than a copy, so the adjusted chars are
        // what it decodes.
        final char[] xorChars = toXorChars(text);

        decoded = decodeText(xorKey, xorChars);
    }

    private static char[] toXorChars(final String s)
    {
        final char[] charArray = s.toCharArray();
        // Only strings shorter than two chars get this extra XOR of 5 on their first char; longer
        // ones pass through unchanged.
        if (charArray.length < 2)
        {
            charArray[0] ^= 5;
        }
        return charArray;
    }

    // Decodes an XOR-obfuscated string using a position-dependent key
    private static String decodeText(final int xorKey, final char[] array)
    {
        final int length = array.length;
        for (int n = 0; length > n; ++n)
        {
            final char c = array[n];
            int mask;
            // The mask cycles with period seven, so index 9 uses the same mask as index 2, which
            // is 123.
            switch (n % 7)
            {
                case 0:
                {
                    mask = 60;
                    break;
                }
                case 1:
                {
                    mask = 10;
                    break;
                }
                case 2:
                {
                    mask = 123;
                    break;
                }
                case 3:
                {
                    mask = 82;
                    break;
                }
                case 4:
                {
                    mask = 61;
                    break;
                }
                case 5:
                {
                    mask = 98;
                    break;
                }
                default:
                {
                    mask = 5;
                    break;
                }
            }
            // Because XOR is its own inverse, applying the same key and mask again restores the
            // input char.
            array[n] = (char)(c ^ (xorKey ^ mask));
        }
        // Interning makes equal decoded strings share one pooled instance.
        return new String(array).intern();
    }
}
