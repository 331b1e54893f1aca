/*
 * A Callable whose call() returns, as the text "true" or "false", whether the held ItemStack can
 * be repaired. The stack and the renderer are fixed in the constructor, and the answer is worked
 * out again on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueCallable2
implements Callable 
{
	final RenderItemEntity owner;
	private final ItemStack source;
	/**
	 * Built once, when the class initializes, by passing the chars through decodeString with hash
	 * 123.
	 */
	private static final String label = decodeString(123, toChars(""));

	static
	{
		String STR = label;
	}

	ValueCallable2(RenderItemEntity renderer, ItemStack stack)
	{
		super();
		owner = renderer;
		source = stack;
	}

	public String toText()
	{
		// String.valueOf on a boolean gives "true" or "false"; source must be non-null here.
		return String.valueOf(source.canRepair());
	}

	@Override
	public Object call() throws Exception
	{
		return toText();
	}
	
	private static char[] toChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 100;
		
		return chars;
	}
	
	/**
	 * Each char is XORed with hash ^ key, where key comes from a cycle of seven fixed values
	 * picked by index % 7. The result is interned.
	 */
	private static String decodeString(int hash, char[] chars) {

		for (int index = 0, length = chars.length; index < length; index++)
        {
            int key;

            switch (index % 7)
            {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 1;
                    break;
                case 4:
                    key = 60;
                    break;
                case 5:
                    key = 94;
                    break;
                default:
                    key = 100;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (hash ^ key));
		}
		return new String(chars).intern();

	}
}
