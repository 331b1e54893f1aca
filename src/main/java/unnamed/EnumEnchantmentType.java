package unnamed;

public enum EnumEnchantmentType {
    all, armor, armor_feet, armor_head, armor_torso, bow, breakable, digger, fishing_rod, weapon;
}
