/*
 * Carries a single int as a packet whose wire form is one int. The no-argument constructor leaves
 * the value at 0 until readFields runs. dispatch casts the callback to PacketHandler4 and goes
 * through accept to handleSetCursor. isBlocking is overridden to report true for every instance,
 * unlike the other packets that leave it alone.
 */
package unnamed;

import java.io.IOException;

public class PacketSetCursor extends Packet2 {
   private int value;
   private static final String tag = decrypt(6, toKeyChars(""));

   public PacketSetCursor() {
   }

   public PacketSetCursor(int value) {
      this.value = value;
   }

   public void accept(PacketHandler4 handler) {
      handler.handleSetCursor(this);
   }

   @Override
   public void readFields(PacketBuffer buffer) throws IOException {
      // This single int is the whole payload, so readFields and writeFields must stay symmetric.
      // Adding a field to one side only would shift every later read in the stream.
      this.value = buffer.readInt();
   }

   @Override
   public void writeFields(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.value);
   }

   @Override
   public boolean isBlocking() {
      // The result does not depend on the value, so every instance of this packet reports
      // blocking.
      return true;
   }

   public int getValue() {
      return this.value;
   }

   @Override
   public void dispatch(Callback callback) {
      // The cast throws ClassCastException for a callback that is not a PacketHandler4.
      this.accept((PacketHandler4)callback);
   }

   private static char[] toKeyChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x39;
      }
      return chars;
   }

   // Reverses the XOR encoding of the class's string constants.
   private static String decrypt(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // Position modulo 7 picks one of seven masks, for example position 7 wraps back to the
         // case-0 mask 43.
         switch(pos % 7) {
         case 0:
            mask = 43;
            break;
         case 1:
            mask = 119;
            break;
         case 2:
            mask = 61;
            break;
         case 3:
            mask = 80;
            break;
         case 4:
            mask = 68;
            break;
         case 5:
            mask = 123;
            break;
         default:
            mask = 57;
            break;
         }
         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
