/*
 * Holds an index, a label and a PacketSerializer handler, and formats them as text. toString
 * places decoded fragment 1 before the index, fragment 0 before the label and fragment 2 before
 * the handler's size. The fragments are decoded once, in the static initializer.
 */
package unnamed;

public class NamedEntry7
{
    public NamedEntry7(int index, String label, PacketSerializer handler)
    {
        this.index = index;
        this.label = label;
        this.handler = handler;
    }

    public int getIndex()
    {
        return index;
    }

    public String getLabel()
    {
        return label;
    }

    public PacketSerializer getHandler()
    {
        return handler;
    }


    @Override
    public String toString()
    {
        // The handler must be non-null here because its getSize is called, and the handler field
        // defaults to null.
        StringBuilder sb = new StringBuilder();
        sb.append(strings[1]);
        sb.append(index);
        sb.append(strings[0]);
        sb.append(label);
        sb.append(strings[2]);
        sb.append(handler.getSize());
        return sb.toString();
    }

    /**
     * The fields are public, so callers can change them after construction, and toString reflects
     * whatever values they hold at the time.
     */
    public int index = -1;
    public String label = null;
    public PacketSerializer handler = null;
    private static final String[] strings;
    private static final int[] STATIC_TABLE = new int[]{61, 37, 102, 118, 105, 19, 9};

    static
    {
        String[] tempStrings = new String[3];

        String encoded = "";
        int in = encoded.length();
        int i = 0;
        // each segment's length is given by the character before it
        char c = '\b';
        // Each loop pass skips the length character with the pre-increment, takes the next c
        // characters as one segment and decodes it with key 82. '\b' gives the first segment's
        // length.
        int pos = -1;
        while (true)
        {
            pos++;
            tempStrings[i++] = decodeXor(82, toXorChars(encoded.substring(pos, pos + c)));
            if ((pos += c) >= in)
            {
                break;
            }
            c = encoded.charAt(pos);
        }

        strings = tempStrings;
    }

    private static char[] toXorChars(String string)
    {
        char chars[] = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 9);
        }
        return chars;
    }

    /**
     * Works backwards through the array, XORing each character with key ^ STATIC_TABLE[index % 7],
     * and returns the interned string.
     */
    private static String decodeXor(int key, char[] keyChars)
    {
        int length = keyChars.length;
        while (length > 0)
        {
            length--;
            keyChars[length] = (char) (keyChars[length] ^ (key ^ STATIC_TABLE[length % 7]));
        }
        return new String(keyChars).intern();
    }
}
