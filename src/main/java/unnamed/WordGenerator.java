/*
 * Produces random phrases of three or four words taken from the space-separated list in
 * strings[0]. The static initializer must fill strings before DEFAULT is created, because the
 * constructor splits strings[0]. setSeed reseeds this instance's Random, so the same seed gives
 * the same sequence of phrases from then on.
 */
package unnamed;

import java.util.Random;

public class WordGenerator
{
    private Random random = new Random();
    private String[] words;
    private static final String label;
    public static final WordGenerator DEFAULT;
    private static final String[] strings;

    public WordGenerator()
    {
        words = strings[0].split(" ");
    }

    public String generateWords()
    {
        // nextInt(2) returns 0 or 1, so wordCount is 3 or 4.
        int wordCount = random.nextInt(2) + 3;
        String output = "";
        String[] fakearg = MathHelper2.getProgramArgs();
        // while flag is set, the count check is skipped once
        boolean flag = fakearg != null;
        int wordIteration = 0;

        while (flag || wordIteration < wordCount)
        {
            flag = false;

            // Words are separated by single spaces, with none before the first word; three picks
            // give "a b c".
            if (wordIteration > 0)
                output += " ";

            // Each pick is independent, so a word can appear more than once in a phrase.
            output += words[random.nextInt(words.length)];
            ++wordIteration;
        }

        return output;
    }

    public void setSeed(long seed)
    {
        random.setSeed(seed);
    }

    static {
        {
            // Builds two strings from length-prefixed chunks of source, starting with a chunk
            // length of 358.
            String[] result = new String[2];
            int count = 0;
            String source = "";
            int length = "".length();
            char chunkLength = 358;
            int pos = -1;
            while (true) {
                pos++;
                result[count++] = decodeString(65, decodeChars(source.substring(pos, pos + chunkLength)));
                if ((pos += chunkLength) >= length) {
                    break;
                }
                chunkLength = source.charAt(pos);
            }
            strings = result;
        }

        label = strings[1];
        // Created after strings is assigned, because the constructor reads strings[0].
        DEFAULT = new WordGenerator();
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x5d.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x5d);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int version, char[] s) {
        int i = 0;
        char[] chars = s;
        int length = s.length;
        while (true) {
            if (length > i) {
                // The XOR combines version with the 7-entry table cycled by char position,
                // changing the array in place.
                chars[i] ^= version ^ new int[]{
                        26, 125, 117, 85, 18, 15, 93
                }[i % 7];
                i++;
            } else {
                break;
            }
        }

        return new String(s).intern();
    }
}
