/*
 * Routes an item stack by its damage value. Stacks that PotionItem.isSplash accepts go to a new
 * SplashTransformer built around this filter and the stack. All other stacks go to a single
 * DispenseBehavior owned by the filter.
 */
package unnamed;

class RenderPipelineFilter implements LayerTransformer
{
    /**
     * Created once for each filter and reused on every non-splash call.
     */
    private final DispenseBehavior dispenseBehavior = new DispenseBehavior();

    private static final String label = decodeString11(5, decodeChars1(""));

    @Override
    public ItemStack transform(Region dispenseContext, ItemStack itemStack)
    {
        // A fresh SplashTransformer is built on each splash call, so nothing carries over from one
        // call to the next through it.
        if (PotionItem.isSplash(itemStack.getItemDamage()))
            return new SplashTransformer(this, itemStack).transform(dispenseContext, itemStack);
        else return this.dispenseBehavior.dispense(dispenseContext, itemStack);
    }

    private static char[] decodeChars1(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 11;
        return chars;
    }

    private static String decodeString11(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 111;
                case 1 -> 12;
                case 2 -> 95;
                case 3 -> 34;
                case 4 -> 67;
                case 5 -> 73;
                default -> 11;
            };
        return new String(chars).intern();
    }
}
