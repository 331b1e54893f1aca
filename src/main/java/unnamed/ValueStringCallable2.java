/*
 * Delays turning an item stack's tag compound into text until call runs, so the string is built
 * only when asked for. Because String.valueOf is used, a null tag compound becomes the text
 * "null".
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueStringCallable2 implements Callable
{

    final RenderItemEntity owner;
    private final ItemStack counter;

    ValueStringCallable2(RenderItemEntity owner, ItemStack stack)
    {
        this.owner = owner;
        this.counter = stack;
    }

    public String computeString()
    {
        return String.valueOf(this.counter.getTagCompound());
    }

    @Override
    public Object call() throws Exception
    {
        return this.computeString();
    }

    private static final String label = xorDecode(56, decodeChars(""));

    private static char[] decodeChars(String str) {

        char[] data = str.toCharArray();

        if (data.length < 2)
            data[0] ^= 0x41;

        return data;

    }

    /**
     * Each char is XORed in place with x combined with one of seven fixed values picked by the
     * index modulo 7.
     */
    private static String xorDecode(int x, char[] data) {

        for (int i = 0, l = data.length; i < l; ++i)
            data[i] ^= x ^ (i % 7 == 0 ? 0x13 : i % 7 == 1 ? 0x2d : i % 7 == 2 ? 0x47 :
                    i % 7 == 3 ? 0x1 : i % 7 == 4 ? 0xf : i % 7 == 5 ? 0x26 : 0x41);

        return new String(data).intern();

    }

}
