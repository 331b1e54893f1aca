/*
 * A MapAccessor that keeps its entries in a map produced by the overridable createMap, a Guava
 * HashMap by default. put replaces existing values and logs a debug line when the key was already
 * present. get, keySet and hasEntry all read that same map. The static block builds the log
 * message pieces and keyName before the logger is obtained.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A basic {@link MapAccessor} implementation backed by a {@link Map}.
 *
 */
public class MapRegistry implements MapAccessor {

    private static final Logger logger;

    /**
     * Runs during MapRegistry construction, before any subclass field initialisers, so an
     * overriding createMap cannot rely on subclass fields.
     */
    protected final Map entries = this.createMap();
    private static final String keyName;
    private static final String[] labels;

    static {
        // The packed string is split into length-prefixed pieces, each decoded with key 42. The
        // first piece has length 13 and covers indexes 0 to 12, and the char at index 13 gives the
        // next piece's length. That next piece starts at index 14.
        String[] groups = new String[3];
        int index = 0;
        String str = "";
        int end = "".length();
        char maxOffset = '\r';
        int i = -1;
        while (true) {
            i++;
            groups[index++] = xorDecode(42, toCharsFromText(str.substring(i, i + maxOffset)));
            if ((i += maxOffset) >= end) {
                break;
            }
            maxOffset = str.charAt(i);
        }
        labels = groups;
        // keyName is the third decoded piece.
        keyName = labels[2];
        logger
                = LogManager.getLogger();
    }

    protected Map createMap() {
        // A HashMap keeps no key order and accepts null keys and values.
        return Maps.newHashMap();
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public void put(Object key, Object value) {
        // Duplicates are not rejected; they are only logged at debug level before the value is
        // overwritten.
        if (entries
                .containsKey(key))
               {

            logger.debug(new StringBuilder(labels[1]).append(key).append(labels[0]).toString());
        }

        entries
                .put(key, value);
    }

    /**
     * Gets all the keys in the map.
     */
    public Set keySet() {
        // A read-only view that still reflects later puts; callers cannot remove entries through
        // it.
        return Collections.unmodifiableSet(this.entries.keySet());
    }

    /**
     * Determines if the specified key is in this registry.
     */
    public boolean hasEntry(Object value) {
        return this.entries.containsKey(value);
    }

    private static char[] toCharsFromText(final String arg) {
        final char[] chars = arg.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 98;
        }
        return chars;
    }
    /**
     * Each char is XORed with key ^ mask, where mask is chosen by index mod 7; with key 42, index
     * 0 uses 42 ^ 110 = 68.
     */
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 100;
                    break;
                case 4:
                    mask = 56;
                    break;
                case 5:
                    mask = 82;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
