/*
 * Builds a 39-slot container over a processing inventory and the player's inventory, mirrors the
 * processing inventory's three progress values to listeners, and routes shift-clicked stacks
 * between slot groups. A static skipFlag, read by several methods, switches between two
 * behaviours. When set, it widens progress-bar updates, makes the output slot fall through into
 * ordinary routing, and adds an onSlotChanged call when a slot empties. lastPropertyA-C hold the
 * progress values last sent by detectChanges, which compares against them and then updates them.
 */
package unnamed;

public class InventoryContainer2 extends Container {

	private PlayerInventory playerInventory;

	private ProcessingInventory inventory;
	
	private int lastPropertyA;
	private int lastPropertyB;
	private int lastPropertyC;
	
	private static boolean skipFlag;
	
	public static void setSkipFlag(boolean b) {
		skipFlag = b;
	}
	
	public static boolean isSkipping() {
		return skipFlag;
	}
	
	public static boolean isNotSkipping() {
		if(isSkipping() == false) {
			return true;
		}
		return false;
	}
	
	static {
		// Sets the flag only when it already reads true, so the class-load default of false is
		// kept.
		if(isNotSkipping() == false) {
			setSkipFlag(true);
		}
	}
	
	public InventoryContainer2(PlayerInventory playerInventory, ProcessingInventory inventory)
	{
		this.playerInventory = playerInventory;
		boolean skip = isSkipping();
		this.inventory = inventory;
        // Container slots 0 and 1 show inventory indices 0 and 2; container slot 2 is the output
        // slot over inventory index 1, which transferStackInSlot handles separately.
        this.addSlot(new Slot2(inventory, 0, 56, 35));
        this.addSlot(new Slot2(inventory, 2, 28, 35));
        this.addSlot(new OutputSlot(playerInventory.player, inventory, 1, 116, 35));
        int index;
        
        // Container slots 3-29 map row by row to player indices 9-35; for example, row 1, column 2
        // gives index 2 + 9 + 9 = 20, placed at x 44, y 102.
        for(index = 0; index < 3; ++index) {
           for(int column = 0; column < 9; ++column) {
              this.addSlot(new Slot2(playerInventory, column + index * 9 + 9, 8 + column * 18, 84 + index * 18));
           }
        }
        
        // Container slots 30-38 are player indices 0-8, laid out in a single row at y 142.
        for(index = 0; index < 9; ++index) 
        {
           this.addSlot(new Slot2(playerInventory, index, 8 + index * 18, 142));
        }
        
        // When Entity.getCounter() is zero, the flag is set to the opposite of its value when
        // construction began, which changes the behaviour of every later call and container.
        int temp = Entity.getCounter();
        if(temp == 0) {
        	setSkipFlag(!skip);
        }
	}
	
	/**
	 * Sends the current progress values to the given listener.
	 */
	@Override
	public void detectAndSendChanges(ContainerCallback listener)
	{
		super.detectAndSendChanges(listener);
		// Unlike detectChanges, sends all three values whether or not they changed, and leaves the
		// lastProperty fields untouched.
		listener.onSlotProgress(this, 0, this.inventory.getFirstProgress());
		listener.onSlotProgress(this, 1, this.inventory.getSecondProgress());
		listener.onSlotProgress(this, 2, this.inventory.getThirdProgress());
	}

	/**
	 * Sends changed progress values to every listener.
	 */
	@Override
	public void detectChanges()
	{
		super.detectChanges();
		// when skipping, the first listener is visited before the bounds check
		boolean uncheckedFirst = isSkipping();
		for(int listenerIndex = 0; uncheckedFirst || listenerIndex < this.listeners.size(); ++listenerIndex)
		{
			uncheckedFirst = false;
			ContainerCallback listener = (ContainerCallback)this.listeners.get(listenerIndex);

			// Each value is compared with what was sent last time, so a listener only hears about
			// bars that changed since the previous call.
			if (this.lastPropertyA != this.inventory.getFirstProgress())
			{
				listener.onSlotProgress(this, 0, this.inventory.getFirstProgress());
			}

			if (this.lastPropertyB != this.inventory.getSecondProgress())
			{
				listener.onSlotProgress(this, 1, this.inventory.getSecondProgress());
			}

			if (this.lastPropertyC != this.inventory.getThirdProgress())
			{
				listener.onSlotProgress(this, 2, this.inventory.getThirdProgress());
			}
		}

		// Cached after the loop rather than inside it, so every listener is compared against the
		// same previous values.
		this.lastPropertyA = this.inventory.getFirstProgress();
		this.lastPropertyB = this.inventory.getSecondProgress();
		this.lastPropertyC = this.inventory.getThirdProgress();
	}

	/**
	 * Updates a progress bar. Args : progressBarId, progressBarValue
	 */
	@Override
	public void updateProgressBar(int id, int value)
	{
		boolean skip = isSkipping();
		// With skip false, each id sets only its own value. With skip true, the cases fall
		// through: id 0 sets first, second and third, and id 1 sets second and third. Id 2 sets
		// only third, and unknown ids are ignored.
		switch (id)
		{
			case 0:
				this.inventory.setFirstProgress(value);
				if(skip)
					break;
				else
					return;
			case 1:
				break;
			case 2:
				this.inventory.setThirdProgress(value);
				return;
			default:
				return;
		}
		this.inventory.setSecondProgress(value);
		if(!skip)
			return;
		this.inventory.setThirdProgress(value);
	}

	/**
	 * Determine if the player can use this container.
	 */
	@Override
	public boolean canInteractWith(AbstractPlayer player)
	{
		return this.inventory.isUsableByPlayer(player);
	}

	/**
	 * Take a stack from the specified inventory slot.
	 */
	@Override
	public ItemStack transferStackInSlot(AbstractPlayer player, int slotIndex)
	{
		boolean skip = isSkipping();
		// Returns a copy of the stack as it was before the move, or null when the slot is empty, a
		// merge fails or nothing moved.
		ItemStack result = null;
		Slot2 slot = (Slot2)this.inventorySlots.get(slotIndex);

		if(slot != null && slot.hasStack())
		{
			ItemStack stack = slot.getStack();
			result = stack.copy();

			merge:
			{
				// The output slot merges into the player slots, searching from the end. With skip
				// set, it then also runs through the routing below, since index 2 is neither 0 nor
				// 1.
				if (slotIndex == 2)
				{
					if (!this.mergeItemStack(stack, 3, 38, true))
					{
						return null;
					}

					slot.onSlotChange(stack, result);
					if (!skip)
					{
						break merge;
					}
				}

				if (slotIndex != 1 && slotIndex != 0)
				{
					// Items that match primaryInputItem go to input slot 0. Other player items
					// move from the main grid (3-29) to the hotbar, or from the hotbar (30-38) to
					// the main grid.
					if (stack.getItem() == Items.primaryInputItem)
					{
						if (!this.mergeItemStack(stack, 0, 1, false))
						{
							return null;
						}
					}
					else if (slotIndex >= 3 && slotIndex < 30)
					{
						if (!this.mergeItemStack(stack, 30, 38, false))
						{
							return null;
						}
					}
					else if (slotIndex >= 30 && slotIndex < 39 && !this.mergeItemStack(stack, 3, 30, false))
					{
						return null;
					}
				}
				else if (!this.mergeItemStack(stack, 3, 38, false))
				{
					return null;
				}
			}

			// An emptied slot is cleared and only gets onSlotChanged when skip is set, while a
			// partly moved stack always gets it.
			if (stack.stackSize == 0)
			{
				slot.putStack(null);
				if(skip)
					slot.onSlotChanged();
			}
			else
			{
				slot.onSlotChanged();
			}

			// An unchanged size means the merge moved nothing, so no result is reported and
			// transferResult is not called.
			if (stack.stackSize == result.stackSize)
			{
				return null;
			}

			slot.transferResult(player, stack);
		}
		return result;
	}

	public int getLastPropertyA() {
		return lastPropertyA;
	}

	public int getLastPropertyB() {
		return lastPropertyB;
	}

	public int getLastPropertyC() {
		return lastPropertyC;
	}
}
