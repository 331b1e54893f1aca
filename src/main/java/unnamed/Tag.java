package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Tag {

    public static final String[] names = {"END", "BYTE", "SHORT", "INT", "LONG", "FLOAT", "DOUBLE", "BYTE[]", "STRING", "LIST", "COMPOUND", "INT[]"};
    // the tag loops take their checked paths while these are set
    private static String name = "";
    private static int[] flags = new int[0];

    abstract void write(DataOutput output) throws IOException;

    abstract void read(DataInput input, int depth, NbtAccounter accounter) throws IOException;

    public abstract byte getTypeId();

    public abstract Tag copy();

    public byte getId() {
        return this.getTypeId();
    }

    public String describe() {
        return this.toString();
    }

    public static String getName() {
        return name;
    }

    public static int[] getFlags() {
        return flags;
    }

    public static Tag createTag(byte id) {
        switch (id) {
            case 0:
                return new EndTag();
            case 1:
                return new ByteTag();
            case 2:
                return new ShortTag();
            case 3:
                return new IntTag();
            case 4:
                return new LongTag();
            case 5:
                return new FloatTag();
            case 6:
                return new DoubleTag();
            case 7:
                return new ByteArrayTag();
            case 8:
                return new StringTag();
            case 9:
                return new ListTag();
            case 10:
                return new NBTTagCompound();
            case 11:
                return new IntArrayTag();
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && ((Tag) o).getTypeId() == this.getTypeId();
    }

    @Override
    public int hashCode() {
        return this.getTypeId();
    }

    static class LongTag extends NumberTag {
        private long value;

        LongTag() {
        }

        LongTag(long value) {
            this.value = value;
        }

        @Override
        void write(DataOutput output) throws IOException {
            output.writeLong(this.value);
        }

        @Override
        void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
            accounter.consume(128L);
            this.value = input.readLong();
        }

        @Override
        public byte getTypeId() {
            return 4;
        }

        @Override
        public Tag copy() {
            return new LongTag(this.value);
        }

        @Override
        public String toString() {
            return this.value + "L";
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && ((LongTag) o).value == this.value;
        }

        @Override
        public int hashCode() {
            return super.hashCode() ^ (int) (this.value ^ this.value >>> 32);
        }

        public long longValue() {
            return this.value;
        }

        public int intValue() {
            return (int) this.value;
        }

        public short shortValue() {
            return (short) this.value;
        }

        public byte byteValue() {
            return (byte) this.value;
        }

        public double doubleValue() {
            return this.value;
        }

        public float floatValue() {
            return this.value;
        }
    }

    static class ByteArrayTag extends Tag {
        private byte[] value;

        ByteArrayTag() {
        }

        ByteArrayTag(byte[] value) {
            this.value = value;
        }

        @Override
        void write(DataOutput output) throws IOException {
            output.writeInt(this.value.length);
            output.write(this.value);
        }

        @Override
        void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
            int length = input.readInt();
            accounter.consume(8L * length);
            this.value = new byte[length];
            input.readFully(this.value);
        }

        @Override
        public byte getTypeId() {
            return 7;
        }

        @Override
        public Tag copy() {
            return new ByteArrayTag(this.value.clone());
        }

        @Override
        public String toString() {
            return "[" + this.value.length + " bytes]";
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && java.util.Arrays.equals(((ByteArrayTag) o).value, this.value);
        }

        @Override
        public int hashCode() {
            return super.hashCode() ^ java.util.Arrays.hashCode(this.value);
        }

        public byte[] getValue() {
            return this.value;
        }
    }
}
