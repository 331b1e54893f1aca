/*
 * Holds two boolean flags and a list of entries, all set once in the constructor and read back
 * through getters. The list comes back wrapped as a read-only view. A label string is built at
 * class load by passing a char array through toXorChars and then xorDecode with key 58.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class OptionsSnapshot implements PackMetadata
{
    private final boolean enabled;
    private final boolean hidden;
    private final List entries;

    private static final String label = xorDecode(58, toXorChars(""));

    public OptionsSnapshot(final boolean enabled, final boolean hidden, final List names) {
        this.enabled = enabled;
        this.hidden = hidden;
        // The list is stored as given, not copied, so later changes made through the caller's
        // reference show through getEntries.
        this.entries = names;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public List getEntries() {
        // Calls to add or set on the returned view throw UnsupportedOperationException, but the
        // view still reflects changes to the stored list.
        return Collections.unmodifiableList(this.entries);
    }

    private static char[] toXorChars(final String cs) {
        final char[] c = cs.toCharArray();
        if (c.length < 2) {
            c[0] ^= 'J';
        }
        return c;
    }

    // XORs each char with the key and a position-dependent constant
    private static String xorDecode(final int rand, final char[] c) {
        // Each char is XORed with rand and then with one of seven constants chosen by i % 7, so
        // position 7 reuses the constant of position 0.
        for (int len = c.length, i = 0; i < len; ++i) {
            c[i] ^= rand;
            switch (i % 7) {
                case 0: {
                    c[i] ^= '4';
                    break;
                }
                case 1: {
                    c[i] ^= 'P';
                    break;
                }
                case 2: {
                    c[i] ^= '^';
                    break;
                }
                case 3: {
                    c[i] ^= '5';
                    break;
                }
                case 4: {
                    c[i] ^= 'f';
                    break;
                }
                case 5: {
                    c[i] ^= '\\';
                    break;
                }
                default: {
                    c[i] ^= 'J';
                    break;
                }
            }
        }
        return new String(c).intern();
    }
}
