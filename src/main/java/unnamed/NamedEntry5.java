/*
 * Holds a name and a numeric value that never change, plus an active flag that can, all exposed
 * through the ScalableValue accessors. The static block fills messages when the class loads,
 * before any constructor can read messages[0] for its error text. New entries start inactive until
 * setEnabled(true) is called.
 */
package unnamed;

/**
 * Named attribute with a fixed value and a toggleable active flag.
 */
public abstract class NamedEntry5 implements ScalableValue
{
    private final String name;
    private final double weight;
    private boolean enabled;

    // Class constructor
    protected NamedEntry5(String value, double weight)
    {
        super();
        this.name = value;
        this.weight = weight;
        // The fields are already assigned here, but a null name still aborts construction, so no
        // instance holds a null name and hashCode cannot fail on it.
        if (value == null)
            throw new IllegalArgumentException(
                    messages[0]);
    }

    // Get entry name
    @Override
    public String getName()
    {
        return name;
    }

    // Get entry value
    @Override
    public double getValue()
    {
        return weight;
    }

    // Get entry enabled state
    @Override
    public boolean isActive()
    {
        return this.enabled;
    }

    // Set entry enabled state
    public NamedEntry5 setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        // Returning this lets a caller create and activate an entry in one expression.
        return this;
    }

    // Figure out entry hash code
    @Override
    public int hashCode()
    {
        // Only the name feeds the hash, so entries with the same name but different values or
        // flags hash alike.
        return this.name.hashCode();
    }

    // Unpacks the encoded constant strings in chunks
    static {
        String[] parts = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0014';
        int pos = -1;
        while (true) {
            // The char right after each chunk gives the next chunk's length, and the loop ends
            // once the position reaches the packed length.
            pos++;
            parts[index++] = decode(105, unmaskChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        messages = parts;
        defaultLabel = parts[1];
    }

    private static final String defaultLabel ;
    private static final String[] messages ;

    private static char[] unmaskChars(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            data[0] ^= 0x48;
        }
        return data;
    }

    private static String decode(int seed, char[] data) {
        for (int i = 0; i < data.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 75;
                    break;
                case 4:
                    key = 28;
                    break;
                case 5:
                    key = 124;
                    break;
                default:
                    key = 72;
                    break;
            }
            data[i] = (char) (data[i] ^ (seed ^ key));
        }
        return new String(data).intern();
    }

}
