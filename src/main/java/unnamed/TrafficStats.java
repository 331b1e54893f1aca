package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Keeps statistics of sent and received data.
 */
public class TrafficStats {
   private static final Logger LOGGER;
   private static final Marker MARKER;
   private BucketedTimer sentCounter = new BucketedTimer();
   private BucketedTimer receivedCounter = new BucketedTimer();
   private static final String logTag;

   static {
      String[] logTags = new String[2];
      int logTagCount = 0;
      String logTagDataString = "";
      int logTagDataLength = "".length();
      char chunkSize = '\u000b';
      int logTagOffset = -1;

      while(true) {
         logTagOffset++;
         String chunk = logTagDataString.substring(logTagOffset, logTagOffset + chunkSize);
         String decodedString = xorDecode(13, toXorChars(chunk));
         logTags[logTagCount++] = decodedString;
         if((logTagOffset += chunkSize) >= logTagDataLength) {
            break;
         }

         chunkSize = logTagDataString.charAt(logTagOffset);
      }

      logTag = logTags[0];
      LOGGER = LogManager.getLogger();
      MARKER = MarkerManager.getMarker(logTags[1], ClientHandler.NETWORK_MARKER);
   }

   public void addSent(int bytesSent, long time) {
      this.sentCounter.record(bytesSent, time);
   }

   public void addReceived(int bytesReceived, long time) {
      this.receivedCounter.record(bytesReceived, time);
   }

   public long getSentTotal() {
      return this.sentCounter.getTotal();
   }

   public long getReceivedTotal() {
      return this.receivedCounter.getTotal();
   }

   public long getSentCount() {
      return this.sentCounter.getCount();
   }

   public long getReceivedCount() {
      return this.receivedCounter.getCount();
   }

   public VersionedId getSentHistory() {
      return this.sentCounter.getHistory();
   }

   public VersionedId getSentSnapshot() {
      return this.sentCounter.getSnapshot();
   }

   public VersionedId getReceivedSnapshot() {
      return this.receivedCounter.getHistory();
   }

   public VersionedId getReceivedHistory() {
      return this.receivedCounter.getSnapshot();
   }

   public VersionedId getSentAt(int millis) {
      return this.sentCounter.getAt(millis);
   }

   public VersionedId getReceivedAt(int millis) {
      return this.receivedCounter.getAt(millis);
   }

   static Logger getLogger() {
      return LOGGER;
   }

   static Marker getMarker() {
      return MARKER;
   }

   // Prepares a chunk of the encoded string table for decoding.
   private static char[] toXorChars(String string) {
      char[] result = string.toCharArray();
      if(result.length < 2) {
         result[0] ^= 0x48;
      }

      return result;
   }

   // Decodes a chunk of the encoded string table with a rotating key.
   private static String xorDecode(int seed, char[] strTableChunk) {
      for(int logTagInputPosition = 0; logTagInputPosition < strTableChunk.length; logTagInputPosition++) {
         int stringByteValue;
         switch(logTagInputPosition % 7) {
         case 0:
            stringByteValue = 38;
            break;
         case 1:
            stringByteValue = 61;
            break;
         case 2:
            stringByteValue = 86;
            break;
         case 3:
            stringByteValue = 113;
            break;
         case 4:
            stringByteValue = 39;
            break;
         case 5:
            stringByteValue = 20;
            break;
         default:
            stringByteValue = 72;
         }

         strTableChunk[logTagInputPosition] = (char)(strTableChunk[logTagInputPosition] ^ (seed ^ stringByteValue));
      }

      return (new String(strTableChunk)).intern();
   }
}
