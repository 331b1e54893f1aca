package unnamed;

import java.util.List;
import java.util.Random;

public class SaplingBlock extends BlockBush implements WorldGenFeature {
    public static final String[] TEXTURE_NAMES;
    private static final String BASE_NAME;
    private static final PointAccess[] icons;

    protected SaplingBlock() {
        setBlockBounds(0.5F - 0.4F, 0.0F, 0.5F - 0.4F, 0.5F + 0.4F, 0.8F, 0.5F + 0.4F);
        setCreativeTab(CreativeTabs.decorations);
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        if (!world.isRemote) {
            super.updateTick(world, x, y, z, random);
            if (
                    world.getBlockLightValue(x, y + 1, z) >= 9
                            && random.nextInt(7) == 0
            ) {
                markGrowth(world, x, y, z, random);
            }
        }
    }

    @Override
    public PointAccess getIcon(int side, int data) {
        return icons[MathHelper.clampInt(data & 7, 0, 5)];
    }

    public void markGrowth(World2 world, int x, int y, int z, Random random) {
        int flag = GuiDrawUtils.getTextOffset();
        int meta = world.getBlockMeta(x, y, z);

        if ((meta & 8) == 0) {
            world.setBlockMetaWithNotify(x, y, z, meta | 8, 4);
            if (flag != 0) {
                return;
            }
        }

        generateTree(world, x, y, z, random);
    }

    public void generateTree(World2 world, int x, int y, int z, Random random) {
        int meta = world.getBlockMeta(x, y, z) & 7;
        BaseFeature feature = random.nextInt(10) == 0 ? new BranchingTreeFeature(true) : new VinedTreeFeature(true);
        boolean placedBig = false;
        int dx = 0;
        int dz = 0;
        int flag = GuiDrawUtils.getTextOffset();

        // while the flag is clear, the cases fall through into the next one
        switch (meta) {
            default:
                if (flag != 0) {
                    break;
                }
            case 1:
                dx = 0;

                largeSearch:
                while (dx >= -1) {
                    dz = 0;

                    while (dz >= -1) {
                        if (
                                this.isSaplingOfType(world, x + dx, y, z + dz, 1)
                                        && this.isSaplingOfType(world, x + dx + 1, y, z + dz, 1)
                                        && this.isSaplingOfType(world, x + dx, y, z + dz + 1, 1)
                                        && this.isSaplingOfType(world, x + dx + 1, y, z + dz + 1, 1)
                        ) {
                            feature = new LargeTreeFeature(false, random.nextBoolean());
                            placedBig = true;
                            if (flag != 0) {
                                break largeSearch;
                            }
                        }

                        --dz;
                    }

                    --dx;
                }

                if (placedBig) {
                    break;
                }

                dz = 0;
                dx = 0;
                feature = new SpruceTreeFeature(true);

                if (flag != 0) break;
            case 2:
                feature = new ForestTreeFeature(true, false);

                if (flag != 0) break;
            case 3:
                dx = 0;

                canopySearch:
                while (dx >= -1) {
                    dz = 0;

                    while (dz >= -1) {
                        if (
                                this.isSaplingOfType(world, x + dx, y, z + dz, 3)
                                        && this.isSaplingOfType(world, x + dx + 1, y, z + dz, 3)
                                        && this.isSaplingOfType(world, x + dx, y, z + dz + 1, 3)
                                        && this.isSaplingOfType(world, x + dx + 1, y, z + dz + 1, 3)
                        ) {
                            feature = new CanopyTreeFeature(true, 10, 20, 3, 3);
                            placedBig = true;
                            if (flag != 0) {
                                break canopySearch;
                            }
                        }

                        --dz;
                    }

                    --dx;
                }

                if (placedBig) {
                    break;
                }

                dz = 0;
                dx = 0;

                feature = new VinedTreeFeature(true, 4 + random.nextInt(7), 3, 3, false);

                if (flag != 0) {
                    break;
                }
            case 4:
                feature = new TreeFeature2(true);

                if (flag != 0) {
                    break;
                }
            case 5:
                dx = 0;

                bigSearch:
                while (dx >= -1) {
                    dz = 0;

                    while (dz >= -1) {
                        if (
                                this.isSaplingOfType(world, x + dx, y, z + dz, 5)
                                        && this.isSaplingOfType(world, x + dx + 1, y, z + dz, 5)
                                        && this.isSaplingOfType(world, x + dx, y, z + dz + 1, 5)
                                        && this.isSaplingOfType(world, x + dx + 1, y, z + dz + 1, 5)
                        ) {
                            feature = new BigTreeFeature(true);
                            placedBig = true;
                            if (flag != 0) {
                                break bigSearch;
                            }
                        }

                        --dz;
                    }

                    --dx;
                }

                if (placedBig) {
                    break;
                }

                return;
        }

        Block log = Blocks.air;
        if (placedBig) {
            world.setBlockAndMeta(x + dx, y, z + dz, log, 0, 4);
            world.setBlockAndMeta(x + dx + 1, y, z + dz, log, 0, 4);
            world.setBlockAndMeta(x + dx, y, z + dz + 1, log, 0, 4);
            world.setBlockAndMeta(x + dx + 1, y, z + dz + 1, log, 0, 4);

            if (flag == 0) {
                world.setBlockAndMeta(x, y, z, log, 0, 4);
            }
        } else {
            world.setBlockAndMeta(x, y, z, log, 0, 4);
        }

        // put the saplings back when the feature could not be generated
        if (!((FeatureGenerator2) feature).generate(world, random, x + dx, y, z + dz)) {
            if (placedBig) {
                world.setBlockAndMeta(x + dx, y, z + dz, this, meta, 4);
                world.setBlockAndMeta(x + dx + 1, y, z + dz, this, meta, 4);
                world.setBlockAndMeta(x + dx, y, z + dz + 1, this, meta, 4);
                world.setBlockAndMeta(x + dx + 1, y, z + dz + 1, this, meta, 4);

                if (flag != 0) {
                    return;
                }
            }

            world.setBlockAndMeta(x, y, z, this, meta, 4);
        }
    }

    public boolean isSaplingOfType(World2 par1World, int par2, int par3, int par4, int par5) {
        return par1World.getBlock(par2, par3, par4) == this && (par1World.getBlockMeta(par2, par3, par4) & 7) == par5;
    }

    @Override
    public int damageDropped(int damage) {
        return MathHelper.clampInt(damage & 7, 0, 5);
    }

    @Override
    public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
        list.add(new ItemStack(item, 1, 3));
        list.add(new ItemStack(item, 1, 4));
        list.add(new ItemStack(item, 1, 5));
    }

    @Override
    public void registerIcons(IIconRegister register) {
        int flag = GuiDrawUtils.getRenderMode();
        for (int i = 0; ; i++) {
            // the first bound check is skipped while the flag is set
            if ((flag == 0 || i > 0) && i >= icons.length) {
                return;
            }
            icons[i] = register.registerIcon(getTextureName() + "" + TEXTURE_NAMES[i]);
        }
    }

    @Override
    public boolean checkPlacement(World2 world, int x, int y, int z, boolean post) {
        return true;
    }

    @Override
    public boolean tryGenerate(World2 world, Random random, int x, int y, int z) {
        return world.rand.nextFloat() < 0.45;
    }

    @Override
    public void generate(World2 world, Random random, int x, int y, int z) {
        markGrowth(world, x, y, z, random);
    }

    // decodes the class's string table
    static {
        String[] list = new String[7];
        int ptr = 0;
        String text = "";
        int textLength = "".length();
        char count = '\u000b';
        int index = -1;
        outer:
        while (true) {
            int key = 120;
            index++;
            String part = text.substring(index, index + count);
            int stage = -1;
            while (true) {
                String decoded = decode(key, prepare(part));
                switch (stage) {
                    case 0: {
                        list[ptr++] = decoded;
                        if ((index += count) < textLength) {
                            count = text.charAt(index);
                            break;
                        }
                        BASE_NAME = list[0];
                        TEXTURE_NAMES = new String[]{list[1], list[4], list[5], list[6], list[3], list[2]};
                        icons = new PointAccess[TEXTURE_NAMES.length];
                        break outer;
                    }
                    default: {
                        list[ptr++] = decoded;
                        if ((index += count) < textLength) {
                            count = text.charAt(index);
                            continue outer;
                        }
                        text = "";
                        textLength = "".length();
                        count = '\u0005';
                        index = -1;
                        break;
                    }
                }
                key = 110;
                index++;
                part = text.substring(index, index + count);
                stage = 0;
            }
        }
    }

    private static String decode(int seed, char[] data) {
        int length = data.length;
        int index = 0;
        while (length > index) {
            char c = data[index];
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 116;
                    break;
                }
                case 1: {
                    mask = 50;
                    break;
                }
                case 2: {
                    mask = 35;
                    break;
                }
                case 3: {
                    mask = 118;
                    break;
                }
                case 4: {
                    mask = 23;
                    break;
                }
                case 5: {
                    mask = 46;
                    break;
                }
                default: {
                    mask = 101;
                    break;
                }
            }
            data[index] = (char)(c ^ (seed ^ mask));
            ++index;
        }
        return new String(data).intern();
    }

    private static char[] prepare(String data) {
        char[] chars = data.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x65);
        }
        return chars;
    }

}
