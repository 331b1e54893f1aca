package unnamed;

/** The base of leaves: see-through blocks that, with disabled graphics, show the faces between two of them. */
public class BlockBush2 extends Block {
    protected boolean disabled;

    protected BlockBush2(Material material, boolean disabled) {
        super(material);
        this.disabled = disabled;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return !this.disabled && world.getBlockState(x, y, z) == this ? false : super.shouldSideBeRendered(world, x, y, z, side);
    }
}
