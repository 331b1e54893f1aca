package unnamed;

/**
 * A door two blocks high. The lower half keeps the facing and, in bit 4, whether the door is open;
 * the upper half has bit 8 set.
 */
public class BlockDoor extends Block {
    protected BlockDoor(Material material) {
        super(material);
    }

    /** The y of the lower half of the door that has a half at x, y, z. */
    private static int lowerY(World2 world, int x, int y, int z) {
        return (world.getBlockMetadata(x, y, z) & 8) != 0 ? y - 1 : y;
    }

    public boolean isOpen(World2 world, int x, int y, int z) {
        return (world.getBlockMetadata(x, lowerY(world, x, y, z), z) & 4) != 0;
    }

    /** Opens or shuts the door and plays its sound, when it is not so already. */
    public void setOpen(World2 world, int x, int y, int z, boolean open) {
        int lower = lowerY(world, x, y, z);
        int meta = world.getBlockMetadata(x, lower, z);
        if (((meta & 4) != 0) != open) {
            world.setBlockMetadataWithNotify(x, lower, z, meta ^ 4, 2);
            world.playAuxSFXAtEntity((AbstractPlayer) null, 1003, x, y, z, 0);
        }
    }

    /** Opens or shuts the door by hand, as the trapdoor does; the door of the trapdoor's exempt material only answers to redstone. */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (this.blockMaterial != Material.MATERIAL_WOOD) {
            this.setOpen(world, x, y, z, !this.isOpen(world, x, y, z));
        }
        return true;
    }

    /** Goes when its other half is gone; else follows the redstone power at either half. */
    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
        int lower = lowerY(world, x, y, z);
        if (world.getBlock(x, lower, z) != this || world.getBlock(x, lower + 1, z) != this) {
            world.setBlockToAir(x, y, z);
        } else if (!world.isRemote) {
            boolean powered = world.isBlockIndirectlyGettingPowered(x, lower, z) || world.isBlockIndirectlyGettingPowered(x, lower + 1, z);
            if (powered || neighbor.canProvidePower()) {
                this.setOpen(world, x, y, z, powered);
            }
        }
    }
}
