package unnamed;

import java.util.Random;

public class ExperienceOre extends SlotContainer {
   private final Random random = new Random();
   private PointAccess icon;
   private PointAccess overlayIcon;
   private static final String[] STRINGS;

   public ExperienceOre() {
      super(Material.MATERIAL_GRAVEL);
      this.setHardness(3.5F);
   }

   @Override
   public PointAccess getIcon(int side, int meta) {
      return side == 1 ? this.overlayIcon : this.icon;
   }

   @Override
   public void registerIcons(IIconRegister iconRegister) {
      this.icon = iconRegister.registerIcon(this.getTextureName());
      this.overlayIcon = iconRegister.registerIcon(this.getTextureName() + STRINGS[1]);
   }

   @Override
   public void randomDisplayTick(World2 world, int x, int y, int z, Random rnd) {
      world.spawnParticle(STRINGS[0], (double)x + 0.5D, (double)y + 1.05D, (double)z + 0.5D, 0.0D, 0.01D, 0.0D);
   }

   @Override
   public Item2 getItemDropped(int meta, Random rnd, int fortune) {
      return Item2.getItemFromBlock(Blocks.experienceOreDrop);
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block state, int meta) {
      FurnaceTileEntity furnace = (FurnaceTileEntity)world.getTileEntity(x, y, z);
      if(furnace != null) {
         for(int i = 0; true; ++i) {
            if(i >= furnace.getSize()) {
               world.notifyNeighbors(x, y, z, state);
               break;
            }

            ItemStack stack = furnace.getStack(i);
            if(stack != null) {
               float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

               // spill the stack in random portions of 10 to 30 items
               while(stack.stackSize > 0) {
                  int count = this.random.nextInt(21) + 10;
                  if(count > stack.stackSize) {
                     count = stack.stackSize;
                  }

                  stack.stackSize -= count;
                  ItemDrop drop = new ItemDrop(world, (double)((float)x + offsetX), (double)((float)y + offsetY), (double)((float)z + offsetZ), new ItemStack(stack.getItem(), count, stack.getItemDamage()));
                  if(stack.hasTagCompound()) {
                     drop.getItemStack().setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
                  }

                  float spread = 0.05F;
                  drop.motionX = (float)this.random.nextGaussian() * spread;
                  drop.motionY = (float)this.random.nextGaussian() * spread + 0.2F;
                  drop.motionZ = (float)this.random.nextGaussian() * spread;
                  world.spawnEntity(drop);
               }
            }
         }
      }

      super.breakBlock(world, x, y, z, state, meta);
   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      if(world.isRemote) {
         return true;
      } else {
         FurnaceTileEntity furnace = (FurnaceTileEntity)world.getTileEntity(x, y, z);
         if(furnace != null) {
            player.displayGuiFurnace(furnace);
         }

         return true;
      }
   }

   @Override
   public TileEntity resolve(World2 world, int meta) {
      return new FurnaceTileEntity();
   }

   static {
      String[] strings = new String[2];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u0005';
      int offset = -1;

      // each chunk is prefixed by its length
      while(true) {
         ++offset;
         String decoded = decodeString(98, toChars(encoded.substring(offset, offset + chunkLength)));
         strings[index++] = decoded;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = encoded.charAt(offset);
      }

      STRINGS = strings;
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x57;
      }

      return chars;
   }

   // xor every char with the key combined with a seven-entry rotating mask
   private static String decodeString(int key, char[] chars) {
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 52;
            break;
         case 1:
            mask = 48;
            break;
         case 2:
            mask = 113;
            break;
         case 3:
            mask = 123;
            break;
         case 4:
            mask = 74;
            break;
         case 5:
            mask = 57;
            break;
         default:
            mask = 87;
            break;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
