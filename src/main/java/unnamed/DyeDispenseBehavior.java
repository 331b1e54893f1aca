package unnamed;

/** Dispenses bone meal onto the block in front of the dispenser; other dyes are dropped as items. */
class DyeDispenseBehavior extends DispenseBehavior
{
    private boolean applied = true;

    @Override
    protected ItemStack dispense(Region context, ItemStack stack)
    {
        if (stack.getItemDamage() != 15)
        {
            return super.dispense(context, stack);
        }

        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        World2 world = context.getWorld();
        int x = context.getFirstCoord() + direction.getX();
        int y = context.getSecondCoord() + direction.getY();
        int z = context.getThirdCoord() + direction.getZ();
        this.applied = ItemDye.applyBoneMeal(stack, world, x, y, z);

        if (this.applied && !world.isRemote)
        {
            world.playEvent(2005, x, y, z, 0);
        }

        return stack;
    }

    @Override
    protected void playDispenseSound(Region context)
    {
        context.getWorld().playEvent(this.applied ? 1000 : 1001, context.getFirstCoord(), context.getSecondCoord(), context.getThirdCoord(), 0);
        this.applied = true;
    }
}
