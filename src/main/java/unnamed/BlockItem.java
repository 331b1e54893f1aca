/*
 * Wraps a Block as a held item, deferring names, creative tab, sub-items and icon to that block.
 * onItemUse picks the target cell from the clicked cell and face, checks edit rights, height and
 * placement rules, then sets the block with metadata from onBlockPlaced and runs its placement
 * callbacks. tryPlaceBlock repeats the cell choice but only asks whether placement would succeed.
 * getIcon returns the item's own icon only after registerIcons has stored one.
 */
package unnamed;

import java.util.List;

public class BlockItem extends Item2 {

    /**
     * The block this item places; set once in the constructor.
     */
    protected final Block block;

    public BlockItem(Block block) {
        this.block = block;
    }

    private static final String tooltip = decodeString(33, toXorChars(""));

    static {
        String str = tooltip;
    }

    public BlockItem setName(String name) {
        super.setItemName(name);
        return this;
    }

    @Override
    public int getRenderPasses() {
        // One pass only when the block names a texture, the same case in which registerIcons
        // stores an icon.
        return this.block.getTextureName() != null ? 1 : 0;
    }

    private PointAccess icon5;

    @Override
    public PointAccess getIcon(int my_Nuts) {
        // While icon5 is null, for example before registerIcons or for an untextured block, the
        // block's own icon for argument 1 is used.
        return this.icon5 != null ? this.icon5 : this.block.getIcon(1);
    }

    /**
     * Callback for item usage. If the item does something special on right
     * clicking, he will have one of those. Return True if something happen and
     * false if it don't. This is for ITEMS, not BLOCKS
     */
    @Override
    public boolean onItemUse(ItemStack stack,
                             AbstractPlayer player,
                             World2 world,
                             int x, int y, int z,
                             int side,
                             float sidePosX,
                             float sidePosY,
                             float sidePosZ) {


        Block someBlock = world.getBlock(x, y, z);
        String[] bool = ItemStack.getLookupStrings();

        // Snow with low three metadata bits 0 is replaced in place with side forced to 1, and
        // vine, tall grass and dead bush are also replaced in place. Any other block moves the
        // target one step off the clicked face: side 3 at (4, 64, 9) gives (4, 64, 10).
        adjust: {
            if(someBlock == Blocks.snowLayer
                    && (world.getBlockMetadata(x, y, z) & 7) < 1) {
                side = 1;
                // With a null lookup array, the snow case falls through, and since side is now 1
                // the target moves up one.
                if(bool != null) {
                    break adjust;
                }
            }

            if(someBlock != Blocks.vine && someBlock != Blocks.tallGrass
                    && someBlock != Blocks.deadBush) {
                if(side == 0) { --y; } if(side == 1) { ++y; }
                if(side == 2) { --z; } if(side == 3) { ++z; }
                if(side == 4) { --x; } if(side == 5) { ++x; }
            }
        }

        if(stack.stackSize == 0) { return false; }

        else if(!player.canPlayerEdit(x, y, z, side, stack)) {
            return false; }

        else {
            // At height 255 an opaque block is refused.
            if(y == 255 && this.block.getMaterial().isOpaque()) {
                return false; }

            else if(world.canPlaceBlockOnSide(this.block, x, y, z, false,
                    side, player, stack)) {
                // The damage value goes through getRenderColor into onBlockPlaced, whose result j1
                // is the metadata written with the block.
                int i1 = this.getRenderColor(stack.getItemDamage());
                int j1 = this.block.onBlockPlaced(world, x, y, z, side,
                        sidePosX, sidePosY, sidePosZ, i1);

                if(world.setBlock(x, y, z, this.block, j1, 3)) {
                    // Callbacks run only when the cell reads back as this block.
                    if(world.getBlock(x, y, z) == this.block) {
                        this.block.onBlockPlacedBy(world, x, y, z, player,
                                stack);
                        this.block.onPostBlockPlaced(world, x, y, z, j1);
                    }

                    // The sound plays at the cell centre. Width 1.0 and height 1.0 give (1.0 +
                    // 1.0) / 2 = 1.0 and 1.0 * 0.8 = 0.8.
                    world.playSound((float)x + 0.5F, (float)y + 0.5F,
                            (float)z + 0.5F,
                            this.block.stepSound.getDisplayName(),
                            (this.block.stepSound.getWidth() + 1.0F) / 2.0F,
                            this.block.stepSound.getHeight() * 0.8F);
                    // An item is used only when setBlock succeeds, yet true is returned whenever
                    // placement was allowed.
                    --stack.stackSize;
                }

                return true;
            }

            else {
                return false;
            }
        }
    }

    /**
     * Mirrors the cell choice of onItemUse without placing anything, passing a null player. Here
     * any snow layer counts, with no metadata check.
     */
    public boolean tryPlaceBlock(World2 w, int i, int j, int k, int l, AbstractPlayer
            p, ItemStack s) {
        String[] bool2 = ItemStack.getLookupStrings();
        Block found = w.getBlock(i, j, k);

        if(found == Blocks.snowLayer) {
            l = 1;
            if(bool2 != null) {
                return w.canPlaceBlockOnSide(this.block, i, j, k, false, l, null, s);
            }
        }

        if(found != Blocks.vine && found != Blocks.tallGrass && found != Blocks.deadBush) {
            if(l == 0) {
                --j; }
            if(l == 1) { ++j; }

            if(l == 2) {
                --k; }

            if(l == 3) {
                ++k; }

            if(l == 4) {
                --i; }

            if(l == 5) {
                ++i; }
        }

        return w.canPlaceBlockOnSide(this.block, i, j, k, false, l, null, s);
    }

    @Override
    public String getStackUnlocalizedName(ItemStack itemstack) {
        return this.block.getUnlocalizedName();
    }

    @Override
    public String getFullUnlocalizedName() {
        return this.block.getUnlocalizedName();
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return this.block.getCreativeTabToDisplayOn();
    }

    @Override
    public void getSubItems(Item2 par1, CreativeTabs par2CreativeTabs, List par3List) {
        this.block.getSubBlocks(par1, par2CreativeTabs, par3List);
    }

    @Override
    public void registerIcons(IIconRegister register) {
        String s = this.block.getTextureName();
        if (s != null) {
            this.icon5 = register.registerIcon(s);
        }
    }

    /**
     * Goes through setName, which calls Item2's setItemName directly, so this override does not
     * recurse.
     */
    @Override
    public Item2 setItemName(String itemName) { return this.setName(itemName); }

    private static char[] toXorChars(String sharedVariable){
        char[] charArray = sharedVariable.toCharArray();
        if(charArray.length < 2){
            char x = charArray[0];
            x = (char)(x^0x37);
            charArray[0] = x;
        }
        return charArray;
    }

    private static String decodeString(int key,char[] charArray){
        for(int i = 0,len = charArray.length; i < len;++i){

            char x = charArray[i];
            charArray[i] = (char)(x^(key^(i%7!=0?(i%7!=1?(i%7!=2?(i%7!=3?(i%7!=4?(i%7
                    !=5?55:114):8):95):3):87):91)));
        }
        return new String(charArray).intern();
    }
}
