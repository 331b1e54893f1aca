package unnamed;

import java.util.List;

/** Dispenses armor: puts it on the first creature in front of the dispenser that wears nothing in its slot; else drops it. */
class ArmorDispenseBehavior extends DispenseBehavior
{
    @Override
    protected ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        int x = context.getFirstCoord() + direction.getX();
        int y = context.getSecondCoord() + direction.getY();
        int z = context.getThirdCoord() + direction.getZ();
        List entities = context.getWorld().getEntitiesWithinAABB(CreatureEntity.class, AxisAlignedBB.create(x, y, z, x + 1, y + 1, z + 1));
        int slot = Monster.getArmorSlotIndex(stack);

        for (Object entity : entities)
        {
            CreatureEntity creature = (CreatureEntity)entity;

            if (creature.isEntityAlive() && creature.getEquipmentInSlot(slot) == null)
            {
                ItemStack worn = stack.copy();
                worn.stackSize = 1;
                creature.setCurrentItemOrArmor(slot, worn);
                --stack.stackSize;
                return stack;
            }
        }

        return super.dispense(context, stack);
    }
}
