package unnamed;

import java.util.Random;

/** Dispenses a fire charge: fires it as a small fireball in the dispenser's facing. */
class FireChargeDispenseBehavior extends DispenseBehavior
{
    @Override
    public ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        Position3d position = ItemDispenserBlock.getDispensePosition(context);
        double x = position.getX() + direction.getX() * 0.3F;
        double y = position.getZ() + direction.getY() * 0.3F;
        double z = position.getY() + direction.getZ() * 0.3F;
        World2 world = context.getWorld();
        Random random = world.rand;
        double accelX = random.nextGaussian() * 0.05D + direction.getX();
        double accelY = random.nextGaussian() * 0.05D + direction.getY();
        double accelZ = random.nextGaussian() * 0.05D + direction.getZ();
        world.spawnEntity(new FireballEntity(world, x, y, z, accelX, accelY, accelZ));
        stack.split(1);
        return stack;
    }

    @Override
    protected void playDispenseSound(Region context)
    {
        context.getWorld().playEvent(1009, context.getFirstCoord(), context.getSecondCoord(), context.getThirdCoord(), 0);
    }
}
