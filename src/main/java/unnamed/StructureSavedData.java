package unnamed;

/**
 * The saved starts of one structure type: one compound per start chunk, stored with the world's data.
 */
public class StructureSavedData extends ToggleFeature {
    private static final String FEATURES_KEY = "Features";
    private NBTTagCompound starts = new NBTTagCompound();

    public StructureSavedData(String name) {
        super(name);
    }

    @Override
    public void onEnable(NBTTagCompound nbt) {
        this.starts = nbt.getCompoundTag(FEATURES_KEY);
    }

    @Override
    public void onDisable(NBTTagCompound nbt) {
        nbt.setTag(FEATURES_KEY, this.starts);
    }

    public void putStart(NBTTagCompound start, int chunkX, int chunkZ) {
        this.starts.setTag(keyOf(chunkX, chunkZ), start);
    }

    private static String keyOf(int chunkX, int chunkZ) {
        return "[" + chunkX + "," + chunkZ + "]";
    }

    public NBTTagCompound getTagCompound() {
        return this.starts;
    }

    public void markDirty() {
        this.enable();
    }
}
