package unnamed;

/**
 * The saved data of a world's scoreboard: keeps the stored tag of the scoreboard that it is
 * attached to, and writes it back when the world saves.
 */
public class ProjectSerializer extends ToggleFeature {
    private ComponentRegistry registry;
    private NBTTagCompound stored = new NBTTagCompound();

    public ProjectSerializer() {
        this("scoreboard");
    }

    public ProjectSerializer(String name) {
        super(name);
    }

    public void attach(ComponentRegistry registry) {
        this.registry = registry;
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
