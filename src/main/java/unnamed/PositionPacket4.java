/*
 * Adapts an EntityWrapper to AbstractSavedData, reading the holder's x, y, z and world on every
 * call rather than caching them. Renaming marks the holder dirty. writeEntry asks the holder's
 * world for a block update at those coordinates, and writeTo serialises the same position as three
 * ints.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

class PositionPacket4 extends AbstractSavedData {
    final EntityWrapper holder;

    private static final String decodedKey = decode(23, toChars(""));

    PositionPacket4(EntityWrapper holder) {
        this.holder = holder;
    }

    @Override
    public BlockPos getIcon() {
        // A new BlockPos is built on each call, so it follows the holder if its coordinates
        // change.
        return new BlockPos(this.holder.x, this.holder.y, this.holder.z);
    }

    @Override
    public World2 getWorld() {
        return this.holder.getWorld();
    }

    @Override
    public void setCustomName(String name) {
        // The superclass update runs before markDirty, so the holder is flagged only after the
        // name change has been applied.
        super.setCustomName(name);

        this.holder.markDirty();
    }

    @Override
    public void writeEntry() {
        this.holder.getWorld().notifyBlockUpdate(this.holder.x, this.holder.y, this.holder.z);
    }

    @Override
    public int size() {
        // Reports zero regardless of the holder's state.
        return 0;
    }

    @Override
    public void writeTo(ByteBuf buf) {
        // Netty writes each int as four big-endian bytes, so the position takes 12 bytes in the
        // order x, y, z; a reader must use the same order.
        buf.writeInt(this.holder.x);
        buf.writeInt(this.holder.y);
        buf.writeInt(this.holder.z);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x1a;
        return chars;
    }

    // Undoes the position-dependent XOR applied to the embedded strings
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int xorVal;

            switch (i % 7) {
                case 0: {
                    xorVal = 5;
                    break;
                }
                case 1: {
                    xorVal = 14;
                    break;
                }
                case 2: {
                    xorVal = 110;
                    break;
                }
                case 3: {
                    xorVal = 115;
                    break;
                }
                case 4: {
                    xorVal = 2;
                    break;
                }
                case 5: {
                    xorVal = 114;
                    break;
                }
                default: {
                    xorVal = 26;
                    break;
                }
            }

            chars[i] = (char) (chars[i] ^ (key ^ xorVal));
        }

        return new String(chars).intern();
    }
}
