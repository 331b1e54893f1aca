/*
 * Reads and writes a root compound tag as a type byte, an empty name written with writeUTF, and
 * then the tag's own body. The GZIP variants wrap the stream in GZIP plus buffering, while the
 * File variants use plain file streams. Every public method goes through
 * readTagFrom/readTagPayload or writeTag/writeTagPayload, and a read failure becomes a crash
 * report that records the tag type. The strings table built in the static block supplies the
 * temp-file suffix, the error messages and the crash report labels.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedNbtIo {
   /**
    * Filled once by the static initializer; entries 1 to 8 serve as the temp-file suffix, the
    * error messages and the crash report labels used below.
    */
   private static final String[] strings;
   /**
    * Set from strings[0] when the static initializer finishes.
    */
   private static final String rootKey;

   public static NBTTagCompound readCompressed(InputStream inputStream) throws IOException {
      // GZIP sits innermost, so the buffer holds decompressed bytes; closing the outer
      // DataInputStream closes the whole chain, including the caller's stream.
      DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(inputStream)));

      NBTTagCompound result;
      try {
         result = readTagFrom((DataInput)dataInputStream, NbtAccounter.UNLIMITED);
      } finally {
         dataInputStream.close();
      }

      return result;
   }

   public static void writeCompressed(NBTTagCompound compoundTag, OutputStream outputStream) throws IOException {
      // Closing in finally flushes the buffer and lets GZIPOutputStream write its trailer, and it
      // closes the caller's stream as well.
      DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(outputStream)));

      try {
         writeTag(compoundTag, (DataOutput)dataOutputStream);
      } finally {
         dataOutputStream.close();
      }

   }

   public static NBTTagCompound readCompressedBytes(byte[] buffer, NbtAccounter accounter) throws IOException {
      // Unlike readCompressed, this method takes the accounter from the caller, so the caller sets
      // the read limit.
      DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(buffer))));

      NBTTagCompound result;
      try {
         result = readTagFrom((DataInput)dataInputStream, accounter);
      } finally {
         dataInputStream.close();
      }

      return result;
   }

   public static byte[] toCompressedBytes(NBTTagCompound compoundTag) throws IOException {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(new GZIPOutputStream(byteStream));

      try {
         writeTag(compoundTag, (DataOutput)dataOutputStream);
      } finally {
         dataOutputStream.close();
      }

      // Read only after close, so the array includes the finished GZIP trailer.
      return byteStream.toByteArray();
   }

   public static void writeCompressedFileSafely(NBTTagCompound compoundTag, File outputFile) throws IOException {
      // The temp file sits beside the target: its path is the target's absolute path plus
      // strings[6].
      File tempFile = new File(outputFile.getAbsolutePath() + strings[6]);
      // Sampled before any writing; it decides the counter step at the end.
      boolean missingName = Tag.getName() == null;

      try {
         if(false) {
            throw (IOException)null;
         }

         // Removes a temp file left from an earlier write, so the new data starts in a fresh file.
         if(tempFile.exists()) {
            tempFile.delete();
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

      try {
         // The target is deleted only after the temp file is fully written, so a write failure
         // leaves the old target in place.
         writeCompressedFile(compoundTag, tempFile);
         if(outputFile.exists()) {
            outputFile.delete();
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

      try {
         // If the target still exists here, delete() did not remove it, and the method throws with
         // strings[1] plus the path instead of renaming.
         if(outputFile.exists()) {
            throw new IOException(strings[1] + outputFile);
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

      tempFile.renameTo(outputFile);

      // Runs only if Tag.getName() was null at entry; it raises Entity's counter by one.
      if(missingName) {
         Entity.setCounter(Entity.getCounter() + 1);
      }
   }

   public static void writeCompressedFile(NBTTagCompound compoundTag, File outputFile) throws IOException {
      // Uses a plain FileOutputStream with no GZIP or buffer layer, so the file holds the raw tag
      // bytes; readCompressedFileWith reads them back the same way.
      DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(outputFile));

      try {
         writeTag(compoundTag, (DataOutput)dataOutputStream);
      } finally {
         dataOutputStream.close();
      }

   }

   public static NBTTagCompound readCompressedFile(File inputFile) throws IOException {
      return readCompressedFileWith(inputFile, NbtAccounter.UNLIMITED);
   }

   public static NBTTagCompound readCompressedFileWith(File filePath, NbtAccounter accounter) throws IOException {
      try {
         if(false) {
            throw (IOException)null;
         }

         // A missing file returns null rather than throwing, so callers must check the result.
         if(!filePath.exists()) {
            return null;
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

      DataInputStream dataInputStream = new DataInputStream(new FileInputStream(filePath));

      NBTTagCompound result;
      try {
         result = readTagFrom((DataInput)dataInputStream, accounter);
      } finally {
         dataInputStream.close();
      }

      return result;
   }

   public static NBTTagCompound readCompressedStream(DataInputStream inputStream) throws IOException {
      // Does not close the stream, which stays with the caller, and applies no read limit.
      return readTagFrom((DataInput)inputStream, NbtAccounter.UNLIMITED);
   }

   public static NBTTagCompound readTagFrom(DataInput input, NbtAccounter accounter) throws IOException {
      Tag tag = readTagPayload(input, 0, accounter);

      try {
         if(false) {
            throw (IOException)null;
         }

         // Only a compound root is accepted; an end tag or any other type falls through to the
         // IOException built from strings[7].
         if(tag instanceof NBTTagCompound) {
            return (NBTTagCompound)tag;
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

      throw new IOException(strings[7]);
   }

   public static void writeTag(NBTTagCompound compoundTag, DataOutput output) throws IOException {
      writeTagPayload(compoundTag, output);
   }

   private static void writeTagPayload(Tag tag, DataOutput output) throws IOException {
      try {
         // The type byte is written for every tag; type 0 has nothing after it, which matches
         // readTagPayload.
         output.writeByte(tag.getTypeId());
         if(tag.getTypeId() != 0) {
            // The root name is always empty, so writeUTF writes only its two-byte length of zero.
            output.writeUTF("");
            tag.write(output);
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

   }

   private static Tag readTagPayload(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      // Read outside the try, so the type is already known for the crash report below.
      byte typeId = input.readByte();

      try {
         if(false) {
            throw (IOException)null;
         }

         if(typeId == 0) {
            // An end tag has no name or body, so nothing more is read from the stream.
            return new EndTag();
         }
      } catch (IOException e) {
         throw unwrapIoException(e);
      }

      // The name is read and discarded; only the type and the body are used.
      input.readUTF();
      Tag tag = Tag.createTag(typeId);

      try {
         tag.read(input, depth, accounter);
         return tag;
      } catch (IOException e) {
         // A read failure becomes a crash report whose section records strings[5] and the type
         // byte, and it is thrown as ReportedException.
         CrashReport report = CrashReport.wrap(e, strings[4]);
         CrashReportSection section = report.addSection(strings[3]);
         section.addDetail(strings[8], strings[5]);
         section.addDetail(strings[2], Byte.valueOf(typeId));
         throw new ReportedException(report);
      }
   }

   private static IOException unwrapIoException(IOException e) {
      // Returns its argument unchanged, so every catch that calls it rethrows the same exception.
      return e;
   }

   static {
      String[] table = new String[9];
      int tableIndex = 0;
      String packed = "";
      int packedLen = "".length();
      char chunkLen = 11;
      int position = -1;

      // Decodes the packed string table; each chunk is prefixed by its length, the second part uses another key
      outer:
      while(true) {
         int key = 29;
         ++position;
         // Each chunk starts one char past its length prefix and spans chunkLen chars.
         String chunk = packed.substring(position, position + chunkLen);
         int pass = -1;

         while(true) {
            String decoded = decodeString(key, toXorChars(chunk));
            switch(pass) {
            case 0:
               table[tableIndex++] = decoded;
               if((position += chunkLen) < packedLen) {
                  // The char right after a chunk gives the length of the next chunk.
                  chunkLen = packed.charAt(position);
                  break;
               }

               // The table is published only after the last chunk, and rootKey is then taken from
               // its first entry.
               strings = table;
               rootKey = strings[0];
               break outer;
            default:
               table[tableIndex++] = decoded;
               if((position += chunkLen) < packedLen) {
                  chunkLen = packed.charAt(position);
                  continue outer;
               }

               // After the first segment, the loop restarts on a second segment with its own chunk
               // length and key 24.
               packed = "";
               packedLen = "".length();
               chunkLen = 37;
               position = -1;
               break;
            }

            key = 24;
            ++position;
            chunk = packed.substring(position, position + chunkLen);
            pass = 0;
         }
      }

   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         // A one-char chunk gets an extra XOR with 56 before decodeString runs.
         chars[0] = (char)(chars[0] ^ 56);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      char[] result = chars;
      int baseKey = key;

      // XORs every char with the base key and a key picked by position modulo 7
      for(int index = 0; index < chars.length; ++index) {
         // The array is changed in place; for example, index 9 gives 9 % 7 = 2, so the position
         // key 101 is combined with the base key.
         result[index] = (char)(result[index] ^ baseKey ^ (index % 7 == 0?108:(index % 7 == 1?41:(index % 7 == 2?101:(index % 7 == 3?115:(index % 7 == 4?18:(index % 7 == 5?56:56)))))));
      }

      // intern() makes equal decoded strings share one instance.
      return new String(result).intern();
   }
}
