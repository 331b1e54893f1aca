package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Loader implements DownloadCallback
{
    public String url;
    private static final String[] strings;
    
    public Loader(final String resourceLocation) {
        this.url = null;
        this.url = resourceLocation;
    }
    
    @Override
    public void onResult(final String url, final byte[] body, final Throwable error) {
        if (body != null) {
            try {
                final String s = new String(body, Loader.strings[0]);
                final JsonElement jsonElement = new JsonParser().parse(s);
                final RenderGroupList particle = new RenderGroupParser(this.url).parse(jsonElement);
                if (particle != null) {
                    particle.setVisible(true);
                    RenderCache.put2(this.url, particle);
                }
            }
            catch (Exception exception) {
                ArrayUtils2.logError(new StringBuilder(Loader.strings[2]).append(url).append(Loader.strings[1]).append(exception.getClass().getName()).append(Loader.strings[3]).append(exception.getMessage()).toString());
            }
        }
    }
    
    // decodes the string table from two packed chunks
    static {
        final String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        outer:
        while (true) {
            int key = 115;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                final String value = assembleText(key, prepareChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u001d';
                        offset = -1;
                        break;
                    }
                }
                key = 76;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
    
    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }
    
    private static String assembleText(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 94;
                    break;
                }
                case 1: {
                    mask = 50;
                    break;
                }
                case 2: {
                    mask = 92;
                    break;
                }
                case 3: {
                    mask = 32;
                    break;
                }
                case 4: {
                    mask = 91;
                    break;
                }
                case 5: {
                    mask = 79;
                    break;
                }
                default: {
                    mask = 1;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
