/*
 * Shows a scrollable five-row window over the items list in a shared tab inventory, plus the
 * player's hotbar. The constructor adds 45 window slots and 9 hotbar slots, then scrollTo(0) fills
 * the window from items. Later scrollTo calls refill the window for another position. slotClick
 * ignores clicks, and shift-clicking only clears hotbar slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class CreativeContainer extends Container {

   /**
    * Full list of stacks to browse; scrollTo reads it and the window shows nine per row.
    */
   public List items = new ArrayList();
   private static final String decoded = decodeString(46, decodeChars(""));

   static {
      String cachedDecoded = decoded;
   }

   public CreativeContainer(AbstractPlayer player) {
      PlayerInventory inventory = player.inventory;
      ViewUtil.computeLayout();

      // Window slot at row r, column c maps to tab inventory index c + 9r, so the 45 slots cover
      // indices 0–44.
      for(int row = 0; row < 5; ++row) {
         for(int column = 0; column < 9; ++column) {
            this.addSlot(new Slot2(CreativeInventoryScreen.getTabInventory(), column + row * 9, 9 + column * 18, 18 + row * 18));
         }
      }

      // The hotbar row sits below the last window row, which starts at y 90.
      int hotbarY = 112;

      for(int column = 0; column < 9; ++column) {
         this.addSlot(new Slot2(inventory, column, 9 + column * 18, hotbarY));
      }

      this.scrollTo(0.0F);
   }

   @Override
   public boolean canInteractWith(AbstractPlayer player) {
      return true;
   }

   /**
    * Maps a position from 0 to 1 to the first visible row. Example: 90 items give 10 - 5 + 1 = 6
    * rows; position 0.5 yields (int)(3.0 + 0.5) = 3, so the window starts at item 27. Fewer than
    * 36 items make the row count negative, so firstRow is clamped to 0.
    */
   public void scrollTo(float position) {
      int[] layout = ViewUtil.computeLayout();
      int rowCount = this.items.size() / 9 - 5 + 1;
      int firstRow = (int)((double)((float)rowCount * position) + 0.5D);
      if(firstRow < 0) {
         firstRow = 0;
      }

      for(int row = 0; row < 5; ++row) {
         for(int column = 0; column < 9; ++column) {
            int itemIndex = column + (row + firstRow) * 9;
            // Cells past the end of items are emptied; when computeLayout returned null, each
            // filled cell is emptied again.
            if(itemIndex >= 0 && itemIndex < this.items.size()) {
               CreativeInventoryScreen.getTabInventory().setStack(column + row * 9, (ItemStack)this.items.get(itemIndex));
               if(layout == null) {
                  CreativeInventoryScreen.getTabInventory().setStack(column + row * 9, (ItemStack)null);
               }
            } else {
               CreativeInventoryScreen.getTabInventory().setStack(column + row * 9, (ItemStack)null);
            }
         }
      }

   }

   /**
    * 45 is the window size, so the scrollbar is needed only when items exceed one screen.
    */
   public boolean hasScrollbar() {
      return this.items.size() > 45;
   }

   @Override
   protected void slotClick(int slotId, int button, boolean shift, AbstractPlayer player) {}

   @Override
   public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
      // Only the last nine slots (the hotbar) react: their stack is deleted, not moved, and null
      // is returned in every case.
      if(index >= this.slots.size() - 9 && index < this.slots.size()) {
         Slot2 slot = (Slot2)this.slots.get(index);
         if(slot != null && slot.hasStack()) {
            slot.putStack((ItemStack)null);
         }
      }

      return null;
   }

   @Override
   public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
      return slot.index > 90?true:false;
   }

   @Override
   public boolean canTakeStack(Slot2 slot) {
      return slot.inventory instanceof PlayerInventory || slot.index > 90 && slot.xPosition <= 162;
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 16);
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
            mask = 72;
            break;
         case 1:
            mask = 107;
            break;
         case 2:
            mask = 60;
            break;
         case 3:
            mask = 112;
            break;
         case 4:
            mask = 7;
            break;
         case 5:
            mask = 102;
            break;
         default:
            mask = 16;
         }

         chars[index] = (char)(current ^ key ^ mask);
      }

      return new String(chars).intern();
   }
}
