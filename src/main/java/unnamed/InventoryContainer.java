/*
 * Pairs a BeaconTileEntity's single slot with the player's 36 inventory slots. Three tile values
 * (level, primary effect and secondary effect) are read once in the constructor and sent to each
 * new listener as properties 0–2. Incoming property updates write straight to the tile.
 * Shift-click routing moves items between the tile slot, the main rows and the hotbar.
 */
package unnamed;

public class InventoryContainer extends Container {

   /**
    * Tile whose slot 0 and effect values this container shows.
    */
   private BeaconTileEntity tileInventory;
   private final OutputSlot outputSlot;
   /**
    * Snapshots of getLevel, getPrimaryEffect and getSecondaryEffect taken at construction; only
    * addListener reads them.
    */
   private int progress;
   private int burnTime;
   private int totalBurn;
   private static final String label = decodeString(92, decodeChars(""));

   static {
      String cachedLabel = label;
   }

   public InventoryContainer(PlayerInventory playerInventory, BeaconTileEntity tile) {
      this.tileInventory = tile;
      // Slot order fixes indices: 0 is the tile slot, 1–27 are the main rows (player indices 9–35)
      // and 28–36 the hotbar.
      this.addSlot(this.outputSlot = new OutputSlot(this, tile, 0, 136, 110));
      int left = 36;
      int top = 137;

      for(int row = 0; row < 3; ++row) {
         for(int column = 0; column < 9; ++column) {
            this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, left + column * 18, top + row * 18));
         }
      }

      for(int column = 0; column < 9; ++column) {
         // The hotbar row is at y 195, 58 below the top of the main rows.
         this.addSlot(new Slot2(playerInventory, column, left + column * 18, 58 + top));
      }

      this.progress = tile.getLevel();
      this.burnTime = tile.getPrimaryEffect();
      this.totalBurn = tile.getSecondaryEffect();
   }

   @Override
   public void addListener(ContainerCallback callback) {
      super.addListener(callback);
      callback.onSlotProgress(this, 0, this.progress);
      callback.onSlotProgress(this, 1, this.burnTime);
      callback.onSlotProgress(this, 2, this.totalBurn);
   }

   @Override
   public void updateProperty(int id, int value) {
      if(id == 0) {
         this.tileInventory.setLevel(value);
      }

      if(id == 1) {
         this.tileInventory.setPrimaryEffect(value);
      }

      if(id == 2) {
         this.tileInventory.setSecondaryEffect(value);
      }

   }

   public BeaconTileEntity getBlockEntity() {
      return this.tileInventory;
   }

   @Override
   public boolean canInteractWith(AbstractPlayer player) {
      return this.tileInventory.isUsableByPlayer(player);
   }

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
      ItemStack result = null;
      Slot2 slot = (Slot2)this.slots.get(index);
      boolean flowFlag = Container.getFlowFlag();
      if(slot != null && slot.hasStack()) {
         ItemStack stack = slot.getStack();
         result = stack.copy();
         movement: {
            if(index == 0) {
               if(!this.mergeItemStack(stack, 1, 37, true)) {
                  return null;
               }

               slot.onSlotChange(stack, result);
               if(flowFlag) {
                  break movement;
               }
            }

            if(!this.outputSlot.hasStack() && this.outputSlot.canPlace(stack) && stack.stackSize == 1) {
               if(!this.mergeItemStack(stack, 0, 1, false)) {
                  return null;
               }
            } else if(index >= 1 && index < 28) {
               if(!this.mergeItemStack(stack, 28, 37, false)) {
                  return null;
               }
            } else if(index >= 28 && index < 37) {
               if(!this.mergeItemStack(stack, 1, 28, false)) {
                  return null;
               }
            } else if(!this.mergeItemStack(stack, 1, 37, false)) {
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

         // An unchanged size means nothing moved, so the take is not reported.
         if(stack.stackSize == result.stackSize) {
            return null;
         }

         slot.onTake(player, stack);
      }

      return result;
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 71);
      }

      return chars;
   }

   // Decodes an obfuscated string constant with the given key.
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];

         char mask;
         switch(index % 7) {
         case 0:
            mask = 76;
            break;
         case 1:
            mask = 59;
            break;
         case 2:
            mask = 77;
            break;
         case 3:
            mask = 34;
            break;
         case 4:
            mask = 90;
            break;
         case 5:
            mask = 48;
            break;
         default:
            mask = 71;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}
