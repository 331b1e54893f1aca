/*
 * Holds one candidate piece type with a fixed weight, a public running count, a limit and a
 * required flag. Both check methods return true while limit is 0 (no cap) or count is below limit.
 * Nothing in this class raises count, so whoever picks the entry must raise it. A private static
 * label is decoded at class load with the same XOR helper pattern as elsewhere.
 */
package unnamed;

class WeightedLimitEntry {
    public Class type;
    public final int weight;
    public int count;
    public int limit;
    public boolean required;
    private static final String label = decodeChars(96, toXorChars(""));

    static {
        String labelCopy = label;
    }

    public WeightedLimitEntry(Class oclass, int i, int j, boolean flag) {
        this.type = oclass;
        this.weight = i;
        this.limit = j;
        this.required = flag;
    }

    /**
     * The required flag defaults to false.
     */
    public WeightedLimitEntry(Class oclass, int i, int j) {
        this(oclass, i, j, false);
    }

    /**
     * The argument is ignored, so the result matches hasRoom(). For example, limit 3 with count 3
     * gives false, and limit 0 gives true at any count.
     */
    public boolean canSpawnAt(int i) {
        return (this.limit == 0) || (this.count < this.limit);
    }

    public boolean hasRoom() {
        return (this.limit == 0) || (this.count < this.limit);
    }

    /**
     * Arrays longer than one char are returned as is; otherwise the first char is XORed with 0x1c.
     */
    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if(1 < ac.length) {
            ;
        } else {
            ac[0] ^= 0x1c;
        }
        return ac;
    }

    /**
     * XORs each char with a key from its index modulo 7 and with i; index 6 falls to the default
     * key 28. The array is changed in place before being interned.
     */
    private static String decodeChars(int i, char ac[]) {
        int j = 0;
        for(int k = ac.length; j < k; j++) {
            char ac1[] = ac;
            int i1 = j;
            char c1 = ac[i1];
            int l;
            switch(j % 7) {
            default:
                l = 28;
                break;

            case 0: // '\0'
                l = 51;
                break;

            case 1: // '\001'
                l = 80;
                break;

            case 2: // '\002'
                l = 47;
                break;

            case 3: // '\003'
                l = 27;
                break;

            case 4: // '\004'
                l = 42;
                break;

            case 5: // '\005'
                l = 79;
                break;
            }
            ac1[i1] = (char)(c1 ^ l ^ i);
        }

        return (new String(ac)).intern();
    }

}
