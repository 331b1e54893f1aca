/*
 * Scatters lily pads around a point. generate makes ten random placement attempts and sets a pad
 * only where the spot is air and the lily pad accepts the position. It returns true even when no
 * pad was placed. The xorChars and decodeString helpers only build encodedKey at class load.
 */
package unnamed;

import java.util.Random;

public class ScatterFeature extends FeatureGenerator2 
{
    /**
     * Built once at class load through xorChars and decodeString with key 22.
     */
    private static final String encodedKey = decodeString(22, xorChars(""));

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) 
    {
        int[] arr = getCachedArray();
        int t = 0;
        
        // when the cached array is set, the first pass skips the bound check
        while (arr != null && t == 0 || t < 10) 
        {
            // The difference of two nextInt(8) draws gives -7 to 7, most often near 0; y uses
            // nextInt(4) for a range of -3 to 3.
            int xOff = x + random.nextInt(8) - random.nextInt(8);
            int yOff = y + random.nextInt(4) - random.nextInt(4);
            int zOff = z + random.nextInt(8) - random.nextInt(8);
            
            // Air is checked first, so occupied spots are skipped without calling canPlaceAt.
            if (world.isAir(xOff, yOff, zOff) && Blocks.LILY_PAD.canPlaceAt(world, xOff, yOff, zOff)) 
                world.setBlockWithFlags(xOff, yOff, zOff, Blocks.LILY_PAD, 0, 2);
            
            t++;
        }
        
        return true;
    }
    private static char[] xorChars(String str) 
    {
        char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 45;
        return chars;
    }
    /**
     * XORs each char with a value chosen by its index modulo 7 and with key, in place, and returns
     * the interned result.
     */
    private static String decodeString(int key, char[] input) 
    {
        int len = input.length;
        char[] data = input;
        int iKey = key;
        int i = 0;

        while (len > i) 
        {
            char[] dataRef = data;
            int keyRef = iKey;
            int keyByte = 0;
            
            switch (i % 7) 
            {
                case 0:
                    keyByte = 30;
                    break;
                case 1:
                    keyByte = 58;
                    break;
                case 2:
                    keyByte = 59;
                    break;
                case 3:
                    keyByte = 107;
                    break;
                case 4:
                    keyByte = 19;
                    break;
                case 5:
                    keyByte = 110;
                    break;
                default:
                    keyByte = 45;
                    break;
            }
            int temp = dataRef[i] ^ keyByte ^ iKey;
            dataRef[i] = (char) temp;
            i++;
            iKey = keyRef;
            data = dataRef;
            len = data.length;
        }

        return new String(data).intern();
    }
}
