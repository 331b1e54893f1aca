package unnamed;

import java.util.Random;

public abstract class BlockLeavesBase
extends BlockBush2 {
    protected PointAccess[][] frames;
    protected int stage;
    private static final String[] names;
    private static final String name;
    protected int[] distances;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = '\u000b';
        int offset = -1;
        // The packed text holds length-prefixed chunks, each decoded separately
        while (true) {
            ++offset;
            String value = BlockLeavesBase.xorDecode(19, BlockLeavesBase.xorChars(packed.substring(offset, offset + chunkLength)));
            decoded[count++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        names = decoded;
        name = BlockLeavesBase.names[0];
    }

    public BlockLeavesBase() {
        super(Material.MATERIAL_LAVA, false);
        this.frames = new PointAccess[2][];
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.tabDecorations);
        this.setHardness(0.2f);
        this.setLightOpacity(1);
        this.setStepSound(soundTypeGrass);
    }

    @Override
    public int getTickRate() {
        return BiomeColors.lookupColor(0.5, 1.0);
    }

    @Override
    public int getDelay(int meta) {
        return BiomeColors.getWaterColor();
    }

    @Override
    public int colorMultiplier(WorldAccess access, int x, int y, int z) {
        int red = 0;
        int green = 0;
        int blue = 0;
        // Average the colour over the 3x3 column area around the block
        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                int color = access.getBiome(x + dx, z + dz).getFoliageColor(x + dx, y, z + dz);
                red += (color & 16711680) >> 16;
                green += (color & 65280) >> 8;
                blue += color & 255;
            }
        }
        return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
    }

    @Override
    public void markLeaves(World2 world, int x, int y, int z, Block block, int meta) {
        int radius = 1;
        int range = 1 + radius;
        if (world.areChunksLoaded(x - range, y - range, z - range, x + range, y + range, z + range)) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dy = -radius; dy <= radius; ++dy) {
                    for (int dz = -radius; dz <= radius; ++dz) {
                        if (world.getBlock(x + dx, y + dy, z + dz).getMaterial() == Material.MATERIAL_LAVA) {
                            world.setBlockMetadata(x + dx, y + dy, z + dz, world.getBlockMetadata(x + dx, y + dy, z + dz) | 8, 4);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        int mode = ControlFlags2.primaryFlag();
        if (world.isRemote) {
            return;
        }
        int meta = world.getBlockMetadata(x, y, z);
        if ((meta & 8) != 0 && (meta & 4) == 0) {
            int radius = 4;
            int range = radius + 1;
            int size = 32;
            int layer = size * size;
            int center = size / 2;
            if (this.distances == null) {
                this.distances = new int[size * size * size];
            }
            if (world.areChunksLoaded(x - range, y - range, z - range, x + range, y + range, z + range)) {
                // Logs are 0, leaves -2 (not yet reached), anything else -1
                for (int dx = -radius; dx <= radius; ++dx) {
                    for (int dy = -radius; dy <= radius; ++dy) {
                        for (int dz = -radius; dz <= radius; ++dz) {
                            Block block = world.getBlock(x + dx, y + dy, z + dz);
                            if (block == Blocks.log || block == Blocks.log2) {
                                this.distances[(dx + center) * layer + (dy + center) * size + dz + center] = 0;
                            } else {
                                if (block.getMaterial() == Material.MATERIAL_LAVA) {
                                    this.distances[(dx + center) * layer + (dy + center) * size + dz + center] = -2;
                                    if (mode != 0) {
                                        continue;
                                    }
                                }
                                this.distances[(dx + center) * layer + (dy + center) * size + dz + center] = -1;
                                if (mode == 0) {
                                    this.distances[(dx + center) * layer + (dy + center) * size + dz + center] = 0;
                                }
                            }
                        }
                    }
                }
                // Spread the distance from the logs through connected leaves
                for (int pass = 1; pass <= 4; ++pass) {
                    for (int dx = -radius; dx <= radius; ++dx) {
                        for (int dy = -radius; dy <= radius; ++dy) {
                            for (int dz = -radius; dz <= radius; ++dz) {
                                if (this.distances[(dx + center) * layer + (dy + center) * size + dz + center] == pass - 1) {
                                    if (this.distances[(dx + center - 1) * layer + (dy + center) * size + dz + center] == -2) {
                                        this.distances[(dx + center - 1) * layer + (dy + center) * size + dz + center] = pass;
                                    }
                                    if (this.distances[(dx + center + 1) * layer + (dy + center) * size + dz + center] == -2) {
                                        this.distances[(dx + center + 1) * layer + (dy + center) * size + dz + center] = pass;
                                    }
                                    if (this.distances[(dx + center) * layer + (dy + center - 1) * size + dz + center] == -2) {
                                        this.distances[(dx + center) * layer + (dy + center - 1) * size + dz + center] = pass;
                                    }
                                    if (this.distances[(dx + center) * layer + (dy + center + 1) * size + dz + center] == -2) {
                                        this.distances[(dx + center) * layer + (dy + center + 1) * size + dz + center] = pass;
                                    }
                                    if (this.distances[(dx + center) * layer + (dy + center) * size + (dz + center - 1)] == -2) {
                                        this.distances[(dx + center) * layer + (dy + center) * size + (dz + center - 1)] = pass;
                                    }
                                    if (this.distances[(dx + center) * layer + (dy + center) * size + dz + center + 1] == -2) {
                                        this.distances[(dx + center) * layer + (dy + center) * size + dz + center + 1] = pass;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (this.distances[center * layer + center * size + center] >= 0) {
                world.setBlockMetadata(x, y, z, meta & -9, 4);
                if (mode != 0) {
                    return;
                }
            }
            this.dropAndRemove(world, x, y, z);
        }
    }

    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
        if (world.isRainingAt(x, y + 1, z) && !World2.hasSolidTopSurface(world, x, y - 1, z) && random.nextInt(15) == 1) {
            double posX = x + random.nextFloat();
            double posY = y - 0.05;
            double posZ = z + random.nextFloat();
            world.spawnParticle(names[1], posX, posY, posZ, 0.0, 0.0, 0.0);
        }
    }

    protected void dropAndRemove(World2 world, int x, int y, int z) {
        this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
        world.setBlockToAir(x, y, z);
    }

    @Override
    public int quantityDropped(Random random) {
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        return Item2.getItemFromBlock(Blocks.sapling);
    }

    @Override
    public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
        if (world.isRemote) {
            return;
        }
        int dropChance = this.getDropChance(meta);
        if (fortune > 0) {
            dropChance -= 2 << fortune;
            if (dropChance < 10) {
                dropChance = 10;
            }
        }
        if (world.rand.nextInt(dropChance) == 0) {
            Item2 item = this.getItemDropped(meta, world.rand, fortune);
            this.dropItemStack(world, x, y, z, new ItemStack(item, 1, this.damageDropped(meta)));
        }
        int extraChance = 200;
        if (fortune > 0 && (extraChance -= 10 << fortune) < 40) {
            extraChance = 40;
        }
        this.dropExtra(world, x, y, z, meta, extraChance);
    }

    protected void dropExtra(World2 world, int x, int y, int z, int meta, int chance) {
    }

    protected int getDropChance(int meta) {
        return 20;
    }

    @Override
    public void harvestBlock(World2 world, AbstractPlayer player, int x, int y, int z, int meta) {
        int mode = ControlFlags2.secondaryFlag();
        if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears) {
            player.addStatValue(RegistryHolder.flaggedSlots[Block.getIdFromBlock(this)], 1);
            this.dropItemStack(world, x, y, z, new ItemStack(Item2.getItemFromBlock(this), 1, meta & 3));
            if (mode == 0) {
                return;
            }
        }
        super.harvestBlock(world, player, x, y, z, meta);
    }

    @Override
    public int damageDropped(int meta) {
        return meta & 3;
    }

    @Override
    public boolean isReplaceable() {
        return !this.disabled;
    }

    @Override
    public abstract PointAccess getModel(int side, int meta);

    public void setActive(boolean disabled) {
        this.disabled = disabled;
        this.stage = disabled ? 0 : 1;
    }

    @Override
    protected ItemStack createStackedBlock(int meta) {
        return new ItemStack(Item2.getItemFromBlock(this), 1, meta & 3);
    }

    public abstract String[] getVariants();

    private static char[] xorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 87;
        }
        return chars;
    }

    // XORs every character with the key and a mask that repeats every 7 positions
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 48;
                    break;
                }
                case 1: {
                    mask = 87;
                    break;
                }
                case 2: {
                    mask = 79;
                    break;
                }
                case 3: {
                    mask = 93;
                    break;
                }
                case 4: {
                    mask = 61;
                    break;
                }
                case 5: {
                    mask = 85;
                    break;
                }
                default: {
                    mask = 87;
                }
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
