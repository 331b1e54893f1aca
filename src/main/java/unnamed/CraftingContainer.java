/*
 * Backs a 3x3 crafting screen tied to one block position. Container slot 0 holds the result, 1 to
 * 9 the grid, 10 to 36 the player's main inventory and 37 to 45 the hotbar; transferStackInSlot
 * depends on this numbering. Any grid change can be followed by updateResult, which asks the
 * recipe registry for the match and overwrites the result slot. Closing the screen on a non-remote
 * world returns grid items to the player, and access lasts only while the block is still a
 * crafting table within reach.
 */
package unnamed;

public class CraftingContainer extends Container {
   public CraftingInventory craftingGrid;
   public Inventory2 resultInventory;
   private World2 world;
   private int posX;
   private int posY;
   private int posZ;
   private static final String label = decodeString(39, decodeChars(""));

   static {
      String labelCopy = label;
   }

   public CraftingContainer(PlayerInventory playerInventory, World2 world, int posX, int posY, int posZ) {
      // The grid receives this container, and the result inventory is a separate single-slot
      // store, so the result slot never shares storage with the grid.
      this.craftingGrid = new CraftingInventory(this, 3, 3);
      this.resultInventory = new SingleSlotContainer();
      this.world = world;
      this.posX = posX;
      this.posY = posY;
      boolean flag = Container.primaryFlag();
      this.posZ = posZ;
      // Added first so it becomes container slot 0, drawn at pixel (124, 35).
      this.addSlot(new CraftingResultSlot(playerInventory.player, this.craftingGrid, this.resultInventory, 0, 124, 35));

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 3; ++column) {
            // Grid index is column + row * 3, so row 1, column 2 is grid index 5, container slot
            // 6, drawn at (66, 35).
            this.addSlot(new Slot2(this.craftingGrid, column + row * 3, 30 + column * 18, 17 + row * 18));
         }
      }

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            // Player indices 9 to 35 become container slots 10 to 36; row 2, column 8 maps to
            // player index 35 at (152, 120).
            this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
         }
      }

      for(int column = 0; column < 9; ++column) {
         // Player indices 0 to 8 become container slots 37 to 45 on one row at y 142.
         this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
      }

      // Computes the result once up front so the result slot is correct before the first grid
      // change.
      this.updateResult(this.craftingGrid);
   }

   @Override
   public void updateResult(Inventory2 inventory) {
      // The argument is not read; the result always comes from the whole grid and the world.
      this.resultInventory.setStack(0, RecipeRegistry4.getInstance().findResult(this.craftingGrid, this.world));
   }

   @Override
   public void onContainerClosed(AbstractPlayer player) {
      boolean flag = Container.secondaryFlag();
      super.onContainerClosed(player);
      // Runs only when the world is not remote; each non-empty grid stack is removed and dropped
      // to the player so items are not lost.
      if (!this.world.isRemote) {
         for(int slot = 0; slot < 9; ++slot) {
            ItemStack stack = this.craftingGrid.removeStack(slot);
            if (stack != null) {
               player.dropPlayerItem(stack, false);
            }
         }

      }
   }

   @Override
   public boolean canInteractWith(AbstractPlayer player) {
      // Fails at once if the block at the stored position is no longer a crafting table; otherwise
      // the squared distance to the block centre must be at most 64, that is within 8 blocks.
      return this.world.getBlock(this.posX, this.posY, this.posZ) != Blocks.craftingTable ? false : player.getDistanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
   }

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer player, int slotIndex) {
      boolean flag = Container.secondaryFlag();
      ItemStack result = null;
      Slot2 slot = (Slot2)this.slots.get(slotIndex);
      if (slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         // The copy keeps the size before the move, so later comparisons can tell whether anything
         // was moved.
         result = stack.copy();
         merge: {
            if (slotIndex == 0) {
               // The result goes into slots 10 to 45 filled from the end, and onSlotChange
               // receives both the moved stack and the earlier copy.
               if (!this.mergeItemStack(stack, 10, 46, true)) {
                  return null;
               }

               slot.onSlotChange(stack, result);
               if (!flag) {
                  break merge;
               }
            }

            // Main inventory items go to the hotbar, hotbar items go to the main inventory, and
            // anything else, such as grid items, goes to any of slots 10 to 45.
            if (slotIndex >= 10 && slotIndex < 37) {
               if (!this.mergeItemStack(stack, 37, 46, false)) {
                  return null;
               }
            } else if (slotIndex >= 37 && slotIndex < 46) {
               if (!this.mergeItemStack(stack, 10, 37, false)) {
                  return null;
               }
            } else if (!this.mergeItemStack(stack, 10, 46, false)) {
               return null;
            }
         }

         // A fully moved stack leaves the source slot empty.
         if (stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
            if (flag) {
               slot.markDirty();
            }
         } else {
            slot.markDirty();
         }

         // An unchanged size means nothing could be moved, so null is returned and onTake is
         // skipped.
         if (stack.stackSize == result.stackSize) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return result;
   }

   @Override
   public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
      // Keeps merging from reaching the result slot, so a crafted item cannot be topped up by
      // gathering.
      return slot.inventory != this.resultInventory && super.canMergeSlot(stack, slot);
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 107);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 14;
            break;
         case 1:
            mask = 18;
            break;
         case 2:
            mask = 39;
            break;
         case 3:
            mask = 123;
            break;
         case 4:
            mask = 91;
            break;
         case 5:
            mask = 23;
            break;
         case 6:
         default:
            mask = 107;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
