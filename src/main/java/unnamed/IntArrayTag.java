package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag {

    private int[] value;

    IntArrayTag() {
    }

    public IntArrayTag(int[] value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.value.length);
        for (int v : this.value) {
            output.writeInt(v);
        }
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        int length = input.readInt();
        accounter.consume(32L * length);
        this.value = new int[length];
        for (int i = 0; i < length; i++) {
            this.value[i] = input.readInt();
        }
    }

    @Override
    public byte getTypeId() {
        return 11;
    }

    @Override
    public String toString() {
        return Arrays.toString(this.value);
    }

    @Override
    public Tag copy() {
        return new IntArrayTag(this.value.clone());
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Arrays.equals(((IntArrayTag) o).value, this.value);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.value);
    }

    public int[] getValue() {
        return this.value;
    }
}
