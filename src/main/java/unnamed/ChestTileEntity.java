/*
 * Keeps a 54-slot chest inventory that is saved to and loaded from NBT, pairs itself with matching
 * chests beside it, and moves a lid according to how many players have it open. refreshNeighbors
 * fills the four adjacent fields and asks each neighbor it finds, through checkAdjacentChest, to
 * confirm that it points back; a neighbor that does not clears its adjacentChecked so it rescans.
 * openInventory and closeInventory change viewerCount and pass it to the world, and
 * receiveClientEvent sets it from event 1. On the server, tick recounts it every 200 ticks before
 * stepping lidAngle toward open or closed. getChestType supplies the type that isChestAt compares,
 * so only chests of one type pair.
 */
package unnamed;

import java.util.Iterator;

public class ChestTileEntity extends TileEntity implements Inventory2 {
   /**
    * Fixed at 54 entries to match getSize; readFromNBT replaces it with a fresh array of that
    * size.
    */
   private ItemStack[] slots = new ItemStack[54];
   public boolean adjacentChecked;
   public ChestTileEntity adjacentNorth;
   public ChestTileEntity adjacentSouth;
   public ChestTileEntity adjacentEast;
   public ChestTileEntity adjacentWest;
   public float lidAngle;
   public float prevLidAngle;
   /**
    * Number of players with the chest open, which drives the lid in tick; openInventory lifts it
    * back to 0 if it has gone negative.
    */
   public int viewerCount;
   /**
    * Counts calls to tick; added to the block position, it staggers the 200-tick viewer recount
    * between chests.
    */
   private int ticks;
   /**
    * -1 means not yet known; getChestType fills it from the block on first use.
    */
   private int chestType;
   private String customName;

   public ChestTileEntity() {
      this.chestType = -1;
   }

   public ChestTileEntity(int chestType) {
      this.chestType = chestType;
   }

   @Override
   public int getSize() {
      return 54;
   }

   @Override
   public ItemStack getStack(int slot) {
      return this.slots[slot];
   }

   /**
    * Takes up to amount items from slot. If the stack holds no more than amount, the whole stack
    * is removed and returned; otherwise split takes amount off it. For example, 10 items and
    * amount 4 return 4 and leave 6, while 3 items and amount 4 empty the slot and return those 3.
    * An empty slot returns null.
    */
   @Override
   public ItemStack decreaseStack(int slot, int amount) {
      if (this.slots[slot] != null) {
         if (this.slots[slot].stackSize <= amount) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            this.markDirty();
            return stack;
         } else {
            ItemStack split = this.slots[slot].split(amount);
            // Clears the slot if the split left it empty, so no zero-size stack stays behind.
            if (this.slots[slot].stackSize == 0) {
               this.slots[slot] = null;
            }

            this.markDirty();
            return split;
         }
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeStack(int slot) {
      if (this.slots[slot] != null) {
         ItemStack stack = this.slots[slot];
         this.slots[slot] = null;
         return stack;
      } else {
         return null;
      }
   }

   /**
    * Stores the given stack object itself and then trims it to getMaxStackSize, so a stack of 70
    * is cut to 64 on the caller's object as well.
    */
   @Override
   public void setStack(int slot, ItemStack stack) {
      this.slots[slot] = stack;
      if (stack != null && stack.stackSize > this.getMaxStackSize()) {
         stack.stackSize = this.getMaxStackSize();
      }

      this.markDirty();
   }

   /**
    * Returns the custom name when it is non-empty, otherwise a fixed string from lookupStrings.
    */
   @Override
   public String getName() {
      return this.hasCustomName() ? this.customName : lookupStrings[9];
   }

   @Override
   public boolean hasCustomName() {
      boolean result;
      if (this.customName != null && this.customName.length() > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public void setCustomName(String customName) {
      this.customName = customName;
   }

   /**
    * The slot array is replaced before reading, so slots missing from the saved list end up empty.
    */
   @Override
   public void readFromNBT(NBTTagCompound tag) {
      Entity[] cache = TileEntity.getEntityCache();
      super.readFromNBT(tag);
      // Type 10 is the NBT compound tag id, so this reads a list of compound tags.
      ListTag items = tag.getList(lookupStrings[1], 10);
      this.slots = new ItemStack[this.getSize()];
      // Type 8 is the NBT string tag id, so a name stored under another type is ignored.
      if (tag.containsKey(lookupStrings[2], 8)) {
         this.customName = tag.getString(lookupStrings[3]);
      }

      // while the cache is set, the first entry is read before the bounds check
      boolean checkBounds = cache == null;
      int index = 0;
      while (!checkBounds || index < items.getSize()) {
         NBTTagCompound itemTag = items.getCompound(index);
         // Masking with 255 reads the stored byte as 0 to 255, so a byte of -1 becomes 255 and is
         // dropped by the bounds check instead of indexing the array.
         int slot = itemTag.getByte(lookupStrings[6]) & 255;
         if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = ItemStack.fromTag(itemTag);
         }

         ++index;
         checkBounds = true;
      }
   }

   /**
    * Writes only occupied slots, each as a compound holding its slot index as a byte beside the
    * item's own data; the indices 0 to 53 fit in a byte.
    */
   @Override
   public void writeToNBT(NBTTagCompound tag) {
      Entity[] cache = TileEntity.getEntityCache();
      super.writeToNBT(tag);
      ListTag items = new ListTag();
      // while the cache is set, slot 0 is visited before the bounds check
      boolean checkBounds = cache == null;
      int slot = 0;
      while (!checkBounds || slot < this.slots.length) {
         if (this.slots[slot] != null) {
            NBTTagCompound itemTag = new NBTTagCompound();
            itemTag.setByte(lookupStrings[4], (byte)slot);
            this.slots[slot].writeToNBT(itemTag);
            items.addTag(itemTag);
         }

         ++slot;
         checkBounds = true;
      }

      tag.setList(lookupStrings[7], items);
      // The name is written only when it is non-empty, the same test hasCustomName makes.
      if (this.hasCustomName()) {
         tag.setString(lookupStrings[3], this.customName);
      }
   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   /**
    * A player may use the chest only while the world still holds this exact object at its position
    * and the player is within 8 blocks of the block's centre, since 64 is 8 squared.
    */
   @Override
   public boolean isUsableByPlayer(AbstractPlayer player) {
      if (this.world.getBlockEntity(this.x, this.y, this.z) != this) {
         return false;
      } else {
         return player.getDistanceSq(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D) <= 64.0D;
      }
   }

   /**
    * Clearing the flag lets the next refreshNeighbors call search for neighbors again.
    */
   @Override
   public void resetAdjacentChecked() {
      super.resetAdjacentChecked();
      this.adjacentChecked = false;
   }

   /** Finds the chests beside this one that make it half of a double chest, once until reset. */
   public void refreshNeighbors() {
      if (!this.adjacentChecked) {
         this.adjacentChecked = true;
         // Neighbors are found by coordinate: adjacentNorth at z-1, adjacentWest at z+1,
         // adjacentSouth at x+1 and adjacentEast at x-1, each set only when isChestAt finds a
         // chest of the same type there.
         this.adjacentNorth = this.isChestAt(this.x, this.y, this.z - 1) ? (ChestTileEntity)this.world.getTileEntity(this.x, this.y, this.z - 1) : null;
         this.adjacentSouth = this.isChestAt(this.x + 1, this.y, this.z) ? (ChestTileEntity)this.world.getTileEntity(this.x + 1, this.y, this.z) : null;
         this.adjacentEast = this.isChestAt(this.x - 1, this.y, this.z) ? (ChestTileEntity)this.world.getTileEntity(this.x - 1, this.y, this.z) : null;
         this.adjacentWest = this.isChestAt(this.x, this.y, this.z + 1) ? (ChestTileEntity)this.world.getTileEntity(this.x, this.y, this.z + 1) : null;
         // Each neighbor gets the side under which it should see this chest: the one at z-1 checks
         // its adjacentWest (0), z+1 its adjacentNorth (2), x+1 its adjacentEast (1), and x-1 its
         // adjacentSouth (3).
         if (this.adjacentNorth != null) {
            this.adjacentNorth.checkAdjacentChest(this, 0);
         }
         if (this.adjacentWest != null) {
            this.adjacentWest.checkAdjacentChest(this, 2);
         }
         if (this.adjacentSouth != null) {
            this.adjacentSouth.checkAdjacentChest(this, 1);
         }
         if (this.adjacentEast != null) {
            this.adjacentEast.checkAdjacentChest(this, 3);
         }
      }
   }

   /**
    * Confirms that this chest links back to chest. If chest is invalid, or the field chosen by
    * side does not hold chest, adjacentChecked is cleared so this chest rescans on its next
    * refreshNeighbors; a matching field leaves the state unchanged, and nothing happens while
    * adjacentChecked is already false.
    */
   private void checkAdjacentChest(ChestTileEntity chest, int side) {
      Entity[] cache = TileEntity.getEntityCache();
      if (chest.isInvalid()) {
         this.adjacentChecked = false;
         if (cache == null) {
            return;
         }
      }

      if (this.adjacentChecked) {
         switch(side) {
         case 0:
            if (this.adjacentWest == chest) {
               return;
            }

            this.adjacentChecked = false;
            if (cache == null) {
               return;
            }
         case 1:
            if (this.adjacentEast == chest) {
               return;
            }

            this.adjacentChecked = false;
            if (cache == null) {
               return;
            }
         case 2:
            if (this.adjacentNorth == chest) {
               return;
            }

            this.adjacentChecked = false;
            if (cache == null) {
               return;
            }
         case 3:
            if (this.adjacentSouth == chest) {
               return;
            }

            this.adjacentChecked = false;
         default:
            return;
         }
      }
   }

   /**
    * Returns false when there is no world. Otherwise the block must be a RedstoneWireBlock4 whose
    * chestType equals this chest's, so chests of different types never pair.
    */
   private boolean isChestAt(int x, int y, int z) {
      if (this.world == null) {
         return false;
      } else {
         Block state = this.world.getBlockState(x, y, z);
         boolean result;
         if (state instanceof RedstoneWireBlock4 && ((RedstoneWireBlock4)state).chestType == this.getChestType()) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public void tick() {
      Entity[] cache = TileEntity.getEntityCache();
      super.tick();
      ++this.ticks;
      // Runs only on the server while viewerCount is non-zero, and only when ticks plus x, y and z
      // is a multiple of 200, so chests at different positions recount on different ticks.
      if (!this.world.isRemote && this.viewerCount != 0 && (this.ticks + this.x + this.y + this.z) % 200 == 0) {
         this.viewerCount = 0;
         float range = 5.0F;
         // The search box reaches 5 blocks past each face of the block: for a chest at x 10 it
         // spans x 5 to 16.
         Iterator iterator = this.world.getEntitiesOfClass(AbstractPlayer.class, AxisAlignedBB.create(this.x - range, this.y - range, this.z - range, this.x + 1 + range, this.y + 1 + range, this.z + 1 + range)).iterator();
         // while the cache is set, the first player is taken before hasNext is checked
         boolean checkNext = cache == null;

         while(true) {
            if (checkNext) {
               if (!iterator.hasNext()) {
                  break;
               }

               checkNext = false;
            } else {
               AbstractPlayer player = (AbstractPlayer)iterator.next();
               if (player.moveController instanceof TileEntityProvider) {
                  Inventory2 inventory = ((TileEntityProvider)player.moveController).getController();
                  // A player counts only when their controller is this chest or a
                  // ConcatenatedSequence that contains it.
                  if (inventory == this || inventory instanceof ConcatenatedSequence && ((ConcatenatedSequence)inventory).contains(this)) {
                     ++this.viewerCount;
                  }
               }

               checkNext = true;
            }
         }
      }

      // Saves last tick's angle before the lid moves.
      this.prevLidAngle = this.lidAngle;
      float step = 0.1F;
      // The opening sound plays on the tick the lid starts from fully closed, and only from a
      // chest with no neighbor at z-1 or x-1, so of two joined chests only the one at the lower
      // coordinate plays it.
      if (this.viewerCount > 0 && this.lidAngle == 0.0F && this.adjacentNorth == null && this.adjacentEast == null) {
         double soundX = this.x + 0.5D;
         double soundZ = this.z + 0.5D;
         // A neighbor at z+1 or x+1 moves the sound half a block toward it, to the middle of the
         // pair.
         if (this.adjacentWest != null) {
            soundZ += 0.5D;
         }

         if (this.adjacentSouth != null) {
            soundX += 0.5D;
         }

         this.world.playSound(soundX, this.y + 0.5D, soundZ, lookupStrings[0], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
      }

      // The lid moves only while it has not yet reached the end that the viewer count points to:
      // closing while above 0 with no viewers, or opening while below 1 with viewers.
      if (this.viewerCount == 0 && this.lidAngle > 0.0F || this.viewerCount > 0 && this.lidAngle < 1.0F) {
         float oldAngle = this.lidAngle;
         if (this.viewerCount > 0) {
            this.lidAngle += step;
            if (cache != null) {
               this.lidAngle -= step;
            }
         } else {
            this.lidAngle -= step;
         }

         // Clamped so the 0.1 steps never go past fully open; from 0 the lid needs ten steps to
         // reach 1.
         if (this.lidAngle > 1.0F) {
            this.lidAngle = 1.0F;
         }

         float halfOpen = 0.5F;
         // The closing sound fires on the tick the angle drops below 0.5 from 0.5 or above, with
         // the same single-chest and centring rules as the opening sound.
         if (this.lidAngle < halfOpen && oldAngle >= halfOpen && this.adjacentNorth == null && this.adjacentEast == null) {
            double soundX = this.x + 0.5D;
            double soundZ = this.z + 0.5D;
            if (this.adjacentWest != null) {
               soundZ += 0.5D;
            }

            if (this.adjacentSouth != null) {
               soundX += 0.5D;
            }

            this.world.playSound(soundX, this.y + 0.5D, soundZ, lookupStrings[8], 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
         }

         // Clamped at 0, so a last step from 0.05 ends at 0 rather than -0.05.
         if (this.lidAngle < 0.0F) {
            this.lidAngle = 0.0F;
         }
      }

   }

   /**
    * Event 1 carries a new viewer count; any other event goes to the parent class.
    */
   @Override
   public boolean receiveClientEvent(int eventId, int value) {
      boolean result;
      if (eventId == 1) {
         this.viewerCount = value;
         result = true;
      } else {
         result = super.receiveClientEvent(eventId, value);
      }

      return result;
   }

   @Override
   public void openInventory() {
      TileEntity.getEntityCache();
      if (this.viewerCount < 0) {
         this.viewerCount = 0;
      }

      ++this.viewerCount;
      // Passes id 1 with the new count, the same id that receiveClientEvent reads as a viewer
      // count; neighbors of the block and of the block below are then notified.
      this.world.setBlock(this.x, this.y, this.z, this.getBlockType(), 1, this.viewerCount);
      this.world.notifyNeighbors(this.x, this.y, this.z, this.getBlockType());
      this.world.notifyNeighbors(this.x, this.y - 1, this.z, this.getBlockType());
      if (Entity.getCount() != 0) {
         TileEntity.setEntityCache(new Entity[1]);
      }

   }

   @Override
   public void closeInventory() {
      // Acts only while the block is a RedstoneWireBlock4. The count is not floored here;
      // openInventory resets a negative count instead.
      if (this.getBlockType() instanceof RedstoneWireBlock4) {
         --this.viewerCount;
         this.world.setBlock(this.x, this.y, this.z, this.getBlockType(), 1, this.viewerCount);
         this.world.notifyNeighbors(this.x, this.y, this.z, this.getBlockType());
         this.world.notifyNeighbors(this.x, this.y - 1, this.z, this.getBlockType());
      }

   }

   @Override
   public boolean isValidForSlot(int slot, ItemStack stack) {
      // Any item is accepted in any slot.
      return true;
   }

   @Override
   public void onChunkUnload() {
      super.onChunkUnload();
      // Clearing the flag makes the chest search for neighbors again the next time
      // refreshNeighbors runs.
      this.resetAdjacentChecked();
   }

   /**
    * Resolves the type lazily from the block. With no world, or with a block that is not a
    * RedstoneWireBlock4, it returns 0 without storing it, so a later call can still resolve the
    * real type.
    */
   public int getChestType() {
      if (this.chestType == -1) {
         if (this.world == null || !(this.getBlockType() instanceof RedstoneWireBlock4)) {
            return 0;
         }

         this.chestType = ((RedstoneWireBlock4)this.getBlockType()).chestType;
      }

      return this.chestType;
   }

   private static final String[] lookupStrings;
   private static final String tagKey;

   static {
      // The loop below fills the ten entries in order.
      String[] strings = new String[10];
      int count = 0;
      String encoded = "";
      int length = "".length();
      char partLength = '\u0010';
      int pos = -1;
      int key = 63;
      boolean secondBlock = false;

      // parts are separated by length characters; a second block follows with another key
      while(true) {
         ++pos;
         strings[count++] = xorToString(key, toXorChars(encoded.substring(pos, pos + partLength)));
         if ((pos += partLength) < length) {
            partLength = encoded.charAt(pos);
         } else if (!secondBlock) {
            secondBlock = true;
            key = 50;
            encoded = "";
            length = "".length();
            partLength = '\u0012';
            pos = -1;
         } else {
            break;
         }
      }

      lookupStrings = strings;
      tagKey = lookupStrings[5];
   }

   /**
    * A part of only one character is XORed with 109 here, before xorToString applies its own
    * masks.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 109);
      }

      return chars;
   }

   /**
    * XORs each character with key combined with a mask picked by its position modulo 7. Position 8
    * gives 8 % 7 = 1 and mask 76; with key 63 that character is XORed with 63 ^ 76 = 115. The
    * result is interned.
    */
   private static String xorToString(int key, char[] chars) {
      for (int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 101;
            break;
         case 1:
            mask = 76;
            break;
         case 2:
            mask = 15;
            break;
         case 3:
            mask = 125;
            break;
         case 4:
            mask = 95;
            break;
         case 5:
            mask = 5;
            break;
         default:
            mask = 109;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
