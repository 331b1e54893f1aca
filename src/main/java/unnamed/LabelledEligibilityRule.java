package unnamed;

/**
 * Chooses the living entities that hold an inventory, such as minecarts with chests.
 */
class LabelledEligibilityRule implements EntityFilter
{
    LabelledEligibilityRule()
    {
    }

    @Override
    public boolean isEligible(Entity entity)
    {
        return entity instanceof Inventory2 && entity.isAlive();
    }
}
