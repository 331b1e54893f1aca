package unnamed;

/** A weapon of its own: one to a stack, held like a sword, worn down by the hits it deals. */
public class SpecialCombatItem extends Item2 {
    public SpecialCombatItem() {
        this.setMaxStackSize(1);
        this.setMaxDamage(250);
    }

    @Override
    public boolean hitEntity(ItemStack stack, CreatureEntity target, CreatureEntity attacker) {
        stack.damageItem(1, attacker);
        return true;
    }

    @Override
    public boolean isHandheld() {
        return true;
    }
}
