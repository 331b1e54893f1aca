package unnamed;

/** Dispenses TNT: places it primed in front of the dispenser. */
class TntDispenseBehavior extends DispenseBehavior
{
    @Override
    protected ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        World2 world = context.getWorld();
        int x = context.getFirstCoord() + direction.getX();
        int y = context.getSecondCoord() + direction.getY();
        int z = context.getThirdCoord() + direction.getZ();
        SmokeCloudEntity tnt = new SmokeCloudEntity(world, x + 0.5F, y + 0.5F, z + 0.5F, (CreatureEntity)null);
        world.spawnEntity(tnt);
        stack.split(1);
        return stack;
    }
}
