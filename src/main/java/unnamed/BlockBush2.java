package unnamed;

/** The base of leaves: opaque cubes (isReplaceable) unless graphics are disabled, when they show the faces between two of them. */
public class BlockBush2 extends Block {
    protected boolean disabled;

    protected BlockBush2(Material material, boolean disabled) {
        super(material);
        this.disabled = disabled;
    }

    @Override
    public boolean isOpaqueCube() {
        return this.isReplaceable();
    }

    /** Leaves answer getTickRate(), where Block's push rule ends, with a foliage colour: a piston pushes them as any block. */
    @Override
    public int j() {
        return 0;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return !this.disabled && world.getBlockState(x, y, z) == this ? false : super.shouldSideBeRendered(world, x, y, z, side);
    }
}
