/*
 * A wall-mounted button that a player presses, or that arrows inside its bounds press when it is
 * built active; a scheduled tick releases it. The low three metadata bits hold the facing: 1-4
 * mean it leans on the block at x-1, x+1, z-1 or z+1. The value-8 bit marks it as pressed.
 * Pressing sets that bit, notifies neighbours and schedules updateTick after getTickRate.
 * updateTick then either rechecks arrows through updatePowerState or clears the bit. Power output,
 * bounds and support checks all read this same metadata layout.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class RedstoneTorch extends Block {

   /**
    * Set once by the constructor. When true, the button senses arrows in updateTick and
    * onBlockAdded and uses a 30-tick rate instead of 20.
    */
   private final boolean active;
   private static final String defaultName;
   /**
    * strings[0] is the sound for presses and arrow-driven releases, strings[1] the sound for the
    * timed release in updateTick, and strings[2] feeds defaultName.
    */
   private static final String[] strings;


   protected RedstoneTorch(boolean active) {
      super(Material.MATERIAL_WOOL);
      this.setTickRandomly(true);
      this.setCreativeTab(CreativeTabs.REDSTONE);
      this.active = active;
   }

   @Override
   public AxisAlignedBB createTileEntity(World2 world, int x, int y, int z) {
      return null;
   }

   @Override
   public int getTickRate(World2 world) {
      return this.active ? 30 : 20;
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
   public boolean canAttachToSide(World2 world, int x, int y, int z, int side) {
      // Side 2 needs a normal cube at z+1, side 3 at z-1, side 4 at x+1 and side 5 at x-1. Sides 0
      // and 1 always give false, so the button never goes on a floor or ceiling.
      return side == 2 && world.getBlock(x, y, z + 1).isNormalCube()?true:(side == 3 && world.getBlock(x, y, z - 1).isNormalCube()?true:(side == 4 && world.getBlock(x + 1, y, z).isNormalCube()?true:side == 5 && world.getBlock(x - 1, y, z).isNormalCube()));
   }

   @Override
   public boolean hasSolidNeighbor(World2 world, int x, int y, int z) {
      // True if any of the four horizontal neighbours is a normal cube; the blocks above and below
      // are not checked.
      return world.getBlock(x - 1, y, z).isNormalCube()?true:(world.getBlock(x + 1, y, z).isNormalCube()?true:(world.getBlock(x, y, z - 1).isNormalCube()?true:world.getBlock(x, y, z + 1).isNormalCube()));
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public int getPlacementMetadata(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      int current = world.getBlockMetadata(x, y, z);
      // The pressed bit of the metadata already stored at this position is carried into the
      // result.
      int pressedBit = current & 8;
      int flag = FlowCheck.value();
      current &= 7;
      int facing;
      // When the flag is nonzero, the first matching branch returns: side 2, 3, 4 or 5 with a
      // normal cube behind it gives facing 4, 3, 2 or 1. When the flag is zero, every path ends in
      // getFacingFromNeighbors. For example, side 3 with a solid block at z-1 and a nonzero flag
      // returns 3 plus the kept pressed bit.
      if(side == 2 && world.getBlock(x, y, z + 1).isNormalCube()) {
          facing = 4;
          if(flag != 0) {
        	  return facing + pressedBit;
          }
      }

      if(side == 3 && world.getBlock(x, y, z - 1).isNormalCube()) {
          facing = 3;
          if(flag != 0) {
        	  return facing + pressedBit;
          }
      }

      if(side == 4 && world.getBlock(x + 1, y, z).isNormalCube()) {
          facing = 2;
          if(flag != 0) {
        	  return facing + pressedBit;
          }
      }

      if(side == 5 && world.getBlock(x - 1, y, z).isNormalCube()) {
          facing = 1;
          if(flag == 0) {
              facing = this.getFacingFromNeighbors(world, x, y, z);
          }
      } else {
          facing = this.getFacingFromNeighbors(world, x, y, z);
      }

      return facing + pressedBit;
   }

   private int getFacingFromNeighbors(World2 world, int x, int y, int z) {

      // Checks x-1, x+1, z-1 and z+1 in that order for facings 1 to 4, and returns 1 when none is
      // solid, so the result is always in 1-4.
      return world.getBlock(x - 1, y, z).isNormalCube()?1:(world.getBlock(x + 1, y, z).isNormalCube()?2:(world.getBlock(x, y, z - 1).isNormalCube()?3:(world.getBlock(x, y, z + 1).isNormalCube()?4:1)));
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block) {
      // breakIfUnsupported has already dropped the block and set air when it returned false, so
      // the facing check runs only while some solid neighbour remains.
      if(this.breakIfUnsupported(world, x, y, z)) {
         int facing = world.getBlockMetadata(x, y, z) & 7;
         boolean unsupported = false;
         // Each facing needs the specific block it leans on. Facing 0 or 5 and up is never judged
         // unsupported here.
         if(!world.getBlock(x - 1, y, z).isNormalCube() && facing == 1) {
            unsupported = true;
         }

         if(!world.getBlock(x + 1, y, z).isNormalCube() && facing == 2) {
            unsupported = true;
         }

         if(!world.getBlock(x, y, z - 1).isNormalCube() && facing == 3) {
            unsupported = true;
         }

         if(!world.getBlock(x, y, z + 1).isNormalCube() && facing == 4) {
            unsupported = true;
         }

         if(unsupported) {
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
         }
      }

   }

   /**
    * Returns true when the block stays, and false after dropping it and setting air.
    */
   private boolean breakIfUnsupported(World2 world, int x, int y, int z) {
      if(!this.hasSolidNeighbor(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         world.setBlockToAir(x, y, z);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess blockAccess, int x, int y, int z) {
      int meta = blockAccess.getBlockMetadata(x, y, z);
      this.setBoundsForMeta(meta);
   }

   private void setBoundsForMeta(int meta) {
      int facing = meta & 7;
      int flag = FlowState.get();
      boolean pressed = (meta & 8) > 0;
      // The box is 0.25 tall (0.375 to 0.625), 0.375 wide around the centre, and 0.125 deep from
      // the wall face.
      float bottom = 0.375F;
      float top = 0.625F;
      float halfWidth = 0.1875F;
      float depth = 0.125F;
      // a pressed button sits closer to the wall
      if(pressed) {
         depth = 0.0625F;
      }

      // Each facing puts the thin side against the wall it leans on; for example, facing 1 spans x
      // from 0 to depth, next to the x-1 block. Facings outside 1-4 leave the bounds as they were.
      if(facing == 1) {
          this.setBlockBounds(0.0F, bottom, 0.5F - halfWidth, depth, top, 0.5F + halfWidth);
          if(flag == 0) {
        	  return;
          }
      }

      if(facing == 2) {
          this.setBlockBounds(1.0F - depth, bottom, 0.5F - halfWidth, 1.0F, top, 0.5F + halfWidth);
          if(flag == 0) {
        	  return;
          }
      }

      if(facing == 3) {
          this.setBlockBounds(0.5F - halfWidth, bottom, 0.0F, 0.5F + halfWidth, top, depth);
          if(flag == 0) {
        	  return;
          }
      }

      if(facing == 4) {
          this.setBlockBounds(0.5F - halfWidth, bottom, 1.0F - depth, 0.5F + halfWidth, top, 1.0F);
      }

   }

   @Override
   public void onBlockClicked(World2 world, int x, int y, int z, AbstractPlayer player) {}

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      int meta = world.getBlockMetadata(x, y, z);
      int facing = meta & 7;
      // Gives 8 when unpressed and 0 when already pressed, so a pressed button ignores clicks yet
      // still reports the activation as handled.
      int pressBit = 8 - (meta & 8);
      if(pressBit == 0) {
         return true;
      } else {
         
         world.setBlockMetadataWithNotify(x, y, z, facing + pressBit, 3);
         world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
         world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[0], 0.3F, 0.6F);
         this.notifyNeighbors(world, x, y, z, facing);
         // This scheduled tick is what later releases the button in updateTick.
         world.scheduleBlockUpdate(x, y, z, this, this.getTickRate(world));
         return true;
      }
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
      // Only a pressed button was giving power, so only then must neighbours be told before super
      // removes the block.
      if((meta & 8) > 0) {
         this.notifyNeighbors(world, x, y, z, meta & 7);
      }

      super.breakBlock(world, x, y, z, block, meta);
   }

   @Override
   public int getWeakPower(WorldAccess blockAccess, int x, int y, int z, int side) {
      // Weak power is 15 on every side while pressed, and 0 otherwise.
      return (blockAccess.getBlockMetadata(x, y, z) & 8) > 0?15:0;
   }

   @Override
   public int getStrongPower(WorldAccess blockAccess, int x, int y, int z, int side) {
      int meta = blockAccess.getBlockMetadata(x, y, z);
      if((meta & 8) == 0) {
         return 0;
      } else {
         int facing = meta & 7;
         // Strong power goes out only on the side paired with the facing: facing 1 with side 5, 2
         // with 4, 3 with 3, 4 with 2, and 5 with 1. For example, facing 1, leaning on x-1, powers
         // through side 5.
         return facing == 5 && side == 1?15:(facing == 4 && side == 2?15:(facing == 3 && side == 3?15:(facing == 2 && side == 4?15:(facing == 1 && side == 5?15:0))));
      }
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      int flag = FlowState.get();
      
      // Runs only on the server side, and an unpressed button has nothing to release.
      if(!world.isRemote) {
          int meta = world.getBlockMetadata(x, y, z);
          if((meta & 8) == 0) {
        	  return;
          }

          // An active button stays pressed while arrows remain. With a zero flag it stops after
          // that check; otherwise it also falls through to the plain release below.
          if(this.active) {
              this.updatePowerState(world, x, y, z);
              if(flag == 0) {
            	  return;
              }
          }

          // Release keeps only the facing bits, notifies the same blocks as a press, and plays
          // strings[1].
          world.setBlockMetadataWithNotify(x, y, z, meta & 7, 3);
          this.notifyNeighbors(world, x, y, z, meta & 7);
          world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[1], 0.3F, 0.5F);
          world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
      }

   }

   @Override
   public void setBlockBoundsForItemRender() {
      // The item form is a centred box 0.375 by 0.25 by 0.25.
      float f = 0.1875F;
      float f1 = 0.125F;
      float f2 = 0.125F;
      this.setBlockBounds(0.5F - f, 0.5F - f1, 0.5F - f2, 0.5F + f, 0.5F + f1, 0.5F + f2);
   }

   @Override
   public void onBlockAdded(World2 world, int x, int y, int z, Entity entity) {
      // Catches arrows already inside the box when an active, unpressed button is added.
      if(!world.isRemote && this.active) {
         int meta = world.getBlockMetadata(x, y, z);
         if((meta & 8) == 0) {
            this.updatePowerState(world, x, y, z);
         }
      }

   }

   private void updatePowerState(World2 world, int x, int y, int z) {
      int meta = world.getBlockMetadata(x, y, z);
      int facing = meta & 7;
      boolean pressed = (meta & 8) != 0;
      // setBoundsForMeta writes minX to maxZ, which are then offset by the block position to get
      // the world-space box for the arrow search.
      this.setBoundsForMeta(meta);
      List arrows = world.getEntitiesWithinAABB(EntityArrow2.class, AxisAlignedBB.getBoundingBox(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ));
      boolean hasArrows = !arrows.isEmpty();
      if(hasArrows && !pressed) {
         world.setBlockMetadataWithNotify(x, y, z, facing | 8, 3);
         this.notifyNeighbors(world, x, y, z, facing);
         world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
         world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[0], 0.3F, 0.6F);
      }

      if(!hasArrows && pressed) {
         world.setBlockMetadataWithNotify(x, y, z, facing, 3);
         this.notifyNeighbors(world, x, y, z, facing);
         world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
         world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, strings[0], 0.3F, 0.5F);
      }

      // While arrows remain, the check repeats each tick-rate interval; this is how the release
      // happens once they are gone.
      if(hasArrows) {
         world.scheduleBlockUpdate(x, y, z, this, this.getTickRate(world));
      }

   }

   private void notifyNeighbors(World2 world, int x, int y, int z, int facing) {
      int flag = FlowCheck.value();
      
      // The button's own position is always notified, then the leaned-on block by facing. With a
      // nonzero flag the call returns after that block; otherwise the block at y-1 is notified
      // too. Facings outside 1-4 notify only the button itself and y-1.
      world.notifyBlocksOfNeighborChange(x, y, z, this);
      if(facing == 1) {
         world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
         if(flag != 0) {
         	return;
         }
      }

      if(facing == 2) {
         world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
         if(flag != 0) {
         	return;
         }
      }

      if(facing == 3) {
         world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
         if(flag != 0) {
         	return;
         }
      }

      if(facing == 4) {
         world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
         if(flag != 0) {
         	return;
         }
      }

      world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
   }

   @Override
   public void registerIcons(IIconRegister iconRegister) {}

   private static char[] prepareChars(String value) {
      // Returns a new array that decodeString rewrites in place; a value under two chars also has
      // its first char XORed with 0x36.
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x36;
      }
      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      // Each char is XORed with key ^ mask, and the mask cycles through seven constants by index %
      // 7. With key 71 the first char is XORed with 71 ^ 15 = 72. Results are interned, so equal
      // strings share one instance.
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
            case 0:
               mask = 15;
               break;
            case 1:
               mask = 10;
               break;
            case 2:
               mask = 124;
               break;
            case 3:
               mask = 11;
               break;
            case 4:
               mask = 116;
               break;
            case 5:
               mask = 64;
               break;
            default:
               mask = 54;
               break;
         }
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   // Decodes the string table; each chunk after the first is prefixed by its length.
   static {
      String[] decoded = new String[3];
      int index = 0;
      String encoded = "";
      int length = "".length();
      int chunkLength = 12;
      int offset = -1;
      while(true) {
         offset++;
         decoded[index++] = decodeString(71, prepareChars(encoded.substring(offset, offset + chunkLength)));
         if((offset += chunkLength) >= length) {
            break;
         }
         chunkLength = encoded.charAt(offset);
      }
      strings = decoded;
      defaultName = RedstoneTorch.strings[2];
   }

}
