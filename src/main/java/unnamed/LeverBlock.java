/*
 * Implements a lever that can hang on any of six supports: metadata bits 0-2 hold the orientation
 * and bit 8 the on state. getPlacedMetadata picks an orientation from the clicked side,
 * onBlockPlacedBy splits floor (5/6) and ceiling (0/7) placements by player yaw, and
 * onNeighborBlockChange drops the block when its support goes. Activation flips bit 8, plays
 * sounds[0] and notifies the lever's neighbors and its support's neighbors; breaking a powered
 * lever repeats that notification. Power queries read bit 8.
 */
package unnamed;

public class LeverBlock extends Block {
   private static final String secondSound;
   private static final String[] sounds;

   // Decodes the packed string table at class load.
   static {
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int length = "".length();
      // The first chunk is 12 chars long; each later chunk's length is the char stored right after
      // the previous chunk. With offset starting at -1, the first pass reads [0,12), then reads a
      // length at 12 and the next chunk from 13.
      char chunkLength = '\f';
      int offset = -1;

      while(true) {
         ++offset;
         // Each chunk is decoded with key 109 and stored in order; the array has room for two
         // entries.
         String value = decryptString(109, unmaskChars(packed.substring(offset, offset + chunkLength)));
         decoded[index++] = value;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      sounds = decoded;
      secondSound = sounds[1];
   }

   protected LeverBlock() {
      super(Material.MATERIAL_WOOL);
      this.setCreativeTab(CreativeTabs.featherFalling);
   }

   @Override
   public AxisAlignedBB getCollisionShape(World2 world, int x, int y, int z) {
      return null;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 12;
   }

   @Override
   public boolean isSideSolid(World2 world, int x, int y, int z, int side) {
      // Side n holds when the block it would hang on is solid: 0 checks above, 1 needs a solid top
      // below, 2 and 3 check z+1 and z-1, and 4 and 5 check x+1 and x-1.
      return side == 0 && world.getBlock(x, y + 1, z).isSolid()?true:(side == 1 && World2.hasSolidTop(world, x, y - 1, z)?true:(side == 2 && world.getBlock(x, y, z + 1).isSolid()?true:(side == 3 && world.getBlock(x, y, z - 1).isSolid()?true:(side == 4 && world.getBlock(x + 1, y, z).isSolid()?true:side == 5 && world.getBlock(x - 1, y, z).isSolid()))));
   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      // Placement needs just one of the six supports that isSideSolid tests.
      return world.getBlock(x - 1, y, z).isSolid()?true:(world.getBlock(x + 1, y, z).isSolid()?true:(world.getBlock(x, y, z - 1).isSolid()?true:(world.getBlock(x, y, z + 1).isSolid()?true:(World2.hasSolidTop(world, x, y - 1, z)?true:world.getBlock(x, y + 1, z).isSolid()))));
   }

   @Override
   public int getPlacedMetadata(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
      // Bit 8 of the incoming metadata is carried through and only the low three bits are
      // replaced.
      int powered = metadata & 8;
      metadata &= 7;
      int orientation = -1;
      // Sides map to orientations as in mapOrientation. If the support for the clicked side is not
      // solid, orientation stays -1 and the result is powered - 1, for example -1 with bit 8
      // clear.
      if(side == 0 && world.getBlock(x, y + 1, z).isSolid()) {
         orientation = 0;
      }

      if(side == 1 && World2.hasSolidTop(world, x, y - 1, z)) {
         orientation = 5;
      }

      if(side == 2 && world.getBlock(x, y, z + 1).isSolid()) {
         orientation = 4;
      }

      if(side == 3 && world.getBlock(x, y, z - 1).isSolid()) {
         orientation = 3;
      }

      if(side == 4 && world.getBlock(x + 1, y, z).isSolid()) {
         orientation = 2;
      }

      if(side == 5 && world.getBlock(x - 1, y, z).isSolid()) {
         orientation = 1;
      }

      return orientation + powered;
   }

   @Override
   public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
      int metadata = world.getMetadata(x, y, z);
      int state = ControlFlags2.getState();
      int orientation = metadata & 7;
      int flag = state;
      int powered = metadata & 8;
      // mapOrientation(1) is 5, a floor lever. floor(yaw*4/360 + 0.5) rounds yaw to the nearest
      // quarter turn: yaw 0 gives 0 (even, so 5) and yaw 90 gives 1 (odd, so 6).
      if(orientation == mapOrientation(1)) {
         if((MathHelper2.floorDoubleInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 1) == 0) {
            world.setMetadataNotify(x, y, z, 5 | powered, 2);
            if(flag == 0) {
               return;
            }
         }

         world.setMetadataNotify(x, y, z, 6 | powered, 2);
         if(flag == 0) {
            return;
         }
      }

      // mapOrientation(0) is 0, a ceiling lever; the same quarter-turn parity picks 7 when even
      // and 0 when odd, keeping the powered bit.
      if(orientation == mapOrientation(0)) {
         if((MathHelper2.floorDoubleInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 1) == 0) {
            world.setMetadataNotify(x, y, z, 7 | powered, 2);
            if(flag == 0) {
               return;
            }
         }

         world.setMetadataNotify(x, y, z, 0 | powered, 2);
      }

   }

   // Maps a placement side to the lever's orientation bits.
   public static int mapOrientation(int side) {
      // These pairs match getPlacedMetadata; values outside 0-5 yield -1.
      switch(side) {
      case 0:
         return 0;
      case 1:
         return 5;
      case 2:
         return 4;
      case 3:
         return 3;
      case 4:
         return 2;
      case 5:
         return 1;
      default:
         return -1;
      }
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
      // dropIfUnsupported already removes the lever when no face offers support. So this block
      // runs only while some support exists, and then checks the one the current orientation
      // relies on.
      if(this.dropIfUnsupported(world, x, y, z)) {
         int orientation = world.getMetadata(x, y, z) & 7;
         boolean drop = false;
         if(!world.getBlock(x - 1, y, z).isSolid() && orientation == 1) {
            drop = true;
         }

         if(!world.getBlock(x + 1, y, z).isSolid() && orientation == 2) {
            drop = true;
         }

         if(!world.getBlock(x, y, z - 1).isSolid() && orientation == 3) {
            drop = true;
         }

         if(!world.getBlock(x, y, z + 1).isSolid() && orientation == 4) {
            drop = true;
         }

         // Floor orientations 5 and 6 both rest on the block below, and ceiling orientations 0 and
         // 7 (checked below) both hang from the block above.
         if(!World2.hasSolidTop(world, x, y - 1, z) && orientation == 5) {
            drop = true;
         }

         if(!World2.hasSolidTop(world, x, y - 1, z) && orientation == 6) {
            drop = true;
         }

         if(!world.getBlock(x, y + 1, z).isSolid() && orientation == 0) {
            drop = true;
         }

         if(!world.getBlock(x, y + 1, z).isSolid() && orientation == 7) {
            drop = true;
         }

         if(drop) {
            this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
         }
      }

   }

   private boolean dropIfUnsupported(World2 world, int x, int y, int z) {
      // Returns true while at least one support remains. Otherwise it drops the item with the
      // current metadata, clears the block and returns false.
      if(!this.canPlaceBlockAt(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
         world.setBlockToAir(x, y, z);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
      int slot = ControlFlags2.getDefaultSlot();
      int orientation = world.getBlockMeta(x, y, z) & 7;
      int flag = slot;
      // Wall levers are 2*0.1875 = 0.375 deep against their support and 0.375 wide. For example,
      // orientation 1, held by x-1, spans x 0 to 0.375, y 0.2 to 0.8 and z 0.3125 to 0.6875.
      float inset = 0.1875F;
      if(orientation == 1) {
         this.setBlockBounds(0.0F, 0.2F, 0.5F - inset, inset * 2.0F, 0.8F, 0.5F + inset);
         if(flag != 0) {
            return;
         }
      }

      if(orientation == 2) {
         this.setBlockBounds(1.0F - inset * 2.0F, 0.2F, 0.5F - inset, 1.0F, 0.8F, 0.5F + inset);
         if(flag != 0) {
            return;
         }
      }

      if(orientation == 3) {
         this.setBlockBounds(0.5F - inset, 0.2F, 0.0F, 0.5F + inset, 0.8F, inset * 2.0F);
         if(flag != 0) {
            return;
         }
      }

      if(orientation == 4) {
         this.setBlockBounds(0.5F - inset, 0.2F, 1.0F - inset * 2.0F, 0.5F + inset, 0.8F, 1.0F);
         if(flag != 0) {
            return;
         }
      }

      if(orientation != 5 && orientation != 6) {
         if(orientation != 0 && orientation != 7) {
            return;
         }

         // Ceiling levers use a 0.5-wide square from y 0.4 to the top; floor levers use the same
         // square from y 0 to 0.6.
         inset = 0.25F;
         this.setBlockBounds(0.5F - inset, 0.4F, 0.5F - inset, 0.5F + inset, 1.0F, 0.5F + inset);
         if(flag != 0) {
            return;
         }
      }

      inset = 0.25F;
      this.setBlockBounds(0.5F - inset, 0.0F, 0.5F - inset, 0.5F + inset, 0.6F, 0.5F + inset);
   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      int flag = ControlFlags2.getState();
      // On the client the call reports handled without touching state; only the server toggles.
      if(world.isRemote) {
         return true;
      } else {
         int metadata = world.getMetadata(x, y, z);
         int orientation = metadata & 7;
         // 8 - (metadata & 8) flips the power bit: metadata 3 becomes 3 + 8 = 11, and 11 becomes 3
         // + 0 = 3.
         int poweredBit = 8 - (metadata & 8);
         world.setMetadataNotify(x, y, z, orientation + poweredBit, 3);
         // Pitch is 0.6 when switching on and 0.5 when switching off.
         world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, sounds[0], 0.3F, poweredBit > 0?0.6F:0.5F);
         // The lever's own neighbors are notified first, then those of the support block chosen by
         // orientation, such as x-1 for orientation 1.
         world.notifyNeighbors(x, y, z, this);
         if(orientation == 1) {
            world.notifyNeighbors(x - 1, y, z, this);
            if(flag == 0) {
               return true;
            }
         }

         if(orientation == 2) {
            world.notifyNeighbors(x + 1, y, z, this);
            if(flag == 0) {
               return true;
            }
         }

         if(orientation == 3) {
            world.notifyNeighbors(x, y, z - 1, this);
            if(flag == 0) {
               return true;
            }
         }

         if(orientation == 4) {
            world.notifyNeighbors(x, y, z + 1, this);
            if(flag == 0) {
               return true;
            }
         }

         if(orientation != 5 && orientation != 6) {
            if(orientation != 0 && orientation != 7) {
               return true;
            }

            world.notifyNeighbors(x, y + 1, z, this);
            if(flag == 0) {
               return true;
            }
         }

         world.notifyNeighbors(x, y - 1, z, this);
         return true;
      }
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block block, int metadata) {
      int flag = ControlFlags2.getDefaultSlot();
      // Notification happens only if the lever was on, since an off lever reports 0 power; the
      // support block is chosen by orientation as in onBlockActivated.
      if((metadata & 8) > 0) {
         world.notifyNeighbors(x, y, z, this);
         int orientation = metadata & 7;
         if(orientation == 1) {
            world.notifyNeighbors(x - 1, y, z, this);
            if(flag != 0) {
               super.breakBlock(world, x, y, z, block, metadata);
               return;
            }
         }

         if(orientation == 2) {
            world.notifyNeighbors(x + 1, y, z, this);
            if(flag != 0) {
               super.breakBlock(world, x, y, z, block, metadata);
               return;
            }
         }

         if(orientation == 3) {
            world.notifyNeighbors(x, y, z - 1, this);
            if(flag != 0) {
               super.breakBlock(world, x, y, z, block, metadata);
               return;
            }
         }

         if(orientation == 4) {
            world.notifyNeighbors(x, y, z + 1, this);
            if(flag != 0) {
               super.breakBlock(world, x, y, z, block, metadata);
               return;
            }
         }

         if(orientation == 5 || orientation == 6) {
            world.notifyNeighbors(x, y - 1, z, this);
         }

         if(orientation == 0 || orientation == 7) {
            world.notifyNeighbors(x, y + 1, z, this);
            if(flag == 0) {
               world.notifyNeighbors(x, y - 1, z, this);
            }
         }
      }

      // The superclass removal runs last on every path.
      super.breakBlock(world, x, y, z, block, metadata);
   }

   @Override
   public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
      // Weak power is 15 toward every side while bit 8 is set, otherwise 0.
      return (world.getBlockMeta(x, y, z) & 8) > 0?15:0;
   }

   @Override
   public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
      // Strong power goes only toward the support, on the side that mapOrientation links to the
      // orientation: 0/7 use side 0 and 5/6 use side 1. For metadata 12, orientation 4 is on and
      // gives 15 only for side 2.
      int metadata = world.getBlockMeta(x, y, z);
      if((metadata & 8) == 0) {
         return 0;
      } else {
         int orientation = metadata & 7;
         return orientation == 0 && side == 0?15:(orientation == 7 && side == 0?15:(orientation == 6 && side == 1?15:(orientation == 5 && side == 1?15:(orientation == 4 && side == 2?15:(orientation == 3 && side == 3?15:(orientation == 2 && side == 4?15:(orientation == 1 && side == 5?15:0)))))));
      }
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   private static char[] unmaskChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x36;
      }

      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      int length = chars.length;

      // Each char is XORed with key ^ mask, where the mask cycles over seven constants by
      // position. Running it again with the same key restores the input, and the result is
      // interned.
      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 40;
            break;
         case 1:
            mask = 24;
            break;
         case 2:
            mask = 124;
            break;
         case 3:
            mask = 48;
            break;
         case 4:
            mask = 124;
            break;
         case 5:
            mask = 74;
            break;
         default:
            mask = 54;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
