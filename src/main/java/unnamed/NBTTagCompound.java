package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends Tag {

    // the recipe loops take their checked paths while this is set
    private static int[] typeIds = new int[0];
    private Map<String, Tag> tags = new HashMap<>();

    public static int[] createTagArray() {
        return typeIds;
    }

    public static int[] getTypeIds() {
        return typeIds;
    }

    public static void setTypeIds(int[] ids) {
        typeIds = ids;
    }

    @Override
    void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            Tag tag = entry.getValue();
            output.writeByte(tag.getTypeId());
            if (tag.getTypeId() != 0) {
                output.writeUTF(entry.getKey());
                tag.write(output);
            }
        }
        output.writeByte(0);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        if (depth > 512) {
            throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        this.tags.clear();
        byte type;
        while ((type = input.readByte()) != 0) {
            String key = input.readUTF();
            accounter.consume(224L + 16L * key.length());
            Tag tag = Tag.createTag(type);
            if (tag == null) {
                throw new IOException("Unknown tag type " + type);
            }
            tag.read(input, depth + 1, accounter);
            this.tags.put(key, tag);
        }
    }

    @Override
    public byte getTypeId() {
        return 10;
    }

    public Set<String> getKeySet() {
        return this.tags.keySet();
    }

    public Set<String> getKeys() {
        return this.tags.keySet();
    }

    public Set<String> keySet() {
        return this.tags.keySet();
    }

    public Tag getTag(String key) {
        return this.tags.get(key);
    }

    public Tag get(String key) {
        return this.tags.get(key);
    }

    public byte getTagType(String key) {
        Tag tag = this.tags.get(key);
        return tag == null ? 0 : tag.getTypeId();
    }

    public boolean hasKey(String key) {
        return this.tags.containsKey(key);
    }

    // type 99 stands for any number tag
    public boolean hasKey(String key, int type) {
        byte actual = this.getTagType(key);
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    public boolean hasKeyOfType(String key, int type) {
        return this.hasKey(key, type);
    }

    public boolean hasTagOfType(String key, int type) {
        return this.hasKey(key, type);
    }

    public boolean containsKey(String key, int type) {
        return this.hasKey(key, type);
    }

    public void setTag(String key, Tag tag) {
        this.tags.put(key, tag);
    }

    public void put(String key, Tag tag) {
        this.tags.put(key, tag);
    }

    public void put(String key, String value) {
        this.setString(key, value);
    }

    public void put(String key, boolean value) {
        this.setBoolean(key, value);
    }

    public void put(String key, byte value) {
        this.setByte(key, value);
    }

    public void put(String key, long value) {
        this.setLong(key, value);
    }

    public void put(String key, byte[] value) {
        this.setByteArray(key, value);
    }

    public void setByte(String key, byte value) {
        this.tags.put(key, new ByteTag(value));
    }

    public void setShort(String key, short value) {
        this.tags.put(key, new ShortTag(value));
    }

    public void putShort(String key, short value) {
        this.setShort(key, value);
    }

    public void setInteger(String key, int value) {
        this.tags.put(key, new IntTag(value));
    }

    public void setInt(String key, int value) {
        this.setInteger(key, value);
    }

    public void putInt(String key, int value) {
        this.setInteger(key, value);
    }

    public void setLong(String key, long value) {
        this.tags.put(key, new LongTag(value));
    }

    public void setFloat(String key, float value) {
        this.tags.put(key, new FloatTag(value));
    }

    public void setDouble(String key, double value) {
        this.tags.put(key, new DoubleTag(value));
    }

    public void setString(String key, String value) {
        this.tags.put(key, new StringTag(value));
    }

    public void setByteArray(String key, byte[] value) {
        this.tags.put(key, new ByteArrayTag(value));
    }

    public void setIntArray(String key, int[] value) {
        this.tags.put(key, new IntArrayTag(value));
    }

    public void setBoolean(String key, boolean value) {
        this.setByte(key, (byte) (value ? 1 : 0));
    }

    public void putBoolean(String key, boolean value) {
        this.setBoolean(key, value);
    }

    public void setCompound(String key, NBTTagCompound value) {
        this.tags.put(key, value);
    }

    public void setList(String key, ListTag value) {
        this.tags.put(key, value);
    }

    public void setTagList(String key, ListTag value) {
        this.tags.put(key, value);
    }

    private NumberTag number(String key) {
        return this.hasKey(key, 99) ? (NumberTag) this.tags.get(key) : null;
    }

    public byte getByte(String key) {
        NumberTag tag = this.number(key);
        return tag == null ? 0 : tag.byteValue();
    }

    public short getShort(String key) {
        NumberTag tag = this.number(key);
        return tag == null ? 0 : tag.shortValue();
    }

    public int getInteger(String key) {
        NumberTag tag = this.number(key);
        return tag == null ? 0 : tag.intValue();
    }

    public int getInt(String key) {
        return this.getInteger(key);
    }

    public long getLong(String key) {
        NumberTag tag = this.number(key);
        return tag == null ? 0L : tag.longValue();
    }

    public long getNumber(String key) {
        return this.getLong(key);
    }

    public float getFloat(String key) {
        NumberTag tag = this.number(key);
        return tag == null ? 0.0F : tag.floatValue();
    }

    public double getDouble(String key) {
        NumberTag tag = this.number(key);
        return tag == null ? 0.0D : tag.doubleValue();
    }

    public String getString(String key) {
        return this.hasKey(key, 8) ? this.tags.get(key).describe() : "";
    }

    public byte[] getByteArray(String key) {
        return this.hasKey(key, 7) ? ((ByteArrayTag) this.tags.get(key)).getValue() : new byte[0];
    }

    public int[] getIntArray(String key) {
        return this.hasKey(key, 11) ? ((IntArrayTag) this.tags.get(key)).getValue() : new int[0];
    }

    public boolean getBoolean(String key) {
        return this.getByte(key) != 0;
    }

    public NBTTagCompound getCompound(String key) {
        return this.hasKey(key, 10) ? (NBTTagCompound) this.tags.get(key) : new NBTTagCompound();
    }

    public NBTTagCompound getCompoundTag(String key) {
        return this.getCompound(key);
    }

    public ListTag getList(String key, int type) {
        if (this.getTagType(key) != 9) {
            return new ListTag();
        }
        ListTag list = (ListTag) this.tags.get(key);
        return list.size() > 0 && list.getElementType() != type ? new ListTag() : list;
    }

    public ListTag getTagList(String key, int type) {
        return this.getList(key, type);
    }

    public void removeTag(String key) {
        this.tags.remove(key);
    }

    public boolean hasNoTags() {
        return this.tags.isEmpty();
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return builder.append('}').toString();
    }

    @Override
    public Tag copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
            copy.tags.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && this.tags.equals(((NBTTagCompound) o).tags);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.tags.hashCode();
    }
}
