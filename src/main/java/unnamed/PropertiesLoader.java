package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class PropertiesLoader
{
    private static final String[] decodedStrings = new String[8];

    static
    {
        // Two packed string tables; each entry after the first is preceded by its length
        int charsDecoded = 0;
        String encodedStrings = "";
        int stringEnd = "".length();
        char key = '\n';
        int stringStart = -1;

        tables:
        while (true)
        {
            int xorKey = 71;
            stringStart++;
            String encodedString = encodedStrings.substring(stringStart, stringStart + key);
            int table = -1;

            while (true)
            {
                String decodedString = xorDecodeString(xorKey, toXorChars3(encodedString));

                switch (table)
                {
                    case 0:
                        decodedStrings[charsDecoded++] = decodedString;

                        if ((stringStart += key) < stringEnd)
                        {
                            key = encodedStrings.charAt(stringStart);
                            break;
                        }

                        break tables;

                    default:
                        decodedStrings[charsDecoded++] = decodedString;

                        if ((stringStart += key) < stringEnd)
                        {
                            key = encodedStrings.charAt(stringStart);
                            continue tables;
                        }

                        encodedStrings = "";
                        stringEnd = "".length();
                        key = '\u0002';
                        stringStart = -1;
                        break;
                }

                xorKey = 33;
                stringStart++;
                encodedString = encodedStrings.substring(stringStart, stringStart + key);
                table = 0;
            }
        }
    }

    public static Properties loadProperties(ResourceLocation location)
    {
        String path = location.getPath();
        Properties props = new Properties();
        String suffix = decodedStrings[3];

        if (!path.endsWith(suffix))
        {
            return props;
        }

        String pathNoSuffix = path.substring(0, path.length() - suffix.length());
        String propPath = pathNoSuffix + decodedStrings[4];

        try
        {
            ResourceLocation propLoc = new ResourceLocation(location.getNamespace(), propPath);
            InputStream is = ArrayUtils2.getResourceStream(ArrayUtils2.getResourceManager(), propLoc);

            if (is == null)
            {
                return props;
            }

            ArrayUtils2.log(decodedStrings[5] + propPath);
            props.load(is);
        }
        catch (FileNotFoundException fileNotFoundException)
        {
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }

        return props;
    }

    public static void applyFloatOverrides(Properties props, float[] floats)
    {
        int[] flags = ClassRef.getFlags();
        Set<Object> keys = props.keySet();
        // without flags the first key is read before hasNext() is checked
        boolean checkNext = flags != null;

        for (Iterator<Object> keyIterator = keys.iterator(); !checkNext || keyIterator.hasNext();)
        {
            checkNext = true;
            String key = (String)keyIterator.next();
            String prefix = decodedStrings[1];

            if (key.startsWith(prefix))
            {
                String indexStr = key.substring(prefix.length());
                int index = ArrayUtils2.parseInt(indexStr, -1);

                if (index >= 0 && index < floats.length)
                {
                    String valStr = props.getProperty(key);
                    float val = ArrayUtils2.parseFloat(valStr, -1.0F);

                    if (val >= 0.0F)
                    {
                        floats[index] = val;
                    }
                }
            }
        }
    }

    public static float getFloatProperty(Properties props, String key, float defaultVal)
    {
        String propVal = props.getProperty(key);

        if (propVal == null)
        {
            return defaultVal;
        }
        else
        {
            float val = ArrayUtils2.parseFloat(propVal, Float.MIN_VALUE);

            if (val == Float.MIN_VALUE)
            {
                String[] strings = decodedStrings;
                ArrayUtils2.warn(strings[7] + key + strings[6] + propVal);
                return defaultVal;
            }
            else
            {
                return val;
            }
        }
    }

    public static ResourceLocation redirectResource(ResourceLocation location)
    {
        if (!ArrayUtils2.isOverrideEnabled())
        {
            return location;
        }
        else if (location == null)
        {
            return location;
        }
        else
        {
            String path = location.getPath();
            String prefix = decodedStrings[2];
            String newPrefix = decodedStrings[0];

            if (!path.startsWith(prefix))
            {
                return location;
            }

            String suffix = path.substring(prefix.length());
            String newPath = newPrefix + suffix;
            ResourceLocation newLoc = new ResourceLocation(location.getNamespace(), newPath);

            return ArrayUtils2.hasResource(ArrayUtils2.getResourceManager(), newLoc) ? newLoc : location;
        }
    }


    private static char[] toXorChars3(String str)
    {
        char[] encodedChars = str.toCharArray();
        if (encodedChars.length < 2)
        {
            encodedChars[0] = (char) (encodedChars[0] ^ '&');
        }
        return encodedChars;
    }
    
    private static String xorDecodeString(int key, char[] encodedChars)
    {
        int i = 0;

        while(encodedChars.length > i)
        {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity)
            {
                case 0:
                    keyChar =  '[';
                    break;
                case 1:
                    keyChar =  '\u000f';
                    break;
                case 2:
                    keyChar =  '2';
                    break;
                case 3:
                    keyChar =  '\u0015';
                    break;
                case 4:
                    keyChar =  '\u0019';
                    break;
                case 5:
                    keyChar =  '\u007f';
                    break;
                default:
                    keyChar =  '&';
                    break;
            }

            encodedChars[i] = (char) (decodedChar ^ key ^ keyChar);
            i++;
        }

        String decoded = new String(encodedChars);
        decoded = decoded.intern();

        return decoded;
    }
}
