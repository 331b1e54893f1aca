/*
 * Sums several layers of ImprovedNoise into one flat array of samples. The constructor makes one
 * layer per octave from a shared Random. generate allocates or zeroes the output, then lets each
 * layer fill it at coordinates and scales multiplied by a factor that halves from one octave to
 * the next. generate2D reuses generate with a single y sample.
 */
package unnamed;

import java.util.Random;

public class NoiseGenerator extends StringDecryptor
{
    /** The noise generators, one per octave. */
    private ImprovedNoise[] octaves;
    private int octaveCount;
    private static final String scrambledKey = decodeString(33, xorChars(""));
    
    public NoiseGenerator(Random random, int octaveCount)
    {
        this.octaveCount = octaveCount;
        WorldGenerator.getMode();
        this.octaves = new ImprovedNoise[octaveCount];
        // Every layer draws from the same Random in turn, so the state of each later octave
        // depends on the earlier ones and on octaveCount.
        for (int j = 0; j < octaveCount; j++)
        {
            this.octaves[j] = new ImprovedNoise(random);
        }
    }
    
    public double[] generate(double[] noiseArray, int xOffset, int yOffset, int zOffset, int xSize, int ySize, int zSize, double xScale, double yScale, double zScale)
    {
        int mode = WorldGenerator.getMode();
        clear:
        {
            // A passed-in array is reused and its length is not checked here; a freshly allocated
            // array already holds zeros, so clearing is skipped for it when mode is nonzero.
            if (noiseArray == null)
            {
                noiseArray = new double[xSize * ySize * zSize];
                if (mode != 0)
                {
                    break clear;
                }
            }
            for (int k = 0; k < noiseArray.length; k++)
            {
                noiseArray[k] = 0.0D;
            }
        }
        // The factor runs 1, 0.5, 0.25 and so on; it scales the sample coordinates and steps and
        // is handed to fillOctaves as the last argument.
        double amplitude = 1.0D;
        // With octaveCount 0 no layer runs and the cleared or new array is returned as it is.
        for (int j = 0; j < this.octaveCount; j++)
        {
            double scaledX = (double)xOffset * amplitude * xScale;
            double scaledY = (double)yOffset * amplitude * yScale;
            double scaledZ = (double)zOffset * amplitude * zScale;
            // The whole part of x and z is split off and reduced modulo 2^24 (16777216) before the
            // fraction is added back, keeping large offsets small; y is passed unreduced. Example:
            // 16777217.5 becomes 1.5, while -3.25 floors to -4 with fraction 0.75, -4 % 2^24 stays
            // -4, and -3.25 is passed.
            long floorX = MathHelper.floorLong(scaledX);
            long floorZ = MathHelper.floorLong(scaledZ);
            scaledX -= (double)floorX;
            scaledZ -= (double)floorZ;
            floorX %= 16777216L;
            floorZ %= 16777216L;
            this.octaves[j].fillOctaves(noiseArray, scaledX + (double)floorX, scaledY, scaledZ + (double)floorZ, xSize, ySize, zSize, xScale * amplitude, yScale * amplitude, zScale * amplitude, amplitude);
            amplitude /= 2.0D;
        }
        return noiseArray;
    }
    
    /**
     * Generates a 2-dimensional noise map of doubles.
     */
    public double[] generate2D(double[] noiseArray, int xOffset, int zOffset, int xSize, int zSize, double xScale, double zScale, double unusedScale)
    {
        // Fixes y at offset 10, size 1 and scale 1; the last parameter is ignored.
        return this.generate(noiseArray, xOffset, 10, zOffset, xSize, 1, zSize, xScale, 1.0D, zScale);
    }
    
    private static char[] xorChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 116);
        }
        return chars;
    }
    
    private static String decodeString(int mask, char[] chars)
    {
        for (int i = 0, len = chars.length; i < len; i++)
        {
            int key = mask;
            switch (i % 7)
            {
                case 0:
                    key ^= 80;
                    break;
                case 1:
                    key ^= 36;
                    break;
                case 2:
                    key ^= 33;
                    break;
                case 3:
                    key ^= 112;
                    break;
                case 4:
                    key ^= 71;
                    break;
                case 5:
                    key ^= 110;
                    break;
                default:
                    key ^= 116;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
