/*
 * Carries an entity id and a level value: read and write use a four-byte int followed by one byte.
 * The entity constructor copies only the entity's id. processPacket casts the handler to
 * ElementVisitor and visits this packet. describe formats the id and level with the second decoded
 * string, because the first one serves as NAME.
 */
package unnamed;

import java.io.IOException;

public class PacketUseEntity extends Packet2 {
   private int entityId;
   private int level;
   private static final String NAME;
   private static final String[] STRINGS;

   // Decodes the packed string table
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the first chunk; later lengths come from the character after each chunk.
      char chunkLength = 11;
      int start = -1;

      while(true) {
         ++start;
         String value = decode(21, splitChars(packed.substring(start, start + chunkLength)));
         decoded[count++] = value;
         if((start += chunkLength) >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(start);
      }

      STRINGS = decoded;
      // Index 0 serves as NAME, so describe uses index 1.
      NAME = STRINGS[0];
   }

   /**
    * Leaves the id and level at 0 for read to fill.
    */
   public PacketUseEntity() {
   }

   public PacketUseEntity(Entity entity, int level) {
      this.entityId = entity.getEntityId();
      this.level = level;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.entityId = buffer.readInt();
      // The level is read as a signed byte, so only values from -128 to 127 come back.
      this.level = buffer.readByte();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.entityId);
      buffer.writeByte(this.level);
   }

   public void accept(ElementVisitor handler) {
      handler.visit(this);
   }

   @Override
   public String describe() {
      return String.format(STRINGS[1], new Object[]{Integer.valueOf(this.entityId), Integer.valueOf(this.level)});
   }

   public int getLevel() {
      return this.level;
   }

   @Override
   public void processPacket(Callback handler) {
      // Throws ClassCastException if the handler is not an ElementVisitor.
      this.accept((ElementVisitor)handler);
   }

   private static char[] splitChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         // A single-character chunk also gets an XOR with 68 before decode.
         chars[0] = (char)(chars[0] ^ 68);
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
            mask = 112;
            break;
         case 1:
            mask = 93;
            break;
         case 2:
            mask = 27;
            break;
         case 3:
            mask = 33;
            break;
         case 4:
            mask = 79;
            break;
         case 5:
            mask = 43;
            break;
         default:
            mask = 68;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
