/*
 * Carries a mode, a short timeout and an enabled flag as a fixed body: one byte for the mode, two
 * for the timeout, one for the flag. read and write must keep that order. processPacket casts the
 * handler to ElementVisitor and calls its visit. describe formats the three values with the first
 * decoded string.
 */
package unnamed;

import java.io.IOException;

public class PacketSettings extends Packet2 {
   private int mode;
   private short timeout;
   private boolean enabled;
   private static final String NAME;
   private static final String[] STRINGS;

   // Decodes the packed string table
   static {
      // Two entries: index 0 is the describe format and index 1 becomes NAME.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the first chunk; later lengths come from the character after each chunk.
      char chunkLength = 26;
      int start = -1;

      while(true) {
         ++start;
         String value = decode(12, splitChars(packed.substring(start, start + chunkLength)));
         decoded[count++] = value;
         if((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      STRINGS = decoded;
      NAME = STRINGS[1];
   }

   /**
    * Leaves the fields at their defaults for read to fill.
    */
   public PacketSettings() {
   }

   public PacketSettings(int mode, short timeout, boolean enabled) {
      this.mode = mode;
      this.timeout = timeout;
      this.enabled = enabled;
   }

   public void accept(ElementVisitor handler) {
      handler.visit(this);
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // The mode comes from a single signed byte, so only values from -128 to 127 come back from
      // read.
      this.mode = buffer.readByte();
      this.timeout = buffer.readShort();
      // Any nonzero byte counts as enabled; write only ever emits 1 or 0.
      this.enabled = buffer.readByte() != 0;
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeByte(this.mode);
      buffer.writeShort(this.timeout);
      buffer.writeByte(this.enabled?1:0);
   }

   @Override
   public String describe() {
      return String.format(STRINGS[0], new Object[]{Integer.valueOf(this.mode), Short.valueOf(this.timeout), Boolean.valueOf(this.enabled)});
   }

   public int getMode() {
      return this.mode;
   }

   public short getTimeout() {
      return this.timeout;
   }

   @Override
   public void processPacket(Callback handler) {
      this.accept((ElementVisitor)handler);
   }

   private static char[] splitChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         // A single-character chunk also gets an XOR with 19 before decode.
         chars[0] = (char)(chars[0] ^ 19);
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      // Each character is XORed with key ^ mask, the mask cycling through seven values by index
      // mod 7.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 64;
            break;
         case 1:
            mask = 14;
            break;
         case 2:
            mask = 125;
            break;
         case 3:
            mask = 74;
            break;
         case 4:
            mask = 88;
            break;
         case 5:
            mask = 38;
            break;
         default:
            mask = 19;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
