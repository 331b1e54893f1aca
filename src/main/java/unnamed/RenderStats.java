/*
 * Holds one global snapshot of render values in public static fields that updateStats overwrites,
 * plus a keyName decoded once when the class loads.
 */
package unnamed;

public final class RenderStats
{
	public static float scale;
	public static int limit;
	public static String label;
	public static boolean enabled;
	private static final String keyName;
	private static String tag;


	static
    {
        setTag("");
        // Decoded with key 80 through toXorChars and decryptString below.
        keyName = decryptString(80, toXorChars(""));
        String value = keyName;
    }

	/**
	 * Overwrites all four fields on each call, so readers see only the latest size; scale is
	 * height divided by width, and limit is reset to 100 every time.
	 */
	public static void updateStats(Sized size, boolean active)
	{
		scale = size.getHeight() / size.getWidth();
		limit = 100;
		label = size.getBounds().getFormattedText();
		enabled = active;
	}

	public static void setTag(String value)
	{
		tag = value;
	}

	public static String getTag()
	{
		return tag;
	}
	
	/**
	 * A one-character string has its char XORed with 10; longer text passes through unchanged.
	 */
	private static char[] toXorChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 10);
        }

        return chars;
    }

	/**
	 * XORs each char with key and a mask cycling on index mod 7, overwriting the array, then
	 * interns the string; index 9, for example, gives 9 % 7 = 2 and mask 95.
	 */
	private static String decryptString(int key, char[] chars)
    {
        int length = chars.length;
        int index = 0;

        while (true)
        {
            if (length > index)
            {
                char current = chars[index];
                byte mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 95;
                        break;
                    case 3:
                        mask = 89;
                        break;
                    case 4:
                        mask = 78;
                        break;
                    case 5:
                        mask = 91;
                        break;
                    default:
                        mask = 10;
                }

                chars[index] = (char)(current ^ key ^ mask);
                ++index;
                continue;
            }

            return (new String(chars)).intern();
        }
    }
}
