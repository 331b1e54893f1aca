package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A bucket: the empty one picks up a still liquid that it is pointed at, a full one pours its
 * liquid out where it is pointed and turns back into its parent, the empty bucket.
 */
public class ItemHandler extends Item2 {
    private static final List<ItemHandler> FILLED = new ArrayList<>();

    private final Block fill;

    public ItemHandler(Block fill) {
        this.fill = fill;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.misc);
        if (fill != Blocks.air) {
            FILLED.add(this);
        }
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player) {
        MovingObjectPosition hit = this.rayTraceFromEntity(world, player, this.fill == Blocks.air);
        if (hit == null || hit.typeOfHit != MovingObjectType.BLOCK) {
            return stack;
        }
        int x = hit.blockX;
        int y = hit.blockY;
        int z = hit.blockZ;
        if (this.fill == Blocks.air) {
            if (!player.canPlayerEdit(x, y, z, hit.sideHit, stack)) {
                return stack;
            }
            Block block = world.getBlock(x, y, z);
            if (block.getMaterial().isLiquid() && world.getBlockMetadata(x, y, z) == 0) {
                for (ItemHandler filled : FILLED) {
                    if (filled.fill.getMaterial() == block.getMaterial()) {
                        world.setBlockToAir(x, y, z);
                        return this.swap(stack, player, filled);
                    }
                }
            }
            return stack;
        }
        switch (hit.sideHit) {
            case 0: --y; break;
            case 1: ++y; break;
            case 2: --z; break;
            case 3: ++z; break;
            case 4: --x; break;
            default: ++x; break;
        }
        if (!player.canPlayerEdit(x, y, z, hit.sideHit, stack) || !this.tryPlaceContainedLiquid(world, x, y, z)) {
            return stack;
        }
        return player.abilities.isCreativeMode ? stack : new ItemStack(this.getParent());
    }

    /** Puts one filled bucket in place of one empty one. */
    private ItemStack swap(ItemStack stack, AbstractPlayer player, Item2 filled) {
        if (player.abilities.isCreativeMode) {
            return stack;
        }
        if (--stack.stackSize <= 0) {
            return new ItemStack(filled);
        }
        if (!player.inventory.addItemStack(new ItemStack(filled))) {
            player.dropPlayerItem(new ItemStack(filled, 1, 0), false);
        }
        return stack;
    }

    /** Pours the liquid into the given place when it is free or can be replaced. */
    public boolean tryPlaceContainedLiquid(World2 world, int x, int y, int z) {
        Block there = world.getBlock(x, y, z);
        if (!world.isAirBlock(x, y, z) && there.getMaterial().isSolidSide()) {
            return false;
        }
        world.setBlock(x, y, z, this.fill, 0, 3);
        return true;
    }
}
