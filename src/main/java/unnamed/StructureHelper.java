package unnamed;

/**
 * The item of a door: placed on a floor it sets the two halves of a wooden or an iron door, facing away from the player.
 */
public class StructureHelper extends Item2 {
    private final Material material;

    public StructureHelper(Material material) {
        this.material = material;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.redstone);
    }

    @Override
    public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side != 1) {
            return false;
        }
        ++y;
        Block door = this.material == Material.wood ? Blocks.woodenDoor : Blocks.ironDoor;
        if (!player.canPlayerEdit(x, y, z, side, stack) || !player.canPlayerEdit(x, y + 1, z, side, stack)) {
            return false;
        }
        if (!door.canPlaceBlockAt(world, x, y, z)) {
            return false;
        }
        int facing = MathHelper.floor((double) ((player.rotationYaw + 180.0F) * 4.0F / 360.0F) - 0.5D) & 3;
        world.setBlock(x, y, z, door, facing, 2);
        world.setBlock(x, y + 1, z, door, 8, 2);
        --stack.stackSize;
        return true;
    }
}
