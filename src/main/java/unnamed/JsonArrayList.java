package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonArrayList extends ArrayList implements List, Labeled, WriterConsumer {
   public static final long serialVersionUID = 3957988303675231981L;
   private static final String[] lookupKeys;

   public static void writeJsonArray(List list, Writer writer) throws IOException {
      String code = CodedException.getPrefix();

      try {
         if (list == null) {
            writer.write(lookupKeys[0]);
            if (code != null) {
               return;
            }
         }

         boolean first = true;
         Iterator iterator = list.iterator();
         writer.write(91);
         boolean checkNext = code != null;

         while(true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  writer.write(93);
                  return;
               }

               checkNext = false;
               continue;
            }

            if (first) {
               first = false;
               if (code == null) {
                  writer.write(44);
               }
            } else {
               writer.write(44);
            }

            Object value = iterator.next();
            if (value == null) {
               writer.write(lookupKeys[1]);
               if (code != null) {
                  checkNext = true;
                  continue;
               }
            }

            JsonEncoder.writeJson(value, writer);
            checkNext = true;
         }
      } catch (IOException e) {
         throw asIOException(e);
      }
   }

   @Override
   public void accept(Writer writer) throws IOException {
      writeJsonArray(this, writer);
   }

   public static String listToJson(List list) {
      String code = CodedException.getPrefix();
      if (list == null) {
         return lookupKeys[1];
      } else {
         boolean first = true;
         StringBuffer buffer = new StringBuffer();
         Iterator iterator = list.iterator();
         buffer.append('[');
         boolean checkNext = code != null;

         while(true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  buffer.append(']');
                  return buffer.toString();
               }

               checkNext = false;
               continue;
            }

            if (first) {
               first = false;
               if (code == null) {
                  buffer.append(',');
               }
            } else {
               buffer.append(',');
            }

            Object value = iterator.next();
            if (value == null) {
               buffer.append(lookupKeys[1]);
               if (code != null) {
                  checkNext = true;
                  continue;
               }
            }

            buffer.append(JsonEncoder.toJson(value));
            checkNext = true;
         }
      }
   }

   @Override
   public String getLabel() {
      return listToJson(this);
   }

   @Override
   public String toString() {
      return this.getLabel();
   }

   private static IOException asIOException(IOException exception) {
      return exception;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 10);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 24;
            break;
         case 1:
            mask = 124;
            break;
         case 2:
            mask = 97;
            break;
         case 3:
            mask = 47;
            break;
         case 4:
            mask = 37;
            break;
         case 5:
            mask = 15;
            break;
         default:
            mask = 10;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }

   static {
      String[] keys = new String[2];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0004';
      int offset = -1;

      while(true) {
         ++offset;
         String decoded = decodeString(50, toXorChars(encoded.substring(offset, offset + chunkLength)));
         keys[count++] = decoded;
         if ((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = encoded.charAt(offset);
      }

      lookupKeys = keys;
   }
}
