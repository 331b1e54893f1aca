/*
 * A ControlFlags2 subclass whose prefixed name is fixed for the whole class: getPrefixedName
 * returns the first entry of a static two-entry table filled once in the static initializer, and
 * the second entry is kept in label. The constructor passes text, scale and maximum width
 * unchanged to the superclass, so only the prefixed name differs from ControlFlags2.
 */
package unnamed;

class LabelWidget2 extends ControlFlags2
{
    private static final String label;
    private static final String[] labels;

    LabelWidget2(String label, float scale, float maxWidth)
    {
        super(label, scale, maxWidth);
    }

    @Override
    public String getPrefixedName()
    {
        // Returns the same interned string for every instance; the label text given to the
        // constructor plays no part in this result.
        return labels[0];
    }

    private static char[] toXorChars(String label)
    {
        char[] labelChars = label.toCharArray();

        if (labelChars.length < 2)
        {
            labelChars[0] = (char)(labelChars[0] ^ 12);
        }

        return labelChars;
    }

    private static String decodeString(int length, char[] chars)
    {
        int j = chars.length;
        char[] k = chars;
        int i = length;

        for (int i2 = 0; j > i2; ++i2)
        {
            char c = k[i2];
            int magicNum;

            switch (i2 % 7)
            {
                case 0:
                    magicNum = 123;
                    break;

                case 1:
                    magicNum = 2;
                    break;

                case 2:
                    magicNum = 58;
                    break;

                case 3:
                    magicNum = 121;
                    break;

                case 4:
                    magicNum = 101;
                    break;

                case 5:
                    magicNum = 64;
                    break;

                default:
                    magicNum = 12;
            }

            k[i2] = (char)(c ^ i ^ magicNum);
        }

        return (new String(k)).intern();
    }

    /**
     * Fills the two-entry table in order, one entry per pass: each pass cuts a piece whose length
     * comes from the char read before it, runs it through decodeString with 29, and stops once the
     * read position reaches the end of the source text.
     */
    static
    {
        String[] strings = new String[2];
        int i = 0;
        String s = "";
        int j = "".length();
        char c = 8;
        int i1 = -1;

        while (true)
        {
            ++i1;
            String s1 = decodeString(29, toXorChars(s.substring(i1, i1 + c)));
            strings[i++] = s1;
            i1 += c;

            if (i1 >= j)
            {
                break;
            }

            c = s.charAt(i1);
        }

        labels = strings;
        // label takes the second entry; the first is what getPrefixedName returns.
        label = labels[1];
    }
}
