package unnamed;

import java.util.List;

public class DualIconBlock extends GravityBlock {
   public static final String[] itemNames;
   private static PointAccess sideIcon;
   private static PointAccess topIcon;
   private static final String fallbackName;
   private static final String[] decodedNames;

   @Override
   public PointAccess getIcon(int side, int meta) {
      return meta == 1?topIcon:sideIcon;
   }

   @Override
   public void registerIcons(IIconRegister register) {
      sideIcon = register.resolve(decodedNames[4]);
      topIcon = register.resolve(decodedNames[0]);
   }

   @Override
   public int damageDropped(int meta) {
      return meta;
   }

   @Override
   public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
   }

   @Override
   public DropType getMaterial(int meta) {
      return meta == 1?DropType.TYPE_ONE:DropType.TYPE_TWO;
   }

   private static char[] unmask(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x15;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 33;
            break;
         case 1:
            mask = 105;
            break;
         case 2:
            mask = 49;
            break;
         case 3:
            mask = 126;
            break;
         case 4:
            mask = 9;
            break;
         case 5:
            mask = 69;
            break;
         default:
            mask = 21;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   // Decodes the string table once when the class loads.
   static {
      String[] decoded = new String[5];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\b';
      int position = -1;

      outer:
      while(true) {
         int key = 8;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;

         while(true) {
            String value = decode(key, unmask(chunk));
            switch(stage) {
            case 0:
               decoded[index++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  break;
               }

               decodedNames = decoded;
               fallbackName = DualIconBlock.decodedNames[2];
               itemNames = new String[]{DualIconBlock.decodedNames[1], DualIconBlock.decodedNames[3]};
               break outer;
            default:
               decoded[index++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = '\u0003';
               position = -1;
               break;
            }

            key = 57;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
