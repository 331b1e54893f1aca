/*
 * Defines a small plant-style block that must sit on grass, dirt or farmland and removes itself
 * once that support is gone. Placement checks the block below through isSupportBlock. Both
 * neighbour updates and random ticks run breakIfUnsupported, which drops the block's item and
 * overwrites the position when canBlockStay fails. It has no collision box and reports itself as
 * neither opaque nor a full cube.
 */
package unnamed;

import java.util.Random;

public class BlockBush extends Block {
   protected BlockBush() {
      this(Material.MATERIAL_ICE);
   }

   protected BlockBush(Material material) {
      super(material);
      // Random ticks let updateTick recheck the support even when no neighbour has changed.
      this.setTickRandomly(true);
      float halfWidth = 0.2F;
      // With halfWidth 0.2 the bounds span 0.3 to 0.7 on x and z and rise from 0 to 0.6, a centred
      // box narrower and shorter than a full block.
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, halfWidth * 3.0F, 0.5F + halfWidth);
      this.setCreativeTab(CreativeTabs.decorations);
   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      return super.canPlaceBlockAt(world, x, y, z) && this.isSupportBlock(world.getBlockState(x, y - 1, z));
   }

   /**
    * Compares by identity against the three shared block instances; a subclass can override this
    * to accept other ground, and both placement and staying use it.
    */
   protected boolean isSupportBlock(Block block) {
      return block == Blocks.grass || block == Blocks.dirt || block == Blocks.farmland;
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
      super.onNeighborBlockChange(world, x, y, z, neighbor);
      this.breakIfUnsupported(world, x, y, z);
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      this.breakIfUnsupported(world, x, y, z);
   }

   protected void breakIfUnsupported(World2 world, int x, int y, int z) {
      if(!this.canBlockStay(world, x, y, z)) {
         // The item is dropped before the block is replaced, using the current metadata, so the
         // drop reflects the state being removed.
         this.dropBlockAsItem(world, x, y, z, world.getBlockMeta(x, y, z), 0);
         world.setBlock(x, y, z, this.getStateFromMeta(0), 0, 2);
      }

   }

   @Override
   public boolean canBlockStay(World2 world, int x, int y, int z) {
      return this.isSupportBlock(world.getBlockState(x, y - 1, z));
   }

   @Override
   public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z) {
      // No box is produced, so entities do not collide with this block.
      return null;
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
   public int getRenderType() {
      return 1;
   }

   private static final String label = decode(122, keyChars(""));


   static {
      String value = label;
   }

   private static char[] keyChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= '$';
      }

      return chars;
   }

   // XOR-decodes the characters in place with a key that cycles every seven positions.
   private static String decode(int seed, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 7) {
         case 0:
            chars[index] = (char)(chars[index] ^ seed ^ 65);
            break;
         case 1:
            chars[index] = (char)(chars[index] ^ seed ^ 93);
            break;
         case 2:
            chars[index] = (char)(chars[index] ^ seed ^ 90);
            break;
         case 3:
            chars[index] = (char)(chars[index] ^ seed ^ 25);
            break;
         case 4:
            chars[index] = (char)(chars[index] ^ seed ^ 43);
            break;
         case 5:
            chars[index] = (char)(chars[index] ^ seed ^ 114);
            break;
         default:
            chars[index] = (char)(chars[index] ^ seed ^ 36);
         }
      }

      // Interning makes equal decoded strings share one instance.
      return (new String(chars)).intern();
   }
}
