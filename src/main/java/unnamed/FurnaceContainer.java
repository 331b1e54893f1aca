/*
 * Container for a furnace-style tile entity with slot 0 for items that have a recipe result, slot
 * 1 for fuel, slot 2 for output, then player inventory slots 3 to 29 and hotbar slots 30 to 38.
 * The tile's cookTime, burnTime and burnTimeTotal travel to listeners as progress ids 0, 1 and 2.
 * updateProgressBar writes the same ids back into the tile on the receiving side.
 * detectAndSendChanges sends a value only when it differs from the copy kept from the previous
 * call. transferStackInSlot routes shift-clicked stacks between these slot groups.
 */
package unnamed;

public class FurnaceContainer extends Container {

   private DispenserTileEntity furnace;
   /**
    * Last values sent to listeners; they start at 0, so the first call sends any non-zero value.
    */
   private int lastCookTime;
   private int lastBurnTime;
   private int lastTotalBurn;
   private static final String label = decodeString(121, xorChars(""));


   public FurnaceContainer(PlayerInventory par1InventoryPlayer, DispenserTileEntity par2TileEntityFurnace) {
      this.furnace = par2TileEntityFurnace;
      // Slot 0 at (56,17) takes items that have a recipe result, and slot 1 at (56,53) takes fuel,
      // matching the routing in transferStackInSlot.
      this.addSlotToContainer(new Slot2(par2TileEntityFurnace, 0, 56, 17));
      this.addSlotToContainer(new Slot2(par2TileEntityFurnace, 1, 56, 53));
      this.addSlotToContainer(new OutputSlot(par1InventoryPlayer.player, par2TileEntityFurnace, 2, 116, 35));

      int row;
      int column;
      for(row = 0; row < 3; ++row) {
         for(column = 0; column < 9; ++column) {
            // Inventory indices 9 to 35 become container slots 3 to 29; for example row 1, column
            // 2 is inventory index 20 drawn at (44,102).
            this.addSlotToContainer(new Slot2(par1InventoryPlayer, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
         }
      }

      for(row = 0; row < 9; ++row) {
         // Hotbar indices 0 to 8 become container slots 30 to 38 on the row at y 142.
         this.addSlotToContainer(new Slot2(par1InventoryPlayer, row, 8 + row * 18, 142));
      }

   }

   @Override
   public void addCraftingToCrafters(ContainerCallback par1ICrafting) {
      super.addCraftingToCrafters(par1ICrafting);
      // A newly added listener gets all three values at once, whether or not they changed, using
      // the ids that updateProgressBar reads.
      par1ICrafting.onSlotProgress(this, 0, this.furnace.cookTime);
      par1ICrafting.onSlotProgress(this, 1, this.furnace.burnTime);
      par1ICrafting.onSlotProgress(this, 2, this.furnace.burnTimeTotal);
   }

   @Override
   public void detectAndSendChanges() {
      super.detectAndSendChanges();
      // with the flow flag set the first listener is taken before any bounds check
      boolean skipCheck = Container.flowFlag();

      for(int index = 0; skipCheck || index < this.crafters.size(); ++index) {
         skipCheck = false;
         ContainerCallback listener = (ContainerCallback)this.crafters.get(index);
         // Every listener is compared against the same stored snapshot, so all of them receive the
         // same set of changes.
         if(this.lastCookTime != this.furnace.cookTime) {
            listener.onSlotProgress(this, 0, this.furnace.cookTime);
         }

         if(this.lastBurnTime != this.furnace.burnTime) {
            listener.onSlotProgress(this, 1, this.furnace.burnTime);
         }

         if(this.lastTotalBurn != this.furnace.burnTimeTotal) {
            listener.onSlotProgress(this, 2, this.furnace.burnTimeTotal);
         }
      }

      // The snapshot is updated only after the loop; updating it inside the loop would stop later
      // listeners from seeing the change.
      this.lastCookTime = this.furnace.cookTime;
      this.lastBurnTime = this.furnace.burnTime;
      this.lastTotalBurn = this.furnace.burnTimeTotal;
   }

   @Override
   public void updateProgressBar(int par1, int par2) {
      // Ids other than 0, 1 and 2 are ignored.
      if(par1 == 0) {
         this.furnace.cookTime = par2;
      }

      if(par1 == 1) {
         this.furnace.burnTime = par2;
      }

      if(par1 == 2) {
         this.furnace.burnTimeTotal = par2;
      }

   }

   @Override
   public boolean canInteractWith(AbstractPlayer par1EntityPlayer) {
      return this.furnace.isUsableByPlayer(par1EntityPlayer);
   }

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer par1EntityPlayer, int par2) {
      ItemStack copy = null;
      Slot2 slot = (Slot2)this.inventorySlots.get(par2);
      boolean flowFlag = Container.transferFlag();
      // Returns a copy of the stack as it was before the move, or null when the slot is empty or
      // nothing could be moved.
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         copy = stack.copy();
         merge: {
            // A stack in the output slot goes into the player range 3 to 39.
            if(par2 == 2) {
               if(!this.mergeItemStack(stack, 3, 39, true)) {
                  return null;
               }

               slot.onSlotChange(stack, copy);
               // without the flag the output slot also runs through the checks below
               if(flowFlag) {
                  break merge;
               }
            }

            // From a player slot, smeltable items go to slot 0 and fuel to slot 1; anything else
            // moves from the main grid to the hotbar or back.
            if(par2 != 1 && par2 != 0) {
               if(RecipeWeights.getInstance().findResult(stack) != null) {
                  if(!this.mergeItemStack(stack, 0, 1, false)) {
                     return null;
                  }
               } else if(DispenserTileEntity.isItemFuel(stack)) {
                  if(!this.mergeItemStack(stack, 1, 2, false)) {
                     return null;
                  }
               } else if(par2 >= 3 && par2 < 30) {
                  if(!this.mergeItemStack(stack, 30, 39, false)) {
                     return null;
                  }
               } else if(par2 >= 30 && par2 < 39 && !this.mergeItemStack(stack, 3, 30, false)) {
                  return null;
               }
            } else if(!this.mergeItemStack(stack, 3, 39, false)) {
               return null;
            }
         }

         // A stack fully merged away leaves its slot cleared.
         if(stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
            if(!flowFlag) {
               slot.onSlotChanged();
            }
         } else {
            slot.onSlotChanged();
         }

         // An unchanged count means nothing moved, so null is returned and onPickupFromSlot is not
         // called.
         if(stack.stackSize == copy.stackSize) {
            return null;
         }

         slot.onPickupFromSlot(par1EntityPlayer, stack);
      }

      return copy;
   }

   private static char[] xorChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 55);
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
            offsetIndex = 31;
            break;
         case 1:
            offsetIndex = '{';
            break;
         case 2:
            offsetIndex = '/';
            break;
         case 3:
            offsetIndex = '+';
            break;
         case 4:
            offsetIndex = 44;
            break;
         case 5:
            offsetIndex = 22;
            break;
         default:
            offsetIndex = 55;
         }

         decoded[keyIndex] = (char)(decoded[keyIndex] ^ key ^ offsetIndex);
      }

      return (new String(decoded)).intern();
   }
}
