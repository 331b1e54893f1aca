/*
 * Carries what a receiver needs to place a painting: entity id, title, block coordinates and
 * facing, all copied from a PaintingEntity. write and read use the same field order: VarInt id,
 * title string, then four ints. When handled, the packet goes to a PacketHandler4. Two strings
 * decoded at class load supply label and the format that describe uses.
 */
package unnamed;

import java.io.IOException;

public class PacketSpawnPainting extends Packet2 {

   private int entityId;
   private int x;
   private int y;
   private int z;
   private int direction;
   private String title;
    private static final String label;
    private static final String[] format;
    
    private static char[] xorChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length < 2) {
           chars[0] = (char)(chars[0] ^ 107);
        }

        return chars;
     }

     /**
      * XORs each character in place with the key and with a mask chosen by index modulo 7, so
      * indexes 0 and 7 share a mask. It then returns the interned result.
      */
     private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;

        int index;
        for(index = 0; length > index; ++index) {
           char[] target = buffer;
           int position = index;
           char current = buffer[index];
           byte mask;
           switch(index % 7) {
           case 0:
              mask = 24;
              break;
           case 1:
              mask = 125;
              break;
           case 2:
              mask = 1;
              break;
           case 3:
              mask = 46;
              break;
           case 4:
              mask = 90;
              break;
           case 5:
              mask = 39;
              break;
           default:
              mask = 107;
           }

           target[position] = (char)(current ^ key ^ mask);
        }

        return (new String(buffer)).intern();
     }

     static {
        // Decodes two pieces with key 14. The first is 11 characters long, and each later length
        // is the code of the character after the previous piece.
        String[] decoded = new String[2]; int count = 0;
        String encoded = "";
        int length = encoded .length();
        int chunk = 11; int pos = -1;
        while(true){
           pos++; decoded[count++] = decodeString(14, xorChars(encoded.substring(pos, pos+chunk)));
           if((pos+=chunk) >= length) break;
           chunk = (int) encoded.charAt(pos);
        }
        format = decoded;
        label = format[0];
     }

   public PacketSpawnPainting() {}

   /**
    * Coordinates come from the painting's tile position and direction from its facing, so the
    * packet holds block positions rather than exact entity positions.
    */
   public PacketSpawnPainting(PaintingEntity painting) {
      this.entityId = painting.getEntityId();
      this.x = painting.tileX;
      this.y = painting.tileY;
      this.z = painting.tileZ;
      this.direction = painting.facing;
      this.title = painting.variant.title;
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.entityId = buffer.readVarInt();
      // The title is read second because write puts it right after the id; its length is bounded
      // by PaintingType.maxArtTitleLength.
      this.title = buffer.readString(PaintingType.maxArtTitleLength);
      this.x = buffer.readInt();
      this.y = buffer.readInt();
      this.z = buffer.readInt();
      this.direction = buffer.readInt();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeVarInt(this.entityId);
      buffer.writeString(this.title);
      buffer.writeInt(this.x);
      buffer.writeInt(this.y);
      buffer.writeInt(this.z);
      buffer.writeInt(this.direction);
   }

   public void dispatch(PacketHandler4 handler) {
      handler.handlePacketSpawnPainting(this);
   }

   @Override
   public String describe()
   {
      // direction is not among the arguments: format[1] receives id, title, x, y and z, in that
      // order.
      return String.format(this.format[1], new Object[] {Integer.valueOf(this.entityId), this.title, Integer.valueOf(this.x), Integer.valueOf(this.y), Integer.valueOf(this.z)});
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

   public int getDirection() {
      return this.direction;
   }

   public String getTitle() {
      return this.title;
   }

   @Override
   public void handle(Callback handler) {
      // The handler must be a PacketHandler4, or the cast throws ClassCastException.
      this.dispatch((PacketHandler4)handler);
   }
}
