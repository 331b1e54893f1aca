/*
 * Carries two int values as a network packet. On the wire it is exactly two consecutive ints:
 * readFields fills the fields in the same order that writeFields emits them. The no-argument
 * constructor leaves both values at 0 until readFields runs. dispatch casts the generic callback
 * to PacketHandler4 and goes through accept to reach handleDimensions.
 */
package unnamed;

import java.io.IOException;

public class PacketDimensions extends Packet2 {
   private int first;
   private int second;
   private static final String label = decrypt(31, toKeyChars(""));

   public PacketDimensions() {
   }

   public PacketDimensions(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void readFields(PacketBuffer buffer) throws IOException {
      // Reads first and then second, mirroring writeFields; swapping the order on only one side
      // would silently exchange the two values rather than fail.
      this.first = buffer.readInt();
      this.second = buffer.readInt();
   }

   @Override
   public void writeFields(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.first);
      buffer.writeInt(this.second);
   }

   public void accept(PacketHandler4 handler) {
      handler.handleDimensions(this);
   }

   public int getFirst() {
      return this.first;
   }

   public int getSecond() {
      return this.second;
   }

   @Override
   public void dispatch(Callback callback) {
      // A callback that is not a PacketHandler4 raises ClassCastException here before any handler
      // method runs.
      this.accept((PacketHandler4)callback);
   }

   private static char[] toKeyChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x6c;
      }
      return chars;
   }

   // Reverses the XOR encoding of the class's string constants.
   private static String decrypt(int key, char[] chars) {
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every 7 positions, so position 9 uses the case-2 mask 50. Each char is
         // XORed with key ^ mask, and running it again with the same key restores the input.
         switch(pos % 7) {
         case 0:
            mask = 45;
            break;
         case 1:
            mask = 88;
            break;
         case 2:
            mask = 50;
            break;
         case 3:
            mask = 19;
            break;
         case 4:
            mask = 70;
            break;
         case 5:
            mask = 98;
            break;
         default:
            mask = 108;
            break;
         }
         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }
}
