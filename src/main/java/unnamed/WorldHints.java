/*
 * Implements a crafting-table container with a 3x3 grid, one result slot, and the player's
 * inventory and hotbar, registered as slots in a fixed order. Each grid change recomputes the
 * result through RecipeRegistry3 for the stored world. Shift-clicks route stacks between slot
 * ranges, and access needs a crafting table at the stored position within reach. Closing on a
 * non-remote world drops the grid's contents to the player.
 */
package unnamed;

public class WorldHints extends Container {
   public CraftingInventory craftMatrix = new CraftingInventory(this, 3, 3);
   public Inventory2 resultSlot = new SingleSlotContainer();
   private World2 world;
   private int posX;
   private int posY;
   private int posZ;
   private static final String KEY = decrypt(14, decodeChars(""));

   public WorldHints(PlayerInventory player, World2 crafter, int x, int posY, int posZ) {
      String[] shared = PluginInfo.getSharedStrings();
      this.world = crafter;
      this.posX = x;
      this.posY = posY;
      this.posZ = posZ;
      // Added first, so the result is container slot 0, the grid slots 1–9, the main inventory
      // 10–36 and the hotbar 37–45; the index ranges in transferStackInSlot depend on this order.
      this.addSlot(new CraftingResultSlot(player.player, this.craftMatrix, this.resultSlot, 0, 124, 35));
      if (shared == null) {
         int counter = Entity.getCounter();
         ++counter;
         Entity.setCounter(counter);
      }

      // 3x3 crafting grid
      for (int row = 0; row < 3; ++row) {
         for (int col = 0; col < 3; ++col) {
            // The grid index runs row by row, so row 1, column 2 maps to index 5, drawn at (66,
            // 35).
            this.addSlot(new Slot2(this.craftMatrix, col + row * 3, 30 + col * 18, 17 + row * 18));
         }
      }

      // main player inventory
      for (int row = 0; row < 3; ++row) {
         for (int col = 0; col < 9; ++col) {
            // Offset by 9 because player inventory indices 0–8 belong to the hotbar, so these
            // slots take indices 9–35.
            this.addSlot(new Slot2(player, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
         }
      }

      // hotbar
      for (int col = 0; col < 9; ++col) {
         this.addSlot(new Slot2(player, col, 8 + col * 18, 142));
      }

      this.onCraftMatrixChanged(this.craftMatrix);
   }

   @Override
   public void onCraftMatrixChanged(Inventory2 crafter) {
      this.resultSlot.setStack(0, RecipeRegistry3.getInstance().findRecipe(this.craftMatrix, this.world));
   }

   @Override
   public void onContainerClosed(AbstractPlayer player) {
      PluginInfo.getSharedStrings();
      super.onContainerClosed(player);
      // Runs only when world.isRemote is false, and each non-null stack in the nine grid positions
      // goes to dropPlayerItem.
      if (!this.world.isRemote) {
         for (int slotIndex = 0; slotIndex < 9; ++slotIndex) {
            ItemStack stack = this.craftMatrix.getStack(slotIndex);
            if (stack != null) {
               player.dropPlayerItem(stack, false);
            }
         }
      }
   }

   @Override
   public boolean canInteractWith(AbstractPlayer player) {
      // The block at the stored position must still be the crafting table, and the squared
      // distance to its centre must be at most 64, which is 8 blocks. A player exactly 8 blocks
      // away along one axis gives 64 and still passes.
      return this.world.getBlock(this.posX, this.posY, this.posZ) != Blocks.craftingTable ? false : player.getDistanceSq((double)this.posX + 0.5D, (double)this.posY + 0.5D, (double)this.posZ + 0.5D) <= 64.0D;
   }

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
      String[] shared = PluginInfo.getSharedStrings();
      ItemStack result = null;
      // Returns a copy of the moved stack, or null if a merge fails or nothing moved. The copy is
      // taken before merging, so the later size comparison can detect when no items moved.
      Slot2 slot = (Slot2)this.slots.get(index);
      if (slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         merge: {
            // From the result slot the stack merges into the range 10–46 with the reverse flag
            // set. onSlotChange then receives the changed stack and the copy.
            if (index == 0) {
               if (!this.mergeStack(stack, 10, 46, true)) {
                  return null;
               }

               slot.onSlotChange(stack, result);
               if (shared != null) {
                  break merge;
               }
            }

            // Main-inventory stacks go to the hotbar range and hotbar stacks go to the main range.
            // Anything else, such as a grid slot, tries the whole range 10–46.
            if (index >= 10 && index < 37) {
               if (!this.mergeStack(stack, 37, 46, false)) {
                  return null;
               }
            } else if (index >= 37 && index < 46) {
               if (!this.mergeStack(stack, 10, 37, false)) {
                  return null;
               }
            } else if (!this.mergeStack(stack, 10, 46, false)) {
               return null;
            }
         }

         // An emptied slot is cleared with a null stack; a partly moved one is only marked dirty.
         if (stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
            if (shared == null) {
               slot.markDirty();
            }
         } else {
            slot.markDirty();
         }

         if (stack.stackSize == result.stackSize) {
            return null;
         }

         slot.transferResult(player, stack);
      }

      return result;
   }

   @Override
   public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
      // Returns false for the result slot's inventory; other slots follow the superclass rule.
      return slot.inventory == this.resultSlot ? false : super.canMergeSlot(stack, slot);
   }

   private static char[] decodeChars(String input) {
      char[] chars = input.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= ')';
      }

      return chars;
   }

   // XORs the characters in place with a rotating seven-value key combined with the given key
   private static String decrypt(int key, char[] data) {
      int len = data.length;
      int idx = 0;

      while(len > idx) {
         char c = data[idx];
         byte kb;
         switch(idx % 7) {
         case 0:
            kb = 96;
            break;
         case 1:
            kb = 97;
            break;
         case 2:
            kb = 120;
            break;
         case 3:
            kb = 35;
            break;
         case 4:
            kb = 76;
            break;
         case 5:
            kb = 26;
            break;
         default:
            kb = 41;
         }

         data[idx] = (char)(c ^ kb ^ key);
         ++idx;
      }

      return (new String(data)).intern();
   }

   static {
      String key = KEY;
   }
}
