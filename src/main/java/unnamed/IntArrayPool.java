/*
 * Static pool of int arrays in two size classes: small arrays of length 256, and large arrays of
 * the current maxSize. acquireIntArray hands out arrays and records them as used. recycle first
 * drops one free array from each class, then returns every used array to the free lists. Every
 * method is synchronized on the class. A caller must stop using its arrays once recycle runs,
 * because the same arrays can then be handed out again, still holding their old contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class IntArrayPool {
    private static int maxSize;
    private static List freeSmall;
    private static List usedSmall;
    private static List freeLarge;
    private static List usedLarge;

    public synchronized static int[] acquireIntArray(int size) {
        // Any request of 256 or fewer gets a length-256 array, so the caller must not rely on
        // length equalling size.
        if (size <= 256) {
            if (freeSmall.isEmpty()) {
                int[] created = new int[256];
                usedSmall.add(created);
                return created;
            } else {
                int[] array = (int[]) freeSmall.remove(freeSmall.size() - 1);
                usedSmall.add(array);
                return array;
            }
        } else if (size > maxSize) {
            maxSize = size;
            freeLarge.clear();
            usedLarge.clear();
            int[] grown = new int[maxSize];
            usedLarge.add(grown);
            return grown;
        } else if (freeLarge.isEmpty()) {
            int[] created = new int[maxSize];
            usedLarge.add(created);
            return created;
        } else {
            // Takes from the end of the free list, so the most recently freed array is reused
            // first.
            int[] array = (int[]) freeLarge.remove(freeLarge.size() - 1);
            usedLarge.add(array);
            return array;
        }
    }

    /**
     * Each call removes one free array per class before moving the used ones back, so repeated
     * calls with no acquisitions shrink the free lists by one each time.
     */
    public synchronized static void recycle() {
        if (!freeLarge.isEmpty()) {
            freeLarge.remove(freeLarge.size() - 1);
        }

        if (!freeSmall.isEmpty()) {
            freeSmall.remove(freeSmall.size() - 1);
        }

        freeLarge.addAll(usedLarge);
        freeSmall.addAll(usedSmall);
        usedLarge.clear();
        usedSmall.clear();
    }

    public synchronized static String describe() {
        // Reports, in order, the free large, free small, used large and used small counts,
        // separated by the text pieces.
        return String.valueOf(labels[3]) + freeLarge.size() + labels[1] + freeSmall.size() + labels[0] + usedLarge.size() + labels[2] + usedSmall.size();
    }

    private static final String[] labels;
    /**
     * Takes the fifth decoded piece.
     */
    private static final String tag;

    static {
        String encoded = "";
        int count = 0;
        int length = encoded.length();
        char segmentLength = 13;
        int index = -1;

        String[] decoded = new String[5];

        outer:
        while (true) {
            int key = 96;
            ++index;
            String segment = encoded.substring(index, index + segmentLength);
            int stage = -1;

            while (true) {
                String value = toCharsDecode(key, toChars(segment));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        index += segmentLength;
                        if (index < length) {
                            segmentLength = encoded.charAt(index);
                            break;
                        }

                        labels = decoded;
                        tag = labels[4];
                        // The pool's state is created only here, at the end of the static block.
                        // Large arrays therefore start at 256, and a request above 256 goes
                        // through the growth branch first.
                        maxSize = 256;
                        freeSmall = new ArrayList();
                        usedSmall = new ArrayList();
                        freeLarge = new ArrayList();
                        usedLarge = new ArrayList();
                        break outer;
                    default:
                        decoded[count++] = value;
                        index += segmentLength;
                        if (index < length) {
                            segmentLength = encoded.charAt(index);
                            continue outer;
                        }

                        encoded = "";
                        length = encoded.length();
                        // The second pass starts with a segment length of 7 and uses key 38.
                        segmentLength = 7;
                        index = -1;
                        break;
                }

                key = 38;
                ++index;
                segment = encoded.substring(index, index + segmentLength);
                stage = 0;
            }
        }
    }

    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 118;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String toCharsDecode(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 103;
                    break;
                case 5:
                    mask = 119;
                    break;
                default:
                    mask = 118;
                    break;
            }
            // Each character is XORed with key ^ mask, where mask cycles through seven values by
            // index mod 7.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }

        return new String(chars).intern();
    }
}
