/*
 * Copies the string values stored under the keys "0" through "10" of an incoming JsonStore into a
 * map keyed by Integer, putting a fixed default string in place of any value that comes back null,
 * and hands the finished map to the game overlay as its server info. The default string is built
 * once at class load by running a char array through toXorChars and then xorDecode.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ConfigCollector implements ActionHandler3
{
    private static final String defaultValue = xorDecode(125, toXorChars(""));

    @Override
    public void handle(final JsonStore event) {
        final Map map = Maps.newHashMap();
        StatusOverlay2.getOverlayOffset();
        // entries 0 to 10, missing ones replaced by the default
        for (int i = 0; i <= 10; ++i) {
            // Each key is looked up twice, once for the null test and once for the value; for i =
            // 3 the lookup key is the String "3" but the map key is the Integer 3, so the map
            // always ends with exactly 11 entries.
            map.put(i, (event.getString(new StringBuilder(String.valueOf(i)).toString()) == null) ? ConfigCollector.defaultValue : event.getString(new StringBuilder(String.valueOf(i)).toString()));
        }
        Minecraft.getInstance();
        Minecraft.getInstance().getOverlay().setServerInfo(map);
    }

    /**
     * Only a one-char input is pre-XORed here, with the same constant xorDecode uses when i % 7 is
     * 6.
     */
    private static char[] toXorChars(final String cs) {
        final char[] c = cs.toCharArray();
        if (c.length < 2) {
            c[0] ^= '\u007f';
        }
        return c;
    }

    // XORs each char with the key and a position-dependent constant
    private static String xorDecode(final int rand, final char[] c) {
        // The array passed in is changed in place, and each char is narrowed back to 16 bits after
        // the XOR with rand; the decoded text is interned, so equal results share one String.
        for (int len = c.length, i = 0; i < len; ++i) {
            c[i] ^= rand;
            switch (i % 7) {
                case 0: {
                    c[i] ^= 'u';
                    break;
                }
                case 1: {
                    c[i] ^= 'v';
                    break;
                }
                case 2: {
                    c[i] ^= 'D';
                    break;
                }
                case 3: {
                    c[i] ^= 'W';
                    break;
                }
                case 4: {
                    c[i] ^= '\u0011';
                    break;
                }
                case 5: {
                    c[i] ^= 'j';
                    break;
                }
                default: {
                    c[i] ^= '\u007f';
                    break;
                }
            }
        }
        return new String(c).intern();
    }
}
