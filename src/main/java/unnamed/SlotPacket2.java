/*
 * Carries a slot, an amount, an index, a flags short, a durability byte and an optional item
 * stack, and hands itself to ElementVisitor handlers. Read and write share the order slot, amount,
 * index, flags, durability, item, which differs from the constructor's parameter order. describe
 * chooses between two formats from a string table built at class load, depending on whether an
 * item is present.
 */
package unnamed;

import java.io.IOException;

public class SlotPacket2
        extends Packet2 {
    private int slot;
    private int amount;
    private int index;
    private short flags;
    private ItemStack item;
    private int durability;
    private static final String header;
    private static final String[] formats;

    static {
        // The table's three entries are the item format, the header and the empty-slot format, in
        // that order.
        String[] table = new String[3];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunk = 'G';
        // Each packed entry is preceded by a char giving its length; the first length starts in
        // chunk, and offset++ steps over each length char.
        int offset = -1;
        while (true) {
            offset++;
            String entry = decode(34, prepare(packed.substring(offset, offset + chunk)));
            table[count++] = entry;
            if ((offset += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(offset);
        }
        formats = table;
        header = formats[1];
    }

    public SlotPacket2() {
    }

    /**
     * Arguments come as slot, amount, index, durability, item, flags, but flags is written before
     * durability, so callers must match arguments by name, not by wire position.
     */
    public SlotPacket2(int slot, int amount, int index, int durability, ItemStack item, short flags) {
        this.slot = slot;
        this.amount = amount;
        this.index = index;
        // A null item stays null; otherwise the packet stores what item.copy() returns.
        this.item = item != null ? item.copy() : null;
        this.flags = flags;
        this.durability = durability;
    }

    public void accept(ElementVisitor handler) {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer in) throws IOException {
        this.slot = in.readByte();
        this.amount = in.readShort();
        this.index = in.readByte();
        this.flags = in.readShort();
        this.durability = in.readByte();
        this.item = in.readItemStack();
    }

    @Override
    public void write(PacketBuffer out) throws IOException {
        out.writeByte(this.slot);
        out.writeShort(this.amount);
        out.writeByte(this.index);
        out.writeShort(this.flags);
        out.writeByte(this.durability);
        out.writeItemStack(this.item);
    }

    @Override
    public String describe() {
        // With an item, the format gets seven values, the slot, amount, index and durability plus
        // the item id, stack size and damage; with no item, the empty-slot format gets only the
        // first four.
        return this.item != null ? String.format(formats[0], this.slot, this.amount, this.index, this.durability, Item2.getIdFromItem(this.item.getItem()), this.item.stackSize, this.item.getItemDamage()) : String.format(formats[2], this.slot, this.amount, this.index, this.durability);
    }

    public int getSlot() {
        return this.slot;
    }

    public int getAmount() {
        return this.amount;
    }

    public int getIndex() {
        return this.index;
    }

    public short getFlags() {
        return this.flags;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public int getDurability() {
        return this.durability;
    }

    @Override
    public void accept(Callback handler) {
        this.accept((ElementVisitor) handler);
    }

    private static char[] prepare(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x34;
        }
        return chars;
    }

    // XOR-decodes one entry of the string table
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 36;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 1;
                    break;
                default:
                    mask = 52;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
