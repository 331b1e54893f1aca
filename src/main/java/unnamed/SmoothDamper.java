/*
 * Smooths a running total. Each call adds val to the target, moves the output toward it scaled by
 * delta, and caps each step using a running average of recent steps.
 */
package unnamed;

public class SmoothDamper
{

    /**
     * From a fresh instance, smooth(10, 1) gives diff 10 and smoothedDelta 5, so the step is
     * capped to 5 and previous becomes 5. A second call, smooth(0, 1), returns 5 again and reaches
     * the target 10.
     */
    public float smooth(float val, float delta)
    {
        accumulated += val;
        float diff = (accumulated - previous) * delta;
        smoothedDelta += (diff - smoothedDelta) * 0.5F;
        // A positive diff above smoothedDelta, or a negative diff below it, is replaced by
        // smoothedDelta; a diff of exactly 0 is kept.
        if (diff > 0.0F && diff > smoothedDelta || diff < 0.0F && diff < smoothedDelta)
        {
            diff = smoothedDelta;
        }
        // previous tracks the total output so far, so the next call measures the remaining gap
        // from it.
        previous += diff;
        return diff;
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
                    mask = 51;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 54;
                    break;
                case 3:
                    mask = 75;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x6a;
        }
        return chars;
    }

    private float previous;
    private float accumulated;
    private float smoothedDelta;
    private static final String decodedTag = xorDecode(87, toXorChars(""));

    static
    {
        String tag = decodedTag;
    }

}
