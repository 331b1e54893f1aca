/*
 * Shows a 45-slot, 9-by-5 scrolling window onto the items list, plus a 3-by-3 grid and one extra
 * slot from the grid inventory. The constructor lays out the slots and then calls scrollTo, which
 * turns a fractional position into a starting row and copies that window of items into the scroll
 * inventory. canScroll reports whether items exceed one screen. Placing and taking are allowed by
 * slot position, and shift-click only clears stacks in the last nine slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ChestContainer2 extends Container {
    public List items = new ArrayList();

    public ChestContainer2(AbstractPlayer player) {
        for (int col = 0; col < 5; col++) {
            for (int row = 0; row < 9; row++) {
                // Scroll inventory indices row + col * 9 run from 0 to 44, with slots spaced 18
                // pixels apart starting at (9, 18).
                this.addSlot(new Slot2(InventoryProvider.getScrollInventory(), row + col * 9, 9 + row * 18, 18 + col * 18));
            }
        }

        for (int gridRow = 0; gridRow < 3; gridRow++) {
            for (int gridCol = 0; gridCol < 3; gridCol++) {
                this.addSlot(new Slot2(InventoryProvider.getGridInventory(), gridCol + gridRow * 3, 34 + gridCol * 18, 121 + gridRow * 18));
            }
        }

        // Grid inventory index 9 sits apart from the 3-by-3 grid that uses indices 0 to 8.
        this.addSlot(new Slot2(InventoryProvider.getGridInventory(), 9, 128, 138));

        this.scrollTo(0.0F);
    }

    @Override
    public boolean canInteract(AbstractPlayer player) {
        return true;
    }

    public void scrollTo(float position) {
        // This is the number of possible starting rows. For example, 63 items give 63 / 9 - 5 + 1
        // = 3, while 45 items give 1 and an empty list gives -4.
        int rows = this.items.size() / 9 - 5 + 1;
        boolean flag = FlagHolder.isEnabled();
        // Rounds to the nearest row: position 0.5 with 3 rows gives (int) 2.0 = 2. A negative row
        // count yields a negative offset, which is clamped to 0.
        int offset = (int) (position * rows + 0.5D);
        if (offset < 0) {
            offset = 0;
        }

        for (int col = 0; col < 5; col++) {
            for (int row = 0; row < 9; row++) {
                int index = row + (col + offset) * 9;
                // Window cells past the end of items are emptied so stale stacks do not stay
                // visible.
                if (index >= 0 && index < this.items.size()) {
                    InventoryProvider.getScrollInventory().setStack(row + col * 9, (ItemStack) this.items.get(index));
                    if (!flag) {
                        InventoryProvider.getScrollInventory().setStack(row + col * 9, null);
                    }
                } else {
                    InventoryProvider.getScrollInventory().setStack(row + col * 9, null);
                }
            }
        }
    }

    public boolean canScroll() {
        boolean flag = this.items.size() > 45;
        return flag;
    }

    @Override
    protected void handleSlotClick(int slotId, int button, boolean shift, AbstractPlayer player) {
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
        if (index >= this.slots.size() - 9 && index < this.slots.size()) {
            Slot2 slot = (Slot2) this.slots.get(index);
            if (slot != null && slot.hasStack()) {
                slot.putStack((ItemStack) null);
            }
        }

        return null;
    }

    @Override
    public boolean canPlaceItem(ItemStack stack, Slot2 slot) {
        // Only slots drawn at x greater than 90 accept items.
        return slot.xPosition > 90;
    }

    @Override
    public boolean canTakeItem(Slot2 slot) {
        // && binds tighter than ||, so player inventory slots are always takeable, and any other
        // slot needs x > 90 and y <= 162.
        return slot.inventory instanceof PlayerInventory || slot.xPosition > 90 && slot.yPosition <= 162;
    }
}
