/*
 * Defines a thin layer block that borrows the wool icons and must rest on a non-air block. setList
 * shapes its bounds at construction, for item rendering, and at each position from its metadata. A
 * neighbour change drops the item and clears the block once the block below is air. Metadata runs
 * 0 to 15, is kept on the dropped item, and gives one creative stack per value.
 */
package unnamed;

import java.util.List;

public class SnowLayer2 extends Block {
   protected SnowLayer2() {
      super(Material.MATERIAL_FIRE);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
      this.setTickRandomly(true);
      this.setCreativeTab(CreativeTabs.decorations);
      this.setList(0);
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      // Side and meta go straight to the wool block, so each metadata value shows the wool icon
      // for that value.
      return Blocks.wool.getIcon(side, meta);
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
      // The top edge adds 0 * 0.0625 to y, so the collision box has zero height at the block's
      // base, while x and z follow the current bounds.
      return AxisAlignedBB.create((double)((float)x + this.minX), (double)((float)y + this.minY), (double)((float)z + this.minZ), (double)((float)x + this.maxX), (double)((float)y + 0 * 0.0625F), (double)((float)z + this.maxZ));
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void setBlockBoundsForItemRender() {
      this.setList(0);
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess access, int x, int y, int z) {
      this.setList(access.getBlockMeta(x, y, z));
   }

   protected void setList(int meta) {
      int layers = 0;
      // layers is fixed at 0, so the height is 1/16 for every meta value.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)(1 * (1 + layers)) / 16.0F, 1.0F);
   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      return super.canPlaceBlockAt(world, x, y, z) && this.canBlockStay(world, x, y, z);
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
      this.checkAndBreak(world, x, y, z);
   }

   private boolean checkAndBreak(World2 world, int x, int y, int z) {
      if(!this.canBlockStay(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
         // The item is dropped with the current metadata before the position becomes air.
         world.setBlockToAir(x, y, z);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public boolean canBlockStay(World2 world, int x, int y, int z) {
      // Any non-air block below counts as support.
      return !world.isAir(x, y - 1, z);
   }

   @Override
   public boolean isSideSolid(WorldAccess access, int x, int y, int z, int side) {
      // The top face is reported solid even though the layer is thin; other sides defer to the
      // parent.
      return side == 1?true:super.isSideSolid(access, x, y, z, side);
   }

   @Override
   public int damageDropped(int meta) {
      // Keeps the metadata on the dropped item so the variant is preserved.
      return meta;
   }

   @Override
   public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
      // Sixteen stacks, for metadata 0 through 15.
      for(int meta = 0; meta < 16; ++meta) {
         list.add(new ItemStack(item, 1, meta));
      }

   }

   /**
    * Nothing is registered here, because getIcon takes its icons from the wool block.
    */
   @Override
   public void registerIcons(IIconRegister register) {
   }

   private static final String label = decode(63, keyChars(""));


   static {
      String value = label;
   }

   private static char[] keyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= '!';
      }

      return chars;
   }

   // XOR-decodes the characters in place with a key that cycles every seven positions.
   private static String decode(int seed, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 7) {
         case 0:
            chars[index] = (char)(chars[index] ^ seed ^ 59);
            break;
         case 1:
            chars[index] = (char)(chars[index] ^ seed ^ 26);
            break;
         case 2:
            chars[index] = (char)(chars[index] ^ seed ^ 31);
            break;
         case 3:
            chars[index] = (char)(chars[index] ^ seed ^ 81);
            break;
         case 4:
            chars[index] = (char)(chars[index] ^ seed ^ 30);
            break;
         case 5:
            chars[index] = (char)(chars[index] ^ seed ^ 117);
            break;
         default:
            chars[index] = (char)(chars[index] ^ seed ^ 33);
         }
      }

      return (new String(chars)).intern();
   }
}
