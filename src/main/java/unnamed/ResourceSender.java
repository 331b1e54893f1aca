package unnamed;

import java.io.IOException;

/**
 * Visitor that, when it visits a resource source, loads the pixels of one fixed resource location
 * and hands them to LightMap as its light table. The location is built once, during class
 * initialisation, from the first decoded constant. If loading throws IOException, the exception is
 * swallowed and setLightTable is not called.
 */
public class ResourceSender implements Visitor
{
    private final static ResourceLocation resourcePath;

    private static final String header;

    /*
     * Decodes the string constants; after the first entry, each entry's
     * length is stored in the character before it.
     */
    static {
        String[] strings = new String[2];
        int index = 0;
        String encoded = "";
        int i = encoded.length();
        // Length of the first entry. Each later length is the character that follows the previous
        // entry.
        int m = 27;
        int j = -1;
        while (true)
        {
            j++;
            // Same key for every entry.
            int n = 65;
            String part = encoded.substring(j, j + m);
            String decoded = decodeString(n, decodeChars(part));
            strings[index++] = decoded;
            j += m;
            if (j >= i)
                break;
            m = encoded.charAt(j);
        }
        header = strings[1];
        // Built once and reused on every visit.
        resourcePath = new ResourceLocation(strings[0]);
    }

    @Override
    public void visit(ResourceSource source)
    {
        // setLightTable runs only if loadPixels returns without throwing.
        try {
            int[] tex = TextureUploader.loadPixels(source, resourcePath);
            LightMap.setLightTable(tex);
        } catch (IOException e) {

        }
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 96;
        return chars;
    }

    private static String decodeString(int key, char[] input) {
        char[] chars = input;
        int j = chars.length;
        for (int i = 0; j > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 30;
                    break;
                case 4:
                    mask = 110;
                    break;
                case 5:
                    mask = 10;
                    break;
                default:
                    mask = 96;
                    break;
            }
            // Position modulo 7 picks the mask, and each char is XORed with key ^ mask.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
