/*
 * Block whose drop is either a rare item or the block's own item, with the rare chance growing
 * with fortune; it also keeps a string helper pair used for one constant at class load.
 */
package unnamed;

import java.util.Random;

public class LeavesBlock2 extends GravityBlock {
   /**
    * Computed once at class initialization by unmask, then decode with key 56.
    */
   private static final String defaultName = decode(56, unmask(""));

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      // Capping at 3 keeps the bound passed to nextInt positive: fortune 4 would give 10 - 12 =
      // -2.
      if(fortune > 3) {
         fortune = 3;
      }

      // The rare drop has a 1 in (10 - 3 × fortune) chance: 1 in 10 at fortune 0, 1 in 7 at 1, 1
      // in 4 at 2, and always at 3.
      return random.nextInt(10 - fortune * 3) == 0?Items.rareDrop:Item2.getItemFromBlock(this);
   }

   private static char[] unmask(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x6c;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 126;
            break;
         case 1:
            mask = 22;
            break;
         case 2:
            mask = 36;
            break;
         case 3:
            mask = 93;
            break;
         case 4:
            mask = 22;
            break;
         case 5:
            mask = 108;
            break;
         default:
            mask = 108;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   static {
      String name = defaultName;
   }
}
