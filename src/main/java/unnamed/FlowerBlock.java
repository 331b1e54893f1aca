package unnamed;

import java.util.Random;

public class FlowerBlock extends AttachableBlock {
    private static final String LABEL;
    private static final String[] STRINGS;

    // decodes the class's string table
    static {
        String[] list = new String[2];
        int ptr = 0;
        String text = "";
        int textLength = "".length();
        char count = '\u000b';
        int index = -1;
        while (true) {
            index++;
            String decoded = decode(58, prepare(text.substring(index, index + count)));
            list[ptr++] = decoded;
            if ((index += count) >= textLength) {
                break;
            }
            count = text.charAt(index);
        }
        STRINGS = list;
        LABEL = FlowerBlock.STRINGS[0];
    }

    public FlowerBlock() {
        super(STRINGS[1], Material.MATERIAL_REDSTONE, false);
        slipperiness = 0.98f;
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.buildingBlocks);
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return super.shouldSideBeRendered(world, x, y, z, 1 - side);
    }

    @Override
    public void harvestBlock(World2 world, AbstractPlayer player, int x, int y, int z, int data) {
        player.addStat(RegistryHolder.flaggedSlots[Block.getIdFromBlock(this)], 1);
        int flag = GuiDrawUtils.getTextOffset();
        player.addExhaustion(0.025f);
        if (this.canSilkHarvest() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack stack = this.createStackedBlock(data);
            if (stack == null) return;
            this.dropItemStack(world, x, y, z, stack);
            if (flag != 0) return;
        }
        if (world.provider.ultraWarm) {
            world.setBlockToAir(x, y, z);
            return;
        }
        int fortune = EnchantmentHelper.getFortuneLevel(player);
        this.dropBlockAsItem(world, x, y, z, data, fortune);
        Material material = world.getBlock(x, y - 1, z).getMaterial();
        if (!material.isSolidTop() && !material.isLiquid()) return;
        world.setBlock(x, y, z, Blocks.flowingWater);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        if (world.getSavedLightValue(LightType.Block, x, y, z) > 11 - this.getLightOpacity()) {
            if (world.provider.ultraWarm) {
                world.setBlockToAir(x, y, z);
                return;
            }
            this.dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
            world.setBlock(x, y, z, Blocks.water);
        }
    }

    @Override
    public int getLightOpacity() {
        return 0;
    }

    private static char[] prepare(String data) {
        char[] chars = data.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 0x39);
        }
        return chars;
    }

    private static String decode(int seed, char[] data) {
        int length = data.length;
        int index = 0;
        while (length > index) {
            char c = data[index];
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 83;
                    break;
                }
                case 1: {
                    mask = 85;
                    break;
                }
                case 2: {
                    mask = 96;
                    break;
                }
                case 3: {
                    mask = 79;
                    break;
                }
                case 4: {
                    mask = 5;
                    break;
                }
                case 5: {
                    mask = 98;
                    break;
                }
                default: {
                    mask = 57;
                    break;
                }
            }
            data[index] = (char)(c ^ (seed ^ mask));
            ++index;
        }
        return new String(data).intern();
    }

}
