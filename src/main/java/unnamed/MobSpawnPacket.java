package unnamed;

import java.io.IOException;
import java.util.List;

public class MobSpawnPacket extends Packet2 {
   private int entityId;
   private int mobType;
   private int x;
   private int y;
   private int z;
   private int velocityX;
   private int velocityY;
   private int velocityZ;
   private byte yaw;
   private byte pitch;
   private byte headYaw;
   private TypedValueStore dataWatcher;
   private List metadata;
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
         String part = decodeString(44, decodeChars(packed.substring(pos, pos + partLength)));
         decoded[count++] = part;
         if ((pos += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(pos);
      }

      TEMPLATES = decoded;
      TEMPLATE = TEMPLATES[0];
   }

   public MobSpawnPacket() {
   }

   public MobSpawnPacket(CreatureEntity var1) {
      this.entityId = var1.getEntityId();
      this.mobType = (byte)ClassRegistry.idOf(var1);
      String key = ClientUtil.getSessionKey();
      this.x = var1.positionCodec.encode(var1.posX);
      this.y = MathHelper2.floorDoubleInt(var1.posY * 32.0D);
      this.z = var1.positionCodec.encode(var1.posZ);
      this.yaw = (byte)((int)(var1.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(var1.rotationPitch * 256.0F / 360.0F));
      this.headYaw = (byte)((int)(var1.rotationYawHead * 256.0F / 360.0F));
      double limit = 3.9D;
      double motionX = var1.motionX;
      double motionY = var1.motionY;
      double motionZ = var1.motionZ;
      if (motionX < -limit) {
         motionX = -limit;
      }

      if (motionY < -limit) {
         motionY = -limit;
      }

      if (motionZ < -limit) {
         motionZ = -limit;
      }

      if (motionX > limit) {
         motionX = limit;
      }

      if (motionY > limit) {
         motionY = limit;
      }

      if (motionZ > limit) {
         motionZ = limit;
      }

      this.velocityX = (int)(motionX * 8000.0D);
      this.velocityY = (int)(motionY * 8000.0D);
      this.velocityZ = (int)(motionZ * 8000.0D);
      this.dataWatcher = var1.getDataWatcher();
      if (key == null) {
         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
      }

   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      this.entityId = var1.readVarInt();
      this.mobType = var1.readByte() & 255;
      this.x = var1.readInt();
      this.y = var1.readInt();
      this.z = var1.readInt();
      this.yaw = var1.readByte();
      this.pitch = var1.readByte();
      this.headYaw = var1.readByte();
      this.velocityX = var1.readShort();
      this.velocityY = var1.readShort();
      this.velocityZ = var1.readShort();
      this.metadata = TypedValueStore.readEntries(var1);
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      var1.writeVarInt(this.entityId);
      var1.writeByte(this.mobType & 255);
      var1.writeInt(this.x);
      var1.writeInt(this.y);
      var1.writeInt(this.z);
      var1.writeByte(this.yaw);
      var1.writeByte(this.pitch);
      var1.writeByte(this.headYaw);
      var1.writeShort(this.velocityX);
      var1.writeShort(this.velocityY);
      var1.writeShort(this.velocityZ);
      this.dataWatcher.writeAll(var1);
   }

   public void accept(PacketHandler4 handler) {
      handler.handle(this);
   }

   public List getMetadata() {
      if (this.metadata == null) {
         this.metadata = this.dataWatcher.getEntries();
      }

      return this.metadata;
   }

   @Override
   public String toDebugString() {
      return String.format(TEMPLATES[1], this.entityId, this.mobType, (float)this.x / 32.0F, (float)this.y / 32.0F, (float)this.z / 32.0F, (float)this.velocityX / 8000.0F, (float)this.velocityY / 8000.0F, (float)this.velocityZ / 8000.0F);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public int getMobType() {
      return this.mobType;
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

   public int getVelocityX() {
      return this.velocityX;
   }

   public int getVelocityY() {
      return this.velocityY;
   }

   public int getVelocityZ() {
      return this.velocityZ;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public byte getPitch() {
      return this.pitch;
   }

   public byte getHeadYaw() {
      return this.headYaw;
   }

   @Override
   public void processPacket(Callback var1) {
      this.accept((PacketHandler4)var1);
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x6e;
      }

      return chars;
   }

   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 111;
            break;
         case 1:
            key = 95;
            break;
         case 2:
            key = 100;
            break;
         case 3:
            key = 123;
            break;
         case 4:
            key = 10;
            break;
         case 5:
            key = 114;
            break;
         default:
            key = 110;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
