/*
 * Decides which chunks start a scattered structure and creates the start object for them. The
 * world is split into square cells of spacing chunks, and each cell gets one candidate chunk at a
 * seeded random offset. isStartChunk accepts a chunk only if it is that candidate and its centre
 * lies in one of three listed biomes. The map constructor can override seedOffset and spacing from
 * string options.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RandomScatterGenerator extends StructureFeature {

    /**
     * Biomes accepted at the candidate chunk's centre.
     */
    public static final List biomes = Arrays.asList(new Biome[]{Biome.biomeId1, Biome.biomeId2, Biome.biomeId35});
    /**
     * Passed to every start that createStart builds; it stays 0 unless the map constructor sets
     * it.
     */
    private int seedOffset;
    private int spacing = 32;
    /**
     * Candidates fall within the first spacing - separation chunks of each cell, so candidates in
     * neighbouring cells are at least separation + 1 chunks apart; with the defaults that is 32 -
     * 23 = 9.
     */
    private int separation = 8;
    private static final String structureName;
    private static final String[] strings;

    static {
        String[] astring = new String[4];
        int i = 0;
        String s = "";
        int j = "".length();
        char c0 = 11;
        int k = -1;

        // each literal packs several encrypted strings; the char after one string gives the next one's length
        while (true) {
            ++k;
            astring[i++] = decryptString11(20, xorChars(s.substring(k, k + c0)));
            if ((k += c0) >= j) {
                break;
            }

            c0 = s.charAt(k);
        }

        s = "";
        j = "".length();
        c0 = 7;
        k = -1;

        while (true) {
            ++k;
            astring[i++] = decryptString11(94, xorChars(s.substring(k, k + c0)));
            if ((k += c0) >= j) {
                break;
            }

            c0 = s.charAt(k);
        }

        strings = astring;
        structureName = strings[0];
    }

    public RandomScatterGenerator() {
    }

    public RandomScatterGenerator(Map map) {
        this();
        String[] astring = StructurePiece.getStrings();
        boolean flag = astring != null;
        Iterator iterator = map.entrySet().iterator();

        // without the flag the first entry is read before hasNext() is consulted
        while (!flag || iterator.hasNext()) {
            flag = true;
            Map.Entry entry = (Map.Entry) iterator.next();

            // When the shared strings are present, an entry matching the seed-offset key is not
            // also compared with the spacing key.
            if (((String) entry.getKey()).equals(strings[3])) {
                this.seedOffset = MathHelper.parseIntClamped((String) entry.getValue(), this.seedOffset, 0);
                if (astring != null) {
                    continue;
                }
            }

            if (((String) entry.getKey()).equals(strings[1])) {
                // spacing must stay above separation, because isStartChunk passes spacing -
                // separation to nextInt, which throws for a bound of zero or less.
                this.spacing = MathHelper.parseIntClamped((String) entry.getValue(), this.spacing, 1 + this.separation);
            }
        }

    }

    @Override
    public String getStructureName() {
        return strings[2];
    }

    @Override
    protected boolean isStartChunk(int i, int j) {
        int orig_i = i;
        int orig_j = j;
        // Shifting negative coordinates makes the division below round down: with spacing 32,
        // chunk -1 becomes -32 and lands in cell -1, whereas plain division would put it in cell 0
        // alongside chunk 0.
        if (i < 0) {
            i -= this.spacing - 1;
        }

        if (j < 0) {
            j -= this.spacing - 1;
        }

        int k = i / this.spacing;
        int l = j / this.spacing;
        // Seeding by cell coordinates gives every chunk of one cell the same candidate.
        Random random = this.world.getSeededRandom(k, l, 10387312);

        k *= this.spacing;
        l *= this.spacing;
        // Example: chunk (5, 70) lies in cell (0, 2), so its candidate is (r1, 64 + r2), with r1
        // and r2 each in 0 to 23.
        k += random.nextInt(this.spacing - this.separation);
        l += random.nextInt(this.spacing - this.separation);
        // The biome test runs only for the candidate chunk, at the block coordinates of its
        // centre.
        return orig_i == k && orig_j == l && this.world.getBiomeProvider().areBiomesWithin(orig_i * 16 + 8, orig_j * 16 + 8, 0,
                RandomScatterGenerator.biomes);
    }

    @Override
    protected StructureStart2 createStart(int i, int j) {
        return new ScatteredStart(this.world, this.random, i, j, this.seedOffset);
    }

    /**
     * A single-char input has its one char xored with a fixed value; longer input comes back
     * unchanged.
     */
    private static char[] xorChars(String s) {
        char[] achar = s.toCharArray();

        if (achar.length < 2) {
            achar[0] = (char) (achar[0] ^ '^');
        }

        return achar;
    }

    /**
     * Works in place on the given array and returns the interned result.
     */
    private static String decryptString11(int i, char[] achar) {
        int j = achar.length;
        char[] achar1 = achar;
        int l = 0;

        // every char is xored with the caller's key and a key cycling over seven values
        while (j > l) {
            char c0 = achar1[l];
            byte b0;

            switch (l % 7) {
            case 0:
                b0 = 74;
                break;

            case 1:
                b0 = 81;
                break;

            case 2:
                b0 = 61;
                break;

            case 3:
                b0 = 31;
                break;

            case 4:
                b0 = 45;
                break;

            case 5:
                b0 = 110;
                break;

            default:
                b0 = 94;
            }

            achar1[l] = (char) (c0 ^ (i ^ b0));
            ++l;
        }

        return (new String(achar1)).intern();
    }
}
