package unnamed;

/**
 * The rewards that enchanting rolls into a tool's tag: each for a tool category and level, with its chance
 * in percent, the kind of value it writes and the tag key it writes under. HASTAG marks a rolled stack.
 */
public enum RewardType {
    HASTAG(ToolCategory.All, 1, 100, ValueType.Boolean, 1, "");

    private static int[] table = new int[0];

    private final ToolCategory toolCategory;
    private final int level;
    private final int chance;
    private final ValueType valueType;
    private final int amount;
    private final String stringValue;

    RewardType(ToolCategory toolCategory, int level, int chance, ValueType valueType, int amount, String stringValue) {
        this.toolCategory = toolCategory;
        this.level = level;
        this.chance = chance;
        this.valueType = valueType;
        this.amount = amount;
        this.stringValue = stringValue;
    }

    public ToolCategory getToolCategory() {
        return this.toolCategory;
    }

    public int getLevel() {
        return this.level;
    }

    public int getChance() {
        return this.chance;
    }

    public ValueType getValueType() {
        return this.valueType;
    }

    /** The tag key the reward writes under. */
    public String getKey() {
        return name();
    }

    public String getTagKey() {
        return getKey();
    }

    public int getAmount() {
        return this.amount;
    }

    public String getStringValue() {
        return this.stringValue;
    }

    public boolean getValue() {
        return true;
    }

    public String getLabel() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }

    public static int[] getTable() {
        return table;
    }
}
