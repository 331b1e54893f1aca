/*
 * Configures a dimension: a fixed biome source, dimension id 1, a ceiling, no visible sky and no
 * sky light. Terrain comes from a TerrainChunkProvider seeded with the world seed. The celestial
 * angle, spawn point, sky height and cloud height are fixed values, and the sky colour is a dimmed
 * constant. The static block decodes two strings: the first is stored as name and the second is
 * returned by getDimensionName.
 */
package unnamed;

public class SurfaceWorldProvider extends ResourceKey {

    private static final String[] strings;
    private static final String name;

    public SurfaceWorldProvider() {
    }

    static {
        // Decodes the input in segments, as in the other classes of the package. The first segment
        // is 11 characters, each later size is read from the character before that segment, and
        // every character is XORed with 80 combined with a key chosen by its position modulo 7.
        String[] result = new String[2];
        int resultIndex = 0;
        String input = "";
        int length = input.length();
        int chunkSize = 11;
        int startIndex = -1;

        do {
            ++startIndex;
            int endIndex = startIndex + chunkSize;
            String encoded = input.substring(startIndex, endIndex);
            int encodePadding = 80;
            char[] encodedChars = encoded.toCharArray();

            // A one-character segment gets an extra XOR with 67 on its first character before the
            // per-position keys are applied.
            if(encodedChars.length < 2) {
                encodedChars[0] = (char)(encodedChars[0] ^ 67);
            }

            int charsLength = encodedChars.length;
            char[] decodedChars = encodedChars;
            int decodePadding = encodePadding;
            int length2 = charsLength;
            int charIndex = 0;

            int key;
            while(length2 > charIndex) {
                int switchValue = charIndex % 7;
                switch(switchValue) {
                    case 0:
                        key = 40;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 73;
                        break;
                    case 4:
                        key = 84;
                        break;
                    case 5:
                        key = 11;
                        break;
                    default:
                        key = 67;
                }

                int i = key;
                int p = decodePadding;
                char t = decodedChars[charIndex];
                t = (char)(t ^ (p ^ i));
                encodedChars[charIndex] = t;
                ++charIndex;
            }

            String decoded = (new String(encodedChars)).intern();
            result[resultIndex++] = decoded;
            startIndex += chunkSize;
            // Decoding stops once the next start position reaches the end of the input. Otherwise
            // the character there gives the next segment's size.
            if(startIndex >= length) {
                break;
            }

            chunkSize = input.charAt(startIndex);
        } while(true);

        strings = result;
        name = strings[0];
    }

    @Override
    public void initChunkProvider() {
        // Uses a single fixed biome with a 0.0 parameter, so every position of this dimension gets
        // the same biome.
        this.chunkProvider = new FixedBiomeSource(Biome.biomeId9, 0.0F);
        this.dimensionId = 1;
        this.hasCeiling = true;
    }

    @Override
    public WorldAccess2 createChunkProvider() {
        return new TerrainChunkProvider(this.world, this.world.getSeed());
    }

    @Override
    public float calculateCelestialAngle(long time, float partialTicks) {
        return 0.0F;
    }

    @Override
    public float[] getSunriseColor(float celestialAngle, float partialTicks) {
        return null;
    }

    @Override
    public Vec3 getSkyColor(float partialTicks, float celestialAngle) {
        int skyColorInt = 10518688;
        // The cosine term ranges from -1.5 to 2.5 before it is clamped into 0 to 1.
        float f1 = MathHelper2.cosFast(partialTicks * 3.1415927F * 2.0F) * 2.0F + 0.5F;
        if(f1 < 0.0F) {
            f1 = 0.0F;
        }

        if(f1 > 1.0F) {
            f1 = 1.0F;
        }

        // Extracts the red, green and blue bytes from bits 16 to 23, 8 to 15 and 0 to 7, each
        // scaled into 0 to 1.
        float f2 = (float)(skyColorInt >> 16 & 255) / 255.0F;
        float f3 = (float)(skyColorInt >> 8 & 255) / 255.0F;
        float f4 = (float)(skyColorInt & 255) / 255.0F;
        // Each channel is multiplied by 0.15, so a full byte of 255 comes out as 0.15.
        f2 *= f1 * 0.0F + 0.15F;
        f3 *= f1 * 0.0F + 0.15F;
        f4 *= f1 * 0.0F + 0.15F;
        return Vec3.create(f2, f3, f4);
    }

    @Override
    public boolean usesFixedSky() {
        return false;
    }

    @Override
    public boolean hasVisibleSky() {
        return false;
    }

    @Override
    public boolean hasSkyLight() {
        return false;
    }

    @Override
    public float getCloudHeight() {
        return 8.0F;
    }

    @Override
    public boolean isSnowyAt(int x, int y) {
        // Returns true when the material of the block returned by getSurfaceBlock at x,y reports
        // isSolidSide.
        return this.world.getSurfaceBlock(x, y).getMaterial().isSolidSide();
    }

    @Override
    public BlockPos getSpawnPoint() {
        // The spawn point is the fixed position 100, 50, 0 regardless of the world or its seed.
        return new BlockPos(100, 50, 0);
    }

    @Override
    public int getSkyHeight() {
        return 50;
    }

    @Override
    public boolean canDropItemAt(int x, int y) {
        return true;
    }

    @Override
    public String getDimensionName() {
        // Returns the second decoded string, while name holds the first.
        return strings[1];
    }
}
