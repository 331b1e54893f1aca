/*
 * Forest-style biome whose settings and decoration depend on an integer `variant`. The constructor
 * sets tree, grass and flower counts, climate, colours and spawns for each variant.
 * `pickTreeFeature`, `getGrassType`, `getGrassColor` and `decorate` then branch on the same value.
 * `decorate` places trees from `pickTreeFeature` and plants through `plantFeature` before handing
 * off to the base class. `createMutated` chooses the mutated biome type from this biome's id.
 */
package unnamed;

import java.util.Random;

public class ModifiedBiome extends Biome {
    /**
     * The code checks the values 0 to 3: 0 adds rabbit spawns, 1 adds flowers and noise-based
     * grass types, 2 recolours the biome and changes its climate, and 3 places trees on a grid.
     */
    private int variant;
    protected static final ForestTreeFeature denseDecorator;
    protected static final ForestTreeFeature sparseDecorator;
    protected static final BigTreeFeature rareDecorator;
    private static final String label;
    private static final String[] strings;

    static {
        // The first chunk is 13 characters long. After each chunk is decoded, the character that
        // follows it gives the length of the next chunk, and the loop stops once `pos` reaches the
        // end of the string.
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunk = '\r';
        int pos = -1;
        while (true) {
            ++pos;
            String value = decodeString(126, ModifiedBiome.xorChars(encoded.substring(pos, pos + chunk)));
            decoded[count++] = value;
            if ((pos += chunk) >= length) break;
            chunk = encoded.charAt(pos);
        }
        strings = decoded;
        label = ModifiedBiome.strings[1];
        // These tree features are static, so every instance shares the same objects.
        denseDecorator = new ForestTreeFeature(false, true);
        sparseDecorator = new ForestTreeFeature(false, false);
        rareDecorator = new BigTreeFeature(false);
    }

    public ModifiedBiome(int id, int variant) {
        super(id);
        this.variant = variant;
        this.decorator.treesPerChunk = 10;
        this.decorator.grassPerChunk = 2;
        // Variant 1 overrides the defaults set just above: 6 trees, 100 flowers and 1 grass per
        // chunk.
        if (this.variant == 1) {
            this.decorator.treesPerChunk = 6;
            this.decorator.flowersPerChunk = 100;
            this.decorator.grassPerChunk = 1;
        }
        this.setSkyColor(5159473);
        this.setClimate(0.7f, 0.8f);
        // This block must follow the general `setClimate` call because it replaces that climate
        // with 0.6/0.6.
        if (this.variant == 2) {
            this.colorTint = 353825;
            this.colorValue = 3175492;
            this.setClimate(0.6f, 0.6f);
        }
        if (this.variant == 0) {
            this.creatureSpawns.add(new TypedIdKey(EntityRabbit.class, 5, 4, 4));
        }
        if (this.variant == 3) {
            // The regular per-chunk tree count is disabled here; `decorate` places this variant's
            // trees on its own grid instead.
            this.decorator.treesPerChunk = -999;
        }
    }

    @Override
    protected Biome setColorWithShift(int colorValue, boolean shift) {
        // For variant 2 the tint is reset to its fixed value. Masking with 16711422 clears the low
        // bit of each colour byte, so the right shift halves every channel without bits crossing
        // between channels: 0x056621 becomes 0x023310.
        if (this.variant == 2) {
            this.colorTint = 353825;
            this.colorValue = colorValue;
            if (!shift) return this;
            this.colorTint = (this.colorTint & 16711422) >> 1;
            return this;
        }
        return super.setColorWithShift(colorValue, shift);
    }

    @Override
    public BaseFeature pickTreeFeature(Random random) {
        // For variant 3, `rareDecorator` is returned two times in three. Otherwise, non-variant-2
        // biomes return their own `treeFeature` four times in five. All remaining cases get
        // `sparseDecorator`, so variant 2 always does.
        if (this.variant == 3 && random.nextInt(3) > 0) return rareDecorator;
        if (this.variant != 2 && random.nextInt(5) != 0) return this.treeFeature;
        return sparseDecorator;
    }

    @Override
    public String getGrassType(Random random, int x, int y, int z) {
        int index;
        if (this.variant != 1) return super.getGrassType(random, x, y, z);
        // Noise in the range -1..1 is mapped to 0..1, then clamped below 1 so the index stays
        // inside the array. For example, with 10 keys a noise value of 0 gives 0.5, which is index
        // 5. Index 1 is replaced by 0, so that entry is never returned.
        double value = MathHelper2.clampDouble((1.0 + foliageNoise.sample((double)x / 48.0, (double)z / 48.0)) / 2.0, 0.0, 0.9999);
        if ((index = (int)(value * (double)SlotGroup.secondaryKeys.length)) != 1) return SlotGroup.secondaryKeys[index];
        index = 0;
        return SlotGroup.secondaryKeys[index];
    }

    @Override
    public void decorate(World2 world, Random random, int chunkX, int chunkZ) {
        boolean enabled = BiomeProvider.getEnabled();
        if (this.variant == 3) {
            // Walks a 4x4 grid of cells spaced 4 blocks apart. Each cell is offset by 9 plus a
            // random 0–2 in both x and z. One cell in twenty gets a short tree; when the flag is
            // set, that cell skips the normal tree.
            for (int gridX = 0; gridX < 4; ++gridX) {
                for (int gridZ = 0; gridZ < 4; ++gridZ) {
                    int x = chunkX + gridX * 4 + 1 + 8 + random.nextInt(3);
                    int z = chunkZ + gridZ * 4 + 1 + 8 + random.nextInt(3);
                    int y = world.getHeightValue(x, z);
                    if (random.nextInt(20) == 0) {
                        ShortTreeFeature shortTreeFeature = new ShortTreeFeature();
                        shortTreeFeature.generate(world, random, x, y, z);
                        if (enabled) continue;
                    }
                    BaseFeature baseFeature = this.pickTreeFeature(random);
                    // `decorate` runs only after `generate` succeeds.
                    baseFeature.onPlace(1.0, 1.0, 1.0);
                    if (baseFeature.generate(world, random, x, y, z)) {
                        baseFeature.decorate(world, random, x, y, z);
                    }
                }
            }
        }
        // Gives -3 to 1 passes, so only a roll of 4 yields one pass. Variant 1 shifts the range to
        // -1..3.
        int passes = random.nextInt(5) - 3;
        if (this.variant == 1) {
            passes += 2;
        }
        // without the flag the first pass runs even when the count is not positive
        for (int pass = 0; (pass == 0 && !enabled) || pass < passes; ++pass) {
            int type = random.nextInt(3);
            if (type == 0) {
                this.plantFeature.setType(1);
            }
            if (type == 1) {
                this.plantFeature.setType(4);
            }
            if (type == 2) {
                this.plantFeature.setType(5);
            }
            int attempt = 0;
            // Makes up to five placement attempts and stops at the first success, with y random
            // below the column height plus 32. Without the flag, the loop also stops after the
            // first failure.
            while (attempt < 5) {
                int x = chunkX + random.nextInt(16) + 8;
                int z = chunkZ + random.nextInt(16) + 8;
                int y = random.nextInt(world.getHeightValue(x, z) + 32);
                if (this.plantFeature.generate(world, random, x, y, z)) break;
                ++attempt;
                if (!enabled) break;
            }
        }
        // Base decoration runs after the variant-specific trees and plants.
        super.decorate(world, random, chunkX, chunkZ);
    }

    @Override
    public int getGrassColor(int x, int y, int z) {
        int color = super.getGrassColor(x, y, z);
        if (this.variant != 3) return color;
        // Because `+` binds tighter than `>>`, this computes (masked colour + 2634762) / 2.
        // Clearing each channel's low bit makes this a per-channel average with the fixed colour.
        color = (color & 16711422) + 2634762 >> 1;
        return color;
    }

    @Override
    protected Biome createMutated() {
        ModifiedBiome modifiedBiome;
        // The mutated biome always gets the id plus 128. The `biomeId4` case builds a variant-1
        // biome with 0.2 added to `climateDownScale`, plus a new name, colour and sky colour. Ids
        // 27 and 28 become `BiomeVariant`, and every other id becomes `DecoratedBiome`.
        if (this.biomeId == Biome.biomeId4.biomeId) {
            modifiedBiome = new ModifiedBiome(this.biomeId + 128, 1);
            modifiedBiome.setClimateRange(new Size(this.climateTempScale, this.climateDownScale + 0.2f));
            modifiedBiome.setName(strings[0]);
            modifiedBiome.setColorWithShift(6976549, true);
            modifiedBiome.setSkyColor(8233509);
            return modifiedBiome;
        }
        if (this.biomeId == Biome.biomeId27.biomeId) return new BiomeVariant(this, this.biomeId + 128, this);
        if (this.biomeId != Biome.biomeId28.biomeId) return new DecoratedBiome(this, this.biomeId + 128, this);
        return new BiomeVariant(this, this.biomeId + 128, this);
    }

    /**
     * Only arrays shorter than two characters are changed, with the first character XORed with
     * 0x6F.
     */
    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length >= 2) return chars;
        int first = 0;
        chars[first] = (char)(chars[first] ^ 0x6F);
        return chars;
    }

    /**
     * Same scheme as the other decoders, using this class's seven masks.
     */
    private static String decodeString(int seed, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 80;
                    break;
                case 4:
                    mask = 101;
                    break;
                case 5:
                    mask = 5;
                    break;
                default:
                    mask = 111;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
