package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListTag
extends Tag {
    private static final String tagName;
    private List items = new ArrayList();
    private byte elementType = 0;
    private static final String[] messages;

    @Override
    void write(DataOutput output) throws IOException {
        String prefix = Tag.getName();
        block3 : {
            if (!this.items.isEmpty()) {
                this.elementType = ((Tag)this.items.get(0)).getTypeId();
                if (prefix != null) break block3;
            }
            this.elementType = 0;
        }
        output.writeByte(this.elementType);
        output.writeInt(this.items.size());
        int index = 0;
        // a null marker skips the bound check on the first pass
        boolean skipCheck = prefix == null;
        while (skipCheck || index < this.items.size()) {
            ((Tag)this.items.get(index)).write(output);
            ++index;
            skipCheck = false;
        }
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        String prefix = Tag.getName();
        int listIndex = 0;
        if (depth > 512) throw new RuntimeException(messages[3]);
        accounter.consume(8L);
        this.elementType = input.readByte();
        int size = input.readInt();
        this.items = new ArrayList();
        boolean skipCheck = prefix == null;
        while (skipCheck || listIndex < size) {
            Tag element = Tag.createTag(this.elementType);
            element.read(input, depth + 1, accounter);
            this.items.add(element);
            ++listIndex;
            skipCheck = false;
        }
    }

    @Override
    public byte getTypeId() {
        return 9;
    }

    @Override
    public String toString() {
        String result = "";
        String prefix = Tag.getName();
        int i = 0;
        Iterator<Tag> iterator = this.items.iterator();
        boolean skipCheck = prefix == null;
        while (skipCheck || iterator.hasNext()) {
            Tag tag = iterator.next();
            result = result + i + ":" + tag + ',';
            ++i;
            skipCheck = false;
        }
        return result + "";
    }

    public void add(Tag tag) {
        String prefix = Tag.getName();
        if (this.elementType == 0) {
            this.elementType = tag.getTypeId();
            if (prefix != null) {
                this.items.add(tag);
                return;
            }
        }
        if (this.elementType != tag.getTypeId()) {
            System.err.println(messages[4]);
            return;
        }
        this.items.add(tag);
    }

    public void set(int index, Tag tag) {
        String prefix = Tag.getName();
        if (index < 0 || index >= this.items.size()) {
            System.err.println(messages[1]);
            return;
        }
        if (this.elementType == 0) {
            this.elementType = tag.getTypeId();
            if (prefix != null) {
                this.items.set(index, tag);
                return;
            }
        }
        if (this.elementType != tag.getTypeId()) {
            System.err.println(messages[2]);
            return;
        }
        this.items.set(index, tag);
        if (prefix == null) {
            System.err.println(messages[1]);
        }
    }

    public Tag remove(int index) {
        return (Tag)this.items.remove(index);
    }

    public NBTTagCompound getCompound(int index) {
        if (index < 0) return new NBTTagCompound();
        if (index < this.items.size()) {
            Tag t = (Tag)this.items.get(index);
            if (t.getTypeId() != 10) return new NBTTagCompound();
            return (NBTTagCompound)t;
        } else {
            return new NBTTagCompound();
        }
    }

    public int[] getIntArray(int index) {
        if (index < 0) return new int[0];
        if (index < this.items.size()) {
            Tag t = (Tag)this.items.get(index);
            if (t.getTypeId() != 11) return new int[0];
            return ((IntArrayTag)t).getValue();
        } else {
            return new int[0];
        }
    }

    public double getDouble(int index) {
        if (index < 0) return 0.0;
        if (index < this.items.size()) {
            Tag t = (Tag)this.items.get(index);
            if (t.getTypeId() != 6) return 0.0;
            return ((DoubleTag)t).doubleValue();
        } else {
            return 0.0;
        }
    }

    public float getFloat(int index) {
        if (index < 0) return 0.0f;
        if (index < this.items.size()) {
            Tag t = (Tag)this.items.get(index);
            if (t.getTypeId() != 5) return 0.0f;
            return ((FloatTag)t).floatValue();
        } else {
            return 0.0f;
        }
    }

    public String getString(int index) {
        if (index < 0) return "";
        if (index < this.items.size()) {
            Tag t = (Tag)this.items.get(index);
            if (t.getTypeId() != 8) return t.toString();
            return t.describe();
        } else {
            return "";
        }
    }

    public int size() {
        return this.items.size();
    }

    public void appendTag(Tag tag) {
        this.add(tag);
    }

    public void addTag(Tag tag) {
        this.add(tag);
    }

    public NBTTagCompound getCompoundTagAt(int index) {
        return this.getCompound(index);
    }

    public int tagCount() {
        return this.items.size();
    }

    public int getSize() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public Tag copy() {
        ListTag myCopy = new ListTag();
        myCopy.elementType = this.elementType;
        String prefix = Tag.getName();
        Iterator<Tag> iterator = this.items.iterator();
        boolean skipCheck = prefix == null;
        while (skipCheck || iterator.hasNext()) {
            Tag item = iterator.next();
            Tag itemCopy = item.copy();
            myCopy.items.add(itemCopy);
            skipCheck = false;
        }
        return myCopy;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        ListTag listTag = (ListTag)o;
        if (this.elementType != listTag.elementType) return false;
        return this.items.equals(listTag.items);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.items.hashCode();
    }

    public int getElementType() {
        return this.elementType;
    }

    private static char[] toChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 116;
                    break;
                case 3:
                    mask = 66;
                    break;
                case 4:
                    mask = 56;
                    break;
                case 5:
                    mask = 121;
                    break;
                default:
                    mask = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    // decodes the message table from length-prefixed chunks
    static {
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int key = 80;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = decode(key, toChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        messages = decoded;
                        tagName = messages[0];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = ';';
                        offset = -1;
                        break;
                }
                key = 26;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
