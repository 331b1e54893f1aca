/*
 * Callable that describes the owner world's pending entities as their count, a separator from the
 * decoded string table, and the collection's own toString. The static initializer fills strings
 * and label at class load, before any instance can call getSizeSummary.
 */
package unnamed;

import java.util.concurrent.Callable;

class SizeSummaryTask implements Callable
{
    final ServerWorld owner;
    private static final String[] strings;
    private static final String label;
    
    SizeSummaryTask(final ServerWorld worldserver) {
        super();
        this.owner = worldserver;
    }
    
    public String getSizeSummary() {
        // getPendingEntities is called twice, once for the count and once for the listed contents,
        // so each part of the text comes from its own call.
        return new StringBuilder().append(ServerWorld.getPendingEntities(this.owner).size()).append(SizeSummaryTask.strings[0]).append(ServerWorld.getPendingEntities(this.owner).toString()).toString();
    }
    
    @Override
    public Object call() throws Exception {
        return this.getSizeSummary();
    }
    
    // decodes the string table from one packed chunk list
    static {
        // Decodes two entries from one source using key 2 throughout. Each chunk is followed by a
        // char giving the next chunk's length, and the loop stops once offset reaches the source
        // length.
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\b';
        int offset = -1;
        while (true) {
            // offset starts at -1, so this makes the first chunk begin at 0 and later skips over
            // each length char.
            offset++;
            decoded[count++] = assembleText(2, prepareChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        // label keeps the second decoded entry, while strings[0] serves as the separator in
        // getSizeSummary.
        label = SizeSummaryTask.strings[1];
    }
    
    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        // Only arrays shorter than two chars are changed, by XORing the first char with 0x7a.
        if (chars.length < 2) {
            chars[0] ^= 0x7a;
        }
        return chars;
    }
    
    private static String assembleText(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 77;
                    break;
                }
                case 1: {
                    mask = 118;
                    break;
                }
                case 2: {
                    mask = 21;
                    break;
                }
                case 3: {
                    mask = 69;
                    break;
                }
                case 4: {
                    mask = 87;
                    break;
                }
                case 5: {
                    mask = 95;
                    break;
                }
                default: {
                    mask = 122;
                    break;
                }
            }
            // For key 2 and i = 3, i % 7 is 3, so mask is 69 and the char is XORed with 2 ^ 69 =
            // 71.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
