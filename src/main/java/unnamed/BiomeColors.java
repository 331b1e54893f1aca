/*
 * Keeps a 65536-entry color table supplied from outside and picks a packed color from it by two
 * climate values, and it also returns four fixed packed colors. lookupColor reads whichever array
 * is current, so setColorMap must run before lookups that need real data.
 */
package unnamed;

public class BiomeColors
{
    private static int[] colorMap = new int[65536];

    private static final String label = decodeString65(108, decodeChars22(""));

    public static void setColorMap(int[] map)
    {
        // The caller's array is stored as given, so later writes by the caller show up in lookups.
        colorMap = map;
    }

    public static int lookupColor(double temperature, double humidity)
    {
        // The row is (1 - humidity*temperature) and the column is (1 - temperature), each scaled
        // to 0..255 and packed as row<<8|column. For example, temperature 1.0 and humidity 0.5
        // give row 127 and column 0, which is index 32512. Both inputs are expected in 0..1 so the
        // index stays inside 0..65535.
        return colorMap[(int)((1.0D - humidity * temperature) * 255.0D) << 8 | (int)((1.0D - temperature) * 255.0D)];
    }

    public static int getDarkColor()
    {
        return 6396257;
    }

    public static int getFoliageColor()
    {
        return 8431445;
    }

    public static int getWaterColor()
    {
        return 4764952;
    }

    public static int getSkyColor()
    {
        return 14037041;
    }

    /**
     * Each char is XORed in place with the key and with a value that cycles every 7 positions; the
     * result is then interned.
     */
    private static String decodeString65(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 16;
                case 1 -> 63;
                case 2 -> 22;
                case 3 -> 35;
                case 4 -> 22;
                case 5 -> 11;
                default -> 120;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars22(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 120;
        return chars;
    }
}
