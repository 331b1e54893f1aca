/*
 * Pairs a WorldHelper, built from the player and a ChunkView, with input slots 0 and 1, output
 * slot 2, and 36 player slots at 3–38. Only the player that ChunkView reports as current may use
 * it. Closing clears that player and, on the server, drops what is in slots 0 and 1. Progress
 * reaches the helper through updateProgress, because updateProgressBar ignores its arguments.
 */
package unnamed;

public class FurnaceContainer2 extends SelectionContainer
{
    private ChunkView tileEntity;

    private WorldHelper inventory;
	private final World2 world;
    private static final String decodedText;

    static {
        String decoded = decodeString(127, toXorChars(""));
        decodedText = decoded;

    }

    /**
     * Slot order fixes the indices: 0 at (36,53), 1 at (62,53), the OutputSlot 2 at (120,53), 3–29
     * the main inventory and 30–38 the hotbar.
     */
    public FurnaceContainer2(PlayerInventory inventoryPlayer, ChunkView tileEntity, World2 world)
	{
		this.tileEntity = tileEntity;
		this.world = world;
		inventory = new WorldHelper(inventoryPlayer.player, tileEntity);
        addSlot(new Slot2(inventory, 0, 36, 53));
        constructionFlag();
		addSlot(new Slot2(inventory, 1, 62, 53));
		addSlot(new OutputSlot(inventoryPlayer.player, tileEntity, inventory, 2, 120, 53));

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                addSlot(new Slot2(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i) {
            addSlot(new Slot2(inventoryPlayer, i, 8 + i * 18, 142));
        }

	}

    /**
     * Returns the same helper that the first three slots read and write.
     */
    public WorldHelper getTileInventory()
	{
        return inventory;
	}

	@Override
    public void addCraftingListener(ContainerCallback listener_crafting)
	{
		super.addCraftingListener(listener_crafting);
	}

	@Override
    public void detectAndSendChanges()
	{
		super.detectAndSendChanges();
	}

	@Override
    public void onInventoryChanged(Inventory2 iinventory)
	{
		// The helper is refreshed before the superclass runs, on every change notice, whichever
		// inventory is passed in.
		inventory.refresh();
		super.onInventoryChanged(iinventory);
	}

    /**
     * The only route in this class by which a progress value reaches the helper.
     */
    public void updateProgress(int value)
    {
        inventory.setProgress(value);
    }

    @Override
    public void updateProgressBar(int id, int value) {
    }

    @Override
    public boolean canInteractWith(AbstractPlayer entityplayer)
	{
        // Access is decided by identity with the ChunkView's current player alone; there is no
        // distance check.
        return tileEntity.getCurrent() == entityplayer;
	}

	@Override
    public ItemStack transferStackInSlot(AbstractPlayer entityplayer, int i)
	{
		ItemStack itemstack = null;
        boolean cnd = controlFlag();
        Slot2 slot = (Slot2)inventorySlots.get(i);

		if (slot != null && slot.hasStack()) {
			ItemStack itemstack1 = slot.getStack();
			itemstack = itemstack1.copy();

            // The output moves to 3–38 in reverse order, then onSlotChange runs. Inputs 0 and 1
            // move to 3–38, the main inventory 3–29 moves to the hotbar 30–38, and the hotbar
            // moves back to 3–29. For example, i=12 tries the hotbar first.
            if (i != 2) {
                if (i != 0 && i != 1) {
                    if (i >= 3 && i < 30) {
                        if (!mergeItemStack(itemstack1, 30, 39, false)) {
                            return null;
                        }
                    } else if (i >= 30 && i < 39 && !mergeItemStack(itemstack1, 3, 30, false)) {
                        return null;
                    }
                } else if (!mergeItemStack(itemstack1, 3, 39, false)) {
                    return null;
                }
            } else {
                if (!mergeItemStack(itemstack1, 3, 39, true)) {
                    return null;
                }

                slot.onSlotChange(itemstack1, itemstack);
            }

			// An emptied stack clears the slot; onSlotChanged is then called only when the flag is
			// set.
			if (itemstack1.stackSize == 0)
			{
				slot.putStack(null);

                if (cnd) {
                    slot.onSlotChanged();
                }
            } else {
				slot.onSlotChanged();
			}

			// An unchanged size means nothing moved, so null is returned.
			if (itemstack1.stackSize == itemstack.stackSize) {
                return null;
            }

			slot.onPickupFromSlot(entityplayer, itemstack1);
		}

        return itemstack;
	}

	@Override
    public void onContainerClosed(AbstractPlayer entityplayer)
	{
		// The superclass close runs both before and after the current player is cleared.
		super.onContainerClosed(entityplayer);
		tileEntity.setCurrent(null);
		super.onContainerClosed(entityplayer);

        // Only the server drops slots 0 and 1; the output slot 2 is left in the helper.
        if (!world.isRemote) {
            ItemStack itemstack = inventory.removeStack(0);
            if (itemstack != null) {
				entityplayer.dropPlayerItem(itemstack, false);
			}

            ItemStack itemstack1 = inventory.removeStack(1);
            if (itemstack1 != null) {
				entityplayer.dropPlayerItem(itemstack1, false);
			}
		}

	}

    /**
     * XORs the first char with 0x4f only for strings shorter than two chars.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            char value = chars[0];
            chars[0] = (char) (value ^ 0x4f);
        }
        return chars;
    }

    /**
     * Each char is XORed with key, then with a mask cycled by index mod 7; the result is interned.
     */
    private static String decodeString(int key, char[] chars) {
        for (int index = 0, length = chars.length; length > index; ++index) {
            int x = chars[index] ^ key;
            switch (index % 7) {
                case 0: {
                    chars[index] = (char) (x ^ 0x2e);
                    break;
                }
                case 1: {
                    chars[index] = (char) (x ^ 0x15);
                    break;
                }
                case 2: {
                    chars[index] = (char) (x ^ 0x5d);
                    break;
                }
                case 3: {
                    chars[index] = (char) (x ^ 0x4d);
                    break;
                }
                case 4: {
                    chars[index] = (char) (x ^ 0xa);
                    break;
                }
                case 5: {
                    chars[index] = (char) (x ^ 0x19);
                    break;
                }
                default: {
                    chars[index] = (char) (x ^ 0x4f);
                }
            }
        }
        return new String(chars).intern();
    }

}
