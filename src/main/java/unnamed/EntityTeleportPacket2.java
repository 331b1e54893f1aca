package unnamed;

import java.io.IOException;

public class EntityTeleportPacket2 extends Packet2 {
   private int entityId;
   private int x;
   private int y;
   private int z;
   private int yaw;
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
         String part = decodeString(25, decodeChars(packed.substring(pos, pos + partLength)));
         decoded[count++] = part;
         if ((pos += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(pos);
      }

      TEMPLATES = decoded;
      TEMPLATE = TEMPLATES[0];
   }

   public EntityTeleportPacket2() {
   }

   public EntityTeleportPacket2(ExperienceOrb var1) {
      this.entityId = var1.getEntityId();
      this.x = MathHelper2.floorDoubleInt(var1.posX * 32.0D);
      this.y = MathHelper2.floorDoubleInt(var1.posY * 32.0D);
      this.z = MathHelper2.floorDoubleInt(var1.posZ * 32.0D);
      this.yaw = var1.getValue();
   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      this.entityId = var1.readVarInt();
      this.x = var1.readInt();
      this.y = var1.readInt();
      this.z = var1.readInt();
      this.yaw = var1.readShort();
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      var1.writeVarInt(this.entityId);
      var1.writeInt(this.x);
      var1.writeInt(this.y);
      var1.writeInt(this.z);
      var1.writeShort(this.yaw);
   }

   public void accept(PacketHandler4 handler) {
      handler.handle(this);
   }

   @Override
   public String toDebugString() {
      return String.format(TEMPLATES[1], this.entityId, this.yaw, (float)this.x / 32.0F, (float)this.y / 32.0F, (float)this.z / 32.0F);
   }

   public int getEntityId() {
      return this.entityId;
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

   public int getYaw() {
      return this.yaw;
   }

   @Override
   public void processPacket(Callback var1) {
      this.accept((PacketHandler4)var1);
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x5d;
      }

      return chars;
   }

   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 51;
            break;
         case 1:
            key = 6;
            break;
         case 2:
            key = 18;
            break;
         case 3:
            key = 76;
            break;
         case 4:
            key = 16;
            break;
         case 5:
            key = 64;
            break;
         default:
            key = 93;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
