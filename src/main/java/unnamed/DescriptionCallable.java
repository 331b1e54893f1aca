package unnamed;

import java.util.concurrent.Callable;

class DescriptionCallable implements Callable
{
    private static final String label;
    private static final String[] strings;
    final GameServer owner;

    static
    {
        String lines = "";
        String[] values = new String[3];
        int count = 0;
        int len = lines.length();
        char ch = '\u0002';
        int i = -1;
        while (true)
        {
            ++i;
            values[count++] = xorDecode(78, toXorChars(lines.substring(i, i + ch)));
            if ((i += ch) >= len) break;
            ch = lines.charAt(i);
        }
        strings = values;
        label = strings[1];
    }

    DescriptionCallable(GameServer owner)
    {
        this.owner = owner;
    }

    public String describe()
    {
        StringBuilder builder = new StringBuilder(String.valueOf(owner.isPvpEnabled()));

        return builder.append(strings[2]).append(owner.isDemoMode()).append(strings[0]).append(owner.debugEnabled).toString();
    }

    @Override
    public Object call() throws Exception
    {
        return describe();
    }

    private static char[] toXorChars(String s)
    {
        char[] result = s.toCharArray();
        if (result.length < 2) result[0] ^= 54;
        return result;
    }

    private static String xorDecode(int key, char[] input)
    {
        int len = input.length;
        char[] result = input;
        int k = key;
        for (int i = 0; i < len; i++)
        {
            result[i] ^= k ^ (i % 7 == 3 ? (int) '@' : i % 7 == 5 ? (int) 'f' : i % 7 == 4 ? (int) '2' : i % 7 == 1 ? (int) '\t' : i % 7 == 0 ? (int) 'B' : i % 7 == 2 ? (int) 'D' : (int) '6');
        }
        return new String(result).intern();
    }
}
