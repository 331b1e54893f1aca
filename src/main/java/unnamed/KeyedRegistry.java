/*
 * Registers WeightedPool objects keyed by their owner, in a HashMap that the MapRegistry parent
 * obtains through createMap. The subclass keeps its own reference to that map so that clear can
 * empty it. clear therefore works only after createMap has run.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class KeyedRegistry extends MapRegistry
{
    private Map backingMap;
    private static final String tag;
    
    static {
        tag = decodeString(82, decodeChars(""));
        final String s = KeyedRegistry.tag;
    }
    
    @Override
    protected Map createMap() {
        // Stores the new map in backingMap as well as returning it, so the parent's storage and
        // clear() act on one instance.
        return this.backingMap = Maps.newHashMap();
    }
    
    public void register(final WeightedPool weightedPool) {
        // getOwner() is the key, so a second pool with an equal owner targets the same key.
        this.put(weightedPool.getOwner(), weightedPool);
    }
    
    public void clear() {
        this.backingMap.clear();
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '\u001e';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 13;
                    break;
                }
                case 1: {
                    key = 99;
                    break;
                }
                case 2: {
                    key = 93;
                    break;
                }
                case 3: {
                    key = 16;
                    break;
                }
                case 4: {
                    key = 44;
                    break;
                }
                case 5: {
                    key = 91;
                    break;
                }
                default: {
                    key = 30;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
