package unnamed;

/** What a piece of armour is made of: how long it lasts, how much it protects in each slot, how well it enchants. */
public enum ArmorMaterial {
    CLOTH(6, 1, 16),
    CHAIN(14, 2, 11),
    IRON(16, 2, 10),
    GOLD(8, 2, 24),
    DIAMOND(32, 3, 11),
    AQUATIC(20, 2, 12),
    EMERALD(34, 3, 12),
    RUBY(36, 3, 12),
    TOPAZE(38, 3, 12),
    ZARCONIA(40, 4, 12),
    AVERIUM(44, 4, 12),
    PURE(46, 4, 14),
    FANTASITE(48, 4, 14),
    PEGASUS(50, 5, 14);

    /** The base durability of the helmet, chestplate, leggings and boots, multiplied by the material's factor. */
    private static final int[] BASE_DURABILITY = {10, 15, 14, 12};

    private final int durabilityFactor;
    private final int[] protection;
    private final int enchantability;

    /** tier: the protection of the helmet and boots; the chestplate gives twice as much and two more, the leggings one less. */
    ArmorMaterial(int durabilityFactor, int tier, int enchantability) {
        this.durabilityFactor = durabilityFactor;
        this.protection = new int[] {tier, tier * 2 + 2, tier * 2 + 1, tier};
        this.enchantability = enchantability;
    }

    public int getMaxDamage(int armorType) {
        return BASE_DURABILITY[armorType] * this.durabilityFactor;
    }

    /** How much a piece in the given slot (0 helmet to 3 boots) protects. */
    public int getDurability(int armorType) {
        return this.protection[armorType];
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    /** The item that repairs this armour in an anvil; none is known here. */
    public Item2 getRepairItem() {
        return null;
    }
}
