/*
 * Holds one 32-bit signed integer as a tag with type id 3. It reads and writes the integer as four
 * bytes through DataInput and DataOutput, and exposes it through the NumberTag accessors. read
 * charges the accounter before it reads the value, copy builds a new tag with the same number, and
 * equality and hashing combine the superclass result with the stored int.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumberTag {

    private int value;
    private static final String typeName5 = decodeString(109, decodeChars(""));

    /**
     * Leaves value at 0 until read fills it in.
     */
    IntTag() {}

    public IntTag(int value) {
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.value);
    }

    @Override
    void read(DataInput input, int i, NbtAccounter accounter) throws IOException {
        // Charges a fixed 32 units before the four bytes are read, whatever the value turns out to
        // be.
        accounter.consume(32L);
        this.value = input.readInt();
    }

    @Override
    public byte getTypeId() {
        return 3;
    }

    @Override
    public String toString() {
        return "" + value;
    }

    @Override
    public Tag copy() {
        return new IntTag(this.value);
    }

    @Override
    public boolean equals(Object object) {
        if (super.equals(object)) {
            // The cast is only reached after super.equals has returned true.
            IntTag other = (IntTag) object;
            return this.value == other.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.value;
    }

    @Override
    public long longValue() {
        return this.value;
    }

    @Override
    public int intValue() {
        return this.value;
    }

    @Override
    public short shortValue() {
        // Keeps the low 16 bits, so 70000 (0x11170) becomes 0x1170, which is 4464.
        return (short) (this.value & 0xFFFF);
    }

    @Override
    public byte byteValue() {
        // Keeps the low 8 bits as a signed byte, so 300 becomes 44 and 200 becomes -56.
        return (byte) (this.value & 0xFF);
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        // A float holds 24 significant bits, so large ints can round; 16777217 becomes
        // 16777216.0f.
        return this.value;
    }

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        // Only a one-character array gets this extra XOR on its first char; longer arrays are
        // returned unchanged.
        if (chars.length < 2)
        {
            chars[0] ^= 0x61;
        }

        return chars;
    }

    /**
     * XORs each char in place with key ^ mask, where the mask repeats every seven positions, and
     * then interns the result.
     */
    private static String decodeString(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 107;
                    break;

                case 1:
                    mask = 100;
                    break;

                case 2:
                    mask = 91;
                    break;

                case 3:
                    mask = 77;
                    break;

                case 4:
                    mask = 56;
                    break;

                case 5:
                    mask = 97;
                    break;

                default:
                    mask = 97;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}
