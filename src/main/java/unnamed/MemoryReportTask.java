/*
 * Builds a one-line text report of two entry counts, each followed by its size in bytes at 56
 * bytes per entry and that size in whole megabytes, joined by decoded labels. call returns the
 * same string, so the task can be passed to code that expects a Callable. The label table is
 * decoded once, in the static initializer, from two blobs with separate XOR keys.
 */
package unnamed;

import java.util.concurrent.Callable;

class MemoryReportTask implements Callable {
   private static final String[] STRINGS;
   private static final String FIRST;
   final GameServer server;

   MemoryReportTask(GameServer server) {
      this.server = server;
   }

   @Override
   public Object call() throws Exception {
      return this.buildReport();
   }

   public String buildReport() {
      int count = 0;
      // Each entry costs 56 bytes; for example, 20000 entries give 1120000 bytes. The int product
      // overflows above about 38 million entries.
      int bytes = 56 * count;
      // Each division truncates, so 1120000 bytes gives 1093 and then 1 megabyte.
      int megabytes = bytes / 1024 / 1024;
      int secondCount = 0;
      int secondBytes = 56 * secondCount;
      int secondMegabytes = secondBytes / 1024 / 1024;
      // Labels are used out of table order (1, 4, 6, 2, 3, 5), so changing table positions changes
      // the wording of the report.
      return count + STRINGS[1] + bytes + STRINGS[4] + megabytes + STRINGS[6] + secondCount + STRINGS[2] + secondBytes + STRINGS[3] + secondMegabytes + STRINGS[5];
   }

   static {
      String[] strings = new String[7];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // Length of the first segment of the first blob; the second blob starts with length 9 and
      // key 51.
      int segmentLength = 11;
      int key = 81;
      boolean lastBlob = false;
      int index = -1;

      // Decodes the string table; each blob holds segments whose lengths follow them
      while (true) {
         ++index;
         char[] chars = blob.substring(index, index + segmentLength).toCharArray();
         if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 53);
         }

         for (int pos = 0; pos < chars.length; ++pos) {
            int salt;
            switch (pos % 7) {
            case 0:
               salt = 14;
               break;
            case 1:
               salt = 112;
               break;
            case 2:
               salt = 92;
               break;
            case 3:
               salt = 57;
               break;
            case 4:
               salt = 108;
               break;
            case 5:
               salt = 117;
               break;
            default:
               salt = 53;
            }

            chars[pos] = (char)(chars[pos] ^ key ^ salt);
         }

         strings[count++] = new String(chars).intern();
         // A blob that runs out switches decoding to the second blob, resetting index to -1;
         // running out of the second blob ends the loop.
         if ((index += segmentLength) < blobLength) {
            segmentLength = blob.charAt(index);
         } else if (lastBlob) {
            break;
         } else {
            lastBlob = true;
            blob = "";
            blobLength = "".length();
            segmentLength = 9;
            key = 51;
            index = -1;
         }
      }

      STRINGS = strings;
      FIRST = STRINGS[0];
   }
}
