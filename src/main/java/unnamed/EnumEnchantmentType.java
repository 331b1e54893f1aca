package unnamed;

/** The kinds of item an enchantment can be put on. */
public enum EnumEnchantmentType {
    all, armor, armor_feet, armor_legs, armor_torso, armor_head, weapon, digger, fishing_rod, breakable, bow;

    /** Whether an enchantment of this type can be put on the item. */
    public boolean canApply(Item2 item) {
        if (this == all) {
            return true;
        }
        if (this == breakable) {
            return item.isDamageable();
        }
        if (item instanceof ItemArmor) {
            if (this == armor) {
                return true;
            }
            int type = ((ItemArmor) item).armorType;
            return type == 0 ? this == armor_head : type == 2 ? this == armor_legs : type == 1 ? this == armor_torso : type == 3 && this == armor_feet;
        }
        return item instanceof SwordItem ? this == weapon : item instanceof ToolItem ? this == digger : item instanceof ItemBow ? this == bow : item instanceof LureRodItem && this == fishing_rod;
    }
}
