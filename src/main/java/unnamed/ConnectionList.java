package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public class ConnectionList extends ArrayList {
    private static final String decodedText;
    private static final String[] strings;

    // Decodes the string table; each chunk is prefixed by its length.
    static {
        String[] table = new String[3];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0007';
        int pos = -1;
        while (true) {
            pos++;
            String decoded = decodeString(21, decodeChars(encoded.substring(pos, pos + chunkLength)));
            table[count++] = decoded;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        strings = table;
        decodedText = strings[2];
    }

    public ConnectionList() {
    }

    public ConnectionList(NBTTagCompound nbtcompound) {
        load(nbtcompound);
    }

    public StackPair find(ItemStack primary, ItemStack secondary, int index) {
        int sideFlag = Village.getSideFlag();
        if (index > 0 && index < size()) {
            StackPair connection = (StackPair) get(index);
            return primary.getItem() == connection.getPrimary().getItem()
                    && (secondary == null && !connection.hasSecondary()
                            || connection.hasSecondary() && secondary != null
                                    && connection.getSecondary().getItem() == secondary.getItem())
                    && primary.stackSize >= connection.getPrimary().stackSize
                    && (!connection.hasSecondary()
                            || secondary.stackSize >= connection.getSecondary().stackSize) ? connection : null;
        }
        // The flag decides whether the bound check or the loop body runs next.
        boolean checkEnd = sideFlag != 0;
        int i = 0;
        while (true) {
            if (checkEnd) {
                if (i >= size()) {
                    return null;
                }
                checkEnd = false;
                continue;
            }
            StackPair connection = (StackPair) get(i);
            if (primary.getItem() == connection.getPrimary().getItem()
                    && primary.stackSize >= connection.getPrimary().stackSize
                    && (!connection.hasSecondary() && secondary == null
                            || connection.hasSecondary()
                                    && secondary != null
                                    && connection.getSecondary().getItem() == secondary.getItem()
                                    && secondary.stackSize >= connection.getSecondary().stackSize)) {
                return connection;
            }
            i++;
            checkEnd = true;
        }
    }

    public void addOrMerge(StackPair connection) {
        int sideFlag = Village.getSideFlag();
        int i = 0;
        boolean checkEnd = sideFlag != 0;
        while (true) {
            if (checkEnd) {
                if (i >= size()) {
                    add(connection);
                    return;
                }
                checkEnd = false;
                continue;
            }
            StackPair existing = (StackPair) get(i);
            if (connection.matches(existing)) {
                if (connection.isBetterThan(existing)) {
                    set(i, connection);
                }
                return;
            }
            i++;
            checkEnd = true;
        }
    }

    public void write(PacketBuffer buffer) throws IOException {
        int doorCount = Village.getSideFlag();
        buffer.writeByte((byte) (size() & 0xFF));
        int i = 0;
        boolean checkEnd = doorCount == 0;
        while (true) {
            if (checkEnd) {
                if (i >= size()) {
                    return;
                }
                checkEnd = false;
                continue;
            }
            StackPair p = (StackPair) get(i);
            buffer.writeItemStack(p.getPrimary());
            buffer.writeItemStack(p.getTertiary());
            ItemStack secondary = p.getSecondary();
            boolean hasSecondary = secondary != null;
            try {
                buffer.writeBoolean(hasSecondary);
                if (secondary != null) {
                    buffer.writeItemStack(secondary);
                }
            } catch (IOException e) {
                throw wrap(e);
            }
            buffer.writeBoolean(p.isExhausted());
            i++;
            checkEnd = true;
        }
    }

    public static ConnectionList read(PacketBuffer buffer) throws IOException {
        int doorCount = Village.getSideFlag();
        ConnectionList connectionList = new ConnectionList();
        int count = buffer.readByte() & 0xFF;
        int i = 0;
        boolean checkEnd = doorCount == 0;
        while (true) {
            if (checkEnd) {
                if (i >= count) {
                    return connectionList;
                }
                checkEnd = false;
                continue;
            }
            ItemStack primary = buffer.readItemStack();
            ItemStack tertiary = buffer.readItemStack();
            ItemStack secondary = null;
            if (buffer.readBoolean()) {
                secondary = buffer.readItemStack();
            }
            boolean exhausted = buffer.readBoolean();
            StackPair loaded = new StackPair(primary, secondary, tertiary);
            try {
                if (false) {
                    throw (IOException) null;
                }
                if (exhausted) {
                    loaded.resetUses();
                }
            } catch (IOException e) {
                throw wrap(e);
            }
            connectionList.add(loaded);
            i++;
            checkEnd = true;
        }
    }

    public void load(NBTTagCompound nbtTag) {
        int doorCount = Village.getSideFlag();
        ListTag listTag = nbtTag.getTagList(strings[1], 10);
        int i = 0;
        boolean checkEnd = doorCount == 0;
        while (true) {
            if (checkEnd) {
                if (i >= listTag.tagCount()) {
                    return;
                }
                checkEnd = false;
                continue;
            }
            NBTTagCompound entry = listTag.getCompound(i);
            add(new StackPair(entry));
            i++;
            checkEnd = true;
        }
    }

    public NBTTagCompound save() {
        int sideFlag = Village.getSideFlag();
        NBTTagCompound tag = new NBTTagCompound();
        ListTag listTag = new ListTag();
        int i = 0;
        boolean checkEnd = sideFlag != 0;
        while (true) {
            if (checkEnd) {
                if (i >= size()) {
                    tag.setTag(strings[0], listTag);
                    return tag;
                }
                checkEnd = false;
                continue;
            }
            StackPair p = (StackPair) get(i);
            NBTTagCompound entry = p.writeNbt();
            listTag.add(entry);
            i++;
            checkEnd = true;
        }
    }

    private static IOException wrap(IOException e) {
        return e;
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 9;
        return chars;
    }

    private static String decodeString(int k, char[] chars) {
        int imax = chars.length;
        int kj;
        for (int i = 0; imax > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    kj = 23;
                    break;
                case 1:
                    kj = 28;
                    break;
                case 2:
                    kj = 94;
                    break;
                case 3:
                    kj = 6;
                    break;
                case 4:
                    kj = 91;
                    break;
                case 5:
                    kj = 28;
                    break;
                default:
                    kj = 9;
                    break;
            }
            chars[i] = ((char) (c ^ (k ^ kj)));
        }
        return new String(chars).intern();
    }
}
