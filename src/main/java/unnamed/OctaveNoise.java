/*
 * Layers several SimplexNoise generators, all built from one shared Random, into fractal noise.
 * sample sums single points, with each octave at half the previous frequency. generate fills a
 * width times depth grid and reuses the caller's buffer only when it is large enough and the
 * WorldGenerator code is zero. In both loops a WorldGenerator value decides only whether the first
 * octave runs before the count is tested.
 */
package unnamed;

import java.util.Random;

public class OctaveNoise extends StringDecryptor {
    private SimplexNoise[] octaves;
    private int octaveCount;
    private static final String label = decodeString(112, decodeChars(""));

    static{
        String ss=label;
    }

    /**
     * Each generator draws from the same Random in index order, so octave i is built after octaves
     * 0 through i-1.
     */
    public OctaveNoise(Random random, int count) {
        this.octaveCount = count;
        this.octaves = new SimplexNoise[count];
        int i = 0;
        do {
            if (count <= i) {
                return;
            }
            this.octaves[i] = new SimplexNoise(random);
            ++i;
        } while (true);
    }

    public double sample(double x, double z) {
        int mode = WorldGenerator.getMode();
        double total = 0.0;
        double frequency = 1.0;
        int octave = 0;
        // with mode 0 the first octave is sampled before the bound is checked
        boolean checkBound = mode != 0;
        do {
            if (checkBound) {
                if (octave >= this.octaveCount) {
                    return total;
                }
                checkBound = false;
                continue;
            }
            // Dividing by a halving frequency doubles each octave's weight. With three octaves the
            // total is n0(x, z) + 2·n1(x/2, z/2) + 4·n2(x/4, z/4). For a count of one or more,
            // both values of mode give this same sum.
            total += this.octaves[octave].noise(x * frequency, z * frequency) / frequency;
            frequency /= 2.0;
            ++octave;
            checkBound = true;
        } while (true);
    }

    public double[] generate(double[] buffer, double x, double z, int width, int depth, double scaleX, double scaleZ, double frequencyFactor) {
        return this.generate(buffer, x, z, width, depth, scaleX, scaleZ, frequencyFactor, 0.5);
    }

    public double[] generate(double[] buffer, double x, double z, int width, int depth, double scaleX, double scaleZ, double frequencyFactor, double amplitudeFactor) {
        int code = WorldGenerator.computeCode();
        reuse: {
            // A null buffer, or one shorter than width times depth, is replaced by a new array. A
            // big enough buffer is zeroed over its whole length, even past width times depth.
            if (buffer != null && buffer.length >= width * depth) {
                int index = 0;
                // a non-zero code clears the first entry before checking the bound, then allocates a new buffer
                boolean checkBound = code == 0;
                while (true) {
                    if (checkBound) {
                        if (index >= buffer.length) {
                            if (code != 0) {
                                break;
                            }
                            // The zeroed caller buffer is kept only when the code is zero. With a
                            // non-zero code the loop falls through to a fresh allocation, so the
                            // caller's array is cleared but not returned. Either way the octave
                            // loop starts from all zeros.
                            break reuse;
                        }
                        checkBound = false;
                    } else {
                        buffer[index] = 0.0;
                        ++index;
                        checkBound = true;
                    }
                }
            }
            buffer = new double[width * depth];
        }
        double amplitude = 1.0;
        double frequency = 1.0;
        int octave = 0;
        boolean checkBound = code == 0;
        do {
            if (checkBound) {
                if (octave >= this.octaveCount) {
                    return buffer;
                }
                checkBound = false;
                continue;
            }
            // Every octave writes into the same buffer, and the scale passed is the base scale
            // times frequency times amplitude. With the default factors 2 and 0.5, octaves 0, 1
            // and 2 get scale·1·1, scale·2·0.5 and scale·4·0.25, all equal to the base scale. The
            // last argument goes 0.55, 1.1, 2.2.
            this.octaves[octave].fillNoise(buffer, x, z, width, depth, scaleX * frequency * amplitude, scaleZ * frequency * amplitude, 0.55 / amplitude);
            frequency *= frequencyFactor;
            amplitude *= amplitudeFactor;
            ++octave;
            checkBound = true;
        } while (true);
    }

    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 61);
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles every seven positions
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            if (length <= index) break;
            int mask = key;
            switch (index % 7) {
                case 0: {
                    mask ^= 20;
                    break;
                }
                case 1: {
                    mask ^= 111;
                    break;
                }
                case 2: {
                    mask ^= 23;
                    break;
                }
                case 3: {
                    mask ^= 92;
                    break;
                }
                case 4: {
                    mask ^= 53;
                    break;
                }
                case 5: {
                    mask ^= 71;
                    break;
                }
                default: {
                    mask ^= 61;
                }
            }
            int value = chars[index];
            chars[index] = (char)(value ^ mask);
            ++index;
        } while (true);
        return new String(chars).intern();
    }
}
