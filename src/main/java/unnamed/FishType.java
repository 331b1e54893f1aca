package unnamed;

/**
 * The kinds of fish that the raw and the cooked fish items stand for, by item damage. Each feeds by its
 * own amount raw; the kinds that can be cooked ({@link #isPufferType()}: the furnace recipes and the cooked
 * item hold only these) feed by a second amount cooked and have a second icon.
 */
public enum FishType {
    COD(0, 2, 0.1F, 5, 0.6F),
    SALMON(1, 2, 0.1F, 6, 0.8F),
    CLOWNFISH(2, 1, 0.1F),
    PUFFERFISH(3, 1, 0.1F);

    private final int metadata;
    private final int healAmount;
    private final float saturation;
    private final int pufferHealAmount;
    private final float pufferSaturation;
    private final boolean pufferType;
    private PointAccess icon;
    private PointAccess pufferIcon;

    FishType(int metadata, int healAmount, float saturation, int pufferHealAmount, float pufferSaturation) {
        this(metadata, healAmount, saturation, pufferHealAmount, pufferSaturation, true);
    }

    FishType(int metadata, int healAmount, float saturation) {
        this(metadata, healAmount, saturation, 0, 0.0F, false);
    }

    FishType(int metadata, int healAmount, float saturation, int pufferHealAmount, float pufferSaturation, boolean pufferType) {
        this.metadata = metadata;
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.pufferHealAmount = pufferHealAmount;
        this.pufferSaturation = pufferSaturation;
        this.pufferType = pufferType;
    }

    public int getMetadata() {
        return this.metadata;
    }

    public String getSubName() {
        return this.name().toLowerCase();
    }

    public int getHealAmount() {
        return this.healAmount;
    }

    public float getSaturation() {
        return this.saturation;
    }

    public int getPufferHealAmount() {
        return this.pufferHealAmount;
    }

    public float getPufferSaturation() {
        return this.pufferSaturation;
    }

    public boolean isPufferType() {
        return this.pufferType;
    }

    public PointAccess getIcon() {
        return this.icon;
    }

    public PointAccess getPufferIcon() {
        return this.pufferIcon;
    }

    public void registerIcons(IIconRegister register) {
        this.icon = register.registerIcon(this.getSubName());
        if (this.pufferType) {
            this.pufferIcon = register.registerIcon(this.getSubName() + "_cooked");
        }
    }

    /** The kind with the given damage value; an unknown one counts as the first kind. */
    public static FishType fromMeta(int meta) {
        for (FishType type : values()) {
            if (type.metadata == meta) {
                return type;
            }
        }
        return COD;
    }

    public static FishType fromStack(ItemStack stack) {
        return fromMeta(stack.getItemDamage());
    }
}
