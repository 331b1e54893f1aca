package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumberTag {

    private float value;

    FloatTag() {
    }

    public FloatTag(float value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeFloat(this.value);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.consume(96L);
        this.value = input.readFloat();
    }

    @Override
    public byte getTypeId() {
        return 5;
    }

    @Override
    public String toString() {
        return this.value + "f";
    }

    @Override
    public Tag copy() {
        return new FloatTag(this.value);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((FloatTag) o).value == this.value;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Float.floatToIntBits(this.value);
    }

    @Override
    public long longValue() {
        return (long) this.value;
    }

    @Override
    public int intValue() {
        return (int) this.value;
    }

    @Override
    public short shortValue() {
        return (short) this.value;
    }

    @Override
    public byte byteValue() {
        return (byte) this.value;
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return this.value;
    }
}
