/*
 * Places up to three overlapping leaf spheres on ground found below the start point. generate
 * first walks y down to a grass, dirt or stone block, then fills each sphere and moves the next
 * centre by a random step, so the spheres drift sideways and sink. The constructor fixes the leaf
 * block and base radius for each instance. The static helpers xorChars and decodeString only serve
 * to build encodedKey when the class loads.
 */
package unnamed;

import java.util.Random;

public class HugeTreeFeature extends FeatureGenerator2 
{
    private Block leafBlock;
    /**
     * Base half-size of each sphere; each axis adds a random 0 or 1 to it.
     */
    private int radius;
    /**
     * Built once at class load through xorChars and decodeString with key 0x63.
     */
    private static final String encodedKey = decodeString(0x63, xorChars(""));

    public HugeTreeFeature(Block leafBlock, int radius) 
    {
        super(false);
        this.leafBlock = leafBlock;
        this.radius = radius;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) 
    {
        int[] array = getCachedArray();
        // Steps y down one block at a time until the block just below is grass or dirt (or stone
        // while no cached array is set), giving up at y 3.
        while (y > 3) 
        {
            if (!world.isAir(x, y - 1, z)) 
            {
                Block blockAbove = world.getBlock(x, y - 1, z);
                if (blockAbove == Blocks.GRASS || blockAbove == Blocks.DIRT || 
                    blockAbove == Blocks.STONE && array == null) break;
            }
            y--;
            // With a cached array set, the search moves down only one block.
            if (array != null) break;
        }

        // A search that reached y 3 found no ground, so nothing is placed.
        if (y <= 3) return false;
        
        int r = this.radius;
        
        // when the cached array is set, the first pass of each loop skips its bound check
        for (int part = 0; array != null && part == 0 || r >= 0 && part < 3; part++) 
        {
            int rx = r + random.nextInt(2);
            int ry = r + random.nextInt(2);
            int rz = r + random.nextInt(2);
            // Radius is the mean of the three axis sizes plus 0.5; for r 2 with sizes 2, 3 and 2
            // it is 7 × 0.333 + 0.5 ≈ 2.83, so cells with squared distance up to about 8.0 are
            // filled.
            float maxDistance = (rx + ry + rz) * 0.333F + 0.5F;
            
            for (int lx = x - rx; array != null && lx == x - rx || lx <= x + rx; lx++) 
            {
                for (int lz = z - rz; array != null && lz == z - rz || lz <= z + rz; lz++) 
                {
                    for (int ly = y - ry; array != null && ly == y - ry || ly <= y + ry; ly++) 
                    {
                        float distx = lx - x;
                        float distz = lz - z;
                        float disty = ly - y;
                        // Squared distance is compared with the squared radius, so no square root
                        // is needed.
                        float distance = distx * distx + distz * distz + disty * disty;
                        if (distance <= maxDistance * maxDistance) 
                            world.setBlockWithFlags(lx, ly, lz, this.leafBlock, 0, 4);
                    }
                }
            }
            
            // Moves the next centre by -(r+1) to r blocks on x and z, for example -3 to 2 for r 2,
            // and lowers it by 0 or 1.
            x += -(r + 1) + random.nextInt(2 + r * 2);
            z += -(r + 1) + random.nextInt(2 + r * 2);
            y += 0 - random.nextInt(2);
        }

        return true;
    }
    
    /**
     * Copies the string to a char array and, when it has fewer than two chars, XORs the first char
     * with 61 in place.
     */
    private static char[] xorChars(String str) 
    {
        char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 61;
        return chars;
    }
    /**
     * Each char is XORed with a value chosen by its index modulo 7 and with key, overwriting the
     * array passed in; the interned string of the result is returned.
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
                    keyByte = 126;
                    break;
                case 1:
                    keyByte = 93;
                    break;
                case 2:
                    keyByte = 76;
                    break;
                case 3:
                    keyByte = 7;
                    break;
                case 4:
                    keyByte = 117;
                    break;
                case 5:
                    keyByte = 104;
                    break;
                default:
                    keyByte = 61;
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
