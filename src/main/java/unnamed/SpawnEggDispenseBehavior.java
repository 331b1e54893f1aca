package unnamed;

/** Dispenses a spawn egg: spawns its creature in front of the dispenser. */
class SpawnEggDispenseBehavior extends DispenseBehavior
{
    @Override
    public ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        double x = context.getX() + direction.getX();
        double y = context.getSecondCoord() + 0.2F;
        double z = context.getY() + direction.getZ();
        Entity entity = ItemSpawnEgg.spawnEntity(context.getWorld(), stack.getItemDamage(), x, y, z);

        if (entity instanceof CreatureEntity && stack.hasDisplayName())
        {
            ((Monster)entity).setOwnerName(stack.getDisplayName());
        }

        stack.split(1);
        return stack;
    }
}
