/*
 * Tile entity that hands its saving, loading, per-update work and client events to a
 * MobSpawnerLogic built as a BlockAccessWrapper around itself. The lock state goes into the same
 * NBT compound as the tile's own fields, and the network packet reuses that compound minus one
 * key.
 */
package unnamed;

public class LockableTile extends TileEntity {

    /**
     * Created once per tile with this tile as owner, so getLock always returns the same object.
     */
    private final MobSpawnerLogic lock = new BlockAccessWrapper(this);

    @Override
    public void readFromNBT(final NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.lock.readFromNBT(nbt);
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        this.lock.writeToNBT(nbt);
    }

    @Override
    public void update() {
        // The lock runs before the base update on each tick.
        this.lock.update();
        super.update();
    }

    @Override
    public Packet2 createPacket() {
        final NBTTagCompound nbt = new NBTTagCompound();
        this.writeToNBT(nbt);
        // One entry of the full save data is dropped before sending; the packet carries the
        // position, action id 1 and the rest.
        nbt.removeTag(strings[1]);
        return new PositionPacket2(this.x, this.y, this.z, 1, nbt);
    }

    @Override
    public boolean receiveClientEvent(final int id, final int value) {
        // The lock sees each event first, and only ids it does not handle reach the base class.
        return this.lock.handleEvent(id) || super.receiveClientEvent(id, value);
    }

    public MobSpawnerLogic getLock() {
        return this.lock;
    }

    private static final String name;
    private static final String[] strings;

    static {
        // Two entries from one block: the first chunk is 11 chars, each later length is read from
        // the char after the previous chunk, and all are decoded with seed 89.
        String[] decoded = new String[2];
        int count = 0;
        String text = "";
        int textLength = text.length();
        char chunkLen = 11;
        int pos = -1;
        while (true) {
            pos++;
            String chunk = text.substring(pos, pos + chunkLen);
            decoded[count++] = decodeString(89, toCharArrayDecoded(chunk));
            pos += chunkLen;
            if (pos >= textLength) {
                break;
            }
            chunkLen = text.charAt(pos);
        }

        strings = decoded;
        name = strings[0];
    }

    private static char[] toCharArrayDecoded(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 1);
        }
        return chars;
    }

    /**
     * Each char is XORed with seed ^ mask, the mask chosen from seven constants by index % 7.
     */
    private static String decodeString(int seed, char[] chars) {
        int index = 0;
        int length = chars.length;
        while (length > index) {
            char c = chars[index];
            int mask;
            switch (index % 7) {
                case 0: mask = 112; break;
                case 1: mask = 20; break;
                case 2: mask = 10; break;
                case 3: mask = 52; break;
                case 4: mask = 102; break;
                case 5: mask = 48; break;
                default: mask = 1; break;
            }
            chars[index] = (char) (c ^ (seed ^ mask));
            index++;
        }
        return new String(chars).intern();
    }
}
