/*
 * Static front end that sends translation, formatting, key lookup and load-time queries to a
 * shared LanguageMap instance, while translateAlt alone uses a second, separately constructed
 * LanguageMap. Both maps are assigned in the static initializer, so they exist before any public
 * method can run.
 */
package unnamed;

public class Localizer
{
	private static LanguageMap primary;
	private static LanguageMap secondary;
	/**
	 * Built once, when the class initializes, by passing the chars through decodeString with hash
	 * 77.
	 */
	private static final String tag = decodeString(77, toChars(""));

	static
	{
		String TAG = tag;
		primary = LanguageMap.getInstance();
		// Unlike primary, this map is a fresh instance and is not obtained through getInstance.
		secondary = new LanguageMap();
	}

	public static String translate(String STR)
	{
		return primary.translate(STR);
	}

	public static String format(String key, Object[] args)
	{
		return primary.formatTranslation(key, args);
	}

	public static String translateAlt(String STR) 
	{
		return secondary.translate(STR);
	}

	public static boolean isKnown(String KEY)
	{
		return primary.containsKey(KEY);
	}

	public static long timestamp() 
	{
		// Returns whatever load time the primary map reports; nothing here converts it or checks
		// its units.
		return primary.getLoadedAt();
	}
	
	private static char[] toChars(String input) {
		char[] chars = input.toCharArray();
		// A one-character input has that char XORed with 106 here, on top of the XOR that
		// decodeString applies afterwards.
		if (chars.length < 2)
			chars[0] ^= 106;
		
		return chars;
	}
	
	/**
	 * Each char is XORed with hash ^ key, where key comes from a cycle of seven fixed values
	 * picked by index % 7, so the eighth char reuses the first key. The result is interned, so
	 * equal decoded strings share one instance.
	 */
	private static String decodeString(int hash, char[] chars) {
		for (int index = 0, length = chars.length; index < length; index++)
        {
            int key;

            switch (index % 7)
            {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 118;
                    break;
                case 4:
                    key = 70;
                    break;
                case 5:
                    key = 15;
                    break;
                default:
                    key = 106;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (hash ^ key));
		}
		return new String(chars).intern();

	}
}
