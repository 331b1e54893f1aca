package unnamed;

public class FurnaceTileEntity extends TileEntity implements Inventory
{
	private ItemStack[] slots = new ItemStack[2];
	
	private int burnTimeMax = 18000;
	private int burnTime = 18000;
	
	@Override
	public void update()
	{
		boolean changed = false;
		if (!this.world.isRemote)
		{
			boolean smeltable = canSmelt();
			if (this.burnTime == 0 && this.slots[0] != null)
			{
				if (smeltable)
				{
					this.burnTime = this.burnTimeMax;
				}
			}
			else if (!smeltable)
			{
				this.burnTime = 18000;
			}
			if (this.isBurning() && this.canSmelt())
			{
				--this.burnTime;
				if (this.burnTime == 0)
				{
					this.smeltItem();
					changed = true;
				}
			}
		}
		if (changed)
		{
			this.markDirty();
		}
	}
	
	public void smeltItem()
	{
		String[] flags = Slot.getStrings();
		if (this.canSmelt())
		{
			Slot input = ConversionRegistry.getInstance().findKey(this.slots[0]);
			Slot output = ConversionRegistry.getInstance().findValue(this.slots[0]);
			if (this.slots[1] == null)
			{
				this.slots[1] = new ItemStack(output.getItem(), output.getCount());
				// a freshly created output stack only gets a second portion when no flag array is set
				if (flags == null && this.slots[1].getItem() == output.getItem())
				{
					this.slots[1].stackSize += output.getCount();
				}
			} else if (this.slots[1].getItem() == output.getItem())
			{
				this.slots[1].stackSize += output.getCount();
			}
			this.slots[0].stackSize -= input.getCount();
			if (this.slots[0].stackSize <= 0)
			{
				this.slots[0] = null;
			}
		}
	}
	
	public boolean isBurning()
	{
		return this.burnTime > 0;
	}
	
	private boolean canSmelt()
	{
		if (this.slots[0] == null)
		{
			return false;
		}
		Slot output = ConversionRegistry.getInstance().findValue(this.slots[0]);
		return output == null ? false : (this.slots[1] == null ? true : (this.slots[1].getItem() != output.getItem() ? false : (this.slots[1].stackSize < this.getMaxStackSize() && this.slots[1].stackSize < this.slots[1].getItemLimit() ? true : this.slots[1].stackSize < output.getCount())));
	}
	
	@Override
	public int getSize()
	{
		return this.slots.length;
	}
	
	@Override
	public ItemStack getStack(int slot)
	{
		return this.slots[slot];
	}
	
	@Override
	public ItemStack decreaseStack(int slot, int count)
	{
		if (this.slots[slot] != null)
		{
			ItemStack taken;
			if (this.slots[slot].stackSize <= count)
			{
				taken = this.slots[slot];
				this.slots[slot] = null;
				return taken;
			}
			taken = this.slots[slot].split(count);
			if (this.slots[slot].stackSize == 0)
			{
				this.slots[slot] = null;
			}
			return taken;
		}
		return null;
	}
	
	@Override
	public ItemStack removeStack(int slot)
	{
		if (this.slots[slot] != null)
		{
			ItemStack stack = this.slots[slot];
			this.slots[slot] = null;
			return stack;
		}
		return null;
	}
	
	@Override
	public void setStack(int slot, ItemStack stack)
	{
		this.slots[slot] = stack;
		if (stack != null && stack.stackSize > this.getMaxStackSize())
		{
			stack.stackSize = this.getMaxStackSize();
		}
	}
	
	@Override
	public String getName()
	{
		return strings[5];
	}
	
	@Override
	public boolean hasCustomName()
	{
		return false;
	}
	
	@Override
	public int getMaxStackSize()
	{
		return 64;
	}
	
	@Override
	public boolean isUsableByPlayer(AbstractPlayer player)
	{
		return this.world.getTileEntity(x, y, z) != this ? false : player.getDistanceSq(x + 0.5, y + 0.5, z + 0.5) <= 64.0;
	}
	
	@Override
	public void openInventory()
	{
	}
	
	@Override
	public void closeInventory()
	{
	}
	
	@Override
	public boolean isValidForSlot(int slot, ItemStack stack)
	{
		return true;
	}
	
	@Override
	public int[] slotsFor(int side)
	{
		return new int[0];
	}
	
	@Override
	public boolean tryInsert(int slot, ItemStack stack, int side)
	{
		return slot == 0 && ConversionRegistry.getInstance().findValue(stack) != null;
	}
	
	@Override
	public boolean tryExtract(int slot, ItemStack stack, int side)
	{
		return false;
	}
	
	@Override
	public void readFromNBT(NBTTagCompound nbt)
	{
		super.readFromNBT(nbt);
		ListTag itemList = nbt.getTagList(strings[2], 10);
		this.slots = new ItemStack[this.getSize()];
		for (int i = 0; i < itemList.size(); ++i)
		{
			NBTTagCompound itemTag = itemList.getCompound(i);
			byte slot = itemTag.getByte(strings[4]);
			if (slot >= 0 && slot < this.slots.length)
			{
				this.slots[slot] = ItemStack.fromTag(itemTag);
			}
		}
		this.burnTime = nbt.getShort(strings[1]);
		if (StateCounter.getFlag() != 0)
		{
			Slot.setStrings(new String[2]);
		}
	}
	
	@Override
	public void writeToNBT(NBTTagCompound nbt)
	{
		super.writeToNBT(nbt);
		String[] flags = Slot.getStrings();
		nbt.setShort(strings[6], (short) this.burnTime);
		ListTag itemList = new ListTag();
		if (flags == null)
		{
			int count = StateCounter.getCount();
			count++;
			StateCounter.setCount(count);
		}
		for (int i = 0; i < this.slots.length; ++i)
		{
			if (this.slots[i] != null)
			{
				NBTTagCompound itemTag = new NBTTagCompound();
				itemTag.setByte(strings[0], (byte) i);
				this.slots[i].writeToNBT(itemTag);
				itemList.add(itemTag);
			}
		}
		nbt.setTagList(strings[3], itemList);
	}
	
	public int getMaxBurnTime()
	{
		return this.burnTimeMax;
	}
	
	public void setMaxBurnTime(int burnTimeMax2)
	{
		this.burnTimeMax = burnTimeMax2;
	}
	
	public int getBurnTime()
	{
		return this.burnTime;
	}
	
	public void setBurnTime(int burnTime2)
	{
		this.burnTime = burnTime2;
	}
	
	private static final String[] strings;
	private static char[] toCharArray(String input) { char[] result = input.toCharArray(); if (result.length < 2) result[0] ^= 53; return result; }
	// Decodes the length-prefixed chunks of two source strings, the first with key 9 and the rest with key 38
	static
	{
		String[] decoded = new String[7];
		int count = 0;
		String source = "";
		int sourceLength = "".length();
		char chunkSize = '\u0004';
		int pos = -1;
		main: while (true)
		{
			int key = 9;
			pos++;
			String chunk = source.substring(pos, pos + chunkSize);
			int mode = -1;
			while (true)
			{
				String value = decodeString(key, toCharArray(chunk));
				switch (mode)
				{
					case 0:
						decoded[count++] = value;
						if ((pos += chunkSize) < sourceLength)
						{
							chunkSize = source.charAt(pos);
							break;
						}
						strings = decoded;
						break main;
					default:
						decoded[count++] = value;
						if ((pos += chunkSize) < sourceLength)
						{
							chunkSize = source.charAt(pos);
							continue main;
						}
						source = "";
						sourceLength = "".length();
						chunkSize = '\u0013';
						pos = -1;
						break;
				}
				key = 38;
				pos++;
				chunk = source.substring(pos, pos + chunkSize);
				mode = 0;
			}
		}
	}
	// Each character is XORed with the key and a mask that depends on its position
	private static String decodeString(int key, char[] input) { for (int i = 0; i < input.length; i++) { int mask; switch (i % 7) { case 0: mask = 80; break; case 1: mask = 21; break; case 2: mask = 53; break; case 3: mask = 50; break; case 4: mask = 70; break; case 5: mask = 67; break; default: mask = 53; break; } input[i] ^= key ^ mask; } return new String(input).intern(); }
}
