/*
 * Describes a newly spawned entity: its id, its type, a fixed-point position, byte-scaled
 * rotation, a data value and a velocity that is present only when data is positive. The entity
 * constructors convert world doubles to network integers. read and write carry these in one shared
 * order, and both test data > 0 before the velocity so that reader and writer agree on the stream
 * length. describe converts the position back to blocks for the first decoded format string.
 * processPacket casts the handler to PacketVisitor2 and calls handleSpawnEntity.
 */
package unnamed;

import java.io.IOException;

public class PacketSpawnEntity extends Packet2 {
   private int entityId;
   /**
    * Position in 1/32-block units; x, y and z share this scale.
    */
   private int x;
   private int y;
   private int z;
   /**
    * Velocity in 1/8000 units per axis; stays 0 unless data is positive.
    */
   private int velocityX;
   private int velocityY;
   private int velocityZ;
   /**
    * Rotation in 256ths of a full turn.
    */
   private int yaw;
   private int pitch;
   private int type;
   private int data;
   private static final String NAME;
   private static final String[] STRINGS;

   // Decodes the packed string table
   static {
      // Two entries: index 0 is the describe format and index 1 becomes NAME.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = 38;
      int start = -1;

      while(true) {
         ++start;
         String value = decode(33, splitChars(packed.substring(start, start + chunkLength)));
         decoded[count++] = value;
         if((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      STRINGS = decoded;
      NAME = STRINGS[1];
   }

   public PacketSpawnEntity() {
   }

   public PacketSpawnEntity(Entity entity, int type) {
      // Delegates with data 0, so no velocity is captured or written.
      this(entity, type, 0);
   }

   public PacketSpawnEntity(Entity entity, int type, int data) {
      this.entityId = entity.getEntityId();
      // Multiplying by 32 and flooring gives the fixed-point position: posX 10.5 becomes 336, and
      // -0.01 floors to -1 rather than 0.
      this.x = MathHelper.floorDoubleInt(entity.posX * 32.0D);
      this.y = MathHelper.floorDoubleInt(entity.posY * 32.0D);
      this.z = MathHelper.floorDoubleInt(entity.posZ * 32.0D);
      // Maps degrees onto 256 steps per turn; a yaw of 90 becomes 64.
      this.yaw = MathHelper.floorInt(entity.rotationYaw * 256.0F / 360.0F);
      this.pitch = MathHelper.floorInt(entity.rotationPitch * 256.0F / 360.0F);
      this.type = type;
      this.data = data;
      // Velocity is captured only for positive data, the same condition read and write test.
      if(data > 0) {
         double velocityX = entity.motionX;
         double velocityY = entity.motionY;
         double velocityZ = entity.motionZ;
         // Clamping to ±3.9 keeps the scaled value inside short range: 3.9 * 8000 = 31200, below
         // 32767.
         double limit = 3.9D;
         if(velocityX < -limit) {
            velocityX = -limit;
         }

         if(velocityY < -limit) {
            velocityY = -limit;
         }

         if(velocityZ < -limit) {
            velocityZ = -limit;
         }

         if(velocityX > limit) {
            velocityX = limit;
         }

         if(velocityY > limit) {
            velocityY = limit;
         }

         if(velocityZ > limit) {
            velocityZ = limit;
         }

         // The cast truncates toward zero, so 0.5 becomes 4000 and -0.00001 becomes 0.
         this.velocityX = (int)(velocityX * 8000.0D);
         this.velocityY = (int)(velocityY * 8000.0D);
         this.velocityZ = (int)(velocityZ * 8000.0D);
      }

   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      // The entity id uses a variable-length int, while the coordinates are fixed four-byte ints.
      this.entityId = buffer.readVarInt();
      this.type = buffer.readByte();
      this.x = buffer.readInt();
      this.y = buffer.readInt();
      this.z = buffer.readInt();
      // Yaw and pitch come back as signed bytes, from -128 to 127.
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
      this.data = buffer.readInt();
      // data is a full int, and the three velocity shorts follow it only when it is positive.
      if(this.data > 0) {
         this.velocityX = buffer.readShort();
         this.velocityY = buffer.readShort();
         this.velocityZ = buffer.readShort();
      }
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeVarInt(this.entityId);
      buffer.writeByte(this.type);
      buffer.writeInt(this.x);
      buffer.writeInt(this.y);
      buffer.writeInt(this.z);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
      buffer.writeInt(this.data);
      // Same test as read, so the velocity shorts appear exactly when the reader expects them.
      if(this.data > 0) {
         buffer.writeShort(this.velocityX);
         buffer.writeShort(this.velocityY);
         buffer.writeShort(this.velocityZ);
      }
   }

   public void accept(PacketVisitor2 visitor) {
      visitor.handleSpawnEntity(this);
   }

   @Override
   public String describe() {
      // Divides by 32 to show positions in blocks; 336 prints as 10.5.
      return String.format(STRINGS[0], new Object[]{Integer.valueOf(this.entityId), Integer.valueOf(this.type), Float.valueOf((float)this.x / 32.0F), Float.valueOf((float)this.y / 32.0F), Float.valueOf((float)this.z / 32.0F)});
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

   public int getVelocityX() {
      return this.velocityX;
   }

   public int getVelocityY() {
      return this.velocityY;
   }

   public int getVelocityZ() {
      return this.velocityZ;
   }

   public int getYaw() {
      return this.yaw;
   }

   public int getPitch() {
      return this.pitch;
   }

   public int getType() {
      return this.type;
   }

   public int getData() {
      return this.data;
   }

   /**
    * The setters take raw fixed-point values, not block coordinates.
    */
   public void setX(int x) {
      this.x = x;
   }

   public void setY(int y) {
      this.y = y;
   }

   public void setZ(int z) {
      this.z = z;
   }

   public void setVelocityX(int velocityX) {
      this.velocityX = velocityX;
   }

   public void setVelocityY(int velocityY) {
      this.velocityY = velocityY;
   }

   public void setVelocityZ(int velocityZ) {
      this.velocityZ = velocityZ;
   }

   /**
    * Moving data across zero switches whether write emits the velocity shorts and whether read
    * expects them.
    */
   public void setData(int data) {
      this.data = data;
   }

   @Override
   public void processPacket(Callback handler) {
      // Throws ClassCastException if the handler is not a PacketVisitor2.
      this.accept((PacketVisitor2)handler);
   }

   private static char[] splitChars(String text) {
      char[] chars = text.toCharArray();
      // A single-character chunk also gets an XOR with 96 before decode.
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 96);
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
            mask = 83;
            break;
         case 1:
            mask = 17;
            break;
         case 2:
            mask = 108;
            break;
         case 3:
            mask = 49;
            break;
         case 4:
            mask = 81;
            break;
         case 5:
            mask = 38;
            break;
         default:
            mask = 96;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
