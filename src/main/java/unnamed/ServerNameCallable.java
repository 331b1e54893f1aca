/*
 * Callable that reports the owning server's current profiler section when profiling is enabled.
 * Otherwise it returns a fixed string set up at class load. call simply forwards to getValue, so
 * callers get a String typed as Object.
 */
package unnamed;

import java.util.concurrent.Callable;

class ServerNameCallable implements Callable
{
	private static final String[] strings;
	private static final String label;
    /**
     * Server whose profiler is read on every call. It is fixed at construction.
     */
    final GameServer owner;

    ServerNameCallable(GameServer par1GameServer)
    {
        this.owner = par1GameServer;
    }

    public String getValue()
    {
        // The profiler is read fresh on each call, so the result follows whatever section is
        // active at that moment.
        return this.owner.profiler.profilingEnabled ? this.owner.profiler.getCurrentSectionName() : strings[0];
    }

    @Override
    public Object call() throws Exception
    {
        return this.getValue();
    }
    
    /**
     * Each char is XORed with the offset and with a key char chosen by position modulo 7. The
     * input array is modified in place and the result is interned.
     */
    private static String decodeString(int b, char[] scrambled) {
        int i = scrambled.length;
        char[] decoded = scrambled;
        int offset = b;
        for (int j = 0; j < i; ++j) {
            char ch;
            switch (j % 7) {
                case 0: {
                    ch = '\u0016';
                    break;
                }
                case 1: {
                    ch = 'U';
                    break;
                }
                case 2: {
                    ch = 'Z';
                    break;
                }
                case 3: {
                    ch = 'M';
                    break;
                }
                case 4: {
                    ch = '\u0015';
                    break;
                }
                case 5: {
                    ch = 'd';
                    break;
                }
                default: {
                    ch = '\"';
                    break;
                }
            }
            decoded[j] = (char)((char)(decoded[j] ^ offset) ^ ch);
        }
        return new String(decoded).intern();
    }
    
    private static char[] xorChars(final String input) {
        final char[] chars = input.toCharArray();
        // The extra XOR applies only to single-char input.
        if (chars.length < 2) {
            chars[0] ^= '\"';
        }
        return chars;
    }
    
    static {
        final String[] str = new String[2];
        String encoded = "";
        int pos = 0;
        final String key = "";
        final int len = key.length();
        int keyChar = 14;
        int count = -1;
        // Each pass decodes one chunk with offset 48 into the next slot. The char following a
        // chunk sets the next chunk's length, and the loop ends once count reaches len.
        while (true) {
            ++count;
            final int offset = 48;
            final String[] array = str;
            final char[] xorc = xorChars(encoded.substring(count, count + keyChar));
            final int offset2 = offset;
            String decoded = decodeString(offset2, xorc);
            array[pos++] = decoded;
            count += keyChar;
            if (count >= len) {
                break;
            }
            keyChar = encoded.charAt(count);
        }
        strings = str;
        // label is taken from the second decoded slot, while getValue uses the first.
        label = ServerNameCallable.strings[1];
    }
}
