/*
 * Carries two longs, a time and a world age, written and read in that order. The constructor folds
 * a boolean advancing flag into the sign of worldAge, so the wire format needs no extra field.
 * processPacket dispatches to a PacketHandler4, and toDebugString prints both raw values.
 */
package unnamed;

import java.io.IOException;

public class TimeUpdatePacket extends Packet2 {
   private long time;
   private long worldAge;
   private static final String TEMPLATE;
   private static final String[] TEMPLATES;

   static {
      // Cuts the packed text into parts, each prefixed by a length char except the first, whose
      // length is the initial partLength. Each part is decoded with seed 106 and the results are
      // stored in order.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0010';
      int pos = -1;

      while(true) {
         ++pos;
         String part = decodeString(106, decodeChars(packed.substring(pos, pos + partLength)));
         decoded[count++] = part;
         if ((pos += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(pos);
      }

      TEMPLATES = decoded;
      TEMPLATE = TEMPLATES[1];
   }

   public TimeUpdatePacket() {
   }

   /**
    * Traces of the sign rule: worldAge 500 with advancing false is stored as -500. worldAge 0 with
    * advancing false is negated to 0 and then set to -1. Input that is already negative, such as
    * -500 with advancing false, ends up positive as 500. With advancing true the value is kept as
    * given.
    */
   public TimeUpdatePacket(long time, long worldAge, boolean advancing) {
      this.time = time;
      this.worldAge = worldAge;
      // a non-advancing clock is sent as a negative value, never zero
      if(!advancing) {
         this.worldAge = -this.worldAge;
         if(this.worldAge == 0L) {
            this.worldAge = -1L;
         }
      }

   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      this.time = var1.readLong();
      this.worldAge = var1.readLong();
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      var1.writeLong(this.time);
      var1.writeLong(this.worldAge);
   }

   public void accept(PacketHandler4 handler) {
      handler.handle(this);
   }

   @Override
   public String toDebugString() {
      // Formats with the first decoded template, passing time before worldAge; worldAge shows the
      // signed, encoded value.
      return String.format(TEMPLATES[0], this.time, this.worldAge);
   }

   public long getTime() {
      return this.time;
   }

   /**
    * Returns the sign-encoded value, so a receiver must check the sign to recover the advancing
    * flag and take the absolute value for the age.
    */
   public long getWorldAge() {
      return this.worldAge;
   }

   @Override
   public void processPacket(Callback var1) {
      this.accept((PacketHandler4)var1);
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x68;
      }

      return chars;
   }

   /**
    * Each char is XORed with seed ^ key, where key rotates through seven constants by index % 7;
    * the string is interned.
    */
   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 6;
            break;
         case 1:
            key = 18;
            break;
         case 2:
            key = 77;
            break;
         case 3:
            key = 15;
            break;
         case 4:
            key = 107;
            break;
         case 5:
            key = 113;
            break;
         default:
            key = 104;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
