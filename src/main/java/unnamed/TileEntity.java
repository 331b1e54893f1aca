package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The data a block keeps beside its id and metadata: its world and position, its saving to and
 * loading from a compound tag, and the hooks (tick, client events, update packet) its subclasses override.
 */
public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> nameToClass = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> classToName = new HashMap<>();
    private static Entity[] entityCache;

    public World2 world;
    public int x;
    public int y;
    public int z;
    protected boolean invalid;
    public int blockMetadata = -1;
    public Block blockType;

    /** Registers a tile entity class under the name it is saved with. */
    public static void addMapping(Class<? extends TileEntity> type, String name) {
        if (nameToClass.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate id: " + name);
        }
        nameToClass.put(name, type);
        classToName.put(type, name);
    }

    public static Map<Class<? extends TileEntity>, String> getMappings() {
        return classToName;
    }

    /** Creates the tile entity saved in the given tag (under a registered name or else its class name), or null when its id is unknown. */
    public static TileEntity createAndLoadEntity(NBTTagCompound tag) {
        Class<? extends TileEntity> type = nameToClass.get(tag.getString("id"));
        TileEntity tileEntity;
        try {
            tileEntity = (type != null ? type : Class.forName(tag.getString("id")).asSubclass(TileEntity.class)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        tileEntity.readData(tag);
        return tileEntity;
    }

    public static Entity[] getEntityCache() {
        return entityCache;
    }

    public static void setEntityCache(Entity[] cache) {
        entityCache = cache;
    }

    public World2 getWorld() {
        return this.world;
    }

    public void setWorld(World2 world) {
        this.world = world;
    }

    public boolean hasWorld() {
        return this.world != null;
    }

    public void readFromNBT(NBTTagCompound tag) {
        this.x = tag.getInteger("x");
        this.y = tag.getInteger("y");
        this.z = tag.getInteger("z");
    }

    public void writeToNBT(NBTTagCompound tag) {
        tag.setString("id", classToName.getOrDefault(this.getClass(), this.getClass().getName()));
        tag.setInteger("x", this.x);
        tag.setInteger("y", this.y);
        tag.setInteger("z", this.z);
    }

    public void readData(NBTTagCompound tag) {
        this.readFromNBT(tag);
    }

    public void writeData(NBTTagCompound tag) {
        this.writeToNBT(tag);
    }

    /** Called every tick while the tile entity is loaded. */
    public void updateEntity() {
    }

    public void update() {
        this.updateEntity();
    }

    public void tick() {
        this.update();
    }

    public int getBlockMetadata() {
        return this.getDuration();
    }

    public Block getBlockType() {
        if (this.blockType == null) {
            this.blockType = this.world.getBlock(this.x, this.y, this.z);
        }
        return this.blockType;
    }

    /** Marks the chunk that holds this tile entity as changed. */
    public void markDirty() {
        if (this.world != null) {
            this.blockMetadata = this.world.getBlockMetadata(this.x, this.y, this.z);
            this.world.markTileEntityChunkModified(this.x, this.y, this.z, this);
        }
    }

    public double getMaxRenderDistance() {
        return 4096.0D;
    }

    public Packet2 getDescriptionPacket() {
        return null;
    }

    public Packet2 getUpdatePacket() {
        return this.createPacket();
    }

    public Packet2 createPacket() {
        return this.getDescriptionPacket();
    }

    public boolean isInvalid() {
        return this.invalid;
    }

    public void invalidate() {
        this.invalid = true;
    }

    public void validate() {
        this.invalid = false;
    }

    public void onChunkUnload() {
    }

    public boolean receiveClientEvent(int id, int value) {
        return false;
    }

    public boolean receiveEvent(int id, int value) {
        return this.receiveClientEvent(id, value);
    }

    /** Forgets the cached block type and metadata, so they are read from the world again. */
    public void updateContainingBlockInfo() {
        this.blockType = null;
        this.blockMetadata = -1;
    }

    public void updateBlockInfo() {
        this.updateContainingBlockInfo();
    }

    public void invalidateCaches() {
        this.updateContainingBlockInfo();
    }

    public void resetAdjacentChecked() {
        this.updateContainingBlockInfo();
    }

    public void updateBlock() {
        if (this.world != null) {
            this.world.markBlockForUpdate(this.x, this.y, this.z);
        }
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    /** The metadata of its block, read from the world once; a moving block answers with the metadata that it carries. */
    public int getDuration() {
        if (this.blockMetadata == -1) {
            this.blockMetadata = this.world.getBlockMetadata(this.x, this.y, this.z);
        }
        return this.blockMetadata;
    }
}
