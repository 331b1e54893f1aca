/*
 * Wraps a formatting call as a Callable so the text is produced only when call() runs. call()
 * returns readPage(), which passes the stored page index, a fixed 0 and the length to
 * CrashReportSection.formatBlockPosition. The constructor only stores its arguments, so the output
 * reflects the values given at construction. A tag string is built at class load with the XOR
 * masking helpers.
 */
package unnamed;

import java.util.concurrent.Callable;

class PageReadTask implements Callable
{

    final World2 storage;
    private final int pageIndex;
    private final int length;
    private static final String encodedTag = decodeString(4, toCharBuffer(""));

    static
    {
        String tag = (encodedTag);
    }


    PageReadTask(World2 storage, int pageIndex, int length)
    {
        this.storage = storage;
        this.pageIndex = pageIndex;
        this.length = length;
    }

    public String readPage()
    {
        // The middle argument is always 0, so only the index and length change the result.
        return CrashReportSection.formatBlockPosition(pageIndex, 0, length);
    }

    public Object call() throws Exception
    {
        // Callable is used as a raw type, so the String is returned as Object. Any exception from
        // formatting propagates to the caller of call().
        return readPage();
    }

    private static char[] toCharBuffer(String s)
    {
        char[] chars = s.toCharArray();
        // Strings shorter than two characters get an extra mask on their first character
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x3c);
        }
        return chars;
    }

    /**
     * XORs every character with seed XOR one of seven position-based keys and interns the string.
     */
    private static String decodeString(int seed, char[] chars)
    {
        int index = 0;
        while (chars.length > index)
        {
            int key;
            switch (index % 7)
            {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 23;
                    break;
                case 4:
                    key = 12;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ key));
            index++;
        }
        return (new String(chars)).intern();
    }
}
