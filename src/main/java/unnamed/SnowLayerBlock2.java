package unnamed;

import java.util.Random;

public class SnowLayerBlock2 extends Block {
    private PointAccess topIcon;
    private PointAccess bottomIcon;
    private PointAccess sideIcon;
    private static final String LABEL;
    private static final String[] LABELS;

    protected SnowLayerBlock2() {
        super(Material.MATERIAL_PORTAL);
        setTickRandomly(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess par1IBlockAccess, int par2, int par3, int par4) {
        int l = par1IBlockAccess.getBlockMeta(par2, par3, par4);
        float f = 0.0625F;
        float f1 = (float) (1 + l * 2) / 16.0F;
        this.setBlockBounds(f1, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    /**
     * Sets the block's bounds for rendering as an item.
     */
    @Override
    public void setBlockBoundsForItemRender() {
        float f = 0.0625F;
        this.setBlockBounds(f, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    /**
     * Returns the collision box at the given position.
     */
    @Override
    public AxisAlignedBB getCollisionBoundingBox(World2 par1World, int par2, int par3, int par4) {
        int l = par1World.getBlockMeta(par2, par3, par4);
        float f = 0.0625F;
        return AxisAlignedBB.create((double) ((float) par2 + (float) (1 + l * 2) / 16.0F), (double) par3, (double) ((float) par4 + f), (double) (par2 + 1 - f), (double) ((float) par3 + 0.5F - f), (double) ((float) (par4 + 1) - f));
    }

    /**
     * Get the block's bounding box for selection by the player.
     */
    @Override
    public AxisAlignedBB getSelectedBoundingBox(World2 par1World, int par2, int par3, int par4) {
        int l = par1World.getBlockMeta(par2, par3, par4);
        float f = 0.0625F;
        return AxisAlignedBB.create((double) ((float) par2 + (float) (1 + l * 2) / 16.0F), (double) par3, (double) ((float) par4 + f), (double) (par2 + 1 - f), (double) ((float) par3 + 0.5F), (double) ((float) (par4 + 1) - f));
    }

    /**
     * Returns a texture based on side and metadata.
     */
    @Override
    public PointAccess getIcon(int par1, int par2) {
        return par1 == 1 ? this.topIcon : par1 == 0 ? this.bottomIcon : (par2 > 0 && par1 == 4 ? this.sideIcon : this.blockIcon);
    }

    @Override
    public void registerIcons(IIconRegister par1IconRegister) {
        this.blockIcon = par1IconRegister.registerIcon(getTextureName() + LABELS[4]);
        this.sideIcon = par1IconRegister.registerIcon(getTextureName() + LABELS[1]);
        this.topIcon = par1IconRegister.registerIcon(getTextureName() + LABELS[2]);
        this.bottomIcon = par1IconRegister.registerIcon(getTextureName() + LABELS[3]);
    }

    /**
     * Whether this block is an opaque full cube.
     */
    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    /**
     * Whether this block renders as an ordinary block.
     */
    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean onBlockActivated(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer, int par6, float par7, float par8, float par9) {
        this.addLayer(par1World, par2, par3, par4, par5EntityPlayer);
        return true;
    }

    /**
     * Called when a player clicks the block.
     */
    @Override
    public void onBlockClicked(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer) {
        this.addLayer(par1World, par2, par3, par4, par5EntityPlayer);
    }

    // feeds the player and counts the metadata up, removing the block at six
    private void addLayer(World2 par1World, int par2, int par3, int par4, AbstractPlayer par5EntityPlayer) {
        int flag = GuiDrawUtils.getRenderMode();

        if (par5EntityPlayer.canEat(false)) {
            par5EntityPlayer.getFoodStats().addNutrition(2, 0.1F);
            int l = par1World.getBlockMeta(par2, par3, par4);
            ++l;

            if (l >= 6) {
                par1World.setBlockToAir(par2, par3, par4);
                if (flag == 0) {
                    return;
                }
            }

            par1World.setBlockMetaWithNotify(par2, par3, par4, l, 2);
        }
    }

    /**
     * Checks if this block can be placed exactly at the given position.
     */
    @Override
    public boolean canPlaceBlockAt(World2 par1World, int par2, int par3, int par4) {
        return (!super.canPlaceBlockAt(par1World, par2, par3, par4)) ? false : this.canSurvive(par1World, par2, par3, par4);
    }

    /**
     * Called when a neighbouring block changes.
     */
    @Override
    public void onNeighborBlockChange(World2 par1World, int par2, int par3, int par4, Block par5) {
        if (!this.canSurvive(par1World, par2, par3, par4)) {
            par1World.setBlockToAir(par2, par3, par4);
        }
    }

    /**
     * Whether this block can stay at this position.
     */
    @Override
    public boolean canSurvive(World2 par1World, int par2, int par3, int par4) {
        return par1World.getBlock(par2, par3 - 1, par4).getMaterial().isSolidSide();
    }

    /**
     * Returns the quantity of items to drop on block destruction.
     */
    @Override
    public int quantityDropped(Random par1Random) {
        return 0;
    }

    /**
     * Returns the item to drop on destruction.
     */
    @Override
    public Item2 idDropped(int par1, Random par2Random, int par3) {
        return null;
    }

    @Override
    public Item2 getItemDrop(World2 par1World, int par2, int par3, int par4) {
        return Items.cake;
    }

    // decodes the class's string table
    static {
        String[] list = new String[5];
        int ptr = 0;
        String text = "";
        int textLength = "".length();
        char count = '\u000b';
        int index = -1;
        outer:
        while (true) {
            int key = 57;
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
                        LABELS = list;
                        LABEL = SnowLayerBlock2.LABELS[0];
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
                        count = '\u0007';
                        index = -1;
                        break;
                    }
                }
                key = 120;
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
                    mask = 125;
                    break;
                }
                case 1: {
                    mask = 65;
                    break;
                }
                case 2: {
                    mask = 87;
                    break;
                }
                case 3: {
                    mask = 32;
                    break;
                }
                case 4: {
                    mask = 119;
                    break;
                }
                case 5: {
                    mask = 99;
                    break;
                }
                default: {
                    mask = 127;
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
            chars[0] = (char)(chars[0] ^ 0x7F);
        }
        return chars;
    }

}
