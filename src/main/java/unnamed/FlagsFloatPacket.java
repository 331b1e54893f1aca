/*
 * Carries four booleans and two floats, and the constructor fills them from a PlayerAbilities
 * object. writeTo packs the four booleans into the low four bits of one byte and then writes the
 * two floats. readFrom reads back in that same order: the byte, then the first float, then the
 * second. dispatch casts the handler to PacketVisitor2, and acceptVisitor passes this packet to
 * it. The static initializer splits one packed table into two strings: formats[0] is the toString
 * format and label holds formats[1].
 */
package unnamed;

import java.io.IOException;

public class FlagsFloatPacket extends Packet2 {

    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;

    private float valueOne;
    private float valueTwo;

    private static final String label;
    private static final String[] formats;

    public FlagsFloatPacket() {
    }

    /**
     * Fields map as follows: flag one is disableDamage, flag two is isFlying, flag three is
     * allowFlying and flag four is isCreativeMode; value one is the fly speed and value two the
     * walk speed.
     */
    public FlagsFloatPacket(PlayerAbilities abilities) {
        setFlagOne(abilities.disableDamage);
        setFlagTwo(abilities.isFlying);
        setFlagThree(abilities.allowFlying);
        setFlagFour(abilities.isCreativeMode);
        setValueOne(abilities.getFlySpeed());
        setValueTwo(abilities.getWalkSpeed());
    }

    static {
        // The packed table holds each string behind a one-char length prefix
        final String packed = "";
        final int length = "".length();
        final String[] decoded = new String[2];
        int count = 0;
        // offset starts at -1 so the first increment lands on index 0. The first part's length
        // comes from partLength's starting value rather than from a prefix char. With 77, the
        // first substring is chars 0 to 76 and offset then rests on the next prefix.
        int offset = -1;
        char partLength = 'M';
        while (true) {
            offset++;
            decoded[count++] = decode(108, toChars(packed.substring(offset, offset + partLength)));
            offset += partLength;
            if (offset >= length)
                break;
            partLength = packed.charAt(offset);
        }
        formats = decoded;
        // label takes the second decoded string, while toString uses the first one as its format.
        label = formats[1];
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        // Bit 0 sets flag one, bit 1 flag two, bit 2 flag three and bit 3 flag four; for example,
        // a byte of 5 sets flags one and three only. Higher bits are ignored.
        final byte b = buf.readByte();
        setFlagOne((b & 1) > 0);
        setFlagTwo((b & 2) > 0);
        setFlagThree((b & 4) > 0);
        setFlagFour((b & 8) > 0);
        setValueOne(buf.readFloat());
        setValueTwo(buf.readFloat());
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        // Builds the mirror image of readFrom's bit layout; flags one and four alone give i = 9.
        int i = 0;
        if (isFlagOne())
            i |= 1;

        if (isFlagTwo())
            i |= 2;

        if (isFlagThree())
            i |= 4;

        if (isFlagFour())
            i |= 8;

        buf.writeByte(i);
        buf.writeFloat(valueOne);
        buf.writeFloat(valueTwo);
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    @Override
    public String toString() {
        // The six arguments go to the format in field order: the four flags, then value one, then
        // value two.
        return String.format(formats[0], isFlagOne(), isFlagTwo(), isFlagThree(), isFlagFour(), getValueOne(), getValueTwo());
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public boolean isFlagFour() {
        return flagFour;
    }

    public void setFlagFour(boolean flagFour) {
        this.flagFour = flagFour;
    }

    public float getValueOne() {
        return valueOne;
    }

    public void setValueOne(float valueOne) {
        this.valueOne = valueOne;
    }

    public float getValueTwo() {
        return valueTwo;
    }

    public void setValueTwo(float valueTwo) {
        this.valueTwo = valueTwo;
    }

    @Override
    public void dispatch(Callback handler) {
        // A handler that is not a PacketVisitor2 makes this cast throw ClassCastException.
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x3b;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 63;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 25;
                    break;
                case 4:
                    mask = 43;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
