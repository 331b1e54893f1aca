/*
 * Defines a plant-material block, listed in the building blocks tab, that drops seeds rather than
 * itself. getItemDropped ignores metadata and fortune, and quantityDropped returns 4 regardless of
 * the random source.
 */
package unnamed;

import java.util.Random;

public class SeedDropBlock extends Block {
   public SeedDropBlock() {
      super(Material.MATERIAL_PLANT);
      this.setCreativeTab(CreativeTabs.buildingBlocks);
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return Items.seeds;
   }

   @Override
   public int quantityDropped(Random random) {
      return 4;
   }

   private static final String label = decode(10, keyChars(""));


   static {
      String value = label;
   }

   private static char[] keyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= '#';
      }

      return chars;
   }

   // XOR-decodes the characters in place with a key that cycles every seven positions.
   private static String decode(int seed, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 7) {
         case 0:
            chars[index] = (char)(chars[index] ^ seed ^ 33);
            break;
         case 1:
            chars[index] = (char)(chars[index] ^ seed ^ 99);
            break;
         case 2:
            chars[index] = (char)(chars[index] ^ seed ^ 49);
            break;
         case 3:
            chars[index] = (char)(chars[index] ^ seed ^ 15);
            break;
         case 4:
            chars[index] = (char)(chars[index] ^ seed ^ 64);
            break;
         case 5:
            chars[index] = (char)(chars[index] ^ seed ^ 64);
            break;
         default:
            chars[index] = (char)(chars[index] ^ seed ^ 35);
         }
      }

      // Interning makes equal decoded strings share one instance.
      return (new String(chars)).intern();
   }
}
