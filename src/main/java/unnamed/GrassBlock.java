/*
 * A grass block that is tinted by biome, spreads onto nearby dirt in good light, turns into dirt
 * under dark cover, and doubles as a world-generation feature that scatters tall grass and
 * flowers. Rendering uses the icons from registerIcons: a top icon, a bottom borrowed from dirt,
 * and sides that are either plain or an overlay variant chosen by the material above. updateTick
 * does its work only on the server. generate starts 128 random walks from a centre point over the
 * grass surface and plants at each walk's end. Texture suffixes and log text come from the string
 * table built in the static initializer.
 */
package unnamed;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GrassBlock extends Block implements WorldGenFeature
{
    private static final Logger LOGGER;
    private PointAccess topTexture;
    private PointAccess overlayTexture;
    /**
     * Exposed only through the static getBlockTexture, which reads it from the shared grass
     * instance.
     */
    private PointAccess sideTexture;
    
    private static final String[] strings;
    private static final String keyString;
    
    protected GrassBlock() {
        super(Material.MATERIAL_GRASS);
        // Random ticking is what drives updateTick, and with it both spreading and reverting to
        // dirt.
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.blocks);
    }
    
    @Override
    public PointAccess getIcon(final int side, final int meta) {
        // Side 1 is the top and side 0 the bottom, drawn with dirt's icon; every other side uses
        // blockIcon. Metadata is ignored.
        return (side == 1) ? this.topTexture : ((side == 0) ? Blocks.dirt.getIcon(side) : this.blockIcon);
    }
    
    @Override
    public PointAccess getIcon(final WorldAccess world, final int x, final int y, final int z, final int side) {
        if (side == 1) {
            return this.topTexture;
        }
        if (side == 0) {
            return Blocks.dirt.getIcon(side);
        }
        // The position-aware version swaps the side icon for the overlay when the block above is
        // of MATERIAL_COAL or MATERIAL_MOSS.
        final Material aboveMaterial = world.getBlock(x, y + 1, z).getMaterial();
        return (aboveMaterial == Material.MATERIAL_COAL || aboveMaterial == Material.MATERIAL_MOSS) ? this.overlayTexture : this.blockIcon;
    }
    
    @Override
    public void registerIcons(final IIconRegister register) {
        // The four icons share the texture name, each with its own table suffix. blockIcon is the
        // plain side icon used by both getIcon overloads.
        this.blockIcon = register.registerIcon(String.valueOf(this.getTextureName()) + GrassBlock.strings[2]);
        this.topTexture = register.registerIcon(String.valueOf(this.getTextureName()) + GrassBlock.strings[1]);
        this.overlayTexture = register.registerIcon(String.valueOf(this.getTextureName()) + GrassBlock.strings[4]);
        this.sideTexture = register.registerIcon(String.valueOf(this.getTextureName()) + GrassBlock.strings[5]);
    }
    
    @Override
    public int getColorMultiplier() {
        // Every metadata gets the same colour, since getRenderColor just returns this value.
        return LightMap.lightAt(0.5, 1.0);
    }
    
    @Override
    public int getRenderColor(final int meta) {
        return this.getColorMultiplier();
    }
    
    // Averages the biome grass colour over the 3x3 column around the block.
    @Override
    public int getGrassColor(final WorldAccess world, final int x, final int y, final int z) {
        // The channels are summed over the nine biome samples and then divided. If all nine return
        // 0x7FB238, each sum is nine times the channel and dividing gives 0x7F, 0xB2, 0x38 back.
        // Division truncates, so a red sum of 1000 gives 111.
        int red = 0;
        int green = 0;
        int blue = 0;
        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                final int color = world.getBiome(x + dx, z + dz).getGrassColor(x + dx, y, z + dz);
                red += (color & 0xFF0000) >> 16;
                green += (color & 0xFF00) >> 8;
                blue += color & 0xFF;
            }
        }
        // Each mean of byte values stays within 0 to 255, so the masks cut nothing. The result is
        // packed as 0xRRGGBB with no alpha.
        return (red / 9 & 0xFF) << 16 | (green / 9 & 0xFF) << 8 | blue / 9 & 0xFF;
    }
    
    @Override
    public void updateTick(final World2 world, final int x, final int y, final int z, final Random rand) {
        if (!world.isRemote) {
            // It reverts only when the light above is below 4 and the block above has opacity over
            // 2. A dark but transparent spot keeps its grass.
            if (world.getLightLevel(x, y + 1, z) < 4 && world.getBlock(x, y + 1, z).getLightOpacity() > 2) {
                world.setBlock(x, y, z, Blocks.dirt);
            }
            else if (world.getLightLevel(x, y + 1, z) >= 9) {
                for (int attempt = 0; attempt < 4; ++attempt) {
                    // Each of the four tries picks x and z offsets in -1..1 and a y offset in
                    // -3..1.
                    final int targetX = x + rand.nextInt(3) - 1;
                    final int targetY = y + rand.nextInt(5) - 3;
                    final int targetZ = z + rand.nextInt(3) - 1;
                    final Block above = world.getBlock(targetX, targetY + 1, targetZ);
                    // The target must be dirt with metadata 0, with light of at least 4 above it
                    // and the block above at opacity 2 or less. New grass therefore fails both
                    // halves of the revert test as it is placed.
                    if (world.getBlock(targetX, targetY, targetZ) == Blocks.dirt && world.getBlockMetadata(targetX, targetY, targetZ) == 0 && world.getLightLevel(targetX, targetY + 1, targetZ) >= 4 && above.getLightOpacity() <= 2) {
                        world.setBlock(targetX, targetY, targetZ, Blocks.grass);
                    }
                }
            }
        }
    }
    
    @Override
    public Item2 getItemDropped(final int meta, final Random rand, final int fortune) {
        // Drops whatever dirt drops for metadata 0.
        return Blocks.dirt.getItemDropped(0, rand, fortune);
    }
    
    public static PointAccess getBlockTexture() {
        // Reads from the shared Blocks.grass instance, not from this one. It is null until that
        // instance has registered its icons.
        return Blocks.grass.sideTexture;
    }
    
    @Override
    public boolean checkPlacement(final World2 worldIn, final int x, final int y, final int z, final boolean isClient) {
        return true;
    }
    
    @Override
    public boolean tryGenerate(final World2 worldIn, final Random rand, final int pos_x, final int pos_y, final int pos_z) {
        return true;
    }
    
    @Override
    public void generate(final World2 worldIn, final Random rand, final int center_x, final int center_y, final int center_z) {
    // Attempt n walks n/16 steps, so attempts 0 to 15 stay at the start point and 112 to 127 take
    // seven steps.
    Label_attempts:
        for (int attempt = 0; attempt < 128; ++attempt) {
            int posX = center_x;
            int posY = center_y + 1;
            int posZ = center_z;
            // Random walk across the grass surface; longer walks for later attempts.
            for (int step = 0; step < attempt / 16; ++step) {
                posX += rand.nextInt(3) - 1;
                // A vertical step is (d*m)/2 with d in -1..1 and m in 0..2. Integer division turns
                // it nonzero only when m is 2 and d is not 0, so 2 of 9 outcomes, and then by just
                // one block.
                posY += (rand.nextInt(3) - 1) * rand.nextInt(3) / 2;
                posZ += rand.nextInt(3) - 1;
                // Every step needs grass directly below and a block that is not a normal cube at
                // the new spot. Otherwise the whole attempt is dropped and the next one starts.
                if (worldIn.getBlock(posX, posY - 1, posZ) != Blocks.grass || worldIn.getBlock(posX, posY, posZ).isNormalCube()) {
                    continue Label_attempts;
                }
            }
            if (worldIn.getBlock(posX, posY, posZ).material == Material.MATERIAL_STONE) {
                // Seven in eight hits place tall grass with metadata 1 and flag 3, if it can be
                // placed. One in eight go to the biome's flower choice.
                if (rand.nextInt(8) != 0) {
                    if (Blocks.tallGrass.canPlaceBlockAt(worldIn, posX, posY, posZ)) {
                        worldIn.setBlockAndMetadata(posX, posY, posZ, Blocks.tallGrass, 1, 3);
                    }
                }
                else {
                    final String flowerName = worldIn.getBiome(posX, posZ).getGrassType(rand, posX, posY, posZ);
                    GrassBlock.LOGGER.debug(GrassBlock.strings[3] + worldIn.getBiome(posX, posZ).name + GrassBlock.strings[6] + flowerName);
                    // The biome's flower name is resolved to a block, and its metadata is the
                    // name's index. An unknown name gives null and nothing is placed.
                    final SlotGroup flower = SlotGroup.fromName(flowerName);
                    if (flower != null && flower.canPlaceBlockAt(worldIn, posX, posY, posZ)) {
                        worldIn.setBlockAndMetadata(posX, posY, posZ, flower, SlotGroup.indexOfName(flowerName), 3);
                    }
                }
            }
        }
    }
    
    static {
        final String[] decoded = new String[7];
        int index = 0;
        String s = "";
        int length = s.length();
        // The first segment starts with chunks of 11 chars and seed 86, the second with 13 and
        // seed 52. Both fill the same seven-slot table in order.
        int chunk = 11;
        int i = -1;
        while (true) {
            i++;
            decoded[index++] = decodeString(86, toCharArrayXor(s.substring(i, i + chunk)));
            i += chunk;
            if (i >= length) {
                break;
            }
            chunk = s.charAt(i);
        }
        s = "";
        length = s.length();
        chunk = 13;
        i = -1;
        while (true) {
            i++;
            decoded[index++] = decodeString(52, toCharArrayXor(s.substring(i, i + chunk)));
            i += chunk;
            if (i >= length) {
                break;
            }
            chunk = s.charAt(i);
        }
        strings = decoded;
        keyString = GrassBlock.strings[0];
        // The logger is created after the table and does not depend on it.
        LOGGER = LogManager.getLogger();
    }
    
    private static char[] toCharArrayXor(final String s) {
        final char[] charArray = s.toCharArray();
        // As in the other blocks, only a single-char chunk gets this XOR, here with its own mask.
        if (charArray.length < 2) {
            charArray[0] ^= 0x7D;
        }
        return charArray;
    }
    
    // Reverses the position-dependent XOR applied to each entry of the string table.
    private static String decodeString(final int seed, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 19; break;
                case 1: key = 126; break;
                case 2: key = 23; break;
                case 3: key = 113; break;
                case 4: key = 54; break;
                case 5: key = 61; break;
                default: key = 125; break;
            }
            chars[i] ^= (char)(seed ^ key);
        }
        return new String(chars).intern();
    }
}
