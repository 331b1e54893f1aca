/*
 * Reads key=value lines from a list of resource paths into the translation map, and offers lookups
 * over Translations. loadAll builds the path list and reads it from the default provider and then
 * from each provider returned by ArrayUtils2.getProviders. loadFromArchive opens each path that a
 * provider reports as existing, and loadStream parses the lines. The static initializer fills
 * strings first, and the paths, the value pattern, its replacement and the lookup keys all come
 * from it. Because later reads put into the same map, an entry read later replaces an earlier
 * value for the same key.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class ResourceLoader {

    public final static Splitter splitter;
    public final static Pattern pattern;

    private static final String[] strings;

    static {
        // Two packed blocks fill one ten-slot array in turn; index carries over, so the second
        // block's entries follow the first block's.
        String[] strs = new String[10];
        int index = 0;

        // first block; segments after the first are prefixed with their length
        String encodedString = "";
        int length = encodedString.length();
        int segmentLengthEnc = 10;
        int pos = -1;
        while (true) {
            pos++;
            strs[index++] = decodeString(33, toXorChars(encodedString.substring(pos, pos + segmentLengthEnc)));
            if ((pos += segmentLengthEnc) >= length) {
                break;
            }
            // Each later segment is preceded by one char holding its length. For example, a first
            // segment of 10 ends with pos at 10, the char there becomes the next length, and pos++
            // moves the start to 11.
            segmentLengthEnc = encodedString.charAt(pos);
        }

        // second block
        encodedString = "";
        length = encodedString.length();
        segmentLengthEnc = 4;
        pos = -1;
        while (true) {
            pos++;
            strs[index++] = decodeString(62, toXorChars(encodedString.substring(pos, pos + segmentLengthEnc)));
            if ((pos += segmentLengthEnc) >= length) {
                break;
            }
            segmentLengthEnc = encodedString.charAt(pos);
        }
        strings = strs;

        // limit(2) splits only at the first '=', so the line a=b=c yields key a and value b=c.
        splitter = Splitter.on('=').limit(2);
        pattern = Pattern.compile(strings[5]);
    }

    public static void loadAll() {
        Map map = Translations.getTranslationMap();
        ArrayList list = new ArrayList();
        int[] flags = GameLauncher.getState();
        // The base path is strings[7], then strings[1], then strings[2]. A second path with the
        // configured username in the middle is added only when the username differs from
        // strings[1], so the same path is never listed twice.
        list.add(new StringBuilder(strings[7]).append(strings[1])
                .append(strings[2]).toString());

        if (!ArrayUtils2.getSettings().username.equals(strings[1]))
            list.add(new StringBuilder(strings[7]).append(ArrayUtils2.getSettings().username)
                    .append(strings[2]).toString());

        String strs[] = (String[]) list.toArray(new String[list.size()]);

        // The default provider is read before the others, so any provider's entry replaces the
        // default value for the same key.
        ResourceLoader.loadFromArchive(ArrayUtils2.getDefaultProvider(), strs, map);
        ResourceProvider[] iresourcepack = ArrayUtils2.getProviders();
        // without flags, the first pass runs before the bound check
        for (int ix = 0; (ix == 0 && flags == null) || ix < iresourcepack.length; ix++) {
            ResourceProvider iresourcepack1 = iresourcepack[ix];
            ResourceLoader.loadFromArchive(iresourcepack1, strs, map);
        }

    }

    public static void loadFromArchive(ResourceProvider provider, String[] strs, Map map) {
        int[] flags = GameLauncher.getState();
        try {
            for (int i = 0; (i == 0 && flags == null) || i < strs.length; i++) {
                String s1 = strs[i];
                ResourceLocation resourcelocation = new ResourceLocation(s1);
                // A path the provider does not report as existing is skipped, and so is a null
                // stream.
                if (provider.exists(resourcelocation)) {
                    InputStream inputstream = provider.openStream(resourcelocation);
                    try {
                        if (inputstream != null)
                            ResourceLoader.loadStream(inputstream, map);
                    } catch (IOException e) {
                        // unwrap hands back the same exception, so a read failure reaches the
                        // outer catch. That catch prints it and abandons the remaining paths for
                        // this provider only.
                        throw unwrap(e);
                    }
                }
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    public static void loadStream(InputStream inputstream, Map map) throws IOException {
        int[] flags = GameLauncher.getState();
        // readLines decodes the whole stream as UTF-8 into memory before any line is parsed.
        Iterator iterator = IOUtils.readLines(inputstream, Charsets.UTF_8).iterator();
        // without flags, the first line is read before the hasNext check
        boolean skipCheck = flags == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            String s = (String) iterator.next();
            // Empty lines and lines starting with '#' are skipped. A line with no '=' splits into
            // one part and is dropped by the length check.
            if (!s.isEmpty() && s.charAt(0) != '#') {
                String as[] = (String[]) Iterables.toArray(ResourceLoader.splitter.split(s), String.class);
                if (as != null && as.length == 2) {
                    // Every match of pattern in the value is replaced with strings[8] before
                    // storing.
                    map.put(as[0], ResourceLoader.pattern.matcher(as[1]).replaceAll(strings[8]));
                }
            }
        }
    }

    public static String translate(String s) {
        return Translations.translate(s, new Object[0]);
    }

    /**
     * A null result, or a result equal to the key, counts as missing. For example,
     * translateOr("k", "d") returns "d" when Translations returns "k".
     */
    public static String translateOr(String translate, String defaultValue) {
        String translate1 = Translations.translate(translate, new Object[0]);
        if (translate1 == null || translate1.equals(translate)) {
            return defaultValue;
        }
        return translate1;
    }

    /**
     * This getter and the four that follow each look up one fixed decoded key with no format
     * arguments.
     */
    public static String getTitle() {
        return Translations.translate(strings[0], new Object[0]);
    }

    public static String getSubtitle() {
        return Translations.translate(strings[4], new Object[0]);
    }

    public static String getFooter() {
        return Translations.translate(strings[3], new Object[0]);
    }

    public static String getHeader() {
        return Translations.translate(strings[6], new Object[0]);
    }

    public static String getLabel() {
        return Translations.translate(strings[9], new Object[0]);
    }

    private static IOException unwrap(IOException ioe) {
        return ioe;
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) // short strings get an extra mask on the first char
            chars[0] ^= 0x6c;
        return chars;
    }

    private static String decodeString(int k, char[] buf) {
        for (int i = 0, m = buf.length; i < m; i++) {
            switch (i % 7) {
                case 0: buf[i] ^= (k ^ 0x43); break;
                case 1: buf[i] ^= (k ^ 0x35); break;
                case 2: buf[i] ^= (k ^ 0x22); break;
                case 3: buf[i] ^= (k ^ 0x7d); break;
                case 4: buf[i] ^= (k ^ 0x36); break;
                case 5: buf[i] ^= (k ^ 0x61); break;
                default: buf[i] ^= (k ^ 0x6c);
            }
        }

        return new String(buf).intern();
    }

}
