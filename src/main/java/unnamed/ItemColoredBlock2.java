/*
 * Item form of a BlockLeavesBase block that takes its icon, colour and name suffix from the block,
 * indexed by the stack's damage value. The constructor hides the item and gives it a maximum
 * damage of 0.
 */
package unnamed;

public class ItemColoredBlock2 extends BlockItem {
   private final BlockLeavesBase variants;
   /**
    * Built once at class load by the XOR routine with iv 50.
    */
   private static final String prefix = decodeString83(50, decodeChars(""));

   static {
      String suffix = prefix;
   }

   public ItemColoredBlock2(BlockLeavesBase block) {
      super(block);
      this.variants = block;
      this.setMaxDamage(0);
      this.setHidden(true);
   }

   @Override
   public int getRenderColor(int meta) {
      // Sets bit 4 on the metadata: meta 1 gives 5, and meta 6 stays 6.
      return meta | 4;
   }

   @Override
   public PointAccess getIcon(int meta) {
      // The icon always comes from side 0 of the block.
      return this.variants.getModel(0, meta);
   }

   @Override
   public int getColor(ItemStack stack, int pass) {
      // The pass is ignored; every pass gets the block's getDelay for the damage value.
      return this.variants.getDelay(stack.getItemDamage());
   }

   @Override
   public String getStackUnlocalizedName(ItemStack stack) {
      int index = stack.getItemDamage();
      // Damage values outside the variant array, for example -1 or the array length, fall back to
      // variant 0 instead of throwing.
      if(index < 0 || index >= this.variants.getVariants().length) {
         index = 0;
      }

      return super.getFullUnlocalizedName() + "" + this.variants.getVariants()[index];
   }

   private static char[] decodeChars(String encrypted) {
      char[] key = encrypted.toCharArray();
      if(key.length < 2) {
         key[0] = (char)(key[0] ^ 70);
      }

      return key;
   }

   /**
    * Same per-position XOR scheme as the other decoders, with its own constants.
    */
   private static String decodeString83(int iv, char[] encrypted) {
      for(int i = 0; i < encrypted.length; ++i) {
         switch(i % 7) {
         case 0:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 64);
            break;
         case 1:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 53);
            break;
         case 2:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 8);
            break;
         case 3:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 118);
            break;
         case 4:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 70);
            break;
         case 5:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 29);
            break;
         default:
            encrypted[i] = (char)(encrypted[i] ^ iv ^ 70);
         }
      }

      return (new String(encrypted)).intern();
   }
}
