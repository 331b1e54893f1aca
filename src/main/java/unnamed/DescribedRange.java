/*
 * Holds a named numeric value with inclusive bounds, rejecting inconsistent bounds or an
 * out-of-range value at construction, and clamps values into those bounds through scale. Error
 * messages and a tag come from a table that the static initializer fills once when the class
 * loads.
 */
package unnamed;

public class DescribedRange extends NamedEntry5 {
    private final double min;
    private final double max;
    private String description;

    /**
     * The superclass receives name and value before the checks run. The bound order is tested
     * first, so an inverted range is reported as such rather than as a value outside it. Example:
     * with min 0, max 1 and value 1.5, the first two tests pass and the third throws.
     */
    public DescribedRange(String name, double value, double min, double max) {
        super(name, value);
        this.min = min;
        this.max = max;

        if (min > max) {
            throw new IllegalArgumentException(stringTable[2]);
        } else if (value < min) {
            throw new IllegalArgumentException(stringTable[0]);
        } else if (value > max) {
            throw new IllegalArgumentException(stringTable[1]);
        }
    }

    /**
     * Changes this instance and returns it, so calls can be chained. The description stays null
     * until this is called.
     */
    public DescribedRange withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Clamps into the inclusive range: with min 0 and max 10, -3 gives 0, 12 gives 10 and 5 stays
     * 5. NaN fails both comparisons and comes back unchanged.
     */
    @Override
    public double scale(double value) {
        if (value < this.min) {
            value = this.min;
        }

        if (value > this.max) {
            value = this.max;
        }

        return value;
    }

    /**
     * Returns its argument unchanged.
     */
    private static IllegalArgumentException wrapException(IllegalArgumentException throwable) {
        return throwable;
    }

    private static final String[] stringTable;
    private static final String tag;

    private static char[] toCharArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 63);
        }

        return chars;
    }

    // XORs every character with the key and a position-dependent value
    private static String decodeString(int key, char[] chars) {
        // Rewrites the given array in place and returns the interned string built from it.
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char current = chars[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 7;
                    break;
                case 1:
                    mask = 59;
                    break;
                case 2:
                    mask = 36;
                    break;
                case 3:
                    mask = 23;
                    break;
                case 4:
                    mask = 94;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 63;
            }

            chars[i] = (char) (current ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static {
        // Cuts packed into consecutive segments, each preceded by a char that gives its length.
        // Each segment is decoded into the next table slot, and stringTable and tag are published
        // once the table is complete.
        String[] table = new String[4];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '1';
        int position = -1;

        outer:
        while (true) {
            int key = 74;
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;

            while (true) {
                String decoded = decodeString(key, toCharArray(chunk));
                switch (stage) {
                    case 0:
                        table[index++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = packed.charAt(position);
                            break;
                        }

                        stringTable = table;
                        tag = stringTable[3];
                        break outer;
                    default:
                        table[index++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }

                        packed = "";
                        length = "".length();
                        chunkLength = '2';
                        position = -1;
                        break;
                }

                key = 65;
                ++position;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

}
