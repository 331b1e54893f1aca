/*
 * A TowerPiece3 node that records the BiomeProvider it was built in, a nesting depth, a shared
 * list of pieces, and its own lists of children and joints. The full constructor gives the
 * superclass a null parent and zero, together with the random source and the x/z coordinates. It
 * then marks the piece as special when the biome at (x, z) is one of two specific Biome constants.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapStructure extends TowerPiece3
{
    public BiomeProvider world;
    public boolean isSpecial;
    public int depth;
    public UsageQuota box;
    public List pieces;
    public List children;
    public List joints;
    private static final String stringKey = decode0(40, toChars(""));
    
    public MapStructure() {
        super();
        // Both constructors create new children and joints lists, so these are never null; pieces
        // stays null after the no-argument constructor.
        this.children = new ArrayList();
        this.joints = new ArrayList();
    }
    
    public MapStructure(final BiomeProvider world, final int type, final Random random, final int x, final int z, final List pieces, final int depth) {
        super(null, 0, random, x, z);
        this.children = new ArrayList();
        this.joints = new ArrayList();
        this.world = world;
        // The caller's list is stored by reference, so pieces added through it are visible here
        // too.
        this.pieces = pieces;
        this.depth = depth;
        final Biome biome = world.getBiomeAt(x, z);
        this.isSpecial = (biome == Biome.biomeId2 || biome == Biome.biomeId17);
    }
    
    public BiomeProvider getWorld() {
        return this.world;
    }
    
    private static String decode0(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 11; break;
                case 1: key = 92; break;
                case 2: key = 66; break;
                case 3: key = 60; break;
                case 4: key = 66; break;
                case 5: key = 14; break;
                default: key = 67; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x43;
        }
        return charArray;
    }
}
