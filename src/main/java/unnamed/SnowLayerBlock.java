package unnamed;

import java.util.Random;

/* SnowLayer - thin snow block
 *
 * METADATA: number of layers (1-8), bounding box grows with layer count
 * SPECIAL: custom bounding box per layer count (metadata)
 * SPECIAL: melts in block light > 11, drops snowballs when harvested
 * SPECIAL: never placed on ice or packed ice; needs a MATERIAL_LAVA block, a full stack of itself
 *          or an opaque block with a solid top below
 */
public class SnowLayerBlock extends Block {
    private static final String SECOND_DECODED_STRING;
    private static final String[] DECODED_STRINGS;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        while (true) {
            offset++;
            String part = decodeString(14, toXoredChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = part;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        DECODED_STRINGS = decoded;
        SECOND_DECODED_STRING = DECODED_STRINGS[1];
    }

    protected SnowLayerBlock() {
        super(Material.MATERIAL_COAL);
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        setTickRandomly(true);
        setCreativeTab(CreativeTabs.DECORATIONS);
        setHeightFromMeta(0);
    }

    @Override
    public void registerBlockIcons(IIconRegister iconRegister) {
        blockIcon = iconRegister.registerIcon(DECODED_STRINGS[0]);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(World worldIn, int pos, int y, int z) {
        int l = (worldIn.getBlockMeta(pos, y, z) & 7);
        return AxisAlignedBB.create(pos + minX, y + minY, z + minZ, pos + maxX, y + 0.125F * l, z
                + maxZ);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        setHeightFromMeta(0);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess access, int pos, int y, int z) {
        setHeightFromMeta(access.getBlockMeta(pos, y, z));
    }

    protected void setHeightFromMeta(int level) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2 * (1 + (level & 7)) / 16.0F, 1.0F);
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, int x, int y, int z) {
        Block below = worldIn.getBlock(x, y - 1, z);
        return below != Blocks.ICE && below != Blocks.PACKED_ICE ? (below.getMaterial() == Material.MATERIAL_LAVA ? true : below == this
                && (worldIn.getBlockMeta(x, y - 1, z) & 7) == 7 ? true : below.isOpaqueCube()
                && below.blockMaterial.isSolidTop()) : false;
    }

    @Override
    public void onNeighborBlockChange(World worldIn, int x, int y, int z, Block neighbor) {
        dropIfCannotStay(worldIn, x, y, z);
    }

    private boolean dropIfCannotStay(World worldIn, int x, int y, int z) {
        if (!canPlaceBlockAt(worldIn, x, y, z)) {
            dropBlockAsItem(worldIn, x, y, z, worldIn.getBlockMeta(x, y, z), 0);
            worldIn.setBlockToAir(x, y, z);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void harvestBlock(World worldIn, AbstractPlayer player, int x, int y, int z, int data) {
        spawnAsEntity(worldIn, x, y, z, new ItemStack(Items.SNOWBALL, (data & 7) + 1, 0));
        worldIn.setBlockToAir(x, y, z);
        player.addStatValue(RegistryHolder.flaggedSlots[Block.getIdFromBlock(this)], 1);
    }

    @Override
    public Item2 getItemDropped(int data, Random random, int modifier) {
        return Items.SNOWBALL;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void updateTick(World worldIn, int x, int y, int z, Random random) {
        if (worldIn.getSavedLightValue(LightType.Block, x, y, z) > 11) {
            dropBlockAsItem(worldIn, x, y, z, worldIn.getBlockMeta(x, y, z), 0);
            worldIn.setBlockToAir(x, y, z);
        }
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess access, int pos, int y, int z, int side) {
        return side == 1 ? true : super.shouldSideBeRendered(access, pos, y, z, side);
    }

    private static char[] toXoredChars(String s) {
        char[] buf = s.toCharArray();
        if (buf.length < 2) {
            buf[0] ^= 0x42;
        }
        return buf;
    }

    private static String decodeString(int seed, char[] buf) {
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 72; break;
                case 1: key = 106; break;
                case 2: key = 117; break;
                case 3: key = 88; break;
                case 4: key = 63; break;
                case 5: key = 80; break;
                default: key = 66; break;
            }
            buf[i] ^= seed ^ key;
        }
        return new String(buf).intern();
    }
}
