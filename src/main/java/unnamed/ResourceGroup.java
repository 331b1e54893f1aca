package unnamed;

import java.util.Collection;

/**
 * Holds a name, a numeric value and a collection, together with the UpdateAttributesPacket passed
 * in as owner. The fields are final and are set once by the constructor. The collection is stored
 * by reference, so changes made through getItems or by the caller show up in the group. A private
 * string constant is built at class load through the local decode helper.
 */
public class ResourceGroup
{
    private final String name;
    private final double value;
    /**
     * Raw Collection: the element type is not checked here.
     */
    private final Collection items;

    private static final String lookupKey = decode(83, toChars(""));
    /**
     * Package-private, so code in the same package can reach the owning packet directly.
     */
    final UpdateAttributesPacket owner;

    public ResourceGroup(UpdateAttributesPacket owner, String name, double value, Collection items)
    {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.items = items;
    }

    public String getName()
    {
        return this.name;
    }

    public double getValue()
    {
        return this.value;
    }

    public Collection getItems()
    {
        // Returns the stored collection itself rather than a copy.
        return this.items;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x76;
        }
        return chars;
    }

    // XOR-decodes a string constant with the given key and a fixed 7-step mask
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 1;
                    break;
                case 5:
                    mask = 33;
                    break;
                default:
                    mask = 118;
                    break;
            }
            // Combined mask is key ^ mask; for example, key 83 at position 0 gives 83 ^ 38 = 117.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
