package unnamed;

public class SingleItemTileEntity extends TileEntity {
    private static final String SPARE_KEY;
    private static final String[] KEYS;
    private ItemStack stack;
    
    @Override
    public void readFromNBT(final NBTTagCompound nbtTagCompound) {
        super.readFromNBT(nbtTagCompound);
        final int state = ControlFlags2.getState();
        if (nbtTagCompound.hasKey(SingleItemTileEntity.KEYS[4], 10)) {
            this.setStack(ItemStack.fromTag(nbtTagCompound.getCompoundTag(SingleItemTileEntity.KEYS[0])));
            if (state == 0) {
                return;
            }
        }
        if (nbtTagCompound.getInteger(SingleItemTileEntity.KEYS[1]) > 0) {
            this.setStack(new ItemStack(Item2.getItemById(nbtTagCompound.getInteger(SingleItemTileEntity.KEYS[2])), 1, 0));
        }
    }
    
    @Override
    public void writeToNBT(final NBTTagCompound nbtTagCompound) {
        super.writeToNBT(nbtTagCompound);
        if (this.getStack() != null) {
            nbtTagCompound.setTag(SingleItemTileEntity.KEYS[0], this.getStack().writeToNBT(new NBTTagCompound()));
            nbtTagCompound.setInteger(SingleItemTileEntity.KEYS[2], Item2.getIdFromItem(this.getStack().getItem()));
        }
    }
    
    public ItemStack getStack() {
        return this.stack;
    }
    
    public void setStack(final ItemStack stack) {
        this.stack = stack;
        this.markDirty();
    }
    
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\n';
        int pos = -1;
        outer:
        while (true) {
            int key = 59;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                final String value = decode(key, toChars(chunk));
                switch (phase) {
                    case 0: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u000b';
                        pos = -1;
                        break;
                    }
                }
                key = 7;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
        KEYS = decoded;
        SPARE_KEY = SingleItemTileEntity.KEYS[3];
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x17;
        }
        return chars;
    }
    
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 80;
                    break;
                case 3:
                    mask = 2;
                    break;
                case 4:
                    mask = 122;
                    break;
                case 5:
                    mask = 118;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
