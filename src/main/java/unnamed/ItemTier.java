package unnamed;

/** One hit that a creature took: its source, when, the health before it, the damage, and where and how far the creature was falling. */
public class ItemTier {
    private final Operation source;
    private final int time;
    private final float health;
    private final float damage;
    private final String fallSuffix;
    private final float fallDistance;

    public ItemTier(Operation source, int time, float health, float damage, String fallSuffix, float fallDistance) {
        this.source = source;
        this.time = time;
        this.health = health;
        this.damage = damage;
        this.fallSuffix = fallSuffix;
        this.fallDistance = fallDistance;
    }

    /** The source of the damage. */
    public Operation getMaterial() {
        return this.source;
    }

    public int getTime() {
        return this.time;
    }

    public float getDamage() {
        return this.damage;
    }

    public float getHealth() {
        return this.health;
    }

    /** Whether a living creature dealt the damage. */
    public boolean isArmor() {
        return this.source.getOperand() instanceof CreatureEntity;
    }

    /** What the creature was falling from or into, or null. */
    public String getRepairItem() {
        return this.fallSuffix;
    }

    /** The name of the entity that dealt the damage, or null. */
    public TextComponent getItemTag() {
        return this.source.getOperand() == null ? null : new NamedCopyable(this.source.getOperand().getDisplayName());
    }

    public float getEnchantability() {
        return this.fallDistance;
    }
}
