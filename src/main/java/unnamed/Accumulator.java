/*
 * Sums enchantment damage bonuses for one item: a caller sets item, then each apply call adds that
 * enchantment's bonus at the given level to the running bonus field. At class load, toChars and
 * then decode transform a char array in place to build the LABEL constant.
 */
package unnamed;

final class Accumulator implements Writable
{
    public float bonus;
    private static final String LABEL = decode(60, toChars(""));

    public Source2 item;

    private Accumulator() {}

    @Override
    public void apply(Enchantment2 enchantment, int level)
    {
        // Adds rather than assigns, so bonus grows across calls; item must be set before the first
        // call, and nothing in this class resets bonus.
        this.bonus += enchantment.getDamageBonus(level, this.item);
    }

    /**
     * The argument is ignored; this constructor only delegates to the private no-argument one.
     */
    Accumulator(Object object)
    {
        this();
    }

    private static char[] toChars(String text)
    {
    	char[] chars;
        int length = (chars = text.toCharArray()).length;

        // A one-char array gets an extra XOR with a fixed character before decode runs; longer
        // arrays are returned as they are.
        if (length < 2)
        {
            chars[0] = (char) (chars[0] ^ '%');
        }

        return chars;
    }

    /**
     * Works in place: each char is XORed with key and with a salt picked by its index modulo 7,
     * and the result is interned. Example: index 8 gives 8 % 7 = 1, so salt 62.
     */
    private static String decode(int key, char[] chars)
    {
        int length = chars.length;
        char[] buffer = chars;
        int seed = key;
        int index = 0;

        while (true)
        {
            if (length <= index)
            {
                return (new String(buffer)).intern();
            }

            char[] target = buffer;
            int mask = seed;
            int position = index;
            int salt;

            switch (index % 7)
            {
                case 0:
                    salt = 52;
                    break;

                case 1:
                    salt = 62;
                    break;

                case 2:
                    salt = 125;
                    break;

                case 3:
                    salt = 50;
                    break;

                case 4:
                    salt = 47;
                    break;

                case 5:
                    salt = 58;
                    break;

                default:
                    salt = 37;
            }

            target[position] = (char) (target[position] ^ mask ^ salt);
            ++index;
        }
    }
}
