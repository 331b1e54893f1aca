package unnamed;

import com.google.common.collect.Sets;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Biome {

    private static final Logger LOGGER = LogManager.getLogger();
    protected static final Size climateNormal = new Size(0.1F, 0.2F);
    protected static final Size climateCold = new Size(-0.5F, 0.0F);
    protected static final Size climateFreezing = new Size(-1.0F, 0.1F);
    protected static final Size climateArctic = new Size(-1.8F, 0.1F);
    protected static final Size climateMild = new Size(0.125F, 0.05F);
    protected static final Size climateWarm = new Size(0.2F, 0.2F);
    protected static final Size climateBalanced = new Size(0.45F, 0.3F);
    protected static final Size climateDesert = new Size(1.5F, 0.025F);
    protected static final Size climateLush = new Size(1.0F, 0.5F);
    protected static final Size climateDry = new Size(0.0F, 0.025F);
    protected static final Size climateHumid = new Size(0.1F, 0.8F);
    protected static final Size climateTropical = new Size(0.2F, 0.3F);
    protected static final Size climateTemperate = new Size(-0.2F, 0.1F);
    private static final Biome[] biomeRegistry = new Biome[256];
    public static final Set spawnBiomes = Sets.newHashSet();
    public static final Biome fallbackBiome;
    public static final Biome biomeId1;
    public static final Biome biomeId2;
    public static final Biome biomeId3;
    public static final Biome biomeId4;
    public static final Biome biomeId5;
    public static final Biome biomeId6;
    public static final Biome biomeId7;
    public static final Biome biomeId8;
    public static final Biome biomeId9;
    public static final Biome biomeId10;
    public static final Biome biomeId11;
    public static final Biome biomeId12;
    public static final Biome biomeId13;
    public static final Biome biomeId14;
    public static final Biome biomeId15;
    public static final Biome biomeId16;
    public static final Biome biomeId17;
    public static final Biome biomeId18;
    public static final Biome biomeId19;
    public static final Biome biomeId20;
    public static final Biome biomeId21;
    public static final Biome biomeId22;
    public static final Biome biomeId23;
    public static final Biome biomeId24;
    public static final Biome biomeId25;
    public static final Biome biomeId26;
    public static final Biome biomeId27;
    public static final Biome biomeId28;
    public static final Biome biomeId29;
    public static final Biome biomeId30;
    public static final Biome biomeId31;
    public static final Biome biomeId32;
    public static final Biome biomeId33;
    public static final Biome biomeId34;
    public static final Biome biomeId35;
    public static final Biome biomeId36;
    public static final Biome biomeId37;
    public static final Biome biomeId38;
    public static final Biome biomeId39;
    protected static final OctaveNoise temperatureNoise;
    protected static final OctaveNoise foliageNoise;
    protected static final ScatterPlantFeature plantFeature;
    public String name;
    public int colorValue;
    public int colorTint;
    public Block topBlock;
    public int topBlockMeta;
    public Block fillerBlock;
    public int skyColor;
    public float climateTempScale;
    public float climateDownScale;
    public float temperature;
    public float downfall;
    public int waterColor;
    public BiomeDecorator decorator;
    protected List monsterSpawns;
    protected List creatureSpawns;
    protected List waterSpawns;
    protected List ambientSpawns;
    protected boolean snowy;
    protected boolean canSpawnMonsters;
    public final int biomeId;
    protected VinedTreeFeature treeFeature;
    protected BranchingTreeFeature bigTreeFeature;
    protected JungleTreeFeature grassFeature;
    private static final String stageBiomeName;
    private static int generationStage;
    private static final String[] strings;

    static {
        // decode the string table
        String[] table = new String[44];
        int index = 0;
        String encoded = "";
        int idx = "".length();
        char ch = '\u001b';
        setGenerationStage(0);
        int w = -1;
        decode:
        while (true) {
            int key = 22;
            String s = encoded.substring(++w, w + ch);
            int pass = -1;
            while (true) {
                String t = decryptString(key, toCharKey(s));
                table[index++] = t;
                if ((w += ch) < idx) {
                    ch = encoded.charAt(w);
                    if (pass != 0) {
                        continue decode;
                    }
                } else if (pass == 0) {
                    break decode;
                } else {
                    encoded = "";
                    idx = "".length();
                    ch = '\u000b';
                    w = -1;
                }
                key = 95;
                s = encoded.substring(++w, w + ch);
                pass = 0;
            }
        }
        strings = table;
        stageBiomeName = Biome.strings[42];
        fallbackBiome = new OceanBiome(0).setColor(112).setName(strings[31]).setClimateRange(climateFreezing);
        biomeId1 = new PlainsBiome2(1).setColor(9286496).setName(strings[23]);
        biomeId2 = new ForestBiome(2).setColor(16421912).setName(strings[8]).disableSpawns().setClimate(2.0F, 0.0F).setClimateRange(climateMild);
        biomeId3 = new MesaBiome2(3, false).setColor(6316128).setName(strings[10]).setClimateRange(climateLush).setClimate(0.2F, 0.3F);
        biomeId4 = new ModifiedBiome(4, 0).setColor(353825).setName(strings[20]);
        biomeId5 = new ForestBiome3(5, 0).setColor(747097).setName(strings[3]).setSkyColor(5159473).setClimate(0.25F, 0.8F).setClimateRange(climateWarm);
        biomeId6 = new SurfaceBiome(6).setColor(522674).setName(strings[38]).setSkyColor(9154376).setClimateRange(climateTemperate).setClimate(0.8F, 0.9F);
        biomeId7 = new ResettingBiome(7).setColor(255).setName(strings[29]).setClimateRange(climateCold);
        biomeId8 = new SpawnBiome(8).setColor(16711680).setName(strings[16]).disableSpawns().setClimate(2.0F, 0.0F);
        biomeId9 = new OverworldDimension(9).setColor(8421631).setName(strings[14]).disableSpawns();
        biomeId10 = new OceanBiome(10).setColor(9474208).setName(strings[26]).setSnowy().setClimateRange(climateFreezing).setClimate(0.0F, 0.5F);
        biomeId11 = new ResettingBiome(11).setColor(10526975).setName(strings[43]).setSnowy().setClimateRange(climateCold).setClimate(0.0F, 0.5F);
        biomeId12 = new BiomeForest(12, false).setColor(16777215).setName(strings[2]).setSnowy().setClimate(0.0F, 0.5F).setClimateRange(climateMild);
        biomeId13 = new BiomeForest(13, false).setColor(10526880).setName(strings[25]).setSnowy().setClimateRange(climateBalanced).setClimate(0.0F, 0.5F);
        biomeId14 = new BareBiome(14).setColor(16711935).setName(strings[4]).setClimate(0.9F, 1.0F).setClimateRange(climateTropical);
        biomeId15 = new BareBiome(15).setColor(10486015).setName(strings[9]).setClimate(0.9F, 1.0F).setClimateRange(climateDry);
        biomeId16 = new PlainsBiome(16).setColor(16440917).setName(strings[21]).setClimate(0.8F, 0.4F).setClimateRange(climateDry);
        biomeId17 = new ForestBiome(17).setColor(13786898).setName(strings[5]).disableSpawns().setClimate(2.0F, 0.0F).setClimateRange(climateBalanced);
        biomeId18 = new ModifiedBiome(18, 0).setColor(2250012).setName(strings[30]).setClimateRange(climateBalanced);
        biomeId19 = new ForestBiome3(19, 0).setColor(1456435).setName(strings[17]).setSkyColor(5159473).setClimate(0.25F, 0.8F).setClimateRange(climateBalanced);
        biomeId20 = new MesaBiome2(20, true).setColor(7501978).setName(strings[6]).setClimateRange(climateLush.scaled()).setClimate(0.2F, 0.3F);
        biomeId21 = new ForestBiome2(21, false).setColor(5470985).setName(strings[12]).setSkyColor(5470985).setClimate(0.95F, 0.9F);
        biomeId22 = new ForestBiome2(22, false).setColor(2900485).setName(strings[24]).setSkyColor(5470985).setClimate(0.95F, 0.9F).setClimateRange(climateBalanced);
        biomeId23 = new ForestBiome2(23, true).setColor(6458135).setName(strings[33]).setSkyColor(5470985).setClimate(0.95F, 0.8F);
        biomeId24 = new OceanBiome(24).setColor(48).setName(strings[27]).setClimateRange(climateArctic);
        biomeId25 = new NoSpawnBiome(25).setColor(10658436).setName(strings[18]).setClimate(0.2F, 0.3F).setClimateRange(climateHumid);
        biomeId26 = new PlainsBiome(26).setColor(16445632).setName(strings[7]).setClimate(0.05F, 0.3F).setClimateRange(climateDry).setSnowy();
        biomeId27 = new ModifiedBiome(27, 2).setName(strings[11]).setColor(3175492);
        biomeId28 = new ModifiedBiome(28, 2).setName(strings[41]).setColor(2055986).setClimateRange(climateBalanced);
        biomeId29 = new ModifiedBiome(29, 3).setColor(4215066).setName(strings[28]);
        biomeId30 = new ForestBiome3(30, 0).setColor(3233098).setName(strings[22]).setSkyColor(5159473).setSnowy().setClimate(-0.5F, 0.4F).setClimateRange(climateWarm).setFoliageColor(16777215);
        biomeId31 = new ForestBiome3(31, 0).setColor(2375478).setName(strings[36]).setSkyColor(5159473).setSnowy().setClimate(-0.5F, 0.4F).setClimateRange(climateBalanced).setFoliageColor(16777215);
        biomeId32 = new ForestBiome3(32, 1).setColor(5858897).setName(strings[19]).setSkyColor(5159473).setClimate(0.3F, 0.8F).setClimateRange(climateWarm);
        biomeId33 = new ForestBiome3(33, 1).setColor(4542270).setName(strings[40]).setSkyColor(5159473).setClimate(0.3F, 0.8F).setClimateRange(climateBalanced);
        biomeId34 = new MesaBiome2(34, true).setColor(5271632).setName(strings[35]).setClimateRange(climateLush).setClimate(0.2F, 0.3F);
        biomeId35 = new ForestBiome4(35).setColor(12431967).setName(strings[13]).setClimate(1.2F, 0.0F).disableSpawns().setClimateRange(climateMild);
        biomeId36 = new ForestBiome4(36).setColor(10984804).setName(strings[39]).setClimate(1.0F, 0.0F).disableSpawns().setClimateRange(climateDesert);
        biomeId37 = new MesaBiome(37, false, false).setColor(14238997).setName(strings[37]);
        biomeId38 = new MesaBiome(38, false, true).setColor(11573093).setName(strings[34]).setClimateRange(climateDesert);
        biomeId39 = new MesaBiome(39, false, false).setColor(13274213).setName(strings[15]).setClimateRange(climateDesert);
        biomeId1.createMutated();
        biomeId2.createMutated();
        biomeId4.createMutated();
        biomeId5.createMutated();
        biomeId6.createMutated();
        biomeId12.createMutated();
        biomeId21.createMutated();
        biomeId23.createMutated();
        biomeId30.createMutated();
        biomeId35.createMutated();
        biomeId36.createMutated();
        biomeId37.createMutated();
        biomeId38.createMutated();
        biomeId39.createMutated();
        biomeId27.createMutated();
        biomeId28.createMutated();
        biomeId29.createMutated();
        biomeId32.createMutated();
        biomeId3.createMutated();
        biomeId34.createMutated();
        biomeRegistry[biomeId33.biomeId + 128] = biomeRegistry[biomeId32.biomeId + 128];

        for (Biome biome : biomeRegistry) {
            if (biome != null && biome.biomeId < 128) {
                spawnBiomes.add(biome);
            }
        }

        spawnBiomes.remove(biomeId8);
        spawnBiomes.remove(biomeId9);
        spawnBiomes.remove(biomeId10);
        spawnBiomes.remove(biomeId20);
        temperatureNoise = new OctaveNoise(new Random(1234L), 1);
        foliageNoise = new OctaveNoise(new Random(2345L), 1);
        plantFeature = new ScatterPlantFeature();
    }

    protected Biome(int id) {
        this.topBlock = Blocks.surfaceCover;
        this.topBlockMeta = 0;
        this.fillerBlock = Blocks.dirt;
        this.skyColor = 5169201;
        this.climateTempScale = climateNormal.width;
        this.climateDownScale = climateNormal.height;
        this.temperature = 0.5F;
        this.downfall = 0.5F;
        this.waterColor = 16777215;
        this.monsterSpawns = new ArrayList();
        this.creatureSpawns = new ArrayList();
        this.waterSpawns = new ArrayList();
        this.ambientSpawns = new ArrayList();
        this.canSpawnMonsters = true;
        this.treeFeature = new VinedTreeFeature(false);
        this.bigTreeFeature = new BranchingTreeFeature(false);
        this.grassFeature = new JungleTreeFeature();
        this.biomeId = id;
        biomeRegistry[id] = this;
        this.decorator = this.createDecorator();
        this.creatureSpawns.add(new TypedIdKey(MonsterTypeA.class, 12, 4, 4));
        this.creatureSpawns.add(new TypedIdKey(EntityBoat.class, 10, 4, 4));
        this.creatureSpawns.add(new TypedIdKey(MonsterTypeC.class, 10, 4, 4));
        this.creatureSpawns.add(new TypedIdKey(EntityLiving.class, 8, 4, 4));
        this.monsterSpawns.add(new TypedIdKey(WallClimbingArthropod.class, 100, 4, 4));
        this.monsterSpawns.add(new TypedIdKey(Zombie.class, 100, 4, 4));
        this.monsterSpawns.add(new TypedIdKey(Zombie2.class, 100, 4, 4));
        this.monsterSpawns.add(new TypedIdKey(Creeper2.class, 100, 4, 4));
        this.monsterSpawns.add(new TypedIdKey(Slime.class, 100, 4, 4));
        this.monsterSpawns.add(new TypedIdKey(CarryingTeleportingMonster.class, 10, 1, 4));
        this.monsterSpawns.add(new TypedIdKey(AngeredMonster.class, 5, 1, 1));
        this.waterSpawns.add(new TypedIdKey(Squid.class, 10, 4, 4));
        this.ambientSpawns.add(new TypedIdKey(PerchingFlyer.class, 10, 8, 8));
    }

    protected BiomeDecorator createDecorator() {
        return new BiomeDecorator();
    }

    protected Biome setClimate(float climateTempScale, float climateDownScale) {
        if (climateTempScale > 0.1F && climateTempScale < 0.2F) {
            throw new IllegalArgumentException(strings[1]);
        } else {
            this.temperature = climateTempScale;
            this.downfall = climateDownScale;
            return this;
        }
    }

    protected final Biome setClimateRange(Size size) {
        this.climateTempScale = size.width;
        this.climateDownScale = size.height;
        return this;
    }

    protected Biome disableSpawns() {
        this.canSpawnMonsters = false;
        return this;
    }

    public BaseFeature pickTreeFeature(Random random) {
        return random.nextInt(10) == 0 ? this.bigTreeFeature : this.treeFeature;
    }

    public FeatureGenerator2 getRandomBlock(Random random) {
        return new TreeFeature3(Blocks.tallPlant, 1);
    }

    public String getGrassType(Random random, int x, int y, int z) {
        return random.nextInt(3) > 0 ? SlotGroup.primaryKeys[0] : SlotGroup.secondaryKeys[0];
    }

    protected Biome setSnowy() {
        this.snowy = true;
        return this;
    }

    protected Biome setName(String name) {
        this.name = name;
        return this;
    }

    protected Biome setSkyColor(int color) {
        this.skyColor = color;
        return this;
    }

    protected Biome setColor(int color) {
        return this.setColorWithShift(color, false);
    }

    protected Biome setFoliageColor(int color) {
        this.colorTint = color;
        return this;
    }

    protected Biome setColorWithShift(int colorValue, boolean bit25) {
        this.colorValue = colorValue;
        if (bit25) {
            this.colorTint = (colorValue & 16711422) >> 1;
        } else {
            this.colorTint = colorValue;
        }

        return this;
    }

    public int getColorForTemperature(float temperature) {
        float scaled = temperature / 3.0F;
        if (scaled < -1.0F) {
            scaled = -1.0F;
        }

        if (scaled > 1.0F) {
            scaled = 1.0F;
        }

        return Color.getHSBColor(0.62222224F - scaled * 0.05F, 0.5F + scaled * 0.1F, 1.0F).getRGB();
    }

    public List getSpawnList(CreatureType creatureType) {
        return creatureType == CreatureType.monster ? this.monsterSpawns : (creatureType == CreatureType.creature ? this.creatureSpawns : (creatureType == CreatureType.waterCreature ? this.waterSpawns : (creatureType == CreatureType.ambient ? this.ambientSpawns : null)));
    }

    public boolean isFrozen() {
        return this.isSnowy();
    }

    public boolean canSpawn() {
        return this.isSnowy() ? false : this.canSpawnMonsters;
    }

    public boolean isHot() {
        return this.downfall > 0.85F;
    }

    public float getWeight() {
        return 0.1F;
    }

    public final int getDownfallScaled() {
        return (int)(this.downfall * 65536.0F);
    }

    public final float getDownfall() {
        return this.downfall;
    }

    public final float getTemperatureAt(int x, int y, int z) {
        if (y > 64) {
            float noise = (float)temperatureNoise.sample((double)x * 1.0D / 8.0D, (double)z * 1.0D / 8.0D) * 4.0F;
            return this.temperature - (noise + (float)y - 64.0F) * 0.05F / 30.0F;
        } else {
            return this.temperature;
        }
    }

    public void decorate(World2 world, Random random, int chunkX, int chunkZ) {
        this.decorator.decorate(world, random, this, chunkX, chunkZ);
    }

    public int getGrassColor(int x, int y, int z) {
        return BiomeColors.lookupColor(MathHelper.clamp(this.getTemperatureAt(x, y, z), 0.0F, 1.0F), MathHelper.clamp(this.getDownfall(), 0.0F, 1.0F));
    }

    public int getFoliageColor(int x, int y, int z) {
        return BiomeColors.lookupColor(MathHelper.clamp(this.getTemperatureAt(x, y, z), 0.0F, 1.0F), MathHelper.clamp(this.getDownfall(), 0.0F, 1.0F));
    }

    public boolean isSnowy() {
        return this.snowy;
    }

    public void buildSurface(World2 world, Random random, Block[] blocks, byte[] metaData, int x, int z, double terrainNoiseValue) {
        buildSurfaceBlocks(world, random, blocks, metaData, x, z, terrainNoiseValue);
    }

    public final void buildSurfaceBlocks(World2 world, Random rand, Block[] blocks, byte[] meta, int x, int z, double terrainNoise) {
        Block topBlock = this.topBlock;
        byte topMeta = (byte)(this.topBlockMeta & 255);
        Block fillerBlock = this.fillerBlock;
        int middleLayer = -1;
        int surfaceDepth = (int)(terrainNoise / 3.0D + 3.0D + rand.nextDouble() * 0.25D);
        int localX = x & 15;
        int localZ = z & 15;
        int verticalStride = blocks.length / 256;

        for (int y = 255; y >= 0; --y) {
            int blockIndex = (localZ * 16 + localX) * verticalStride + y;
            if (y <= 0 + rand.nextInt(5)) {
                blocks[blockIndex] = Blocks.bottomLayer;
            } else {
                Block source = blocks[blockIndex];
                if (source == null || source.getMaterial() == Material.MATERIAL_STONE) {
                    middleLayer = -1;
                } else if (source == Blocks.baseBlock) {
                    if (middleLayer == -1) {
                        if (surfaceDepth <= 0) {
                            topBlock = null;
                            topMeta = 0;
                            fillerBlock = Blocks.baseBlock;
                        } else if (y >= 59 && y <= 64) {
                            topBlock = this.topBlock;
                            topMeta = (byte)(this.topBlockMeta & 255);
                            fillerBlock = this.fillerBlock;
                        }

                        if (y < 63 && (topBlock == null || topBlock.getMaterial() == Material.MATERIAL_STONE)) {
                            if (this.getTemperatureAt(x, y, z) < 0.15F) {
                                topBlock = Blocks.frozenSurface;
                                topMeta = 0;
                            } else {
                                topBlock = Blocks.liquidSurface;
                                topMeta = 0;
                            }
                        }

                        middleLayer = surfaceDepth;
                        if (y >= 62) {
                            blocks[blockIndex] = topBlock;
                            meta[blockIndex] = topMeta;
                        } else if (y < 56 - surfaceDepth) {
                            topBlock = null;
                            fillerBlock = Blocks.baseBlock;
                            blocks[blockIndex] = Blocks.deepFiller;
                        } else {
                            blocks[blockIndex] = fillerBlock;
                        }
                    } else if (middleLayer > 0) {
                        --middleLayer;
                        blocks[blockIndex] = fillerBlock;
                        if (middleLayer == 0 && fillerBlock == Blocks.looseFiller) {
                            middleLayer = rand.nextInt(4) + Math.max(0, y - 63);
                            fillerBlock = Blocks.compactedFiller;
                        }
                    }
                }
            }
        }
    }

    protected Biome createMutated() {
        return new BiomeWrapper(this.biomeId + 128, this);
    }

    public Class getBiomeClass() {
        return this.getClass();
    }

    public boolean isSameBiome(Biome other) {
        return other == this ? true : (other == null ? false : this.getBiomeClass() == other.getBiomeClass());
    }

    public TempCategory getTemperatureCategory() {
        return (double)this.temperature < 0.2D ? TempCategory.COLD : ((double)this.temperature < 1.0D ? TempCategory.MEDIUM : TempCategory.WARM);
    }

    public static Biome[] getBiomes() {
        return biomeRegistry;
    }

    public static Biome getBiomeById(int id) {
        if (id >= 0 && id < biomeRegistry.length) {
            return biomeRegistry[id];
        } else {
            LOGGER.warn(strings[0] + id + strings[32]);
            return fallbackBiome;
        }
    }

    public static void setGenerationStage(int stage) {
        generationStage = stage;
    }

    public static int getGenerationStage() {
        return generationStage;
    }

    public static int getSurfaceHeightOffset() {
        return generationStage == 0 ? 56 : 0;
    }

    private static char[] toCharKey(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '0';
        }
        return chars;
    }

    private static String decryptString(int key, char[] chars) {
        int length = chars.length;
        for (int pos = 0; length > pos; ++pos) {
            chars[pos] ^= (char)(key ^ (char)(pos % 7 != 0 ? (pos % 7 != 1 ? (pos % 7 != 2 ? (pos % 7 != 3 ? (pos % 7 != 4 ? (pos % 7 != 5 ? 48 : 122) : 105) : 110) : 125) : 65) : 30));
        }

        return (new String(chars)).intern();
    }

}
