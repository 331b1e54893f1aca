/*
 * Builds a small sandstone structure with a water pool on a sand surface. generate drops y to the
 * first non-air block and rejects any block but sand or ground with air pockets underneath. It
 * then writes a two-layer sandstone floor, a plus-shaped pool, a rim with slabs, four corner
 * pillars and a slab roof. Every write uses flag 2, and later writes overwrite earlier ones at the
 * same spot, so the order of the passes shapes the result. Each path through the while body
 * returns on its first pass. The xorChars and decodeString helpers only build encodedKey at class
 * load.
 */
package unnamed;

import java.util.Random;

public class PatternFeature extends FeatureGenerator2 
{
    /**
     * Built once at class load through xorChars and decodeString with key 0xe.
     */
    private static final String encodedKey = decodeString(0xe, xorChars(""));

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) 
    {
        int[] array = getCachedArray();
        while (true) 
        {
            // when the cached array is set, the first pass of each loop skips its bound check
            if (array != null) y--;
            while (world.isAir(x, y, z) && y > 2) y--;
            // Only sand may carry the structure; any other block aborts before anything is
            // written.
            if (world.getBlock(x, y, z) != Blocks.SAND) return false;
            
            for (int i = -2; array != null && i == -2 || i <= 2; i++) 
            {
                for (int j = -2; array != null && j == -2 || j <= 2; j++) 
                {
                    // Rejects the site if any of the 25 columns under the 5x5 footprint has air
                    // both one and two blocks below the surface.
                    if (world.isAir(x + i, y - 1, z + j) && world.isAir(x + i, y - 2, z + j)) 
                    {
                        return false;
                    }
                }
            }

            // Fills the surface layer and the layer under it with a 5x5 block of sandstone, 50
            // blocks in total.
            for (int i = -1; array != null && i == -1 || i <= 0; i++) 
            {
                for (int j = -2; array != null && j == -2 || j <= 2; j++) 
                {
                    for (int k = -2; array != null && k == -2 || k <= 2; k++) 
                    {
                        world.setBlockWithFlags(x + j, y + i, z + k, Blocks.SANDSTONE, 0, 2);
                    }
                }
            }
            
            // Carves a plus-shaped pool of five water blocks into the sandstone just placed on the
            // surface layer.
            world.setBlockWithFlags(x, y, z, Blocks.WATER, 0, 2);
            world.setBlockWithFlags(x - 1, y, z, Blocks.WATER, 0, 2);
            world.setBlockWithFlags(x + 1, y, z, Blocks.WATER, 0, 2);
            world.setBlockWithFlags(x, y, z - 1, Blocks.WATER, 0, 2);
            world.setBlockWithFlags(x, y, z + 1, Blocks.WATER, 0, 2);
            
            for (int i = -2; array != null && i == -2 || i <= 2; i++) 
            {
                for (int j = -2; array != null && j == -2 || j <= 2; j++) 
                {
                    // Only edge cells pass, giving a 16-block ring: the 25 cells of the 5x5 minus
                    // the inner 9.
                    if (i == -2 || i == 2 || j == -2 || j == 2) 
                        world.setBlockWithFlags(x + i, y + 1, z + j, Blocks.SANDSTONE, 0, 2);
                }
            }

            // Replaces the middle of each side of the ring with a slab of meta 1.
            world.setBlockWithFlags(x + 2, y + 1, z, Blocks.STONE_SLAB, 1, 2);
            world.setBlockWithFlags(x - 2, y + 1, z, Blocks.STONE_SLAB, 1, 2);
            world.setBlockWithFlags(x, y + 1, z + 2, Blocks.STONE_SLAB, 1, 2);
            world.setBlockWithFlags(x, y + 1, z - 2, Blocks.STONE_SLAB, 1, 2);
            
            // Roof four blocks above the surface: slabs around the centre and sandstone in the
            // centre.
            for (int i = -1; array != null && i == -1 || i <= 1; i++) 
            {
                for (int j = -1; array != null && j == -1 || j <= 1; j++) 
                {
                    if (i == 0 && j == 0) 
                    {
                        world.setBlockWithFlags(x + i, y + 4, z + j, Blocks.SANDSTONE, 0, 2);
                        // With a cached array set, the centre sandstone is at once overwritten
                        // with a slab as well.
                        if(array!=null) world.setBlockWithFlags(x+i, y+4, z+j, Blocks.STONE_SLAB, 1,2);
                    } 
                    else 
                    {
                        world.setBlockWithFlags(x + i, y + 4, z + j, Blocks.STONE_SLAB, 1, 2);
                    }
                }
            }
            
            // Raises four sandstone pillars at the diagonal corners of the pool, from one to three
            // blocks above the surface, under the roof.
            for (int i = 1; array != null && i == 1 || i <= 3; i++) 
            {
                world.setBlockWithFlags(x - 1, y + i, z - 1, Blocks.SANDSTONE, 0, 2);
                world.setBlockWithFlags(x - 1, y + i, z + 1, Blocks.SANDSTONE, 0, 2);
                world.setBlockWithFlags(x + 1, y + i, z - 1, Blocks.SANDSTONE, 0, 2);
                world.setBlockWithFlags(x + 1, y + i, z + 1, Blocks.SANDSTONE, 0, 2);
            }

            return true;
        }
    }
    /**
     * Copies the string to chars and, with fewer than two chars, XORs the first one with 84 in
     * place.
     */
    private static char[] xorChars(String str) 
    {
        char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 84;
        return chars;
    }
    /**
     * XORs each char with a value chosen by its index modulo 7 and with key, overwriting the input
     * array, and returns the interned result.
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
                    keyByte = 83;
                    break;
                case 1:
                    keyByte = 5;
                    break;
                case 2:
                    keyByte = 68;
                    break;
                case 3:
                    keyByte = 85;
                    break;
                case 4:
                    keyByte = 102;
                    break;
                case 5:
                    keyByte = 105;
                    break;
                default:
                    keyByte = 84;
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
