/*
 * A crop block that shows one of four textures chosen from its metadata, and uses the same item as
 * both seed and harvest. registerIcons fills the icon array, and getIcon reads that array
 * directly, so icons must be registered before any lookup. The static initializer builds the
 * string table before any instance method uses it.
 */
package unnamed;

public class MultiTextureBlock extends CropBlock {

    /**
     * Holds four icons filled by registerIcons; index 3 serves metadata 7 and above.
     */
    private PointAccess[] icons;

   @Override
   public PointAccess getIcon(int side, int meta) {
      // Metadata 0-1 map to icon 0, 2-3 to icon 1, 4-6 to icon 2, and 7 and up to icon 3. For
      // example, meta 6 is first lowered to 5, and 5 >> 1 gives 2.
      if(meta < 7) {
         if(meta == 6) {
            meta = 5;
         }

         return this.icons[meta >> 1];
      } else {
         return this.icons[3];
      }
   }

   @Override
   protected Item2 getSeedItem() {
      // Seed and crop return the same item, so planting and harvesting share it.
      return Items.CROP;
   }

   @Override
   protected Item2 getCropItem() {
      return Items.CROP;
   }

   @Override
   public void registerIcons(IIconRegister iconRegister) {
      int flag = FlowState.get();
      
      this.icons = new PointAccess[4];
      int state = flag != 0?0:1;

      while(state != 0) {
          if (state >= this.icons.length) {
        	  return;
          }

          state = 0;
      }

      for(int index = 0; index < this.icons.length; ++index) {
         // Each icon name is the texture name, then strings[0], then the index 0 to 3.
         this.icons[index] = iconRegister.registerIcon(this.getTextureName() + strings[0] + index);
      }

   }

   private static char[] prepareChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x7f;
      }
      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      // Each char is XORed with key ^ mask, and the mask cycles through seven constants by index %
      // 7. With key 36 the first char is XORed with 36 ^ 69 = 97. Results are interned, so equal
      // strings share one instance.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
            case 0:
               mask = 69;
               break;
            case 1:
               mask = 60;
               break;
            case 2:
               mask = 82;
               break;
            case 3:
               mask = 79;
               break;
            case 4:
               mask = 98;
               break;
            case 5:
               mask = 75;
               break;
            default:
               mask = 127;
               break;
         }
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   // Decodes the string table; each chunk after the first is prefixed by its length.
   static {
      String[] decoded = new String[2];
      int index = 0;
      String encoded = "";
      int length = "".length();
      int chunkLength = 7;
      int offset = -1;
      while(true) {
         offset++;
         decoded[index++] = decodeString(36, prepareChars(encoded.substring(offset, offset + chunkLength)));
         if((offset += chunkLength) >= length) {
            break;
         }
         chunkLength = encoded.charAt(offset);
      }
      strings = decoded;
      defaultName = MultiTextureBlock.strings[1];
   }

   private static final String defaultName;
   private static final String[] strings;
}
