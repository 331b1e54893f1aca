package unnamed;

/** One effect of a potion on a creature: the potion's id, the ticks left and the level (amplifier). */
public class PotionEffect {
    private static Entity[] cacheArray;

    private final int id;
    private int count;
    private final int level;
    private final boolean forced;
    private boolean partial;
    private boolean dirty;

    public PotionEffect(int id, int count, int level) {
        this(id, count, level, false);
    }

    public PotionEffect(int id, int count, int level, boolean forced) {
        this.id = id;
        this.count = count;
        this.level = level;
        this.forced = forced;
    }

    public PotionEffect(PotionEffect other) {
        this(other.id, other.count, other.level, other.forced);
    }

    /** Reads an effect saved by writeTo, or null when its id is no potion. */
    public static PotionEffect readFrom(NBTTagCompound tag) {
        int id = tag.getByte("Id");
        if (id < 0 || id >= Potion.BY_ID.length || Potion.BY_ID[id] == null) {
            return null;
        }
        return new PotionEffect(id, tag.getInteger("Duration"), tag.getByte("Amplifier"), tag.getBoolean("Ambient"));
    }

    public NBTTagCompound writeTo(NBTTagCompound tag) {
        tag.setByte("Id", (byte) this.id);
        tag.setByte("Amplifier", (byte) this.level);
        tag.setInteger("Duration", this.count);
        tag.setBoolean("Ambient", this.forced);
        return tag;
    }

    public static Entity[] getCacheArray() {
        return cacheArray;
    }

    public static void setCacheArray(Entity[] cache) {
        cacheArray = cache;
    }

    public int getTypeId() {
        return this.id;
    }

    public int getId() {
        return this.id;
    }

    /** The ticks the effect still lasts. */
    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return this.level;
    }

    public int getAmplifier() {
        return this.level;
    }

    /** Whether the effect comes from a beacon rather than a potion. */
    public boolean isForced() {
        return this.forced;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    /** Whether the effect lasts without end, so no time left is shown. */
    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** The name of the effect's potion, for the language files. */
    public String getStatName() {
        return Potion.BY_ID[this.id].getName();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PotionEffect)) {
            return false;
        }
        PotionEffect effect = (PotionEffect) other;
        return this.id == effect.id && this.level == effect.level && this.count == effect.count && this.partial == effect.partial && this.forced == effect.forced;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return this.getStatName() + " x " + (this.level + 1) + ", Duration: " + this.count;
    }
}
