package unnamed;

/**
 * Supplies the projectile for a dispense behavior: each call builds a new arrow entity in the
 * given world at the given position and sets its pickup mode to 1. A private string constant is
 * also built at class load through the local toChars and decode helpers.
 */
class EntityFactory extends ProjectileDispenseBehavior
{
    private static final String lookupKey10 = decode(49, toChars(""));

    @Override
    protected Projectile createProjectile(World2 world, Position3d position3d)
    {
        // The position is passed as X, Z, Y, so the constructor's second argument gets the Z value
        // and its third gets the Y value.
        EntityArrow2 entityarrow2 = new EntityArrow2(world, position3d.getX(), position3d.getZ(), position3d.getY());

        entityarrow2.pickupMode = 1;
        return entityarrow2;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x5d;
        }
        return chars;
    }

    // XOR-decodes a string constant with the given key and a fixed 7-step mask
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 1;
                    break;
                case 5:
                    mask = 74;
                    break;
                default:
                    mask = 93;
                    break;
            }
            // Each char is XORed with key ^ mask; for example, key 49 at position 0 gives 49 ^ 46
            // = 31. Because XOR undoes itself, a second pass with the same key restores the input.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
