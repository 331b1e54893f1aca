/*
 * Serves a URL's content from the game client's resource manager. The ResourceLocation fixed at
 * construction is looked up on each getInputStream call, so connect has nothing to prepare.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ResourceURLConnection extends URLConnection {
    private static final String TEXT = decode(41, toChars(""));
    final BridgeStreamHandler handler;
    private final ResourceLocation source;
    
    ResourceURLConnection(final BridgeStreamHandler handler, final URL url, final ResourceLocation source) {
        super(url);
        this.handler = handler;
        this.source = source;
    }
    
    @Override
    public void connect() {
    }
    
    /**
     * Each call repeats the whole lookup through the client singleton instead of keeping a stream
     * between calls.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        return Minecraft.getInstance().getResourceManager().getResource(this.source).getInputStream();
    }
    
    /**
     * Only a one-char input has that char XORed with 0x28; longer inputs are returned unchanged.
     */
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x28;
        }
        return chars;
    }
    
    /**
     * XORs each char with key ^ mask, where mask cycles through seven constants by index modulo 7;
     * the result is interned.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 28;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 68;
                    break;
                default:
                    mask = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
