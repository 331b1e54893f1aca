/*
 * Defines a tab category whose icon item is Items.categoryItem and whose int and String go
 * straight to the CreativeTabs constructor. A private static label is built at class load by
 * passing a char array through the two XOR helpers, and the static block then reads it into a
 * local.
 */
package unnamed;

class NamedEntry extends CreativeTabs
{
    private static final String label = decodeChars(123, toXorChars(""));

    static
    {
        String labelCopy = label;
    }

    @Override
    public Item2 getCategory()
    {
        return Items.categoryItem;
    }

    NamedEntry(int i, String s)
    {
        super(i, s);
    }

    /**
     * An array longer than one char comes back unchanged; otherwise its first char is XORed with
     * 0x5a, in place.
     */
    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if(1 < ac.length) {
            ;
        } else {
            ac[0] ^= 0x5a;
        }
        return ac;
    }

    /**
     * Each char is XORed with a key picked by its index modulo 7 and then with i. For example,
     * index 8 gives 8 % 7 = 1, key 87, so the char becomes c ^ 87 ^ i. The result is interned.
     */
    private static String decodeChars(int i, char ac[]) {
        int j = 0;
        for(int k = ac.length; j < k; j++) {
            int l;
            switch(j % 7) {
            case 0: // '\0'
                l = 101;
                break;

            case 1: // '\001'
                l = 87;
                break;

            case 2: // '\002'
                l = 50;
                break;

            case 3: // '\003'
                l = 109;
                break;

            case 4: // '\004'
                l = 45;
                break;

            case 5: // '\005'
                l = 90;
                break;

            // Reached only for index % 7 == 6.
            default:
                l = 90;
                break;
            }
            ac[j] = (char)(ac[j] ^ l ^ i);
        }

        return (new String(ac)).intern();
    }

}
