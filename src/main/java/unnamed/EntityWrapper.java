/*
 * Block entity whose extra saved state lives in a PositionPacket4 handler bound to this entity.
 * Reads and writes run the superclass first and then pass the same compound to the handler. The
 * description packet carries the full written compound together with the entity's coordinates.
 */
package unnamed;

public class EntityWrapper extends TileEntity
{
    /**
     * Created once per entity and bound to it; getNbtHandler exposes this same instance.
     */
    private final AbstractSavedData nbtHandler = new PositionPacket4(this);
    private static final String key = decode(113, toKeyChars(""));

    @Override
    public void writeToNBT(NBTTagCompound tag)
    {
        super.writeToNBT(tag);
        // Runs after the superclass write, so the handler adds its data to a compound that already
        // holds the base fields.
        nbtHandler.writeData(tag);
    }

    @Override
    public void readFromNBT(NBTTagCompound tag)
    {
        super.readFromNBT(tag);
        nbtHandler.readData(tag);
    }

    @Override
    public Packet2 getDescriptionPacket()
    {
        // A fresh compound receives the full save data, so the packet carries the same fields as a
        // save; the 2 is passed through unchanged.
        NBTTagCompound tag = new NBTTagCompound();
        writeToNBT(tag);
        return new PositionPacket2(x, y, z, 2, tag);
    }

    public AbstractSavedData getNbtHandler()
    {
        return nbtHandler;
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only a one-character input changes, XORed with 21.
            chars[0] = (char)(chars[0] ^ 21);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // i % 7 picks the constant; index 3 uses seed ^ 84.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 17));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 125));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 5));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 84));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 55));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 94));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 21));
            }
        }

        return (new String(chars)).intern();
    }

    static
    {
        String keyCopy = key;
    }
}
