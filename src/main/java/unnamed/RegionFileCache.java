/*
 * Static cache from region file paths to open RegionFile objects, shared under the class lock.
 * Chunk coordinates map to a region by an arithmetic shift of 5, so each region covers 32 by 32
 * chunks. The chunk stream methods pass the low five bits as coordinates local to that region.
 * Directory and file name parts come from the decoded strings table.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RegionFileCache {
    /**
     * Keyed by File. It is read and changed only inside the synchronized getRegionFile and
     * closeAll, and the chunk stream methods reach it only through getRegionFile.
     */
    private static final Map regionFiles = new HashMap();
    private static final String regionFileSuffix;
    private static final String[] strings;

    /**
     * Region coordinates use x >> 5, which rounds toward negative infinity: chunk 33 gives 1 and
     * chunk -1 gives -1. The file name is strings[3], the region x, the region z and then
     * strings[0].
     */
    public static synchronized RegionFile getRegionFile(File file, int x, int z) {
      String[] strings = RegionFileCache.strings;
      File dir = new File(file, strings[2]);
      File regionFile = new File(dir, (new StringBuilder(strings[3])).append(x >> 5).append("").append(z >> 5).append(strings[0]).toString());
      RegionFile cached = (RegionFile)RegionFileCache.regionFiles.get(regionFile);
      if (cached != null) {
         return cached;
      }
      else {
         // The directory is created before the RegionFile is constructed, and only on a cache
         // miss.
         if (!dir.exists())
         {
            dir.mkdirs();
         }

         // At 256 entries the whole cache is closed and emptied rather than evicting one entry.
         // RegionFile objects handed out earlier are closed by this.
         if (RegionFileCache.regionFiles.size() >= 256)
         {
            RegionFileCache.closeAll();
         }
         RegionFile created = new RegionFile(regionFile);
         RegionFileCache.regionFiles.put(regionFile, created);
         return created;
      }
    }

    /**
     * An IOException from one file is printed and the loop goes on, so the other files still
     * close. The map is cleared afterwards either way.
     */
    public static synchronized void closeAll() {
        GuiDrawUtils.getRenderMode();
        for (Iterator iterator = regionFiles.values().iterator(); iterator.hasNext();) {
            RegionFile regionFile = (RegionFile) iterator.next();

            try {
                if (regionFile != null) {
                    regionFile.close();
                }
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }

        RegionFileCache.regionFiles.clear();
    }

    /**
     * i & 31 stays between 0 and 31 even for negative chunks. -1 & 31 gives 31, the last slot of
     * region -1 that i >> 5 selects.
     */
    public static DataInputStream getChunkInputStream(File file, int i, int j) {
        return RegionFileCache.getRegionFile(file, i, j).getChunkDataInputStream(i & 31, j & 31);
    }

    public static DataOutputStream getChunkOutputStream(File file, int i, int j) {
        return RegionFileCache.getRegionFile(file, i, j).getChunkDataOutputStream(i & 31, j & 31);
    }

    private static char[] toXorChars(final String input) {
       char[] chars = input.toCharArray();
       if(chars.length < 2) {
          chars[0] ^= 0x30;
       }
       return chars;
    }

    /**
     * XORs each char in place with keyStart ^ flag, using this class's flag cycle over i % 7; key
     * stays fixed during the loop.
     */
    private static String decodeString(final int keyStart, final char[] input) {
       char[] result = input;
       final int resultSize = result.length;
       for(int i = 0, key = keyStart; resultSize > i; i++) {
            int flag = 0;
          switch(i % 7) {
          case 0:
             flag = 0x67; // 103
             break;
          case 1:
             flag = 0x2B; // 43
             break;
          case 2:
             flag = 0x7B; // 123
             break;
          case 3:
             flag = 0x77; // 119
             break;
          case 4:
             flag = 0x76; // 118
             break;
          case 5:
             flag = 0x67;  // 103
             break;
          default:
             flag =  0x30; // 48
             break;
          }
          result[i] = (char)(result[i] ^ (key ^ flag));
       }
       return new String(result).intern();
    }

    static {
        // Same two-input slicing as in ProfileResultAdapter: slice, decode, read the next length
        // char, then switch once to the second input and key. It yields four entries, and entry 1
        // becomes regionFileSuffix.
        final String[] result = new String[4];
        int i = 0;
        String input = "";
        int len = input.length(); // 0
        int start = 4;
        int pos = -1;
        int keyStart = 124;
        int phase = -1;
        while(true) {

            char[] chars = RegionFileCache.toXorChars(input.substring(++pos, pos+start));
            String text = RegionFileCache.decodeString(keyStart, chars);
            result[i++] = text;
            pos += start;
            if (len > pos) {
                start = input.charAt(pos);
                continue;
            }
            if (phase == 0) {
                break;
            }
            // the remaining entries come from a second table with another key
            input = "";
            len = "".length();
            start = 6;
            pos = -1;
            keyStart = 44;
            phase = 0;
        }
        strings = result;
        regionFileSuffix = RegionFileCache.strings[1];
    }
}
