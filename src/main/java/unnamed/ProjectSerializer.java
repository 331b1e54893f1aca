package unnamed;

/**
 * The saved data of a world's scoreboard: keeps the tag it was loaded with, and writes it back
 * when the world saves.
 */
public class ProjectSerializer extends ToggleFeature implements ChangeListener {
    private NBTTagCompound stored = new NBTTagCompound();

    public ProjectSerializer() {
        this("scoreboard");
    }

    public ProjectSerializer(String name) {
        super(name);
    }

    public void attach(ComponentRegistry registry) {
    }

    /** The scoreboard changed: the data is written with the next save. */
    @Override
    public void onChanged() {
        this.enable();
    }

    @Override
    public void onEnable(NBTTagCompound nbt) {
        this.stored = nbt;
    }

    @Override
    public void onDisable(NBTTagCompound nbt) {
        for (String key : this.stored.getKeySet()) {
            nbt.setTag(key, this.stored.getTag(key));
        }
    }
}
