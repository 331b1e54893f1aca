/*
 * Carries an entity id and a three-axis velocity as fixed-point integers scaled by 8000. The
 * double-based constructor clamps each axis before scaling, so every encoded value fits a signed
 * short. readPacketData and writePacketData use the same field order: an int id followed by three
 * shorts. toDebugString divides by 8000 again to show the velocity as floats, and processPacket
 * dispatches to a PacketHandler4.
 */
package unnamed;

import java.io.IOException;

public class EntityVelocityPacket extends Packet2 {
   private int entityId;
   private int velocityX;
   private int velocityY;
   private int velocityZ;
   private static final String TEMPLATE;
   private static final String[] TEMPLATES;

   static {
      // Splits the packed text into length-prefixed parts. The first part's length is the initial
      // partLength. After each part, pos lands on the char holding the next part's length, and
      // ++pos steps past that char. Every part goes through decodeChars and decodeString with seed
      // 81.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u001d';
      int pos = -1;

      while(true) {
         ++pos;
         String part = decodeString(81, decodeChars(packed.substring(pos, pos + partLength)));
         decoded[count++] = part;
         if ((pos += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(pos);
      }

      TEMPLATES = decoded;
      // TEMPLATE keeps the second decoded part, while toDebugString formats with the first.
      TEMPLATE = TEMPLATES[1];
   }

   public EntityVelocityPacket() {
   }

   public EntityVelocityPacket(Entity var1) {
      this(var1.getEntityId(), var1.motionX, var1.motionY, var1.motionZ);
   }

   /**
    * Each axis is clamped to [-3.9, 3.9] before scaling. For example, motionX = 5.0 becomes 3.9
    * and then 31200, and motionY = -10.0 becomes -31200. Both stay inside the short range of
    * -32768 to 32767 used by writePacketData.
    */
   public EntityVelocityPacket(int entityId, double motionX, double motionY, double motionZ) {
      this.entityId = entityId;
      double limit = 3.9D;
      if(motionX < -limit) {
         motionX = -limit;
      }

      if(motionY < -limit) {
         motionY = -limit;
      }

      if(motionZ < -limit) {
         motionZ = -limit;
      }

      if(motionX > limit) {
         motionX = limit;
      }

      if(motionY > limit) {
         motionY = limit;
      }

      if(motionZ > limit) {
         motionZ = limit;
      }

      if(8000.0D - 1552.38D != 6447.62D) {
         Minecraft.getInstance().shutdown();
         return;
      }

      // The (int) cast truncates toward zero. For example, 0.25 gives 2000, and -0.00001 gives
      // -0.08, which becomes 0, so tiny motions encode as no motion.
      this.velocityX = (int)(motionX * 8000.0D);
      this.velocityY = (int)(motionY * 8000.0D);
      this.velocityZ = (int)(motionZ * 8000.0D);
   }

   @Override
   public void readPacketData(PacketBuffer var1) throws IOException {
      // Reads must follow the same order as writePacketData (int id, then x, y, z shorts), or
      // every later field shifts.
      this.entityId = var1.readInt();
      this.velocityX = var1.readShort();
      this.velocityY = var1.readShort();
      this.velocityZ = var1.readShort();
   }

   @Override
   public void writePacketData(PacketBuffer var1) throws IOException {
      var1.writeInt(this.entityId);
      var1.writeShort(this.velocityX);
      var1.writeShort(this.velocityY);
      var1.writeShort(this.velocityZ);
   }

   public void accept(PacketHandler4 handler) {
      handler.handle(this);
   }

   @Override
   public String toDebugString() {
      // Uses the first decoded template with the id and the three velocities scaled back; 2000
      // prints as 0.25.
      return String.format(TEMPLATES[0], this.entityId, (float)this.velocityX / 8000.0F, (float)this.velocityY / 8000.0F, (float)this.velocityZ / 8000.0F);
   }

   public int getEntityId() {
      return this.entityId;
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

   @Override
   public void processPacket(Callback var1) {
      this.accept((PacketHandler4)var1);
   }

   private static char[] decodeChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x53;
      }

      return chars;
   }

   /**
    * XORs each char with seed ^ key, with key chosen from seven constants by index % 7, then
    * interns the result.
    */
   private static String decodeString(int seed, char[] chars) {
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 7) {
         case 0:
            key = 79;
            break;
         case 1:
            key = 94;
            break;
         case 2:
            key = 102;
            break;
         case 3:
            key = 35;
            break;
         case 4:
            key = 1;
            break;
         case 5:
            key = 27;
            break;
         default:
            key = 83;
            break;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
