/*
 * Pairs an integer tag from -1 to 6 with a value and renders it as text from an 8-entry string
 * table decoded at class load. toString depends on CodedException.getPrefix. With a prefix, each
 * tag appends one entry, and tag 0 also appends the value. Without one, the switch falls through,
 * appending the entries for the tag and every later case up to 6. Tags outside -1 to 6 give an
 * empty string.
 */
package unnamed;

public class TaggedValue {

    public static final int TAG_NONE = 0;
    public static final int TAG_ONE = 1;
    public static final int TAG_TWO = 2;
    public static final int TAG_THREE = 3;
    public static final int TAG_FOUR = 4;
    public static final int TAG_FIVE = 5;
    public static final int TAG_SIX = 6;
    public static final int TAG_UNSET = -1;
    public int tag;
    public Object value;
    private static final String[] strings;

    static
    {
        // The string table is stored in two encoded runs, each with its own key
        String as[] = new String[8];
        int i = 0;
        String s = "";
        int k = "".length();
        char c = '\016';
        int l = -1;
        // Two runs, the first with key 95 and a first segment of 14 chars, the second with key
        // 111, filling one table of 8.
        int key = 95;
        while(true)
        {
            l++;
            as[i++] = decodeString(key, toCharKeys(s.substring(l, l + c)));
            if((l += c) < k)
            {
                c = s.charAt(l);
                continue;
            }
            if(key == 111)
                break;
            s = "";
            k = "".length();
            c = '\016';
            l = -1;
            key = 111;
        }

        strings = as;
    }

    /**
     * The assignments of 0 and null are overwritten at once by the arguments.
     */
    public TaggedValue(int tag, Object value)
    {
        this.tag = 0;
        this.value = null;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public String toString()
    {
        String s = CodedException.getPrefix();
        StringBuffer stringbuffer = new StringBuffer();
        // Without a prefix each case falls through to the following ones
        switch(tag)
        {
        // Without a prefix, tag 4 appends strings[7], strings[4] and strings[3], and tag -1
        // appends all eight cases.
        case -1:
            stringbuffer.append(strings[5]);
            if(s != null)
                break;

        case 0:
            // The only case that includes the value, via its toString or the text null.
            stringbuffer.append(strings[2]).append(value).append("");
            if(s != null)
                break;

        case 1:
            stringbuffer.append(strings[1]);
            if(s != null)
                break;

        case 2:
            stringbuffer.append(strings[6]);
            if(s != null)
                break;

        case 3:
            stringbuffer.append(strings[0]);
            if(s != null)
                break;

        case 4:
            stringbuffer.append(strings[7]);
            if(s != null)
                break;

        case 5:
            stringbuffer.append(strings[4]);
            if(s != null)
                break;

        case 6:
            stringbuffer.append(strings[3]);
            break;
        }
        return stringbuffer.toString();
    }

    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x4b);
        return ac;
    }

    /**
     * XORs each char in place with key XOR a mask chosen by index mod 7 and interns the result.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x7f;
                break;

            case 1:
                mask = 0x2c;
                break;

            case 2:
                mask = 0x33;
                break;

            case 3:
                mask = 2;
                break;

            case 4:
                mask = 0x29;
                break;

            case 5:
                mask = 0x62;
                break;

            default:
                mask = 0x4b;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }
}
