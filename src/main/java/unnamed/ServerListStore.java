package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents a list of servers, as well as having some convenience methods for saving, loading and manipulating the
 * servers list.
 */
public class ServerListStore {
    private static final Logger logger;
    private final Minecraft context;
    private final List entries = new ArrayList();
    private static final String keyName;
    private static final String[] labels;

    static {
        String[] groups = new String[7];
        int index = 0;
        String str = "";
        int end = "".length();
        char maxOffset = '\u0019';
        int i = -1;
        while (true) {
            i++;
            groups[index++] = xorDecode(28, toChars(str.substring(i, i + maxOffset)));
            if ((i += maxOffset) >= end) {
                break;
            }
            maxOffset = str.charAt(i);
        }
        // The remaining labels come from a second block with another key
        str = "";
        end = "".length();
        maxOffset = '\u0007';
        i = -1;
        while (true) {
            i++;
            groups[index++] = xorDecode(36, toChars(str.substring(i, i + maxOffset)));
            if ((i += maxOffset) >= end) {
                break;
            }
            maxOffset = str.charAt(i);
        }
        labels = groups;
        keyName = labels[1];
        logger = LogManager.getLogger();
    }

    public ServerListStore(Minecraft context) {
        this.context = context;
        this.reload();
    }

    /**
     * Loads the list of servers from its file in the game directory.
     */
    public void reload() {
        String[] flags = ServerWorld.getStrings();
        try {
            this.entries.clear();
            NBTTagCompound root = CompressedNbtIo.readCompressedFile(new File(this.context.gameDir, labels[6]));

            if (root == null) {
                return;
            }

            ListTag serverTags = root.getList(labels[4], 10);
            int i = 0;
            // With flags present the bounds check comes first, otherwise the first read does
            boolean checkNext = flags != null;

            while (true) {
                if (checkNext) {
                    if (i >= serverTags.size()) {
                        return;
                    }

                    checkNext = false;
                } else {
                    this.entries.add(ServerData.fromNbt(serverTags.getCompound(i++)));
                    checkNext = true;
                }
            }
        } catch (Exception e) {
            logger.error(labels[3], e);
        }
    }

    /**
     * Commits the current server list to the server store file, allowing for persistence across application states.
     *
     */
    public void save() {
        String[] flags = ServerWorld.getStrings();

        try {
            ListTag serverTags = new ListTag();
            Iterator iterator = this.entries.iterator();
            boolean checkNext = flags != null;

            while (true) {
                if (checkNext) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    checkNext = false;
                } else {
                    serverTags.add(((ServerData) iterator.next()).toNbt());
                    checkNext = true;
                }
            }

            NBTTagCompound root = new NBTTagCompound();
            root.setTag(labels[5], serverTags);
            CompressedNbtIo.writeCompressedFileSafely(root, new File(this.context.gameDir, labels[2]));
        } catch (Exception e) {
            logger.error(labels[0], e);
        }
    }

    /**
     * Returns a server entry on the current server list at a certain position.
     * @param server: The position of the server entry to return.
     */
    public ServerData get(int server) {
        return (ServerData) this.entries.get(server);
    }

    /**
     * Removes a server at a certain position in the list.
     * @param ind: The position of the server item in the list that is to be removed.
     */
    public void removeAt(int ind) {
        this.entries.remove(ind);
    }

    /**
     * Adds an external server entry to the store.
     * @param serverEntry: The entry to be added to the store.
     */
    public void add(ServerData serverEntry) {
        this.entries.add(serverEntry);
    }

    /**
     * Returns the count of entries in the current server list.
     */
    public int size() {
        return this.entries.size();
    }

    /**
     * Swaps two entries on the server list and saves the list.
     *
     * @param first: The position of the first server entry to be swapped.
     * @param second: The position of the second server entry to be swapped.
     */
    public void swap(int first, int second) {
        ServerData firstEntry = this.get(first);
        this.entries.set(first, this.get(second));
        this.entries.set(second, firstEntry);
        this.save();
    }

    /**
     * Sets the value of the server entry at a particular index.
     *
     * @param index: The index of the location where the server is to be set.
     * @param server: The server entry to be set.
     */
    public void set(int index, ServerData server) {
        this.entries.set(index, server);
    }

    /**
     * Updates a particular server entry according to a model entry.
     */
    public static void updateEntry(ServerData modelServer) {
        String[] flags = ServerWorld.getStrings();
        ServerListStore store = new ServerListStore(Minecraft.getInstance());
        store.reload();
        int index = 0;
        boolean checkNext = flags != null;

        while (true) {
            if (!checkNext) {
                ServerData entry = store.get(index);

                if (entry.name.equals(modelServer.name) && entry.address.equals(modelServer.address)) {
                    store.set(index, modelServer);

                    if (flags != null) {
                        break;
                    }
                }

                ++index;
                checkNext = true;
                continue;
            }

            if (index >= store.size()) {
                break;
            }

            checkNext = false;
        }

        store.save();
    }

    private static char[] toChars(final String arg) {
        final char[] chars = arg.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 45;
                    break;
                case 5:
                    mask = 61;
                    break;
                default:
                    mask = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
