/*
 * Holds a single signed byte as a tag with type id 1. write and read move exactly one byte through
 * the data stream, and read first charges 8 to the accounter. The numeric accessors widen the
 * stored byte with sign extension, and copy and equals clone or compare that one value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag
extends NumberTag {
    private static final String label = decode(3, toChars(""));
    private byte value;

    static {
        String labelCopy = label;
    }

    /**
     * Leaves value at 0 until read fills it.
     */
    ByteTag() {
    }

    public ByteTag(byte value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.value);
    }

    @Override
    void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        // Charged before the byte is read, so the accounter counts the cost even when readByte
        // throws.
        accounter.consume(8L);
        this.value = input.readByte();
    }

    @Override
    public byte getTypeId() {
        return 1;
    }

    @Override
    public String toString() {
        // Decimal form, e.g. a stored -5 gives "-5".
        return this.value + "";
    }

    @Override
    public Tag copy() {
        return new ByteTag(this.value);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        // The cast relies on super.equals having returned false for objects of any other type.
        ByteTag other = (ByteTag)o;
        if (this.value != other.value) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The byte sign-extends before the XOR, so a stored -1 flips every bit of the parent hash.
        return super.hashCode() ^ this.value;
    }

    @Override
    public long longValue() {
        // Widening keeps the sign: a stored -1 returns -1L, not 255.
        return this.value;
    }

    @Override
    public int intValue() {
        return this.value;
    }

    @Override
    public short shortValue() {
        return (short)this.value;
    }

    @Override
    public byte byteValue() {
        return this.value;
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return this.value;
    }

    private static char[] toChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    /**
     * XORs each char with the key combined with a mask cycling over seven positions, then interns
     * the result.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 89;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
