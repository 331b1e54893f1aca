package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BasicInventory implements Inventory2
{
	private String name;
	private boolean customName;
	private int size;
	private ItemStack[] stacks;
	private List listeners;
	private static final String label;
	
	static {
		label = decodeString(89, toXorChars(""));
	}
	
	public BasicInventory(final String name, final boolean customName, final int size) {
		this.name = name;
		this.customName = customName;
		this.size = size;
		this.stacks = new ItemStack[size];
	}
	
	public void addListener(final StructureVisitor listener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList();
		}
		this.listeners.add(listener);
	}
	
	public void removeListener(final StructureVisitor listener) {
		this.listeners.remove(listener);
	}
	
	@Override
	public ItemStack getStack(final int slot) {
		return (slot >= 0 && slot < this.stacks.length) ? this.stacks[slot] : null;
	}
	
	@Override
	public ItemStack decreaseStack(final int slot, final int amount) {
		if (this.stacks[slot] != null) {
			if (this.stacks[slot].stackSize <= amount) {
				final ItemStack itemStack = this.stacks[slot];
				this.stacks[slot] = null;
				this.markDirty();
				return itemStack;
			}
			final ItemStack split = this.stacks[slot].split(amount);
			if (this.stacks[slot].stackSize == 0) {
				this.stacks[slot] = null;
			}
			this.markDirty();
			return split;
		}
		else {
			return null;
		}
	}
	
	@Override
	public ItemStack removeStack(final int slot) {
		if (this.stacks[slot] != null) {
			final ItemStack itemStack = this.stacks[slot];
			this.stacks[slot] = null;
			return itemStack;
		}
		return null;
	}
	
	@Override
	public void setStack(final int slot, final ItemStack itemStack) {
		this.stacks[slot] = itemStack;
		if (itemStack != null && itemStack.stackSize > this.getMaxStackSize()) {
			itemStack.stackSize = this.getMaxStackSize();
		}
		this.markDirty();
	}
	
	@Override
	public int getSize() {
		return this.size;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public boolean hasCustomName() {
		return this.customName;
	}
	
	public void setCustomName(final String name) {
		this.customName = true;
		this.name = name;
	}
	
	@Override
	public int getMaxStackSize() {
		return 64;
	}
	
	@Override
	public void markDirty() {
		final boolean flag = Container.isDisabled();
		if (this.listeners != null) {
			int index = 0;
			// The flag decides whether the size check runs before or after the first listener call.
			boolean checkPhase = !flag;
			while (true) {
				if (checkPhase) {
					if (index >= this.listeners.size()) {
						break;
					}
					checkPhase = false;
				}
				else {
					((StructureVisitor) this.listeners.get(index)).visit(this);
					++index;
					checkPhase = true;
				}
			}
		}
	}
	
	@Override
	public boolean isUsableByPlayer(final AbstractPlayer abstractPlayer) {
		return true;
	}
	
	@Override
	public void openInventory() {
	}
	
	@Override
	public void closeInventory() {
	}
	
	@Override
	public boolean isValidForSlot(final int slot, final ItemStack itemStack) {
		return true;
	}
	
	private static char[] toXorChars(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= '\u0006';
		}
		return charArray;
	}
	
	private static String decodeString(final int seed, final char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 7) {
				case 0: {
					key = 120;
					break;
				}
				case 1: {
					key = 23;
					break;
				}
				case 2: {
					key = 45;
					break;
				}
				case 3: {
					key = 83;
					break;
				}
				case 4: {
					key = 92;
					break;
				}
				case 5: {
					key = 97;
					break;
				}
				default: {
					key = 6;
					break;
				}
			}
			chars[index] = (char)(chars[index] ^ (seed ^ key));
		}
		return new String(chars).intern();
	}
}
