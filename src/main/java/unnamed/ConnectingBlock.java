/*
 * A chest-like container block that joins with identical neighbours, picks its facing from the
 * placer and its surroundings, gates opening on what sits above it, scatters its contents when its
 * onPlaced hook runs, and emits redstone from its viewer count. Placement sets an initial facing
 * metadata, and each updateAt call then recomputes facing through updateConnections from the four
 * horizontal neighbours and, when paired, the partner's own metadata and neighbours. Inventory
 * access for the GUI and the comparator both go through getContainerIfOpen, which also inspects
 * every paired neighbour. The DoubleChestEntity returned by resolve holds the stacks and viewer
 * count read here.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class ConnectingBlock extends SlotContainer {
   /**
    * Shared by every drop scattered in onPlaced, for item offsets, chunk sizes and launch
    * velocities.
    */
   private final Random random = new Random();
   /**
    * Only mode 1 makes the block a signal source; any other value leaves it unpowered.
    */
   public final int mode;

   public ConnectingBlock(int mode) {
      super(Material.MATERIAL_SAND);
      this.mode = mode;
      this.setCreativeTab(CreativeTabs.decorations);
      // Default bounds inset by 1/16 on all four horizontal sides and 0.875 tall;
      // setBlockBoundsBasedOnState widens one side to the block edge toward a matching neighbour.
      setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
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
      return 22;
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
      // Checks run in north, south, west, east order. When cache is null the first matching
      // neighbour's bounds are kept; otherwise every check runs and the last line restores the
      // default bounds.
      int[] cache = GridPosition.getCache();
      if (world.getBlockState(x, y, z - 1) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
         if (cache == null) {
            return;
         }
      }

      if (world.getBlockState(x, y, z + 1) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
         if (cache == null) {
            return;
         }
      }

      if (world.getBlockState(x - 1, y, z) == this) {
         this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
         if (cache == null) {
            return;
         }
      }

      if (world.getBlockState(x + 1, y, z) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
         if (cache == null) {
            return;
         }
      }

      this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
   }

   @Override
   public void updateAt(World2 world, int x, int y, int z) {
      super.updateAt(world, x, y, z);
      // Facing is recomputed after the superclass update, so any neighbour change also reorients
      // the block.
      this.updateConnections(world, x, y, z);
   }

   @Override
   public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
      int[] cache = GridPosition.getCache();
      Block north = world.getBlockState(x, y, z - 1);
      Block south = world.getBlockState(x, y, z + 1);
      Block west = world.getBlockState(x - 1, y, z);
      Block east = world.getBlockState(x + 1, y, z);
      byte meta = 0;
      // Yaw is mapped to a quarter turn and masked to 0–3: yaw 0 gives 0.5, floor 0, meta 2; yaw
      // 90 gives 1.5, floor 1, meta 5; yaw 180 gives meta 3; yaw -90 gives -0.5, floor -1, masked
      // to 3, meta 4.
      int facing = MathHelper2.floorDoubleInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
      if (facing == 0) {
         meta = 2;
      }

      if (facing == 1) {
         meta = 5;
      }

      if (facing == 2) {
         meta = 3;
      }

      if (facing == 3) {
         meta = 4;
      }

      // Flag 0 is used here, unlike the flag 3 that updateConnections passes.
      world.setBlockMeta(x, y, z, meta, 0);
      if (cache != null) {
         int nextId = Entity.getNextId();
         Entity.setNextId(nextId + 1);
      }

   }

   public void updateConnections(World2 world, int x, int y, int z) {
      int[] cache = GridPosition.getCache();
      // Only the non-remote side writes facing metadata; remote worlds leave it unchanged.
      if (!world.isRemote) {
         Block north = world.getBlockState(x, y, z - 1);
         Block south = world.getBlockState(x, y, z + 1);
         Block west = world.getBlockState(x - 1, y, z);
         Block east = world.getBlockState(x + 1, y, z);
         int connectionFlag = 1;
         int meta;
         label90: {
            // A matching block to the north or south jumps straight to the z-axis section, and one
            // to the west or east, checked next, jumps to the x-axis section.
            if (north != this && south != this) {
               if (west != this && east != this) {
                  // No neighbouring chest: face away from solid blocks
                  meta = 3;
                  // The later checks override earlier ones, so with connectors on both west and
                  // north only, the west rule wins and meta ends as 5.
                  if (north.isConnector() && !south.isConnector()) {
                     meta = 3;
                  }

                  if (south.isConnector() && !north.isConnector()) {
                     meta = 2;
                  }

                  if (west.isConnector() && !east.isConnector()) {
                     meta = 5;
                  }

                  // Reaching meta 4 requires a connector to the east and none to the west; with
                  // cache non-null control then falls into the x-axis section instead of leaving
                  // the block.
                  if (!east.isConnector() || west.isConnector()) {
                     break label90;
                  }

                  meta = 4;
                  if (cache == null) {
                     break label90;
                  }
               }

               // Neighbouring chest along the x axis
               Block sideNorth = world.getBlockState(west == this ? x - 1 : x + 1, y, z - 1);
               Block sideSouth = world.getBlockState(west == this ? x - 1 : x + 1, y, z + 1);
               meta = 3;
               int pairFlag = 1;
               int neighbourMeta;
               if (west == this) {
                  neighbourMeta = world.getBlockMeta(x - 1, y, z);
                  if (cache != null) {
                     neighbourMeta = world.getBlockMeta(x + 1, y, z);
                  }
               } else {
                  neighbourMeta = world.getBlockMeta(x + 1, y, z);
               }

               // Copying the partner's meta 2 keeps both halves facing the same way unless a
               // connector on one side forces a choice.
               if (neighbourMeta == 2) {
                  meta = 2;
               }

               if ((north.isConnector() || sideNorth.isConnector()) && !south.isConnector() && !sideSouth.isConnector()) {
                  meta = 3;
               }

               // Meta 2 is set only when the south side, of this block or the partner column, has
               // a connector and the north side has none.
               if (!south.isConnector() && !sideSouth.isConnector() || north.isConnector() || sideNorth.isConnector()) {
                  break label90;
               }

               meta = 2;
               if (cache == null) {
                  break label90;
               }
            }

            // Neighbouring chest along the z axis
            Block sideWest = world.getBlockState(x - 1, y, north == this ? z - 1 : z + 1);
            Block sideEast = world.getBlockState(x + 1, y, north == this ? z - 1 : z + 1);
            meta = 5;
            int pairFlag = 1;
            int neighbourMeta;
            if (north == this) {
               neighbourMeta = world.getBlockMeta(x, y, z - 1);
               if (cache != null) {
                  neighbourMeta = world.getBlockMeta(x, y, z + 1);
               }
            } else {
               neighbourMeta = world.getBlockMeta(x, y, z + 1);
            }

            if (neighbourMeta == 4) {
               meta = 4;
            }

            if ((west.isConnector() || sideWest.isConnector()) && !east.isConnector() && !sideEast.isConnector()) {
               meta = 5;
            }

            if ((east.isConnector() || sideEast.isConnector()) && !west.isConnector() && !sideWest.isConnector()) {
               meta = 4;
            }
         }

         // Flag 3 is passed here, while placement used 0.
         world.setBlockMeta(x, y, z, meta, 3);
      }

   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      return true;
   }

   /**
    * True only if this position holds this block and at least one of its four horizontal
    * neighbours does too.
    */
   private boolean isConnectedAt(World2 world, int x, int y, int z) {
      if (world.getBlockState(x, y, z) != this) {
         return false;
      } else if (world.getBlockState(x - 1, y, z) == this) {
         return true;
      } else if (world.getBlockState(x + 1, y, z) == this) {
         return true;
      } else if (world.getBlockState(x, y, z - 1) == this) {
         return true;
      } else {
         return world.getBlockState(x, y, z + 1) == this;
      }
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block block) {
      // The tile entity is looked up after the superclass call and its caches are invalidated if
      // it still exists.
      super.breakBlock(world, x, y, z, block);
      DoubleChestEntity chest = (DoubleChestEntity)world.getTileEntity(x, y, z);
      if (chest != null) {
         chest.invalidateCaches();
      }

   }

   @Override
   public void onPlaced(World2 world, int x, int y, int z, Block block, int meta) {
      int[] cache = GridPosition.getCache();
      // Every stack in the tile entity is spawned into the world as item drops before the
      // superclass hook runs.
      DoubleChestEntity chest = (DoubleChestEntity)world.getTileEntity(x, y, z);
      if (chest != null) {
         // With a cache present, the first pass of each loop skips its bounds check
         boolean firstSlot = cache != null;
         for(int slot = 0; firstSlot || slot < chest.getSize(); ++slot) {
            firstSlot = false;
            ItemStack stack = chest.getStack(slot);
            if (stack != null) {
               // Each offset lies in [0.1, 0.9), keeping a slot's drops inside the block's cell.
               float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

               boolean firstDrop = cache != null;
               while (firstDrop || stack.stackSize > 0) {
                  firstDrop = false;
                  // Stacks leave in chunks of 10 to 30, the last capped to the remainder: 64 items
                  // might go as 25, 30, then 9.
                  int count = this.random.nextInt(21) + 10;
                  if (count > stack.stackSize) {
                     count = stack.stackSize;
                  }

                  stack.stackSize -= count;
                  ItemDrop drop = new ItemDrop(world, (float)x + offsetX, (float)y + offsetY, (float)z + offsetZ, new ItemStack(stack.getItem(), count, stack.getItemDamage()));
                  float spread = 0.05F;
                  // Small Gaussian horizontal spread, with 0.2 added upward so drops pop out of
                  // the block.
                  drop.motionX = (float)this.random.nextGaussian() * spread;
                  drop.motionY = (float)this.random.nextGaussian() * spread + 0.2F;
                  drop.motionZ = (float)this.random.nextGaussian() * spread;
                  if (stack.hasTagCompound()) {
                     // Each chunk receives a copy of the source tag compound so drops do not share
                     // one tag object.
                     drop.getItemStack().setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
                  }

                  world.spawnEntity(drop);
               }
            }
         }

         // Neighbours are notified after all drops spawn and before the superclass onPlaced runs.
         world.notifyBlockChange(x, y, z, block);
      }

      super.onPlaced(world, x, y, z, block, meta);
   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
      // The remote side reports the click as handled without opening anything; the server side
      // also returns true even when the GUI cannot open.
      if (world.isRemote) {
         return true;
      } else {
         Inventory2 inventory = this.getContainerIfOpen(world, x, y, z);
         if (inventory != null) {
            player.displayGuiChest(inventory);
         }

         return true;
      }
   }

   public Inventory2 getContainerIfOpen(World2 world, int x, int y, int z) {
      // Returns null when the tile entity is missing, or when this block or any matching
      // horizontal neighbour has a full block directly above it or a sitting passive creature in
      // the cell above.
      DoubleChestEntity chest = (DoubleChestEntity)world.getTileEntity(x, y, z);
      if (chest == null) {
         return null;
      } else if (world.getBlockState(x, y + 1, z).isFullBlock()) {
         return null;
      } else if (isBlockedFromAbove(world, x, y, z)) {
         return null;
      } else if (world.getBlockState(x - 1, y, z) == this && (world.getBlockState(x - 1, y + 1, z).isFullBlock() || isBlockedFromAbove(world, x - 1, y, z))) {
         return null;
      } else if (world.getBlockState(x + 1, y, z) == this && (world.getBlockState(x + 1, y + 1, z).isFullBlock() || isBlockedFromAbove(world, x + 1, y, z))) {
         return null;
      } else if (world.getBlockState(x, y, z - 1) == this && (world.getBlockState(x, y + 1, z - 1).isFullBlock() || isBlockedFromAbove(world, x, y, z - 1))) {
         return null;
      } else if (world.getBlockState(x, y, z + 1) == this && (world.getBlockState(x, y + 1, z + 1).isFullBlock() || isBlockedFromAbove(world, x, y, z + 1))) {
         return null;
      } else {
         return (Inventory2)chest;
      }
   }

   @Override
   public TileEntity resolve(World2 world, int meta) {
      // Metadata is ignored; every instance gets a fresh DoubleChestEntity.
      return new DoubleChestEntity();
   }

   @Override
   public boolean isSignalSource() {
      return this.mode == 1;
   }

   @Override
   public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
      if (!this.isSignalSource()) {
         return 0;
      } else {
         DoubleChestEntity chest = (DoubleChestEntity)world.getTileEntity(x, y, z);
         // Viewer count is clamped to the redstone range 0–15, so 20 viewers still give 15.
         return MathHelper2.clampInt(chest.viewerCount, 0, 15);
      }
   }

   @Override
   public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
      // Strong power equals weak power only for side 1, and is 0 for every other side.
      return side == 1 ? this.getWeakPower(world, x, y, z, side) : 0;
   }

   private static boolean isBlockedFromAbove(World2 world, int x, int y, int z) {
      // The search box is the one-block cell directly above the given position.
      Iterator iterator = world.getEntitiesOfClass(EntityPassiveBeast.class, AxisAlignedBB.create(x, y + 1, z, x + 1, y + 2, z + 1)).iterator();

      EntityPassiveBeast entity;
      // Walks the creatures found and returns true at the first one whose isSitting is true; an
      // empty result or no sitting creature gives false.
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         entity = (EntityPassiveBeast)iterator.next();
      } while(!entity.isSitting());

      return true;
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
      // Comparator output is computed from the same gated inventory as the GUI, so a blocked
      // container passes null to calculateSignal.
      return Container.calculateSignal((Inventory2)this.getContainerIfOpen(world, x, y, z));
   }

   @Override
   public void registerBlockIcons(IIconRegister register) {
      this.blockIcon = register.registerIcon(textureName);
   }

   // Decodes the class's obfuscated string constants
   private static char[] toXoredChars2(String data){
      String string = data;
      char[] encrypted = string.toCharArray();
      if (encrypted.length < 2)
         encrypted[0] = (char)(encrypted[0] ^ 124);
      return encrypted;
   }

   /**
    * Each character is XORed with the key combined with one of seven constants chosen by its index
    * modulo 7, and the result is interned.
    */
   private static String decryptString(int key, char[] data){
      int length = data.length;
      int mask = key;
      for (int index = 0; length > index; ++index) {
         char ch = data[index];
         switch (index % 7) {
            case 0:
               ch = (char) (ch ^ (mask ^ 113));
               break;
            case 1:
               ch = (char) (ch ^ (mask ^ 53));
               break;
            case 2:
               ch = (char) (ch ^ (mask ^ 39));
               break;
            case 3:
               ch = (char) (ch ^ (mask ^ 111));
               break;
            case 4:
               ch = (char) (ch ^ (mask ^ 37));
               break;
            case 5:
               ch = (char) (ch ^ (mask ^ 62));
               break;
            default:
               ch = (char) (ch ^ (mask ^ 124));
         }
         data[index] = ch;

      }

      return new String(data).intern();
   }

   private static final String textureName = decryptString(37, toXoredChars2(""));

}
