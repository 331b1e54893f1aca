/*
 * Describes a dimension with one fixed biome, a ceiling, no sky light or visible sky, a fixed
 * celestial angle and a dark red sky colour. Its chunks come from a TerrainChunkGenerator2 built
 * from the world seed. initChunkProvider sets the flags and dimension id -1, and getDimensionName
 * reads the table that the static block decodes at class load.
 */
package unnamed;

public class OverworldDimension2 extends ResourceKey {
	private static final String name;

    public OverworldDimension2() {
    }

    @Override
    public void initChunkProvider() {
        // Every position maps to Biome.biomeId8 through a FixedBiomeSource whose second argument
        // is 0.0F.
        chunkProvider = new FixedBiomeSource(Biome.biomeId8, 0.0F);
        ultraWarm = true;
        hasCeiling = true;
        dimensionId = -1;
    }

    @Override
    public Vec3 getSkyColor(float f, float f1) {
        return Vec3.create(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
    }

    @Override
    protected void initLightBrightness() {
        // f is the floor brightness. Level 0 gives f1 = 1 and a result of 0.1, and level 15 gives
        // 1.0. Level 8 gives f1 = 7/15, then 0.5333 / 2.4 = 0.2222, times 0.9 plus 0.1, which is
        // 0.3.
        float f = 0.1F;
        for(int i = 0; i <= 15; i++) {
            float f1 = 1.0F - i / 15F;
            lightBrightnessTable[i] = (1.0F - f1) / (f1 * 3F + 1.0F) * (1.0F - f) + f;
        }
    }

    @Override
    public WorldAccess2 createChunkProvider() {
        return new TerrainChunkGenerator2(world, world.getSeed());
    }

    @Override
    public boolean hasSkyLight() {
        return false;
    }

    @Override
    public boolean isSnowyAt(int i, int j) {
        return false;
    }

    @Override
    public float calculateCelestialAngle(long l, float f) {
        // Always 0.5, whatever the time and partial tick.
        return 0.5F;
    }

    @Override
    public boolean hasVisibleSky() {
        return false;
    }

    @Override
    public boolean canDropItemAt(int i, int j) {
        return true;
    }

    @Override
    public String getDimensionName() {
        return strings[1];
    }

    private static final String strings[];
    static {
        String decoded[] = new String[2];
        int i = 0;
        String s = "";
        int j = s.length();
        char c = '\013';
        int k = -1;
        do {
            k++;
            // Decodes each length-prefixed segment with key 3 into one of two slots; strings[0] is
            // also kept as name.
            String s1 = decodeChars(3, toXorChars(s.substring(k, k + c)));
            decoded[i++] = s1;
            k += c;
            if (k < j) {
                c = s.charAt(k);
            } else {
                break;
            }
        } while (true);
        strings = decoded;
        name = strings[0];
    }
    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length < 2 ) {
            ac[0] ^= 0x7c;
        }
        return ac;
    }

    /**
     * XORs each character with i XOR a key chosen by position modulo 7, then returns the interned
     * string.
     */
    private static String decodeChars(int i, char ac[])
    {
        int j = ac.length;
        for(int l = 0; j > l; l++)
        {
            char c = ac[l];
            int key;
            switch(l % 7)
            {
            case 0:
                key = 34;
                break;

            case 1:
                key = 108;
                break;

            case 2:
                key = 45;
                break;

            case 3:
                key = 65;
                break;

            case 4:
                key = 9;
                break;

            case 5:
                key = 107;
                break;

            default:
                key = 124;
                break;
            }
            ac[l] = (char)(c ^ (i ^ key));
        }

        return (new String(ac)).intern();
    }
}
