package unnamed;

public class RedstoneTileEntity extends TileEntity {
   public byte level;
   public boolean powered;

   @Override
   public void writeToNBT(NBTTagCompound tag) {
      super.writeToNBT(tag);
      tag.setByte(lookupStrings[1], this.level);
   }

   @Override
   public void readFromNBT(NBTTagCompound tag) {
      super.readFromNBT(tag);
      this.level = tag.getByte(lookupStrings[0]);
      if (this.level < 0) {
         this.level = 0;
      }

      if (this.level > 24) {
         this.level = 24;
      }

   }

   public void advanceLevel() {
      this.level = (byte)((this.level + 1) % 25);
      this.markDirty();
   }

   public void updateRedstone(World2 world, int x, int y, int z) {
      if (world.getBlockState(x, y + 1, z).getMaterial() == Material.MATERIAL_STONE) {
         Material below = world.getBlockState(x, y - 1, z).getMaterial();
         int variant = 0;
         if (below == Material.MATERIAL_GRAVEL) {
            variant = 1;
         }

         if (below == Material.MATERIAL_SPONGE) {
            variant = 2;
         }

         if (below == Material.MATERIAL_TNT) {
            variant = 3;
         }

         if (below == Material.MATERIAL_SAND) {
            variant = 4;
         }

         world.setBlock(x, y, z, Blocks.levelBlock, variant, this.level);
      }

   }

   private static final String[] lookupStrings;
   private static final String stateKey;

   static {
      String[] strings = new String[3];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char partLength = '\u0004';
      int pos = -1;

      // parts are separated by length characters
      while(true) {
         ++pos;
         strings[count++] = xorToString('\u0010', toXorChars(encoded.substring(pos, pos + partLength)));
         if ((pos += partLength) >= length) {
            break;
         }

         partLength = encoded.charAt(pos);
      }

      lookupStrings = strings;
      stateKey = lookupStrings[2];
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 52);
      }

      return chars;
   }

   private static String xorToString(int key, char[] chars) {
      for (int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 28;
            break;
         case 1:
            mask = 102;
            break;
         case 2:
            mask = 90;
            break;
         case 3:
            mask = 46;
            break;
         case 4:
            mask = 11;
            break;
         case 5:
            mask = 2;
            break;
         default:
            mask = 52;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
