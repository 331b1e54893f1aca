package unnamed;

public class ColorTileEntity extends TileEntity {
   private Item2 color;
   private int index;

   public ColorTileEntity() {
   }

   public ColorTileEntity(Item2 color, int index) {
      this.color = color;
      this.index = index;
   }

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.setInteger(lookupStrings[2], Item2.getIdFromItem(this.color));
      tag.setInteger(lookupStrings[0], this.index);
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      this.color = Item2.getItemById(tag.getInteger(lookupStrings[1]));
      this.index = tag.getInteger(lookupStrings[3]);
   }

   @Override
   public Packet2 getUpdatePacket() {
      NBTTagCompound tag = new NBTTagCompound();
      this.writeToNBT(tag);
      return new PositionPacket2(this.x, this.y, this.z, 5, tag);
   }

   public void setState(Item2 color, int index) {
      this.color = color;
      this.index = index;
   }

   public Item2 getColor() {
      return this.color;
   }

   public int getIndex() {
      return this.index;
   }

   private static final String[] lookupStrings;
   private static final String nameKey;

   static {
      String[] strings = new String[5];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char partLength = '\u0004';
      int pos = -1;
      int key = 119;
      boolean secondBlock = false;

      // parts are separated by length characters; a second block follows with another key
      while(true) {
         ++pos;
         strings[count++] = xorToString(key, toXorChars(encoded.substring(pos, pos + partLength)));
         if ((pos += partLength) < length) {
            partLength = encoded.charAt(pos);
         } else if (!secondBlock) {
            secondBlock = true;
            key = 21;
            encoded = "";
            length = "".length();
            partLength = '\u0004';
            pos = -1;
         } else {
            break;
         }
      }

      lookupStrings = strings;
      nameKey = lookupStrings[4];
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 56);
      }

      return chars;
   }

   private static String xorToString(int key, char[] chars) {
      for (int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 13;
            break;
         case 1:
            mask = 64;
            break;
         case 2:
            mask = 107;
            break;
         case 3:
            mask = 122;
            break;
         case 4:
            mask = 17;
            break;
         case 5:
            mask = 52;
            break;
         default:
            mask = 56;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
