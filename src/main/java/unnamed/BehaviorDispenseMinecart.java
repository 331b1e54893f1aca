package unnamed;

/** Dispenses a minecart onto the rail in front of the dispenser, or the rail just below that spot; else drops it. */
class BehaviorDispenseMinecart extends DispenseBehavior
{
    @Override
    protected ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        World2 world = context.getWorld();
        int x = context.getFirstCoord() + direction.getX();
        int y = context.getSecondCoord() + direction.getY();
        int z = context.getThirdCoord() + direction.getZ();

        if (!AttachableFlatBlock.isAttachableFlat(world.getBlock(x, y, z)))
        {
            if (!world.isAirBlock(x, y, z) || !AttachableFlatBlock.isAttachableFlat(world.getBlock(x, y - 1, z)))
            {
                return super.dispense(context, stack);
            }

            --y;
        }

        EntityMinecart minecart = EntityMinecart.createMinecart(world, x + 0.5D, y + 0.5D, z + 0.5D, ((LeadItem)stack.getItem()).entityType);

        if (stack.hasDisplayName())
        {
            minecart.setCustomName(stack.getDisplayName());
        }

        world.spawnEntity(minecart);
        stack.split(1);
        return stack;
    }
}
