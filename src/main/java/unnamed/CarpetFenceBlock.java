package unnamed;

import java.util.List;
import java.util.Random;

public class CarpetFenceBlock extends Block {
   private PointAccess sideTexture;
   private PointAccess topTexture;
   private static final String stringTableName;
   private static final String[] strings;

   public CarpetFenceBlock() {
      super(Material.MATERIAL_GRAVEL);
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      return side == 1?this.sideTexture:(side == 0?Blocks.baseBlock.getIcon(side):this.blockIcon);
   }

   @Override
   public void registerIcons(IIconRegister register) {
      this.blockIcon = register.resolve(new StringBuilder(String.valueOf(this.getTextureName())).append(strings[0]).toString());
      this.sideTexture = register.resolve(new StringBuilder(String.valueOf(this.getTextureName())).append(strings[3]).toString());
      this.topTexture = register.resolve(new StringBuilder(String.valueOf(this.getTextureName())).append(strings[2]).toString());
   }

   public PointAccess getTopTexture() {
      return this.topTexture;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 26;
   }

   @Override
   public void setBaseBounds() {
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
   }

   @Override
   public void addCollisionBoxes(World2 world, int x, int y, int z, AxisAlignedBB mask, List boxes, Entity entity) {
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
      super.addCollisionBoxes(world, x, y, z, mask, boxes, entity);
      // The metadata flag adds a smaller box on top of the base.
      if(isPostMeta(world.getMetadata(x, y, z))) {
         this.setBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
         super.addCollisionBoxes(world, x, y, z, mask, boxes, entity);
      }

      this.setBaseBounds();
   }

   public static boolean isPostMeta(int meta) {
      return (meta & 4) != 0;
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return null;
   }

   @Override
   public void onBlockPlaced(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
      world.setBlockMetadata(x, y, z, ((MathHelper2.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3) + 2) % 4, 2);
   }

   @Override
   public boolean isSolid() {
      return true;
   }

   @Override
   public boolean hasComparatorInput() {
      return true;
   }

   @Override
   public int getPowerLevel(World2 world, int x, int y, int z, int side) {
      int meta = world.getMetadata(x, y, z);
      return isPostMeta(meta)?15:0;
   }

   private static char[] unmask(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x5e;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 120;
            break;
         case 1:
            mask = 67;
            break;
         case 2:
            mask = 69;
            break;
         case 3:
            mask = 122;
            break;
         case 4:
            mask = 16;
            break;
         case 5:
            mask = 118;
            break;
         default:
            mask = 94;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   // Decodes the string table once when the class loads.
   static {
      String[] decoded = new String[4];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0005';
      int position = -1;

      outer:
      while(true) {
         int key = 14;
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

               strings = decoded;
               stringTableName = CarpetFenceBlock.strings[1];
               break outer;
            default:
               decoded[index++] = value;
               if((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  continue outer;
               }

               encoded = "";
               length = "".length();
               chunkLength = '\u0004';
               position = -1;
               break;
            }

            key = 12;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
