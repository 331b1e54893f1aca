/*
 * Keeps a save's files under one root directory: compressed NBT files in the root for world info
 * and player data, one compressed NBT file per player in an entry folder named by unique ID, and a
 * page folder whose files getFile locates. The constructor records the server time as a stamp and
 * writes it to a file in the root, and flush later reads a long from a root file and rejects any
 * mismatch. World-info and player-data saves write a temporary file, move the current file into a
 * backup slot, then rename the temporary file into place. getWorldInfo tries the current file and
 * falls back to the backup. Every file name and key comes from the table built once in the static
 * initializer.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileCache implements SaveHandler, Transport
{
    private static final Logger LOGGER;
    private final File root;
    private final File entryDir;
    private final File pageDir;
    /**
     * Server time when this cache was built. writeStamp writes it and flush compares against it.
     */
    private final long stamp;
    private final String name;
    private static final String tag;
    /**
     * Twenty-two entries filled by the static initializer and read by fixed index throughout.
     */
    private static final String[] strings;
    
    public FileCache(final File file, final String name, final boolean createEntryDir) {
        this.stamp = GameServer.getCurrentTimeMillis();
        this.root = new File(file, name);
        this.root.mkdirs();
        // The path is always set, but the folder is created only when createEntryDir is true.
        // Without it, write cannot open its file, and the failure is only logged.
        this.entryDir = new File(this.root, FileCache.strings[20]);
        this.pageDir = new File(this.root, FileCache.strings[5]);
        this.pageDir.mkdirs();
        this.name = name;
        if (createEntryDir) {
            this.entryDir.mkdirs();
        }
        // Runs last, after root exists, so the stamp file can be created inside it.
        this.writeStamp();
    }
    
    private void writeStamp() {
        try {
            final File file = new File(this.root, FileCache.strings[15]);
            final DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(file));
            try {
                outputStream.writeLong(this.stamp);
            }
            finally {
                outputStream.close();
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // The IOException becomes unchecked, so a failed stamp write aborts construction.
            throw new RuntimeException(FileCache.strings[9]);
        }
    }
    
    @Override
    public File getWorldDirectory() {
        return this.root;
    }
    
    @Override
    public void flush() throws LoadException2 {
        try {
            final File file = new File(this.root, FileCache.strings[17]);
            final DataInputStream inputStream = new DataInputStream(new FileInputStream(file));
            try {
                // Any value other than this instance's stamp is treated as a load failure.
                if (inputStream.readLong() != this.stamp) {
                    throw new LoadException2(FileCache.strings[11]);
                }
            }
            finally {
                inputStream.close();
            }
        }
        catch (IOException ex) {
            // Any IO problem here, including a missing file, is reported as the same checked
            // exception.
            throw new LoadException2(FileCache.strings[14]);
        }
    }
    
    @Override
    public PageStore getChunkLoader(final ResourceKey worldProvider2) {
        // Always throws. This store hands out no chunk loader.
        throw new RuntimeException(FileCache.strings[2]);
    }
    
    @Override
    public PlayerData getWorldInfo() {
        final File file = new File(this.root, FileCache.strings[12]);
        // The current file is tried first. If reading it fails, the error is printed and control
        // falls through to the backup file.
        if (file.exists()) {
            try {
                final NBTTagCompound compound = CompressedNbtIo.readCompressed(new FileInputStream(file)).getCompound(FileCache.strings[7]);
                return new PlayerData(compound);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        final File file2 = new File(this.root, FileCache.strings[8]);
        if (file2.exists()) {
            try {
                final NBTTagCompound compound2 = CompressedNbtIo.readCompressed(new FileInputStream(file2)).getCompound(FileCache.strings[7]);
                return new PlayerData(compound2);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                // A failed backup read returns null, as does having neither file.
                return null;
            }
        }
        return null;
    }
    
    @Override
    public void writePlayerData(final PlayerData playerData, final NBTTagCompound nbtTagCompound) {
        // Player data is serialized together with the caller's compound, then wrapped under its
        // own key.
        final NBTTagCompound apply = playerData.toTag(nbtTagCompound);
        final NBTTagCompound put = new NBTTagCompound();
        put.put(FileCache.strings[16], apply);
        try {
            final File file = new File(this.root, FileCache.strings[6]);
            final File file2 = new File(this.root, FileCache.strings[10]);
            final File file3 = new File(this.root, FileCache.strings[0]);
            try {
                CompressedNbtIo.writeCompressed(put, new FileOutputStream(file));
                // The old backup is removed before the rename below, since File.renameTo may fail
                // when its target exists.
                if (file2.exists()) {
                    file2.delete();
                }
            }
            catch (Exception ex) {
                throw passThrough(ex);
            }
            try {
                // The current file becomes the new backup. Anything left at the current path
                // afterwards is deleted.
                file3.renameTo(file2);
                if (file3.exists()) {
                    file3.delete();
                }
            }
            catch (Exception ex2) {
                throw passThrough(ex2);
            }
            // The temporary file takes the current slot. A failed write throws before this point,
            // so the temporary file is never renamed over the last good copy.
            file.renameTo(file3);
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception ex3) {
            // Errors are printed and not propagated, so the caller is not told that the save
            // failed.
            ex3.printStackTrace();
        }
    }
    
    @Override
    public void saveWorldInfo(final PlayerData playerData) {
        // Same temporary, backup and current rotation as writePlayerData, but with the files that
        // getWorldInfo reads.
        final NBTTagCompound apply = playerData.toTag();
        final NBTTagCompound put = new NBTTagCompound();
        put.put(FileCache.strings[7], apply);
        try {
            final File file = new File(this.root, FileCache.strings[21]);
            final File file2 = new File(this.root, FileCache.strings[8]);
            final File file3 = new File(this.root, FileCache.strings[12]);
            try {
                CompressedNbtIo.writeCompressed(put, new FileOutputStream(file));
                if (file2.exists()) {
                    file2.delete();
                }
            }
            catch (Exception ex) {
                throw passThrough(ex);
            }
            try {
                file3.renameTo(file2);
                if (file3.exists()) {
                    file3.delete();
                }
            }
            catch (Exception ex2) {
                throw passThrough(ex2);
            }
            file.renameTo(file3);
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }
    
    @Override
    public void write(final AbstractPlayer abstractPlayer) {
        try {
            final NBTTagCompound nbtTagCompound = new NBTTagCompound();
            abstractPlayer.writeEntityToNBT(nbtTagCompound);
            // The entity is written to a temporary per-player name first. It is renamed onto the
            // final name only after the write succeeds.
            final File file = new File(this.entryDir, new StringBuilder(abstractPlayer.getUniqueID().toString()).append(FileCache.strings[13]).toString());
            final File file2 = new File(this.entryDir, new StringBuilder(abstractPlayer.getUniqueID().toString()).append(FileCache.strings[19]).toString());
            try {
                CompressedNbtIo.writeCompressed(nbtTagCompound, new FileOutputStream(file));
                if (file2.exists()) {
                    file2.delete();
                }
            }
            catch (Exception ex) {
                throw passThrough(ex);
            }
            file.renameTo(file2);
        }
        catch (Exception ex2) {
            // Any failure while saving a player is logged with the player's name and not rethrown.
            FileCache.LOGGER.warn(new StringBuilder(FileCache.strings[4]).append(abstractPlayer.getName()).toString());
        }
    }
    
    @Override
    public NBTTagCompound read(final AbstractPlayer abstractPlayer) {
        NBTTagCompound compressed = null;
        try {
            final File file = new File(this.entryDir, new StringBuilder(abstractPlayer.getUniqueID().toString()).append(FileCache.strings[1]).toString());
            // With no file, compressed stays null and the player is left unchanged.
            if (file.exists() && file.isFile()) {
                compressed = CompressedNbtIo.readCompressed(new FileInputStream(file));
            }
        }
        catch (Exception ex) {
            FileCache.LOGGER.warn(new StringBuilder(FileCache.strings[3]).append(abstractPlayer.getName()).toString());
        }
        if (compressed != null) {
            // The player's state is loaded only when a compound was actually read.
            abstractPlayer.readEntityFromNBT(compressed);
        }
        return compressed;
    }
    
    @Override
    public Transport getMapStorage() {
        return this;
    }
    
    @Override
    public String[] getKeys() {
        final String pending = PlayerData.getPending();
        // The file names are rewritten in place in this same array, which is then returned.
        final String[] list = this.entryDir.list();
        int n = 0;
        // When getPending() is not null, the first entry is handled before any bounds check
        boolean checkBounds = pending == null;
        while (true) {
            if (checkBounds && n >= list.length) {
                return list;
            }
            if (list[n].endsWith(FileCache.strings[1])) {
                // Cuts the last four characters off a matching name. For example, a 40-character
                // file name becomes its first 36 characters.
                list[n] = list[n].substring(0, list[n].length() - 4);
            }
            ++n;
            checkBounds = true;
        }
    }
    
    @Override
    public void flushChunks() {
    }
    
    @Override
    public File getFile(final String s) {
        // String.valueOf turns a null name into the text "null" rather than throwing.
        return new File(this.pageDir, new StringBuilder(String.valueOf(s)).append(FileCache.strings[1]).toString());
    }
    
    @Override
    public String getSaveFolderName() {
        return this.name;
    }
    
    /**
     * Returns its argument unchanged so callers can write throw passThrough(ex), which hands the
     * exception to the enclosing catch without declaring it.
     */
    private static Exception passThrough(final Exception ex) {
        return ex;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        // A single-character input gets its first char xored with 0x73 before decrypt sees it.
        if (chars.length < 2) {
            chars[0] ^= 0x73;
        }
        return chars;
    }
    
    // Each char is xored with the key and a 7-entry rotating mask
    private static String decrypt(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 7;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 53;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 115;
                    break;
            }
            // For example, with key 72 the char at index 8 uses mask 116 because 8 % 7 is 1, so it
            // is xored with 72 ^ 116 = 60.
            chars[n] = (char)(chars[n] ^ (key ^ mask));
        }
        // Interning lets equal decoded names share one String instance.
        return new String(chars).intern();
    }
    
    static {
        // Entries are stored in decode order, and i counts how many have been filled.
        final String[] array = new String[22];
        int i = 0;
        String s = "";
        int length = "".length();
        char c = '\t';
        int n = -1;
        int key = 72;
        boolean secondPart = false;
        // Two packed blocks of length-prefixed segments, decoded with different keys
        while (true) {
            // n is incremented past the length char first, so the segment is the c chars that
            // follow it.
            final String segment = s.substring(++n, n + c);
            array[i++] = decrypt(key, toChars(segment));
            // The next length char sits right after the segment. Decoding continues while that
            // position is still inside the current block.
            if ((n += c) < length) {
                c = s.charAt(n);
                continue;
            }
            if (secondPart) {
                break;
            }
            // After the first block ends, the second block starts with its own first length of 10
            // and key 58, and the loop breaks when that block ends.
            s = "";
            length = "".length();
            c = '\n';
            n = -1;
            key = 58;
            secondPart = true;
        }
        strings = array;
        // Runs only after strings is assigned, because tag reads from the finished table.
        tag = FileCache.strings[18];
        LOGGER = LogManager.getLogger();
    }
}
