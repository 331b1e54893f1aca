/*
 * A food item that stacks to one and, once eaten, runs the superclass's finish logic and then
 * returns a fresh bowl stack. label is decoded in its field initializer with key 98 through the
 * local helpers, and the static block only reads it.
 */
package unnamed;

public class ItemReturnAction extends FoodItem
{
    private static final String label = decryptString(98, stringToChars(""));

    public ItemReturnAction(int healAmount)
    {
        super(healAmount, false);
        setMaxStackSize(1);
    }

    @Override public ItemStack onItemUseFinish(ItemStack stack, World2 world, AbstractPlayer player)
    {
        super.onItemUseFinish(stack, world, player);
        // The stack returned by super is ignored; the caller always gets a new bowl stack.
        return new ItemStack(Items.bowl);
    }

    static
    {
        final String tempName = label;
    }

    private static char[] stringToChars(String string)
    {
        char[] chars = string.toCharArray();
        // A one-character input gets an extra XOR with the default-case mask.
        if (chars.length < 2) chars[0] ^= 0b00010000;
        return chars;
    }

    private static String decryptString(int i, char[] string)
    {
        int j = string.length; char[] c = string; int k = i;
        for (int l = 0; j > l; l++) {
            char c1 = c[l]; char c2;
            switch (l % 7)
            {
                case 0: c2 = 0b01101001; break;
                case 1: c2 = 0b00000101; break;
                case 2: c2 = 0b00101011; break;
                case 3: c2 = 0b00110111; break;
                case 4: c2 = 0b00101000; break;
                case 5: c2 = 0b01101000; break;
                default: c2 = 0b00010000; break;
            }
            // Each character is XORed with 98 XORed with a mask chosen by its position modulo 7.
            c[l] = (char)(c1 ^ (k ^ c2));
        } return new String(c).intern();
    }
}
