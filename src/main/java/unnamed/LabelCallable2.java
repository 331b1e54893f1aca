package unnamed;

import java.util.concurrent.Callable;

class LabelCallable2 implements Callable
{
    private static final String SECOND_STRING;

    /** Crash report this callable was created for. */
    final CrashReport holder;
    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;

        while (true)
        {
            position++;
            String value = decode(17, toChars(packed.substring(position, position + chunkLength)));
            decoded[count++] = value;

            if ((position += chunkLength) >= packedLength)
            {
                break;
            }

            chunkLength = packed.charAt(position);
        }

        STRINGS = decoded;
        SECOND_STRING = STRINGS[1];
    }

    LabelCallable2(CrashReport crashreport)
    {
        holder = crashreport;
    }

    public String getLabel()
    {
        return STRINGS[0];
    }

    @Override
    public Object call() throws Exception
    {
        return this.getLabel();
    }

    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x4b;
        }

        return chars;
    }

    /**
     * Restores a string from its masked form.
     */
    private static String decode(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 67;
                    break;

                case 1:
                    mask = 123;
                    break;

                case 2:
                    mask = 32;
                    break;

                case 3:
                    mask = 19;
                    break;

                case 4:
                    mask = 68;
                    break;

                case 5:
                    mask = 22;
                    break;

                default:
                    mask = 75;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
