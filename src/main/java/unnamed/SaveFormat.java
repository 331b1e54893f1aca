/*
 * Manages a folder of saved worlds, each stored as a subdirectory of the root directory given to
 * the constructor. getSaveList probes five fixed slot names through readWorldInfo and summarises
 * each readable one. Other methods rename, delete, check or hand out a FileCache for one world,
 * and every path is resolved against the same root. All file names, tag keys and log texts come
 * from a string table that the static initialiser builds before any method runs.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SaveFormat implements WorldLoader
{
    private static final Logger logger;
    protected final File directory;
    private static final String name;
    private static final String[] strings;
    
    /**
     * Creates the root and any missing parents up front, so later lookups resolve against an
     * existing folder; the result of mkdirs is not checked.
     */
    public SaveFormat(final File directoryIn) {
        if (!directoryIn.exists()) {
            directoryIn.mkdirs();
        }
        this.directory = directoryIn;
    }
    
    @Override
    public String getFormatName() {
        return SaveFormat.strings[5];
    }
    
    @Override
    public List getSaveList() throws LoadException {
        // Slot names are a fixed table prefix followed by 1 through 5; slots whose data cannot be
        // read are left out rather than added as empty entries.
        final List<WorldInfo> list = new ArrayList<WorldInfo>();
        for (int j = 0; j < 5; ++j) {
            final String s2 = SaveFormat.strings[7] + (j + 1);
            final PlayerData playerdata = this.readWorldInfo(s2);
            if (playerdata != null) {
                list.add(new WorldInfo(s2, "", playerdata.getTotalTicks(), playerdata.getLastSaveTime(), playerdata.getGameType(), false, playerdata.isSleeping(), playerdata.isInvulnerable()));
            }
        }
        return list;
    }
    
    @Override
    public void flush() {
    }
    
    @Override
    public PlayerData readWorldInfo(final String saveName) {
        final File file1 = new File(this.directory, saveName);
        if (!file1.exists()) {
            return null;
        }
        final File file2 = new File(file1, SaveFormat.strings[2]);
        if (file2.exists()) {
            try {
                final NBTTagCompound nbttagcompound = CompressedNbtIo.readCompressed(new FileInputStream(file2)).getCompoundTag(SaveFormat.strings[13]);
                return new PlayerData(nbttagcompound);
            }
            catch (Exception exception1) {
                SaveFormat.logger.error(SaveFormat.strings[4] + file2, exception1);
            }
        }
        // Reached both when the first file is absent and when it failed to parse, so it acts as
        // the fallback copy.
        final File file3 = new File(file1, SaveFormat.strings[14]);
        if (file3.exists()) {
            try {
                final NBTTagCompound nbttagcompound2 = CompressedNbtIo.readCompressed(new FileInputStream(file3)).getCompoundTag(SaveFormat.strings[15]);
                return new PlayerData(nbttagcompound2);
            }
            catch (Exception exception2) {
                SaveFormat.logger.error(SaveFormat.strings[8] + file3, exception2);
                return null;
            }
        }
        return null;
    }
    
    @Override
    public void setWorldName(final String worldName, final String newName) {
        final File file1 = new File(this.directory, worldName);
        if (file1.exists()) {
            final File file2 = new File(file1, SaveFormat.strings[16]);
            if (file2.exists()) {
                try {
                    final NBTTagCompound nbttagcompound = CompressedNbtIo.readCompressed(new FileInputStream(file2));
                    nbttagcompound.getCompoundTag(SaveFormat.strings[15]).setString(SaveFormat.strings[17], newName);
                    CompressedNbtIo.writeCompressed(nbttagcompound, new FileOutputStream(file2));
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public boolean isNameAvailable(final String worldName) {
        final File file1 = new File(this.directory, worldName);
        if (file1.exists()) {
            return false;
        }
        try {
            file1.mkdir();
            file1.delete();
            return true;
        }
        catch (Throwable throwable) {
            SaveFormat.logger.warn(SaveFormat.strings[12], throwable);
            return false;
        }
    }
    
    @Override
    public boolean deleteWorld(final String dirName) {
        final File file = new File(this.directory, dirName);
        final String s = PlayerData.getPending();
        if (!file.exists()) {
            return true;
        }
        SaveFormat.logger.info(SaveFormat.strings[1] + dirName);
        // Up to five attempts, pausing between failed ones
        for (int j = 1; j <= 5; ++j) {
            SaveFormat.logger.info(SaveFormat.strings[10] + j + SaveFormat.strings[18]);
            final boolean flag = deleteFiles(file.listFiles());
            // The loop stops early only when the contents were removed and the pending value from
            // PlayerData is null; otherwise it retries, sleeping 500 ms between attempts but not
            // after the fifth.
            if (flag && s == null) {
                break;
            }
            SaveFormat.logger.warn(SaveFormat.strings[3]);
            if (j < 5) {
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException ex) {}
            }
        }
        // The result reflects only whether the now emptied top-level folder itself could be
        // removed.
        return file.delete();
    }
    
    /**
     * Recurses into each subdirectory before deleting it, because File.delete fails on a non-empty
     * directory. It returns false at the first item that cannot be removed and leaves the
     * remaining entries untouched.
     */
    protected static boolean deleteFiles(final File[] files) {
        for (int j = 0; j < files.length; ++j) {
            final File file1 = files[j];
            SaveFormat.logger.debug(SaveFormat.strings[9] + file1);
            if (file1.isDirectory() && !deleteFiles(file1.listFiles())) {
                SaveFormat.logger.warn(SaveFormat.strings[0] + file1);
                return false;
            }
            if (!file1.delete()) {
                SaveFormat.logger.warn(SaveFormat.strings[6] + file1);
                return false;
            }
        }
        return true;
    }
    
    @Override
    public SaveHandler getSaveHandler(final String saveDirectoryName, final boolean playersDirectoryInSaveDir) {
        return new FileCache(this.directory, saveDirectoryName, playersDirectoryInSaveDir);
    }
    
    @Override
    public boolean isConvertible(final String saveName) {
        return false;
    }
    
    @Override
    public boolean isOldFormat(final String saveName) {
        return false;
    }
    
    @Override
    public boolean convertWorld(final String saveName, final LogSink progressCallback) {
        return false;
    }
    
    @Override
    public boolean isWorldPresent(final String saveName) {
        return new File(this.directory, saveName).isDirectory();
    }
    
    private static char[] toChars(final String props) {
        // A one-character string gets an extra XOR with the apostrophe character on top of the
        // mask applied by decodeString.
        final char[] data = props.toCharArray();
        if (data.length < 2) {
            data[0] ^= '\'';
        }
        return data;
    }
    
    // XORs each character with the key and a mask that repeats every seven positions
    private static String decodeString(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 79;
                    break;
                }
                case 1: {
                    mask = 98;
                    break;
                }
                case 2: {
                    mask = 111;
                    break;
                }
                case 3: {
                    mask = 13;
                    break;
                }
                case 4: {
                    mask = 24;
                    break;
                }
                case 5: {
                    mask = 7;
                    break;
                }
                default: {
                    mask = 39;
                    break;
                }
            }
            // The array is changed in place. For example, with key 100 at position 0 the XOR value
            // is 100 ^ 79 = 43, and position 7 wraps back to mask 79. The result is interned, so
            // equal table entries share one instance.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    // Decodes the string table from length-prefixed chunks
    static {
        String[] table = new String[19];
        int i = 0;
        String s = "";
        int j = "".length();
        char c2 = '\u001a';
        int k = -1;
        outer:
        while (true) {
            int key = 100;
            k++;
            // Each chunk's length comes from the character just before it; k skips that length
            // character and then points at the first character of the chunk.
            String chunk = s.substring(k, k + c2);
            int stage = -1;
            while (true) {
                String value = decodeString(key, toChars(chunk));
                switch (stage) {
                    case 0:
                        table[i++] = value;
                        if ((k += c2) < j) {
                            c2 = s.charAt(k);
                            break;
                        }
                        // The final fields are assigned only after all 19 entries are filled, so
                        // name and logger can read from the finished table.
                        strings = table;
                        name = strings[11];
                        logger = LogManager.getLogger();
                        break outer;
                    default:
                        table[i++] = value;
                        if ((k += c2) < j) {
                            c2 = s.charAt(k);
                            continue outer;
                        }
                        s = "";
                        j = "".length();
                        c2 = '\t';
                        k = -1;
                        break;
                }
                // After the first source runs out, the remaining chunks come from a second source,
                // decoded with key 79 and handled by stage 0.
                key = 79;
                k++;
                chunk = s.substring(k, k + c2);
                stage = 0;
            }
        }
    }
}
