/*
 * Base for per-dimension settings. setWorld binds a world, caches its terrain type and generator
 * name, then builds the biome source and the light table. Time-based methods turn a tick count
 * into a celestial angle, a moon phase, a sunrise tint and a sky color. createProvider picks a
 * subclass by dimension id, and subclasses supply the name and may override the hooks.
 */
package unnamed;

public abstract class ResourceKey
{
    public World2 world;
    public EnumState worldType;
    public String generatorName;
    public BiomeProvider chunkProvider;
    public boolean ultraWarm;
    public boolean hasCeiling;
    public float[] lightBrightnessTable = new float[16];
    public int dimensionId;
    private float[] sunriseColors = new float[4];

    private static final String label = decodeString83(24, decodeChars24(""));
    public static final float[] LIGHT_LEVELS = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public final void setWorld(World2 world)
    {
        // createChunkProvider, getSkyHeight and the other worldType checks read the fields set
        // here, so setWorld must run first, and world must be non-null.
        this.world = world;
        worldType = world.getWorldInfo().getTerrainType();
        generatorName = world.getWorldInfo().getGeneratorName();
        // initChunkProvider runs before initLightBrightness, and both run after the fields above
        // are set.
        this.initChunkProvider();
        this.initLightBrightness();
    }

    protected void initLightBrightness()
    {
        float f = 0.0F;

        for (int i = 0; i <= 15; ++i)
        {
            float f1 = 1.0F - (float)i / 15.0F;
            // With f fixed at 0, entry i is (i/15)/(3(1-i/15)+1). For example, i=0 gives 0, i=5
            // gives (1/3)/3 ≈ 0.111, and i=15 gives 1.
            this.lightBrightnessTable[i] = (1.0F - f1) / (f1 * 3.0F + 1.0F) * (1.0F - f) + f;
        }
    }

    protected void initChunkProvider()
    {
        // ALTERNATE worlds parse the generator name into a Kit and use a single-biome
        // FixedBiomeSource with 0.5F; all other worlds get a BiomeProvider over the world.
        if (this.world.getWorldInfo().getTerrainType() == EnumState.ALTERNATE)
        {
            Kit chunkGenSettings = Kit.parse(
                    this.world.getWorldInfo().getGeneratorName());
            this.chunkProvider = new FixedBiomeSource(
                    Biome.getBiomeById(chunkGenSettings.getSelected()), 0.5F);
        }
        else this.chunkProvider = new BiomeProvider(this.world);
    }

    public WorldAccess2 createChunkProvider()
    {
        // Reads the cached worldType and generatorName rather than the world info.
        return this.worldType == EnumState.ALTERNATE ?
                new CustomChunkProvider(this.world, this.world.getSeed(),
                        this.world.getWorldInfo().isActive(), this.generatorName)
                : new TerrainChunkGenerator(this.world, this.world.getSeed(),
                        this.world.getWorldInfo().isActive());
    }

    public boolean isSnowyAt(int x, int z)
    {
        if (this.world.getBlockIdAt(x, z) == Blocks.SNOW)
            return true;

        return false;
    }

    public float calculateCelestialAngle(long time, float partialTicks)
    {
        // The time of day becomes a fraction shifted back by a quarter and is then eased one third
        // of the way toward a cosine curve. For time 0: -0.25 wraps to 0.75, the cosine term is
        // 1-(cos(0.75π)+1)/2 ≈ 0.854, and the result is 0.75+(0.854-0.75)/3 ≈ 0.785.
        int j = (int)(time % 24000L);
        float f1 = ((float)j + partialTicks) / 24000.0F - 0.25F;

        if (f1 < 0.0F)
        {
            ++f1;
        }

        if (f1 > 1.0F)
        {
            --f1;
        }

        float f2 = f1;
        f1 = 1.0F - (float)((Math.cos((double)f1 * Math.PI) + 1.0D) / 2.0D);
        f1 = f2 + (f1 - f2) / 3.0F;
        return f1;
    }

    public int getMoonPhase(long time)
    {
        // The day count is taken mod 8, and 8 is added before the second mod so negative times
        // stay in 0..7. Time 50000 gives phase 2, and time -30000 gives (-1+8)%8 = 7.
        return (int)(time / 24000L % (long)LIGHT_LEVELS.length + (long)LIGHT_LEVELS.length) % LIGHT_LEVELS.length;
    }

    public boolean hasSkyLight()
    {
        return true;
    }

    public float[] getSunriseColor(float time, float partialTicks)
    {
        float f2 = 0.4F;
        // A tint is produced only while the cosine of the day angle lies within ±0.4 of zero;
        // otherwise the method returns null.
        float f3 = MathHelper.cosFast(time * (float)Math.PI * 2.0F) - 0.0F;
        float f4 = -0.0F;

        if (f3 >= f4 - f2 && f3 <= f4 + f2)
        {
            // f5 maps -0.4..0.4 onto 0..1. At f3=0 the colors are 0.85, 0.375 and 0.2 with alpha
            // 1; at the window edges the alpha falls to 0.01² = 0.0001.
            float f5 = (f3 - f4) / f2 * 0.5F + 0.5F;
            float f6 = 1.0F - (1.0F - MathHelper.sinFast(f5 * (float)Math.PI)) * 0.99F;
            f6 = f6 * f6;
            this.sunriseColors[0] = f5 * 0.3F + 0.7F;
            this.sunriseColors[1] = f5 * f5 * 0.7F + 0.2F;
            this.sunriseColors[2] = f5 * f5 * 0.0F + 0.2F;
            this.sunriseColors[3] = f6;
            // The same array is returned each time, so a call overwrites the previous result.
            return this.sunriseColors;
        }
        else return null;
    }

    public Vec3 getSkyColor(float time, float partialTicks)
    {
        // The brightness factor is cos*2+0.5, clamped to 0..1; at time 0 it is 2.5, which clamps
        // to 1 and gives the full base color.
        float f2 = MathHelper.cosFast(time * (float)Math.PI * 2.0F) * 2.0F + 0.5F;

        if (f2 < 0.0F)
        {
            f2 = 0.0F;
        }

        if (f2 > 1.0F)
        {
            f2 = 1.0F;
        }

        float f3 = 0.7529412F;
        float f4 = 0.84705883F;
        float f5 = 1.0F;
        // Even at factor 0, red and green keep 6% of their base value and blue keeps 9%; red, for
        // example, becomes 0.753*0.06 ≈ 0.045.
        f3 *= f2 * 0.94F + 0.06F;
        f4 *= f2 * 0.94F + 0.06F;
        f5 *= f2 * 0.91F + 0.09F;

        return Vec3.create(f3, f4, f5);
    }

    public boolean hasVisibleSky()
    {
        return true;
    }

    public static ResourceKey createProvider(int dimensionId)
    {
        // Id -1 gives OverworldDimension2, 0 gives OverworldProvider, 1 gives
        // SurfaceWorldProvider, and any other id gives null.
        return dimensionId == -1 ? new OverworldDimension2() : dimensionId == 0 ? new OverworldProvider()
                : (dimensionId == 1 ? new SurfaceWorldProvider() : null);
    }

    public float getCloudHeight()
    {
        return 128.0F;
    }

    public boolean usesFixedSky()
    {
        return true;
    }

    public BlockPos getSpawnPoint()
    {
        return null;
    }

    public int getSkyHeight()
    {
        // getAverageGroundLevel returns this same value.
        return this.worldType == EnumState.ALTERNATE ? 4 : 64;
    }

    public boolean isNormalWorld()
    {
        // hasVoidParticles uses the same condition, and allowsSleeping relies on this method.
        return this.worldType != EnumState.ALTERNATE && !this.hasCeiling;
    }

    /** A world under the open sky, as hasVisibleSky tells (neither the Nether nor the End). */
    public boolean isSurfaceWorld()
    {
        return this.hasVisibleSky();
    }

    public boolean allowsSleeping()
    {
        return this.isNormalWorld();
    }

    public int getAverageGroundLevel()
    {
        return this.getSkyHeight();
    }

    /** Whether the spawn may be at the column: isSnowyAt tells it (the top block, a solid surface in the End). */
    public boolean isValidSpawn(int x, int z)
    {
        return this.isSnowyAt(x, z);
    }

    public boolean hasVoidParticles()
    {
        return this.worldType != EnumState.ALTERNATE && !this.hasCeiling;
    }

    public abstract String getDimensionName();

    public double getCoordinateScale()
    {
        return this.worldType == EnumState.ALTERNATE ? 1.0D : 0.03125D;
    }

    public boolean canDropItemAt(int x, int y)
    {
        return false;
    }

    private static String decodeString83(int key, char[] chars)
    {
        for (int i = 0, length = chars.length; i < length; i++)
            chars[i] ^= key ^ switch (i % 7)
            {
                case 0 -> 64;
                case 1 -> 3;
                case 2 -> 61;
                case 3 -> 118;
                case 4 -> 119;
                case 5 -> 5;
                default -> 78;
            };
        return new String(chars).intern();
    }

    private static char[] decodeChars24(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 78;
        return chars;
    }
}
