/*
 * Loads key=value translations from a bundled UTF-8 resource into one shared map and answers
 * lookups against it. The static initializer unpacks a string table (resource name, placeholder
 * regex and its replacement, error prefix) before it builds the single instance, because the
 * constructor depends on those values. A lookup falls back to the key itself, and setMappings can
 * swap the whole map at runtime.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageMap
{

    /**
     * Reads each line of the resource named by strings[3]. Empty lines, '#' lines and lines
     * without '=' are skipped. Every match of placeholderPattern in a kept value is replaced by
     * strings[4], and a repeated key overwrites its earlier value.
     */
    public LanguageMap()
    {
        entries = Maps.newHashMap();
        try
        {
            for (String line : (List<String>) IOUtils.readLines(LanguageMap.class.getResourceAsStream(strings[3]), Charsets.UTF_8))
            {
                if (line.isEmpty() || line.charAt(0) == '#')
                {
                    continue;
                }
                String[] parts = Iterables.toArray(splitter.split(line), String.class);
                // Splitting with limit 2 yields two parts whenever the line holds an '=', so only
                // lines without one are dropped here.
                if (parts == null || parts.length != 2)
                {
                    continue;
                }
                String key = parts[0];
                entries.put(key, placeholderPattern.matcher(parts[1]).replaceAll(strings[4]));
            }

            // This is set only after the whole file is read. If reading throws IOException, the
            // entries parsed so far stay and loadedAt remains 0.
            loadedAt = System.currentTimeMillis();
        }
        catch (IOException ioexception)
        {
        }
    }

    static LanguageMap getInstance()
    {
        return instance;
    }

    /**
     * Replaces rather than merges: all existing entries are dropped before the given pairs are
     * copied in, and the timestamp is refreshed.
     */
    public static synchronized void setMappings(Map par0Map)
    {
        instance.entries.clear();
        instance.entries.putAll(par0Map);
        instance.loadedAt = System.currentTimeMillis();
    }

    public synchronized String translate(String par1Str)
    {
        return lookup(par1Str);
    }

    /**
     * If the pattern does not fit the arguments, String.format throws IllegalFormatException, and
     * the raw pattern is returned behind the strings[1] prefix.
     */
    public synchronized String formatTranslation(String par1Str, Object par2ArrayOfObj[])
    {
        String format = lookup(par1Str);
        try
        {
            return String.format(format, par2ArrayOfObj);
        }
        catch (IllegalFormatException e)
        {
            return (new StringBuilder(strings[1])).append(format).toString();
        }
    }

    private String lookup(String par1Str)
    {
        String value = (String)entries.get(par1Str);
        // A missing key, or one mapped to null, yields the key itself, so untranslated keys show
        // as-is.
        return value != null ? value : par1Str;
    }

    public synchronized boolean containsKey(String par1Str)
    {
        return entries.containsKey(par1Str);
    }

    public long getLoadedAt()
    {
        return loadedAt;
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    // XOR-decodes the characters in place with a per-position key
    private static String xorDecode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 33;
                    break;
                case 4:
                    mask = 15;
                    break;
                case 5:
                    mask = 74;
                    break;
                default:
                    mask = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private final Map entries;
    private long loadedAt;
    private static final Pattern placeholderPattern;
    private static final Splitter splitter;
    private static LanguageMap instance;
    private static final String decodedTag;
    private static final String strings[];

    // unpacks the encoded string table, chunk by chunk, from two packed strings
    static 
    {
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0014';
        int pos = -1;
        outer:
        while (true)
        {
            // Every chunk after the first is preceded by one char holding its length; the pos++
            // steps past that char before the substring is taken.
            int key = 34;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true)
            {
                String value = xorDecode(key, toXorChars(chunk));
                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        decodedTag = strings[2];
                        placeholderPattern = Pattern.compile(strings[0]);
                        // Limit 2 splits only at the first '=', so "a=b=c" gives key "a" and value
                        // "b=c".
                        splitter = Splitter.on('=').limit(2);
                        // The instance is built last because its constructor needs strings,
                        // splitter and placeholderPattern already assigned.
                        instance = new LanguageMap();
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '!';
                        pos = -1;
                        break;
                }
                key = 7;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }
}
