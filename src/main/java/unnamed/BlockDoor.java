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
}
