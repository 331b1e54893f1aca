package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots of an open window (chest, furnace, crafting table, the player's own inventory), the
 * listeners that are told when a slot changes, and the clicks and shift-clicks that move stacks.
 */
public abstract class Container {
    private static boolean flowFlag;
    private static boolean altFlowFlag;

    public List inventoryItemStacks = new ArrayList();
    public List inventorySlots = new ArrayList();
    protected List slots = this.inventorySlots;
    public int windowId;
    protected List crafters = new ArrayList();
    protected List listeners = this.crafters;
    private short transactionId;

    /** Adds the slot and gives it its number in this container. */
    protected Slot2 addSlot(Slot2 slot) {
        slot.slotNumber = this.inventorySlots.size();
        this.inventorySlots.add(slot);
        this.inventoryItemStacks.add(null);
        return slot;
    }

    protected Slot2 addSlotToContainer(Slot2 slot) {
        return this.addSlot(slot);
    }

    public Slot2 getSlot(int index) {
        return (Slot2) this.inventorySlots.get(index);
    }

    /** The slot that shows the given place of the given inventory, or null. */
    public Slot2 getSlot(Inventory2 inventory, int index) {
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            Slot2 slot = (Slot2) this.inventorySlots.get(i);
            if (slot.isHere(inventory, index)) {
                return slot;
            }
        }
        return null;
    }

    public List getInventory() {
        List stacks = new ArrayList();
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            stacks.add(((Slot2) this.inventorySlots.get(i)).getStack());
        }
        return stacks;
    }

    /** Adds a listener and sends it the whole content. */
    public void addCraftingListener(ContainerCallback listener) {
        if (this.crafters.contains(listener)) {
            throw new IllegalArgumentException("Listener already listening");
        }
        this.crafters.add(listener);
        this.detectAndSendChanges(listener);
        this.detectAndSendChanges();
    }

    /** Passes through addListener to addCraftingListener, so that a container's override under any of the three names is reached. */
    public void addCraftingToCrafters(ContainerCallback listener) {
        this.addListener(listener);
    }

    public void addListener(ContainerCallback listener) {
        this.addCraftingListener(listener);
    }

    public void detectAndSendChanges() {
        this.detectChanges();
    }

    /** Sends the slots whose stacks changed since the last call to every listener. */
    public void detectChanges() {
        for (int i = 0; i < this.inventorySlots.size(); ++i) {
            ItemStack current = ((Slot2) this.inventorySlots.get(i)).getStack();
            ItemStack known = (ItemStack) this.inventoryItemStacks.get(i);
            if (!ItemStack.areItemStacksEqual(known, current)) {
                known = current == null ? null : current.copy();
                this.inventoryItemStacks.set(i, known);
                for (int j = 0; j < this.crafters.size(); ++j) {
                    ((ContainerCallback) this.crafters.get(j)).onSlotUpdate(this, i, known);
                }
            }
        }
    }

    public void detectAndSendChanges(ContainerCallback listener) {
        listener.onInventoryUpdate(this, this.getInventory());
    }

    /** A click on one of the window's buttons (the server runs this name); an override of onButtonClick is reached through it. */
    public boolean enchantItem(AbstractPlayer player, int id) {
        return this.onButtonClick(player, id);
    }

    public boolean onButtonClick(AbstractPlayer player, int id) {
        return false;
    }

    /** Moves the stack of the shift-clicked slot elsewhere; by default nothing moves. */
    public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        return slot != null ? slot.getStack() : null;
    }

    /**
     * A click on a slot: mode 0 picks up, puts down or swaps the held stack (button 0 the whole
     * stack, button 1 half or one), mode 1 moves the slot's stack with transferStackInSlot, again through
     * handleSlotClick while the slot refills with the same item or keeps a part, mode 6 (a double click) gathers onto
     * the held stack the equal stacks of the slots that canPlaceItem lets merge; a click outside the window (slot
     * -999) drops the held stack (button 0) or one of it (button 1).
     */
    public ItemStack slotClick(int slotId, int button, int mode, AbstractPlayer player) {
        ItemStack result = null;
        PlayerInventory inventory = player.inventory;
        if (slotId == -999 && inventory.getItemStack() != null) {
            player.dropPlayerItem(button == 0 ? inventory.getItemStack() : inventory.getItemStack().split(1), false);
            if (button == 0 || inventory.getItemStack().stackSize == 0) {
                inventory.setItemStack(null);
            }
        } else if (mode == 1 && slotId >= 0) {
            Slot2 slot = (Slot2) this.inventorySlots.get(slotId);
            if (slot != null && slot.canTakeStack(player)) {
                ItemStack before = slot.getStack();
                int beforeSize = before != null ? before.stackSize : 0;
                ItemStack moved = this.transferStackInSlot(player, slotId);
                if (moved != null) {
                    result = moved.copy();
                    ItemStack left = slot.getStack();
                    if (left != null && left.getItem() == moved.getItem() && (left != before || left.stackSize < beforeSize)) {
                        this.handleSlotClick(slotId, button, true, player);
                    }
                }
            }
        } else if (mode == 6 && slotId >= 0 && inventory.getItemStack() != null) {
            ItemStack held = inventory.getItemStack();
            for (Object entry : this.inventorySlots) {
                Slot2 slot = (Slot2) entry;
                ItemStack stack = slot.getStack();
                if (held.stackSize < held.getMaxStackSize() && stack != null && stack.getItem() == held.getItem() && stack.getItemDamage() == held.getItemDamage()
                        && ItemStack.areItemTagsEqual(stack, held) && slot.canTakeStack(player) && this.canPlaceItem(held, slot)) {
                    ItemStack taken = slot.takeStack(Math.min(held.getMaxStackSize() - held.stackSize, stack.stackSize));
                    held.stackSize += taken.stackSize;
                    if (stack.stackSize == 0) {
                        slot.putStack(null);
                    }
                    slot.onPickupFromSlot(player, taken);
                }
            }
        } else if (mode == 0 && slotId >= 0) {
            Slot2 slot = (Slot2) this.inventorySlots.get(slotId);
            if (slot != null) {
                ItemStack inSlot = slot.getStack();
                ItemStack held = inventory.getItemStack();
                if (inSlot != null) {
                    result = inSlot.copy();
                }
                if (inSlot == null) {
                    if (held != null && slot.canPlace(held)) {
                        int count = button == 0 ? held.stackSize : 1;
                        count = Math.min(count, slot.getSlotStackLimit());
                        slot.putStack(held.split(count));
                        if (held.stackSize == 0) {
                            inventory.setItemStack(null);
                        }
                    }
                } else if (slot.canTakeStack(player)) {
                    if (held == null) {
                        int count = button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2;
                        ItemStack taken = slot.takeStack(count);
                        inventory.setItemStack(taken);
                        if (inSlot.stackSize == 0) {
                            slot.putStack(null);
                        }
                        slot.onPickupFromSlot(player, taken);
                    } else if (slot.canPlace(held)) {
                        if (inSlot.getItem() == held.getItem() && inSlot.getItemDamage() == held.getItemDamage() && ItemStack.areItemTagsEqual(inSlot, held)) {
                            int count = button == 0 ? held.stackSize : 1;
                            count = Math.min(count, Math.min(slot.getSlotStackLimit(), held.getMaxStackSize()) - inSlot.stackSize);
                            if (count > 0) {
                                held.split(count);
                                inSlot.stackSize += count;
                                if (held.stackSize == 0) {
                                    inventory.setItemStack(null);
                                }
                            }
                        } else if (held.stackSize <= slot.getSlotStackLimit()) {
                            slot.putStack(held);
                            inventory.setItemStack(inSlot);
                        }
                    }
                }
                slot.onSlotChanged();
            }
        }
        return result;
    }

    protected void slotClick(int slotId, int button, boolean shift, AbstractPlayer player) {
        this.slotClick(slotId, button, 1, player);
    }

    protected void handleClick(int slotId, int button, boolean shift, AbstractPlayer player) {
        this.slotClick(slotId, button, shift, player);
    }

    /** The repeat of a shift-click; passes through handleClick to slotClick, so an override under any of the three names is reached. */
    protected void handleSlotClick(int slotId, int button, boolean shift, AbstractPlayer player) {
        this.handleClick(slotId, button, shift, player);
    }

    public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
        return true;
    }

    public boolean canPlaceItem(ItemStack stack, Slot2 slot) {
        return this.canMergeSlot(stack, slot);
    }

    public boolean canTakeItem(Slot2 slot) {
        return true;
    }

    public boolean canTakeStack(Slot2 slot) {
        return this.canTakeItem(slot);
    }

    /** Drops the stack the player holds on the cursor when the window closes. */
    public void onContainerClosed(AbstractPlayer player) {
        PlayerInventory inventory = player.inventory;
        if (inventory.getItemStack() != null) {
            player.dropPlayerItem(inventory.getItemStack(), false);
            inventory.setItemStack(null);
        }
    }

    /** An inventory of the window changed (its inventories call this name); passes through onInventoryChanged to updateResult, so an override under any of the three names is reached. */
    public void onCraftMatrixChanged(Inventory2 inventory) {
        this.onInventoryChanged(inventory);
    }

    public void onInventoryChanged(Inventory2 inventory) {
        this.updateResult(inventory);
    }

    public void updateResult(Inventory2 inventory) {
        this.detectAndSendChanges();
    }

    public void putStackInSlot(int index, ItemStack stack) {
        this.getSlot(index).putStack(stack);
    }

    public void putStacksInSlots(ItemStack[] stacks) {
        for (int i = 0; i < stacks.length; ++i) {
            this.getSlot(i).putStack(stacks[i]);
        }
    }

    /** The number of the next click the player sends, so the server can confirm it. */
    public short getNextTransactionId(PlayerInventory inventory) {
        return ++this.transactionId;
    }

    public void windowClick(int index, ItemStack stack) {
        this.putStackInSlot(index, stack);
    }

    /** Told whether the player's view of this container is up to date; nothing here reads it. */
    public void windowClickAll(AbstractPlayer player, boolean present) {
    }

    public void update() {
        this.detectAndSendChanges();
    }

    /** A value of the window from the server; passes through setProperty to updateProperty, so an override under any of the three names is reached. */
    public void updateProgressBar(int id, int value) {
        this.setProperty(id, value);
    }

    public void setProperty(int id, int value) {
        this.updateProperty(id, value);
    }

    public void updateProperty(int id, int value) {
    }

    public boolean canInteractWith(AbstractPlayer player) {
        return this.canInteract(player);
    }

    public boolean canInteract(AbstractPlayer player) {
        return true;
    }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive), first onto equal
     * stacks, then into empty slots; from the end backwards when reverse is set.
     * @return whether anything was moved
     */
    protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.isStackable()) {
            while (stack.stackSize > 0 && (!reverse && i < end || reverse && i >= start)) {
                Slot2 slot = (Slot2) this.inventorySlots.get(i);
                ItemStack target = slot.getStack();
                if (target != null && target.getItem() == stack.getItem() && (!stack.getItem().isHidden() || stack.getItemDamage() == target.getItemDamage()) && ItemStack.areItemTagsEqual(stack, target)) {
                    int total = target.stackSize + stack.stackSize;
                    if (total <= stack.getMaxStackSize()) {
                        stack.stackSize = 0;
                        target.stackSize = total;
                        slot.onSlotChanged();
                        moved = true;
                    } else if (target.stackSize < stack.getMaxStackSize()) {
                        stack.stackSize -= stack.getMaxStackSize() - target.stackSize;
                        target.stackSize = stack.getMaxStackSize();
                        slot.onSlotChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (stack.stackSize > 0) {
            i = reverse ? end - 1 : start;
            while (!reverse && i < end || reverse && i >= start) {
                Slot2 slot = (Slot2) this.inventorySlots.get(i);
                if (slot.getStack() == null) {
                    slot.putStack(stack.copy());
                    slot.onSlotChanged();
                    stack.stackSize = 0;
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    protected boolean mergeStack(ItemStack stack, int start, int end, boolean reverse) {
        return this.mergeItemStack(stack, start, end, reverse);
    }

    /** The comparator signal of an inventory: 0 when empty, else 1 to 15 by how full its slots are. */
    public static int calcRedstoneFromInventory(Inventory2 inventory) {
        if (inventory == null) {
            return 0;
        }
        int filled = 0;
        float fullness = 0.0F;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack != null) {
                fullness += (float) stack.stackSize / (float) Math.min(inventory.getMaxStackSize(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fullness /= (float) inventory.getSize();
        return (int) Math.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
    }

    public static int calcRedstone(Inventory2 inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    public static int calculateSignal(Inventory2 inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    public static int getSignalFromInventory(Inventory2 inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    public static int getRedstoneSignal(Inventory2 inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    public static int getRedstoneLevel(Inventory2 inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    public static int getFillLevel(Inventory2 inventory) {
        return calcRedstoneFromInventory(inventory);
    }

    // switches that the code reads to pick a branch; the names whose callers jump on a set switch read its negation

    public static boolean getFlowFlag() {
        return !flowFlag;
    }

    public static void setFlowFlag(boolean value) {
        flowFlag = value;
    }

    public static boolean flowFlag() {
        return flowFlag;
    }

    public static boolean primaryFlag() {
        return flowFlag;
    }

    public static boolean secondaryFlag() {
        return altFlowFlag;
    }

    public static boolean getAltFlowFlag() {
        return altFlowFlag;
    }

    public static boolean transferFlag() {
        return !altFlowFlag;
    }

    public static boolean isDisabled() {
        return flowFlag;
    }

    public static boolean getDropFlag() {
        return flowFlag;
    }

    public static boolean readAllowed() {
        return !flowFlag;
    }

    public static boolean writeAllowed() {
        return !flowFlag;
    }

    protected static boolean controlFlag() {
        return flowFlag;
    }

    protected static boolean obfuscationFlag() {
        return flowFlag;
    }

    protected static boolean constructionFlag() {
        return altFlowFlag;
    }

    protected static boolean obfuscationCheck() {
        return altFlowFlag;
    }

    public static boolean isActive() {
        return !flowFlag;
    }
}
