/*
 * Serializes maps as JSON object text, either streamed to a Writer or built in a StringBuffer, and
 * as a LinkedHashMap its own entries come out in insertion order. writeJson and toJsonString share
 * one loop shape: a checkNext flag alternates between testing for another entry and emitting a
 * comma plus one "key":value pair, with values handed to JsonEncoder. Whether
 * CodedException.getPrefix() is non-null steers the null-map and first-entry branches, so output
 * depends on that global state. The static block fills the messages table before any method can
 * read it.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObject2 extends LinkedHashMap implements Map, Labeled, WriterConsumer {
   public static final long serialVersionUID = -503443796854799292L;
   private static final String[] messages;

   /**
    * With the prefix set, a null map writes messages[0] and returns. Otherwise the output is '{',
    * then comma-separated entries, then '}'. Keys become text through String.valueOf before
    * escaping, so an Integer key 1 and a String key "1" both come out as "1".
    */
   public static void writeJson(Map map, Writer writer) throws IOException {
      boolean hasPrefix = CodedException.getPrefix() != null;

      try {
         if (map == null) {
            writer.write(messages[0]);
            if (hasPrefix) {
               return;
            }
         }
      } catch (IOException e) { throw rethrow(e);}

      boolean first = true;
      Iterator iterator = map.entrySet().iterator();
      
      try {
         // The int arguments to write are character codes: 123 is '{', 125 is '}', 44 is ',', 34
         // is '"' and 58 is ':'.
         writer.write(123);
      } catch (IOException e) { throw rethrow(e);}
      // checkNext starts true only when the prefix is set, so the first pass checks for an empty
      // map and writes "{}" without entering the entry branch.
      boolean checkNext = hasPrefix;
      while (true) {
         if (checkNext) {
            if (!iterator.hasNext()) {
               writer.write(125);
               return;
            }
            checkNext = false;
         } else {
            try {
               // first keeps a comma from being written before the opening entry, and every later
               // entry gets one, so two entries give {"a":…,"b":…}.
               if (first) {
                  first = false;
                  if (!hasPrefix) {
                     writer.write(44);
                  }
               } else {
                  writer.write(44);
               }
            } catch (IOException e) { throw rethrow(e);} 
            Map.Entry entry = (Map.Entry)iterator.next();
            writer.write(34);
            writer.write(escape(String.valueOf(entry.getKey())));
            writer.write(34);
            writer.write(58);
            // Values go through JsonEncoder.writeValue straight to the same writer, so nested
            // content streams without an intermediate string.
            JsonEncoder.writeValue(entry.getValue(), writer);
            checkNext = true;
         }
      }
   }

   @Override
   public void accept(Writer writer) throws IOException {
      writeJson(this, writer);
   }

   /**
    * Uses the same traversal as writeJson but builds the text in memory. A null map returns
    * messages[1], and with the prefix set an empty map yields "{}".
    */
   public static String toJsonString(Map map) {
      boolean hasPrefix = CodedException.getPrefix() != null;
      if (map == null) {
         return messages[1];
      } else {
         StringBuffer buffer = new StringBuffer();
         boolean first = true;
         Iterator iterator = map.entrySet().iterator();
         buffer.append('{');
         boolean checkNext = hasPrefix;
         while (true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  buffer.append('}');
                  return buffer.toString();
               }
               checkNext = false;
               continue;
            }
            if (!first) {
               buffer.append(',');
            } else {
               first = false;
               if (!hasPrefix) {
                  buffer.append(',');
               }
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            // appendEntry writes into this shared buffer, and its return value (the whole buffer
            // so far) is ignored here.
            appendEntry(String.valueOf(entry.getKey()), entry.getValue(), buffer);
            checkNext = true;
         }
      }
   }

   @Override
   public String getLabel() {
      return toJsonString(this);
   }

   /**
    * Escapes the key with JsonEncoder.escapeInto and converts the value with
    * JsonEncoder.toJsonValue. It returns the entire buffer contents, not just the new pair.
    */
   public static String appendEntry(String key, Object value, StringBuffer buffer) {
      boolean hasPrefix = CodedException.getPrefix() != null;
      buffer.append('"');
      // With the prefix set, a null key is written as messages[1] inside the quotes instead of
      // being escaped.
      if (key == null) {
         buffer.append(messages[1]);
         if (!hasPrefix) {
            JsonEncoder.escapeInto(key, buffer);
         }
      } else {
         JsonEncoder.escapeInto(key, buffer);
      }

      buffer.append('"').append(':');
      buffer.append(JsonEncoder.toJsonValue(value));
      return buffer.toString();
   }

   @Override
   public String toString() {
      return this.getLabel();
   }

   /**
    * Because the buffer is fresh, the returned text here is exactly one pair.
    */
   public static String toEntryString(String key, Object value) {
      StringBuffer buffer = new StringBuffer();
      appendEntry(key, value, buffer);
      return buffer.toString();
   }

   public static String escape(String text) {
      return JsonEncoder.escapeString(text);
   }

   // Decodes the string table.
   static {
       // The encoded text is read as chunks. The first chunk is four characters long, and each
       // later chunk is preceded by one character whose code gives its length. Chunks are decoded
       // in order into consecutive slots.
       String[] decoded = new String[2];
       int count = 0;
       String encoded = "";
       int length = encoded.length();
       char chunkLength=4;
       int position = -1;
           position++;
           String chunk = encoded.substring(position,position+chunkLength);
       while(true) {
        decoded[count++] = decodeString(17, toXorChars(chunk));
        if ((position += chunkLength) < length) {
           chunkLength = encoded.charAt(position);
           position++;
           chunk = encoded.substring(position,position+chunkLength);
           continue;
        }
        break;
     }
     messages = decoded;
    }

    /**
     * Returns the same exception so that each catch block can throw it on unchanged.
     */
    private static IOException rethrow(IOException e) {
        return e;
    }
   /**
    * Only a one-character input gets an extra XOR with 51, the same value as the index-6 key.
    * Longer inputs pass through as copies.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length<2) {chars[0] ^= 51;}
      return chars;
   }
   // XOR-decodes an obfuscated string constant with the given shift and a 7-value key cycle.
   private static String decodeString(int shift, char[] chars) {
         int length;
         int index;
         int current;
         for(length = chars.length, index = 0; length > index; ++index) {
            current = chars[index];
            int key;
            switch(index % 7) {
            case 0:
               key = 109;
               break;
            case 1:
               key = 64;
               break;
            case 2:
               key = 16;
               break;
            case 3:
               key = 42;
               break;
            case 4:
               key = 126;
               break;
            case 5:
               key = 117;
               break;
            default:
               key = 51;
            }

            chars[index] = (char)(current ^ (shift ^ key));
         }

         return (new String(chars)).intern();
      }
}
