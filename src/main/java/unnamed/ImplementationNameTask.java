/*
 * Callable that reports the canonical class name of the screen currently shown through the owner
 * renderer's context. call just returns getImplementationName's result, so the name is read at the
 * moment the task runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class ImplementationNameTask implements Callable
{
    final EntityRenderer owner;
    /**
     * Built once at class initialisation from prepareChars and assembleText with key 126.
     */
    public static final String key = assembleText(126, prepareChars(""));
    
    ImplementationNameTask(final EntityRenderer bmw) {
        super();
        this.owner = bmw;
    }
    
    public String getImplementationName() {
        // If currentScreen is null, getClass throws NullPointerException; getCanonicalName returns
        // null for classes without a canonical name, such as anonymous ones.
        return this.owner.context.currentScreen.getClass().getCanonicalName();
    }
    
    @Override
    public Object call() throws Exception {
        return this.getImplementationName();
    }
    
    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        // Only arrays shorter than two chars are touched, by XORing the first char with 0x73.
        if (chars.length < 2) {
            chars[0] ^= 0x73;
        }
        return chars;
    }
    
    private static String assembleText(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 36;
                    break;
                }
                case 1: {
                    mask = 44;
                    break;
                }
                case 2: {
                    mask = 78;
                    break;
                }
                case 3: {
                    mask = 110;
                    break;
                }
                case 4: {
                    mask = 22;
                    break;
                }
                case 5: {
                    mask = 98;
                    break;
                }
                default: {
                    mask = 115;
                    break;
                }
            }
            // mask is picked by i % 7; for key 126 and i = 6 the default mask 115 applies, giving
            // an XOR with 126 ^ 115 = 13.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
