/*
 * Container for the player's own inventory screen: slot 0 is the crafting result, slots 1 to 4 are
 * a 2x2 crafting grid, slots 5 to 8 are armor, slots 9 to 35 are the main inventory and slots 36
 * to 44 are the hotbar. Each change to the grid recomputes the result through RecipeRegistry4
 * using the player's world. Closing the container drops the grid items and clears the result.
 * transferStackInSlot routes shift-clicks among these groups and sends armor to its matching slot
 * when that slot is empty.
 */
package unnamed;

public class PlayerContainer extends Container {

   public CraftingInventory craftMatrix;
   public Inventory2 craftResult;
   public boolean remote;
   private static final String label = decodeString(93, xorChars(""));
   private final AbstractPlayer player;


   public PlayerContainer(PlayerInventory par1InventoryPlayer, boolean par2, AbstractPlayer par3EntityPlayer) {
      // The flag is read before any slot is built and used again at the end of the constructor.
      boolean flowFlag = Container.flowFlag();
      this.craftMatrix = new CraftingInventory(this, 2, 2);
      this.craftResult = new SingleSlotContainer();
      this.remote = par2;
      this.player = par3EntityPlayer;
      // The result slot is added first so it gets container index 0, which transferStackInSlot
      // depends on.
      this.addSlotToContainer(new CraftingResultSlot(par1InventoryPlayer.player, this.craftMatrix, this.craftResult, 0, 144, 36));

      int row;
      int column;
      for(row = 0; row < 2; ++row) {
         for(column = 0; column < 2; ++column) {
            // Grid cells become container slots 1 to 4; for example row 1, column 0 is grid index
            // 2 at (88,44).
            this.addSlotToContainer(new Slot2(this.craftMatrix, column + row * 2, 88 + column * 18, 26 + row * 18));
         }
      }

      for(row = 0; row < 4; ++row) {
         // Armor slots 5 to 8 take inventory indices counting down from the last one, so row 0
         // uses getSizeInventory() - 1; row is also passed as the slot's own argument.
         this.addSlotToContainer(new ArmorSlot(this, par1InventoryPlayer, par1InventoryPlayer.getSizeInventory() - 1 - row, 8, 8 + row * 18, row));
      }

      for(row = 0; row < 3; ++row) {
         for(column = 0; column < 9; ++column) {
            // Inventory indices 9 to 35 keep the same numbers as container slots.
            this.addSlotToContainer(new Slot2(par1InventoryPlayer, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
         }
      }

      for(row = 0; row < 9; ++row) {
         // Hotbar indices 0 to 8 become container slots 36 to 44.
         this.addSlotToContainer(new Slot2(par1InventoryPlayer, row, 8 + row * 18, 142));
      }

      // Called once after all slots exist so the result reflects a grid that is not empty on open.
      this.onCraftMatrixChanged(this.craftMatrix);
      // flips the flow flag read at the start once the entity counter is zero
      if(Entity.flowCounter() == 0) {
         Container.setFlowFlag(!flowFlag);
      }

   }

   @Override
   public void onCraftMatrixChanged(Inventory2 par1IInventory) {
      // The result is rebuilt from the whole grid on every change, so it is never edited on its
      // own.
      this.craftResult.setStack(0, RecipeRegistry4.getInstance().findResult(this.craftMatrix, this.player.world));
   }

   @Override
   public void onContainerClosed(AbstractPlayer par1EntityPlayer) {
      super.onContainerClosed(par1EntityPlayer);

      // Each of the four grid cells is emptied, and its stack is dropped when not null.
      for(int index = 0; index < 4; ++index) {
         ItemStack stack = this.craftMatrix.getStackInSlotOnClosing(index);
         if(stack != null) {
            par1EntityPlayer.dropPlayerItem(stack, false);
         }
      }

      // The result is cleared because it only exists as a product of the grid.
      this.craftResult.setStack(0, (ItemStack)null);
   }

   @Override
   public boolean canInteractWith(AbstractPlayer par1EntityPlayer) {
      return true;
   }

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer par1EntityPlayer, int par2) {
      boolean flowFlag = Container.transferFlag();
      ItemStack copy = null;
      Slot2 slot = (Slot2)this.inventorySlots.get(par2);
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         copy = stack.copy();
         merge: {
            // Taking from the result slot merges into the range 9 to 45.
            if(par2 == 0) {
               if(!this.mergeItemStack(stack, 9, 45, true)) {
                  return null;
               }

               slot.onSlotChange(stack, copy);
               // without the flag the result slot also runs through the range checks below
               if(flowFlag) {
                  break merge;
               }
            }

            // Crafting grid slots and armor slots both empty into the range 9 to 45.
            if(par2 >= 1 && par2 < 5) {
               if(!this.mergeItemStack(stack, 9, 45, false)) {
                  return null;
               }
            } else if(par2 >= 5 && par2 < 9) {
               if(!this.mergeItemStack(stack, 9, 45, false)) {
                  return null;
               }
            } else if(copy.getItem() instanceof ItemArmor && !((Slot2)this.inventorySlots.get(5 + ((ItemArmor)copy.getItem()).armorType)).hasStack()) {
               int armorSlot = 5 + ((ItemArmor)copy.getItem()).armorType;
               if(!this.mergeItemStack(stack, armorSlot, armorSlot + 1, false)) {
                  return null;
               }
            } else if(par2 >= 9 && par2 < 36) {
               if(!this.mergeItemStack(stack, 36, 45, false)) {
                  return null;
               }
            } else if(par2 >= 36 && par2 < 45) {
               if(!this.mergeItemStack(stack, 9, 36, false)) {
                  return null;
               }
            } else if(!this.mergeItemStack(stack, 9, 45, false)) {
               return null;
            }
         }

         if(stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
            if(!flowFlag) {
               slot.onSlotChanged();
            }
         } else {
            slot.onSlotChanged();
         }

         // An unchanged count means nothing moved, so null is returned and onPickupFromSlot is
         // skipped.
         if(stack.stackSize == copy.stackSize) {
            return null;
         }

         slot.onPickupFromSlot(par1EntityPlayer, stack);
      }

      return copy;
   }

   @Override
   public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
      // Merging is refused for any slot backed by the result inventory.
      return slot.inventory != this.craftResult && super.canMergeSlot(stack, slot);
   }

   private static char[] xorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 61);
      }

      return chars;
   }

   /**
    * Each char is XORed with the key and with a value chosen by its position modulo 7, then the
    * string is interned.
    */
   private static String decodeString(int key, char[] chars) {
      char[] decoded = chars;

      int keyIndex;
      for(keyIndex = 0; chars.length > keyIndex; ++keyIndex) {
         char offsetIndex;
         switch(keyIndex % 7) {
         case 0:
            offsetIndex = 'o';
            break;
         case 1:
            offsetIndex = 44;
            break;
         case 2:
            offsetIndex = 38;
            break;
         case 3:
            offsetIndex = 28;
            break;
         case 4:
            offsetIndex = 43;
            break;
         case 5:
            offsetIndex = '\\';
            break;
         default:
            offsetIndex = '=';
         }

         decoded[keyIndex] = (char)(decoded[keyIndex] ^ key ^ offsetIndex);
      }

      return (new String(decoded)).intern();
   }
}
