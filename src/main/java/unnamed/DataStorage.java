package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A world's saved data by name (maps, structures, scoreboards), each kept in a file of its own
 * under the save, and the counters that hand out new ids for such data.
 */
public class DataStorage {
    private final SaveHandler saveHandler;
    private final Map loadedData = new HashMap();
    private final List loadedDataList = new ArrayList();
    private final Map idCounts = new HashMap();

    public DataStorage(SaveHandler saveHandler) {
        this.saveHandler = saveHandler;
        this.loadIdCounts();
    }

    /** The data under the name, read from its file into a new instance of the class when not yet loaded. */
    public ToggleFeature loadData(Class type, String name) {
        ToggleFeature data = (ToggleFeature) this.loadedData.get(name);
        if (data != null) {
            return data;
        }
        File file = this.saveHandler == null ? null : this.saveHandler.getFile(name);
        if (file != null && file.exists()) {
            try {
                data = (ToggleFeature) type.getConstructor(String.class).newInstance(name);
                data.onEnable(CompressedNbtIo.readCompressedFile(file).getCompoundTag("data"));
            } catch (Exception e) {
                throw new RuntimeException("Failed to load " + type + " from " + file, e);
            }
        }
        if (data != null) {
            this.loadedData.put(name, data);
            this.loadedDataList.add(data);
        }
        return data;
    }

    public void setData(String name, ToggleFeature data) {
        Object old = this.loadedData.remove(name);
        if (old != null) {
            this.loadedDataList.remove(old);
        }
        this.loadedData.put(name, data);
        this.loadedDataList.add(data);
    }

    /** Writes each piece of data that has changed since it was last saved. */
    public void saveAllData() {
        for (Object each : this.loadedDataList) {
            ToggleFeature data = (ToggleFeature) each;
            if (data.isEnabled()) {
                this.saveData(data);
                data.setEnabled(false);
            }
        }
    }

    private void saveData(ToggleFeature data) {
        File file = this.saveHandler == null ? null : this.saveHandler.getFile(data.name);
        if (file != null) {
            NBTTagCompound body = new NBTTagCompound();
            data.onDisable(body);
            NBTTagCompound root = new NBTTagCompound();
            root.setCompound("data", body);
            try {
                CompressedNbtIo.writeCompressedFile(root, file);
            } catch (IOException e) {
                throw new RuntimeException("Failed to save " + data.name, e);
            }
        }
    }

    private void loadIdCounts() {
        File file = this.saveHandler == null ? null : this.saveHandler.getFile("idcounts");
        if (file != null && file.exists()) {
            try {
                NBTTagCompound tag = CompressedNbtIo.readCompressedFile(file);
                for (String key : tag.getKeySet()) {
                    this.idCounts.put(key, Short.valueOf(tag.getShort(key)));
                }
            } catch (IOException e) {
                throw new RuntimeException("Failed to load id counts", e);
            }
        }
    }

    /** The next free id for data whose names begin with the key, counted on and saved. */
    public int getUniqueDataId(String key) {
        Short last = (Short) this.idCounts.get(key);
        short next = last == null ? 0 : (short) (last.shortValue() + 1);
        this.idCounts.put(key, Short.valueOf(next));
        File file = this.saveHandler == null ? null : this.saveHandler.getFile("idcounts");
        if (file != null) {
            NBTTagCompound tag = new NBTTagCompound();
            for (Object each : this.idCounts.entrySet()) {
                Map.Entry entry = (Map.Entry) each;
                tag.setShort((String) entry.getKey(), ((Short) entry.getValue()).shortValue());
            }
            try {
                CompressedNbtIo.writeCompressedFile(tag, file);
            } catch (IOException e) {
                throw new RuntimeException("Failed to save id counts", e);
            }
        }
        return next;
    }
}
