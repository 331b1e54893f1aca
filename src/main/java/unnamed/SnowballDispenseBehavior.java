/*
 * Projectile dispenser behaviour that fires a Snowball, keeping the parent's aim, velocity 6.0,
 * inaccuracy 1.1, sound 1002 and one-item split.
 */
package unnamed;

class SnowballDispenseBehavior extends ProjectileDispenseBehavior
{
    private static final String key = decode(57, toKeyChars(""));

    @Override
    protected Projectile createProjectile(World2 world, Position3d position)
    {
        // A new Snowball is built on each call from the position's X, Z and Y getters in that
        // order, the same order launchItem uses for ItemDrop.
        return new Snowball(world, position.getX(), position.getZ(), position.getY());
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only a one-character input changes, XORed with 26.
            chars[0] = (char)(chars[0] ^ 26);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // i % 7 picks the constant; index 4 uses seed ^ 36.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 115));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 47));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 125));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 18));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 36));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 14));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 26));
            }
        }

        return (new String(chars)).intern();
    }

    static
    {
        String keyCopy = key;
    }
}
