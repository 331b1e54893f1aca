package unnamed;

/** Dispenses a boat onto the liquid in front of the dispenser; anything else is dropped as an item. */
class BoatDispenseBehavior extends DispenseBehavior
{
    private final DispenseBehavior dropBehavior = new DispenseBehavior();

    @Override
    public ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        World2 world = context.getWorld();
        double x = context.getX() + direction.getX() * 1.125F;
        double y = context.getSecondCoord() + direction.getY() * 1.125F;
        double z = context.getY() + direction.getZ() * 1.125F;
        int blockX = context.getFirstCoord() + direction.getX();
        int blockY = context.getSecondCoord() + direction.getY();
        int blockZ = context.getThirdCoord() + direction.getZ();
        double yOffset;

        if (world.getBlock(blockX, blockY, blockZ).getMaterial().isLiquid())
        {
            yOffset = 1.0D;
        }
        else if (world.isAirBlock(blockX, blockY, blockZ) && world.getBlock(blockX, blockY - 1, blockZ).getMaterial().isLiquid())
        {
            yOffset = 0.0D;
        }
        else
        {
            return this.dropBehavior.transform(context, stack);
        }

        world.spawnEntity(new DamageTrackingEntity(world, x, y + yOffset, z));
        stack.split(1);
        return stack;
    }
}
