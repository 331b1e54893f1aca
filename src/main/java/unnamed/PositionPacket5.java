package unnamed;

import java.io.IOException;

public class PositionPacket5 extends Packet2 {
   private int x;
   private int y;
   private int z;
   private static final String TEMPLATE;
   private static final String[] TEMPLATES;

   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u000b';
      int pos = -1;

      while(true) {
         ++pos;
         String part = decodeString(1, decodeChars(packed.substring(pos, pos + partLength)));
         decoded[count++] = part;
         if ((pos += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(pos);
      }

      TEMPLATES = decoded;
      TEMPLATE = TEMPLATES[0];
   }

   public PositionPacket5() {
   }

   public PositionPacket5(int var1, int var2, int var3) {
      this.x = var1;
      this.y = var2;
      this.z = var3;
   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      this.x = var1.readInt();
      this.y = var1.readInt();
      this.z = var1.readInt();
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      var1.writeInt(this.x);
      var1.writeInt(this.y);
      var1.writeInt(this.z);
   }

   public void accept(PacketHandler4 handler) {
      handler.handle(this);
   }

   @Override
   public boolean hasPriority() {
      return false;
   }

   @Override
   public String toDebugString() {
      return String.format(TEMPLATES[1], this.x, this.y, this.z);
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   @Override
   public void processPacket(Callback var1) {
      this.accept((PacketHandler4)var1);
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x12;
      }

      return chars;
   }

   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 46;
            break;
         case 1:
            key = 114;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 104;
            break;
         case 4:
            key = 61;
            break;
         case 5:
            key = 107;
            break;
         default:
            key = 18;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
