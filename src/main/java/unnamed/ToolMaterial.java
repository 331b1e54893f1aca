package unnamed;

/** What a tool or weapon is made of: the blocks it can harvest, how long it lasts, how fast it digs, its damage and enchantability. */
public enum ToolMaterial {
    WOOD(0, 60, 2.0F, 0.0F, 15),
    STONE(1, 130, 4.0F, 1.0F, 5),
    IRON(2, 250, 6.0F, 2.0F, 14),
    GOLD(0, 32, 12.0F, 0.0F, 22),
    EMERALD(3, 1500, 8.0F, 3.0F, 10),
    TOPAZE(3, 1700, 8.5F, 3.0F, 10),
    RUBY(3, 1900, 9.0F, 3.5F, 10),
    ZARCONIA(3, 2100, 9.5F, 3.5F, 10),
    AVERIUM(3, 2400, 10.0F, 4.0F, 10),
    PURE(3, 2800, 11.0F, 4.5F, 12);

    private final int harvestLevel;
    private final int maxUses;
    private final float efficiency;
    private final float damageVsEntity;
    private final int enchantability;

    ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.damageVsEntity = damageVsEntity;
        this.enchantability = enchantability;
    }

    public String getName() {
        return this.name();
    }

    public int getHarvestLevel() {
        return this.harvestLevel;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public float getEfficiency() {
        return this.efficiency;
    }

    public float getDamageVsEntity() {
        return this.damageVsEntity;
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    /** The item that repairs tools of this material in an anvil; none is known here. */
    public Item2 getRepairItemId() {
        return null;
    }
}
