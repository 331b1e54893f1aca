package unnamed;

import java.util.Random;

public class MovingPistonBlock extends SlotContainer {
   private static final String blockName;
   private static final String[] strings;

   public MovingPistonBlock() {
      super(Material.MATERIAL_SLIME);
      this.setHardness(-1.0F);
   }

   @Override
   public TileEntity resolve(World2 world, int meta) {
      return null;
   }

   @Override
   public void updateAt(World2 world, int x, int y, int z) {
   }

   @Override
   public void onPlaced(World2 world, int x, int y, int z, Block block, int meta) {
      int state = ControlFlags2.getState();
      TileEntity tile = world.getTileEntity(x, y, z);
      if(tile instanceof AnimatedBlockEntity) {
         ((AnimatedBlockEntity)tile).finish();
         if(state == 0) {
            return;
         }
      }

      super.onPlaced(world, x, y, z, block, meta);
   }

   @Override
   public boolean canProvidePower(World2 world, int x, int y, int z) {
      return false;
   }

   @Override
   public boolean canConnectRedstone(World2 world, int x, int y, int z, int side) {
      return false;
   }

   @Override
   public int getRenderType() {
      return -1;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean isReplaceable() {
      return false;
   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      if(!world.isRemote && world.getTileEntity(x, y, z) == null) {
         world.removeBlock(x, y, z);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public Item2 getItemDropped(int meta, Random random, int fortune) {
      return null;
   }

   @Override
   public void dropBlockAsItem(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
      if(!world.isRemote) {
         AnimatedBlockEntity piston = this.getPistonEntity(world, x, y, z);
         if(piston != null) {
            Block facing = piston.getFacing();
            facing.dropItems(world, x, y, z, piston.isExtended(), 0);
         }
      }

   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block block) {
      if(!world.isRemote) {
         world.getTileEntity(x, y, z);
      }

   }

   public static TileEntity createMovingPiston(Block block, int meta, int direction, boolean extending, boolean renderHead) {
      return new AnimatedBlockEntity(block, meta, direction, extending, renderHead);
   }

   @Override
   public AxisAlignedBB getSelectedBoundingBox(World2 world, int x, int y, int z) {
      AnimatedBlockEntity piston = this.getPistonEntity(world, x, y, z);
      if(piston == null) {
         return null;
      } else {
         float progress = piston.interpolate(0.0F);
         if(piston.isReversed()) {
            progress = 1.0F - progress;
         }

         return this.getExtendedBox(world, x, y, z, piston.getFacing(), progress, piston.getEaseType());
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
      AnimatedBlockEntity piston = this.getPistonEntity(world, x, y, z);
      if(piston != null) {
         Block block = piston.getFacing();
         if(block != this && block.getBlockMaterial() != Material.MATERIAL_STONE) {
            block.setBlockBoundsBasedOnState(world, x, y, z);
            float progress = piston.interpolate(0.0F);
            if(piston.isReversed()) {
               progress = 1.0F - progress;
            }

            int direction = piston.getEaseType();
            this.minX = block.getMinX() - Facing.offsetX[direction] * progress;
            this.minY = block.getMinY() - Facing.offsetY[direction] * progress;
            this.minZ = block.getMinZ() - Facing.offsetZ[direction] * progress;
            this.maxX = block.getMaxX() - Facing.offsetX[direction] * progress;
            this.maxY = block.getMaxY() - Facing.offsetY[direction] * progress;
            this.maxZ = block.getMaxZ() - Facing.offsetZ[direction] * progress;
         }
      }

   }

   public AxisAlignedBB getExtendedBox(World2 world, int x, int y, int z, Block block, float progress, int direction) {
      int slot = ControlFlags2.getDefaultSlot();
      if(block != this && block.getBlockMaterial() != Material.MATERIAL_STONE) {
         AxisAlignedBB box = block.getSelectedBoundingBox(world, x, y, z);
         if(box == null) {
            return null;
         } else {
            if(Facing.offsetX[direction] < 0) {
               box.minX -= Facing.offsetX[direction] * progress;
               if(slot == 0) {
                  box.maxX -= Facing.offsetX[direction] * progress;
               }
            } else {
               box.maxX -= Facing.offsetX[direction] * progress;
            }

            if(Facing.offsetY[direction] < 0) {
               box.minY -= Facing.offsetY[direction] * progress;
               if(slot == 0) {
                  box.maxY -= Facing.offsetY[direction] * progress;
               }
            } else {
               box.maxY -= Facing.offsetY[direction] * progress;
            }

            if(Facing.offsetZ[direction] < 0) {
               box.minZ -= Facing.offsetZ[direction] * progress;
               if(slot != 0) {
                  return box;
               }
            }

            box.maxZ -= Facing.offsetZ[direction] * progress;
            return box;
         }
      } else {
         return null;
      }
   }

   private AnimatedBlockEntity getPistonEntity(WorldAccess world, int x, int y, int z) {
      TileEntity tile = world.getTileEntity(x, y, z);
      return tile instanceof AnimatedBlockEntity?(AnimatedBlockEntity)tile:null;
   }

   @Override
   public Item2 createItemStack(World2 world, int x, int y, int z) {
      return Item2.getItemById(0);
   }

   @Override
   public void registerIcons(IIconRegister register) {
      this.blockIcon = register.resolve(strings[1]);
   }

   private static char[] unmask(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x7f;
      }

      return chars;
   }

   private static String decode(int key, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 1;
            break;
         case 1:
            mask = 66;
            break;
         case 2:
            mask = 87;
            break;
         case 3:
            mask = 21;
            break;
         case 4:
            mask = 46;
            break;
         case 5:
            mask = 68;
            break;
         default:
            mask = 127;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }

   // Decodes the string table once when the class loads.
   static {
      String[] decoded = new String[2];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u000b';
      int position = -1;

      while(true) {
         position++;
         String value = decode(14, unmask(encoded.substring(position, position + chunkLength)));
         decoded[index++] = value;
         if((position += chunkLength) >= length) {
            break;
         }

         chunkLength = encoded.charAt(position);
      }

      strings = decoded;
      blockName = strings[0];
   }
}
