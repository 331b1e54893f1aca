/*
 * Holds a structure's starting state in public fields that other code fills in: a generator, a
 * template piece and an open list of pieces. Its center comes from the template once one is set,
 * otherwise from the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StructureStartPiece extends StructurePiece3
{
    public SpawnLimit generator;
    public HallwayPiece template;
    public List pieces = new ArrayList<>();
    private static final String CACHED_STRING = decode(104, unpack(""));

    public StructureStartPiece()
    {
    }

    public StructureStartPiece(int type, Random random, int x, int z)
    {
        super(0, random, x, z);
    }

    @Override
    public BlockCoord getCenter()
    {
        // A null template falls back to the superclass center, so a center is available before any
        // template is assigned.
        return template != null ? template.getCenter() : super.getCenter();
    }

    private static char[] unpack(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x7b;
        }
        return chars;
    }

    // XOR-decodes the characters with the key and a mask rotating over seven values.
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 109;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 23;
                    break;
                case 3:
                    mask = 35;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 123;
                    break;
            }
            // Each char is XORed with key ^ mask; with key 104 and i = 8, i % 7 is 1, mask 56, so
            // the char is XORed with 104 ^ 56 = 80.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
