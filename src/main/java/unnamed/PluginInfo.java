/*
 * Describes one plugin entry: a UUID identity, a label, a score, a level limited to 0 through 2,
 * and a mutable enabled flag that starts true. Equality and hashing use only the UUID. Two entries
 * with the same UUID but different labels or scores are therefore equal and collide in hash-based
 * collections. Validation messages and the pieces of toString come from the static texts table,
 * which the static initializer fills by decoding packed chunks before any instance exists.
 * setEnabled returns this, so calls can be chained.
 */
package unnamed;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public class PluginInfo
{
    private final UUID uuid;
    private final String label;
    private final double score;
    private final int level;
    private boolean enabled;

    /**
     * A fresh random UUID makes an entry built this way unequal to every other one, even with the
     * same label, score and level.
     */
    public PluginInfo(final String label, final double score, final int level)
    {
        this(UUID.randomUUID(), label, score, level);
    }

    public PluginInfo(final UUID uuid, final String label, final double score, final int level)
    {
        enabled = true;
        this.uuid = uuid;
        this.label = label;
        this.score = score;
        this.level = level;
        // A failed check throws out of the constructor, so no unchecked object is returned;
        // commons-lang3 throws NullPointerException for a null label and IllegalArgumentException
        // for an empty one.
        Validate.notEmpty(label, PluginInfo.texts[2], new Object[0]);
        // Bounds are inclusive: levels 0 and 2 pass, while 3 or -1 throw IllegalArgumentException;
        // score has no range check.
        Validate.inclusiveBetween(0, 2, level, PluginInfo.texts[0], new Object[0]);
    }

    public UUID getUuid()
    {
        return this.uuid;
    }

    public String getLabel()
    {
        return this.label;
    }

    public int getLevel()
    {
        return this.level;
    }

    public double getScore()
    {
        return this.score;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public PluginInfo setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            // A one-char string has nonzero length, so this yields true; the empty-string form
            // used below yields false.
            return " ".length() != 0;
        }
        if (o == null || this.getClass() != o.getClass())
        {
            return "".length() != 0;
        }
        final PluginInfo pluginEntry = (PluginInfo)o;
        // Two entries whose uuid is null compare equal, which matches hashCode returning 0 for a
        // null uuid.
        if (this.uuid != null)
        {
            if (!this.uuid.equals(pluginEntry.uuid))
            {
                return "".length() != 0;
            }
        }
        else if (pluginEntry.uuid != null)
        {
            return "".length() != 0;
        }
        return " ".length() != 0;
    }

    @Override
    public int hashCode()
    {
        int length = "".length();
        if (this.uuid != null)
        {
            length = this.uuid.hashCode();
        }
        return length;
    }

    @Override
    public String toString()
    {
        // Text pieces alternate with field values in this order: score, level, label (closed by a
        // quote), uuid, enabled, and a final brace.
        return new StringBuilder().append(PluginInfo.texts[7]).append(this.score).append(PluginInfo.texts[3]).append(this.level).append(PluginInfo.texts[6]).append(this.label).append('\'').append(PluginInfo.texts[4]).append(this.uuid).append(PluginInfo.texts[1]).append(this.enabled).append('}').toString();
    }

    private static final String[] texts;
    private static final String tag;

    /**
     * Replaces the whole static array reference shared by every PluginInfo; the static initializer
     * installs a two-slot array of nulls.
     */
    public static void setSharedStrings(final String[] sharedStrings)
    {
        PluginInfo.sharedStrings = sharedStrings;
    }

    public static String[] getSharedStrings()
    {
        return PluginInfo.sharedStrings;
    }

    private static String[] sharedStrings;

    // Decodes the packed string table in two passes
    static
    {
        // Eight slots: count advances once per decoded chunk, so both sources together may supply
        // at most eight chunks.
        final String[] strings = new String[8];
        int count = 0;
        final String[] shared = new String[2];
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk; later lengths are read from the char just before each chunk.
        // Example: with index -1 and length 17, the chunk spans chars 0 to 16, index becomes 17,
        // the char at 17 gives the next length, and the next chunk starts at 18.
        char partLength = '\u0011';
        int index = -1;
        setSharedStrings(shared);

        outer:
        while (true)
        {
            int xorKey = 60;
            index++;
            String part = packed.substring(index, index + partLength);
            // -1 selects the default branch, which handles the first source decoded with key 60; 0
            // marks the second source decoded with key 93.
            int stage = -1;

            while (true)
            {
                final String s2 = decodeText(xorKey, toXorChars(part));

                switch (stage)
                {
                    case 0:
                    {
                        strings[count++] = s2;
                        if ((index += partLength) < packedLength)
                        {
                            partLength = packed.charAt(index);
                            break;
                        }
                        texts = strings;
                        tag = texts[5];
                        break outer;
                    }
                    default:
                    {
                        strings[count++] = s2;
                        if ((index += partLength) < packedLength)
                        {
                            partLength = packed.charAt(index);
                            continue outer;
                        }
                        // The first source is used up, so this switches to the second one, whose
                        // first chunk is 8 chars long; index returns to -1 so the increment below
                        // lands on 0.
                        packed = "";
                        packedLength = "".length();
                        partLength = '\b';
                        index = -1;
                        break;
                    }
                }

                xorKey = 93;
                index++;
                part = packed.substring(index, index + partLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(final String s)
    {
        final char[] charArray = s.toCharArray();
        // Only strings shorter than two chars get their first char XORed with 0xe.
        if (charArray.length < 2)
        {
            charArray[0] ^= 0xe;
        }
        return charArray;
    }

    private static String decodeText(final int n, final char[] array)
    {
        final int length = array.length;
        final char[] array2 = array;
        int n2 = 0;
        while (length > n2)
        {
            final char c = array2[n2];
            int mask;
            switch (n2 % 7)
            {
                case 0:
                {
                    mask = 31;
                    break;
                }
                case 1:
                {
                    mask = 60;
                    break;
                }
                case 2:
                {
                    mask = 102;
                    break;
                }
                case 3:
                {
                    mask = 30;
                    break;
                }
                case 4:
                {
                    mask = 86;
                    break;
                }
                case 5:
                {
                    mask = 92;
                    break;
                }
                default:
                {
                    mask = 14;
                    break;
                }
            }
            array2[n2] = (char)(c ^ (n ^ mask));
            ++n2;
        }
        return new String(array2).intern();
    }
}
