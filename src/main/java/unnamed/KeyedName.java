/*
 * An immutable value that pairs a Category with a name and bases equality and hashing on both
 * fields. equals matches kind by reference and name by content, and treats two null names as
 * equal. hashCode combines both fields and, while the static flag is false, also raises the Entity
 * counter on each call. The static initializer decodes three texts, sets the flag to true and
 * keeps texts[1] in storedText; toString wraps the kind and name in texts[0] and texts[2].
 */
package unnamed;

public class KeyedName {
    private final Category kind;
    private final String name;
    private static final String storedText;
    private static boolean flag;
    private static final String[] texts;

    static {
        String[] texts2 = new String[3];
        int pos = 0;
        // The flag starts true, so hashCode leaves the counter alone until setFlag(false) is
        // called.
        setFlag(true);
        String string = "";
        int length = "".length();
        int chunkLength = 18;
        int offset = -1;
        // Each chunk is prefixed by the length of the next one
        while (true) {
            ++offset;
            // Pre-incrementing offset from -1 starts the first chunk at 0 and later steps past
            // each length char.
            String decoded = decode(44, prepare(string.substring(offset, offset + chunkLength)));
            texts2[pos++] = decoded;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = string.charAt(offset);
        }
        texts = texts2;
        storedText = texts[1];
    }

    public KeyedName(Category category, String name) {
        super();
        kind = category;
        this.name = name;
    }

    public Category getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            KeyedName f = (KeyedName) object;
            // kind is compared by reference, so equal names with different kinds never match.
            if (kind != f.kind) {
                return false;
            }
            if (name != null) {
                if (!name.equals(f.name)) {
                    return false;
                }
            } else if (f.name != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // The kind and name sit between decoded texts, and the output ends with a quote and a
        // closing brace.
        return texts[0] + kind + texts[2] + name + '\'' + '}';
    }

    @Override
    public int hashCode() {
        // kind must be non-null here; a null name contributes 0. For a kind hash of 5 and a name
        // hash of 7, the result is 5 * 31 + 7 = 162.
        int result = (kind.hashCode() * 31 + ((name != null) ? name.hashCode() : 0));
        boolean flag = getFlag();
        if (!flag) {
            // This side effect runs on every hash while the flag is clear, so lookups in hashed
            // collections also raise the counter.
            Entity.setCounter(Entity.getCounter() + 1);
        }
        return result;
    }

    public static void setFlag(boolean flag) {
        KeyedName.flag = flag;
    }

    public static boolean getFlag() {
        return flag;
    }

    public static boolean isFlagClear() {
        return !getFlag();
    }

    private static char[] prepare(String s) {
        char[] array = s.toCharArray();
        if (array.length < 2) {
            array[0] ^= 0x67;
        }
        return array;
    }

    // XORs each char with the seed and a position-dependent mask
    private static String decode(int seed, char[] array) {
        int length2 = array.length;
        for (int position = 0; length2 > position; ++position) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 68;
                    break;
                case 4:
                    mask = 44;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 103;
                    break;
            }
            array[position] = (char) (array[position] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
