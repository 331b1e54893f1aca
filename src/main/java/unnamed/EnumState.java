/*
 * Holds a fixed set of states, each stored in the static VALUES table at the slot given by its id.
 * Each state has a name, a meta index and enabled/locked/tracked flags. At class load, eight
 * strings are decoded in two blocks, the first with seed 88 and the second with seed 103. The
 * states are then built from those strings. Instances can be looked up by name with fromName or
 * mapped to another state by getVariant. The names are also combined with two shared strings to
 * form the prefixed and full names.
 */
package unnamed;

public class EnumState {
    /**
     * Has sixteen slots indexed by id, and any id not used by a constant stays null. The
     * constructor writes into this table, so it must be allocated before the first constant is
     * built.
     */
    public static final EnumState[] VALUES;
    public static final EnumState DEFAULT;
    public static final EnumState ALTERNATE;
    public static final EnumState SECONDARY;
    public static final EnumState FALLBACK;
    public static final EnumState NONE;

    private final int id;
    private final String name;
    /**
     * The meta value returned by getMeta. The two-argument constructor sets it to 0.
     */
    private final int index;
    private boolean enabled;
    private boolean locked;
    private boolean tracked;

    private static final String DESCRIPTION_PREFIX;
    private static final String[] STRINGS;

    static {
        final String[] strings = new String[8];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        // The first chunk is five chars long. After that, each chunk's length is read from the
        // char that follows the previous chunk, and the pos++ steps over that length char.
        char chunkLength = 5;
        int pos = -1;

        // Two encoded blocks: the first decoded with seed 88, the second with seed 103
        outer:
        while (true) {
            int seed = 88;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                final String decoded = decodeString(seed, xorChars(chunk));
                // State -1 means the first block is being decoded, and state 0 means the second.
                // Every chunk decoded after the first block is exhausted goes through case 0 with
                // seed 103.
                switch (state) {
                    case 0: {
                        strings[count++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        STRINGS = strings;
                        DESCRIPTION_PREFIX = strings[3];
                        // VALUES must exist before the constructors below run, because each
                        // constructor stores itself into VALUES[id].
                        VALUES = new EnumState[16];

                        // DEFAULT takes id 0 and meta 1 and is locked. NONE takes id 8 and meta 0
                        // and is disabled. Ids 4 to 7 and 9 to 15 are left null.
                        DEFAULT = new EnumState(0, strings[2], 1).lock();
                        ALTERNATE = new EnumState(1, strings[6]);
                        SECONDARY = new EnumState(2, strings[5]);
                        FALLBACK = new EnumState(3, strings[4]).track();
                        NONE = new EnumState(8, strings[7], 0).withEnabled(false);
                        break outer;
                    }
                    default:
                        strings[count++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        // The first block is used up here, so the code switches to the second
                        // encoded block. That block starts with a four-char chunk, and the switch
                        // is then left so the seed becomes 103.
                        encoded = "";
                        length = encoded.length();
                        chunkLength = 4;
                        pos = -1;
                        break;
                }
                seed = 103;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
    }

    private EnumState(int id, String name) {
        this(id, name, 0);
    }

    private EnumState(int id, String name, int index) {
        this.name = name;
        this.index = index;
        this.enabled = true;
        this.id = id;
        // An id of 16 or more fails with an array index exception. An id used twice replaces the
        // earlier entry in the table.
        VALUES[id] = this;
    }

    public String getName() {
        return this.name;
    }

    public String getPrefixedName() {
        // STRINGS[1] is placed before the name, and getFullName appends STRINGS[0] after this
        // result.
        return STRINGS[1] + this.name;
    }

    public String getFullName() {
        return this.getPrefixedName() + STRINGS[0];
    }

    public int getMeta() {
        return this.index;
    }

    public EnumState getVariant(int damage) {
        // Only DEFAULT with damage 0 maps to NONE. For example, DEFAULT with damage 3, or
        // ALTERNATE with damage 0, returns the same instance.
        return this == DEFAULT && damage == 0 ? NONE : this;
    }

    private EnumState withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    private EnumState lock() {
        this.locked = true;
        return this;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public static EnumState fromName(String name) {
        // The flag alternates between a bounds check and a slot comparison. A non-null id array
        // starts with the bounds check, and a null one compares slot 0 first. The comparison
        // ignores case and skips null slots. The lowest matching id wins, and null is returned
        // after all sixteen slots miss.
        boolean inBounds = World2.getIdArray() != null;
        int i = 0;

        while (true) {
            if (inBounds) {
                if (i >= VALUES.length) {
                    return null;
                }

                inBounds = false;
                continue;
            }

            if (VALUES[i] != null && VALUES[i].name.equalsIgnoreCase(name)) {
                return VALUES[i];
            }

            i++;
            inBounds = true;
        }
    }

    public int getId() {
        return this.id;
    }

    public boolean isTracked() {
        return this.tracked;
    }

    private EnumState track() {
        this.tracked = true;
        return this;
    }

    private static char[] xorChars(String string) {
        // Only input shorter than two chars gets its first char XORed with 0x1B.
        final char[] current = string.toCharArray();

        if (current.length < 2) {
            current[0] ^= 0x1B;
        }

        return current;
    }

    private static String decodeString(int seed, char[] temp) {
        // Keys repeat every seven chars and are XORed together with the seed. For example, index 8
        // uses key 21 (8 % 7 = 1).
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 49;
                case 1 -> 21;
                case 2 -> 120;
                case 3 -> 48;
                case 4 -> 81;
                case 5 -> 8;
                default -> 27;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
