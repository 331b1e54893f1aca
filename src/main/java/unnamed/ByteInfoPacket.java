/*
 * Carries one int value that is read from and written to the buffer as a single byte, in the same
 * position both ways. processPacket hands the packet to a visitor by way of accept, which calls
 * the visitor's visit method with this packet.
 */
package unnamed;

import java.io.IOException;

public class ByteInfoPacket extends Packet2 {
   private int value;
   private static final String TEMPLATE = decodeString(22, decodeChars(""));

   static {
      String template = TEMPLATE;
   }

   public ByteInfoPacket() {
   }

   public ByteInfoPacket(int var1) {
      this.value = var1;
   }

   public void accept(ElementVisitor var1) {
      var1.visit(this);
   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      this.value = var1.readByte();
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      var1.writeByte(this.value);
   }

   @Override
   public void processPacket(Callback var1) {
      // The callback must also be an ElementVisitor; any other Callback makes this cast throw
      // ClassCastException before accept runs.
      this.accept((ElementVisitor)var1);
   }

   /**
    * Only for input of fewer than two chars, the first char gets an extra XOR before decodeString
    * runs; longer input passes through unchanged.
    */
   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x50;
      }

      return chars;
   }

   /**
    * Each char is XORed with seed ^ key, where key cycles through seven constants by index % 7, so
    * chars 0 and 7 share a key; the result is interned.
    */
   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 30;
            break;
         case 1:
            key = 86;
            break;
         case 2:
            key = 114;
            break;
         case 3:
            key = 61;
            break;
         case 4:
            key = 91;
            break;
         case 5:
            key = 62;
            break;
         default:
            key = 80;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
