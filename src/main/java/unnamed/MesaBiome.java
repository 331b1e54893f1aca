package unnamed;

import java.util.Arrays;
import java.util.Random;

public class MesaBiome extends Biome {
    private byte[] layerBlocks;
    private long worldSeed;
    private OctaveNoise largeNoise;
    private OctaveNoise smallNoise;
    private OctaveNoise layerNoise;
    private boolean noisyTop;
    private boolean extremeHills;
    private static final String label;
    private static final String[] strings;

    static {
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunk = '\u0002';
        int pos = -1;
        while (true) {
            ++pos;
            String value = MesaBiome.decodeString(16, MesaBiome.xorChars(encoded.substring(pos, pos + chunk)));
            decoded[count++] = value;
            if ((pos += chunk) >= length) break;
            chunk = encoded.charAt(pos);
        }
        strings = decoded;
        label = MesaBiome.strings[2];
    }

    public MesaBiome(int id, boolean noisyTop, boolean extremeHills) {
        super(id);
        this.noisyTop = noisyTop;
        this.extremeHills = extremeHills;
        this.disableSpawns();
        this.setClimate(2.0f, 0.0f);
        this.creatureSpawns.clear();
        this.topBlock = Blocks.grassBlock;
        this.topBlockMeta = 1;
        this.fillerBlock = Blocks.dirtBlock;
        this.decorator.treesPerChunk = -999;
        this.decorator.sugarCaneCount = 20;
        this.decorator.ironAttempts = 3;
        this.decorator.mushroomCount = 5;
        this.decorator.flowersPerChunk = 0;
        this.creatureSpawns.clear();
        if (!extremeHills) return;
        this.decorator.treesPerChunk = 5;
    }

    @Override
    public BaseFeature pickTreeFeature(Random random) {
        return this.treeFeature;
    }

    @Override
    public int getFoliageColor(int x, int y, int z) {
        return 10387789;
    }

    @Override
    public int getGrassColor(int x, int y, int z) {
        return 9470285;
    }

    @Override
    public void decorate(World2 world, Random random, int chunkX, int chunkZ) {
        super.decorate(world, random, chunkX, chunkZ);
    }

    @Override
    public void buildSurface(World2 world, Random random, Block[] blocks, byte[] metas, int x, int z, double noise) {
        boolean enabled = BiomeProvider.getEnabled();
        if (this.layerBlocks == null || this.worldSeed != world.getSeed()) {
            this.initLayers(world.getSeed());
        }
        if (this.largeNoise == null || this.smallNoise == null || this.worldSeed != world.getSeed()) {
            Random seeded = new Random(this.worldSeed);
            this.largeNoise = new OctaveNoise(seeded, 4);
            this.smallNoise = new OctaveNoise(seeded, 1);
        }
        this.worldSeed = world.getSeed();
        double pillarTop = 0.0;
        if (this.noisyTop) {
            int sampleX = (x & -16) + (z & 0xF);
            int sampleZ = (z & -16) + (x & 0xF);
            double base = Math.min(Math.abs(noise), this.largeNoise.sample((double)sampleX * 0.25, (double)sampleZ * 0.25));
            if (base > 0.0) {
                double scale = 0.001953125;
                double variation = Math.abs(this.smallNoise.sample((double)sampleX * scale, (double)sampleZ * scale));
                double height = base * base * 2.5;
                double limit = Math.ceil(variation * 50.0) + 14.0;
                if (height > limit) {
                    height = limit;
                }
                pillarTop = height + 64.0;
            }
        }
        int localX = x & 0xF;
        int localZ = z & 0xF;
        int step = 1;
        Block surface = Blocks.dirtBlock;
        Block filler = this.fillerBlock;
        int depth = (int)(noise / 3.0 + 3.0 + random.nextDouble() * 0.25);
        int banded = Math.cos(noise / 3.0 * Math.PI) > 0.0 ? 1 : 0;
        int remaining = -1;
        boolean covered = false;
        int columnHeight = blocks.length / 256;
        for (int y = 255; y >= 0; --y) {
            int index = (localZ * 16 + localX) * columnHeight + y;
            if ((blocks[index] == null || blocks[index].getMaterial() == Material.MATERIAL_STONE) && y < (int)pillarTop) {
                blocks[index] = Blocks.airBlock;
            }
            // without the flag, each placement falls through to the following ones
            column: {
                if (y <= 0 + random.nextInt(5)) {
                    blocks[index] = Blocks.bedrock;
                    if (enabled) break column;
                }
                Block current = blocks[index];
                if (current != null && current.getMaterial() != Material.MATERIAL_STONE) {
                    if (current == Blocks.airBlock) {
                        if (remaining == -1) {
                            covered = false;
                            if (depth <= 0) {
                                surface = null;
                                filler = Blocks.airBlock;
                            } else if (y >= 59 && y <= 64) {
                                surface = Blocks.dirtBlock;
                                filler = this.fillerBlock;
                            }
                            if (y < 63 && (surface == null || surface.getMaterial() == Material.MATERIAL_STONE)) {
                                surface = Blocks.waterBlock;
                            }
                            remaining = depth + Math.max(0, y - 63);
                            if (y >= 62) {
                                if (this.extremeHills && y > 86 + depth * 2) {
                                    if (banded != 0) {
                                        blocks[index] = Blocks.packedIceBlock;
                                        metas[index] = 1;
                                        if (enabled) break column;
                                    }
                                    blocks[index] = Blocks.iceBlock;
                                    if (enabled) break column;
                                }
                                if (y > 66 + depth) {
                                    byte meta = 16;
                                    if (y >= 64 && y <= 127) {
                                        if (banded == 0) {
                                            meta = this.getLayerBlock(x, y, z);
                                            if (!enabled) {
                                                meta = 1;
                                            }
                                        }
                                    } else {
                                        meta = 1;
                                    }
                                    if (meta < 16) {
                                        blocks[index] = Blocks.dirtBlock;
                                        metas[index] = meta;
                                        if (enabled) break column;
                                    }
                                    blocks[index] = Blocks.stoneBlock;
                                    if (enabled) break column;
                                }
                                blocks[index] = this.topBlock;
                                metas[index] = (byte)this.topBlockMeta;
                                covered = true;
                                if (enabled) break column;
                            }
                            blocks[index] = filler;
                            if (filler != Blocks.dirtBlock) break column;
                            metas[index] = 1;
                            if (enabled) break column;
                        }
                        if (remaining > 0) {
                            --remaining;
                            if (covered) {
                                blocks[index] = Blocks.dirtBlock;
                                metas[index] = 1;
                                if (enabled) break column;
                            }
                            byte layer = this.getLayerBlock(x, y, z);
                            if (layer < 16) {
                                blocks[index] = Blocks.dirtBlock;
                                metas[index] = layer;
                                if (enabled) break column;
                            }
                            blocks[index] = Blocks.stoneBlock;
                            if (!enabled) {
                                remaining = -1;
                            }
                        }
                    }
                } else {
                    remaining = -1;
                }
            }
        }
        if (FlagCounter.getValue() == 0) {
            BiomeProvider.setEnabled(!enabled);
        }
    }

    private void initLayers(long seed) {
        this.layerBlocks = new byte[64];
        Arrays.fill(this.layerBlocks, (byte)16);
        boolean disabled = BiomeProvider.isDisabled();
        Random random = new Random(seed);
        this.layerNoise = new OctaveNoise(random, 1);
        int pos = 0;
        while (pos < 64) {
            pos += random.nextInt(5) + 1;
            if (pos < 64) {
                this.layerBlocks[pos] = 1;
            }
            ++pos;
        }
        int count = random.nextInt(4) + 2;
        for (int i = 0; i < count; ++i) {
            int length = random.nextInt(3) + 1;
            int start = random.nextInt(64);
            for (int offset = 0; start + offset < 64 && offset < length; ++offset) {
                this.layerBlocks[start + offset] = 4;
            }
        }
        count = random.nextInt(4) + 2;
        for (int i = 0; i < count; ++i) {
            int length = random.nextInt(3) + 2;
            int start = random.nextInt(64);
            for (int offset = 0; start + offset < 64 && offset < length; ++offset) {
                this.layerBlocks[start + offset] = 12;
            }
        }
        count = random.nextInt(4) + 2;
        for (int i = 0; i < count; ++i) {
            int length = random.nextInt(3) + 1;
            int start = random.nextInt(64);
            for (int offset = 0; start + offset < 64 && offset < length; ++offset) {
                this.layerBlocks[start + offset] = 14;
            }
        }
        int bands = random.nextInt(3) + 3;
        int bandStart = 0;
        for (int i = 0; i < bands; ++i) {
            int width = 1;
            bandStart += random.nextInt(16) + 4;
            // with the flag set, the first row is written before the bounds check
            for (int offset = 0; (offset == 0 && disabled) || (bandStart + offset < 64 && offset < width); ++offset) {
                this.layerBlocks[bandStart + offset] = 0;
                if (bandStart + offset > 1 && random.nextBoolean()) {
                    this.layerBlocks[bandStart + offset - 1] = 8;
                }
                if (bandStart + offset < 63 && random.nextBoolean()) {
                    this.layerBlocks[bandStart + offset + 1] = 8;
                }
            }
        }
    }

    private byte getLayerBlock(int x, int y, int z) {
        int shift = (int)Math.round(this.layerNoise.sample((double)x * 1.0 / 512.0, (double)x * 1.0 / 512.0) * 2.0);
        return this.layerBlocks[(y + shift + 64) % 64];
    }

    @Override
    protected Biome createMutated() {
        boolean enabled = BiomeProvider.getEnabled();
        boolean noisy = this.biomeId == Biome.biomeId37.biomeId;
        MesaBiome mutated = new MesaBiome(this.biomeId + 128, noisy, this.extremeHills);
        if (!noisy) {
            mutated.setClimateRange(this.climateBalanced);
            mutated.setName(String.valueOf(this.name) + strings[0]);
            if (enabled) {
                mutated.setColorWithShift(this.colorValue, true);
                return mutated;
            }
        }
        mutated.setName(String.valueOf(this.name) + strings[1]);
        mutated.setColorWithShift(this.colorValue, true);
        return mutated;
    }

    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length >= 2) return chars;
        int first = 0;
        chars[first] = (char)(chars[first] ^ 0x4C);
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 42;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 103;
                    break;
                default:
                    mask = 76;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
