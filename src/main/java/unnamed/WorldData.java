package unnamed;

import java.util.Random;

public class WorldData extends Container {
	public Inventory2 slots;
	private World2 world;
	private int posX;
	private int posY;
	private int posZ;
	private Random random;
	public long seed;
	public int[] enchantLevels;
	private static final String title;
	private static String[] flags;
	private static final String[] strings;
	
	static {
		String[] decoded = new String[3];
		int index = 0;
		String[] initialFlags = new String[4];
		String packed = "";
		int length = packed.length();
		setFlags(initialFlags);
		char chunkLength = '\u0007';
		int offset = -1;
		// Each packed entry is followed by a char holding the length of the next one.
		while (true) {
			offset++;
			decoded[index++] = decodeArray(21, toXorString(packed.substring(offset, offset + chunkLength)));
			if ((offset += chunkLength) >= length)
				break;
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
		title = strings[1];
		
	}
	
	public WorldData(PlayerInventory inventoryPlayer, World2 world, int x, int y, int z) {
		slots = new ListenerNode(this, strings[0], true, 1);
		
		random = new Random();
		enchantLevels = new int[3];
		this.world = world;
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.addSlot(new ResultSlot(this, this.slots, 0, 80, 30));
		
		for (int rowIndex = 0; rowIndex < 3; ++rowIndex) {
			for (int colIndex = 0; colIndex < 9; ++colIndex) {
				this.addSlot(new Slot2(inventoryPlayer, rowIndex * 9 + 9 + colIndex, 8 + colIndex * 18, 84 + rowIndex * 18));
			}
		}
		
		for (int colIndex = 0; colIndex < 9; ++colIndex) {
			this.addSlot(new Slot2(inventoryPlayer, colIndex, 8 + colIndex * 18, 142));
		}
		
		if (Entity.getStaticFlag() != 0)
			return;
		
		setFlags(new String[1]);
		
	}
	
	@Override
	public void addListener(ContainerCallback listener) {
		super.addListener(listener);
		listener.onSlotProgress(this, 0, this.enchantLevels[0]);
		listener.onSlotProgress(this, 1, this.enchantLevels[1]);
		listener.onSlotProgress(this, 2, this.enchantLevels[2]);
		
	}
	
	@Override
	public void onCraftMatrixChanged(Inventory2 inventory) {
		String[] currentFlags = getFlags();
		if (inventory != this.slots)
			return;
		
		ItemStack itemStack = inventory.getStack(0);
		
		if (itemStack != null
				&& (!itemStack.hasTagCompound() || itemStack.hasTagCompound()
						&& !itemStack.getTagCompound().hasKey(strings[2]))) {
			this.seed = this.random.nextLong();
			if (this.world.isRemote)
				return;
			
			for (int i = 0; i < 3; ++i) {
				this.enchantLevels[i] = 70;
			}
			this.detectAndSendChanges();
			
			if (currentFlags != null)
				return;
			
		}
		
		for (int i = 0; i < 3; ++i) {
			this.enchantLevels[i] = 0;
		}
		
	}
	
	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();
		for (int i = 0; i < this.listeners.size(); ++i) {
			ContainerCallback listener = (ContainerCallback) this.listeners.get(i);
			listener.onSlotProgress(this, 0, this.enchantLevels[0]);
			listener.onSlotProgress(this, 1, this.enchantLevels[1]);
			listener.onSlotProgress(this, 2, this.enchantLevels[2]);
		}
		
	}
	
	@Override
	public void setProperty(int id, int value) {
		String[] currentFlags = getFlags();
		if (id >= 0 && id <= 2) {
			this.enchantLevels[id] = value;
			if (currentFlags != null)
				return;
			
		}
		
		super.setProperty(id, value);
		
	}
	
	@Override
	public boolean onButtonClick(AbstractPlayer player, int light) {
		ItemStack itemStack = this.slots.getStack(0);
		
		if (itemStack == null)
			return false;
		
		if (!player.inventory.hasItem(Items.LAPIS_LAZULI))
			return false;
		
		if (light == 1) {
			if (itemStack.getTagCompound() == null)
				return false;
			
			for (RewardType type : RewardType.values()) {
				if (itemStack.getTagCompound().hasKey(type.getKey()))
					itemStack.getTagCompound().removeTag(type.getKey());
			}
			
			return true;
			
		}
		
		if (light < 0 || light >= this.enchantLevels.length)
			return false;
		
		if (this.enchantLevels[light] > 0 && itemStack != null
				&& (player.experienceLevel >= this.enchantLevels[light] || player.abilities.isCreativeMode)) {
			if (!this.world.isRemote) {
				player.inventory.consumeInventoryItem(Items.LAPIS_LAZULI);
				player.addExperienceLevel(-this.enchantLevels[light]);
				RewardRoller.rollRewards(itemStack, player);
				this.onCraftMatrixChanged(this.slots);
				
			}
			return true;
			
		}
		return false;
		
	}
	
	@Override
	public void onContainerClosed(AbstractPlayer player) {
		super.onContainerClosed(player);
		
		if (!this.world.isRemote) {
			ItemStack itemStack = this.slots.removeStack(0);
			if (itemStack != null) {
				player.dropPlayerItem(itemStack, false);
			}
			
		}
		
	}
	
	@Override
	public boolean canInteractWith(AbstractPlayer player) {
		return this.world.getBlock(this.posX, this.posY, this.posZ) != Blocks.ENCHANTING_TABLE ? false : player.getDistanceSq(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D) <= 64.0D;
		
	}
	
	@Override
	public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
		String[] currentFlags = getFlags();
		ItemStack result = null;
		Slot2 slot = (Slot2) this.inventorySlots.get(index);
		
		if (slot != null && slot.hasStack()) {
			ItemStack stack = slot.getStack();
			result = stack.copy();
			
			if (index == 0) {
				if (!this.mergeItemStack(stack, 1, 37, true))
					return null;
				
			} else {
				if (((Slot2) this.inventorySlots.get(0)).hasStack()
						|| !((Slot2) this.inventorySlots.get(0)).canPlace(stack))
					return null;
				
				if (stack.hasTagCompound() && stack.stackSize == 1) {
					((Slot2) this.inventorySlots.get(0)).putStack(stack.copy());
					stack.stackSize = 0;
					
				} else if (stack.stackSize >= 1) {
					((Slot2) this.inventorySlots.get(0))
							.putStack(new ItemStack(stack.getItem(), 1, stack.getItemDamage()));
					--stack.stackSize;
					
				}
			}
			
			if (stack.stackSize == 0) {
				slot.putStack((ItemStack) null);
				if (currentFlags == null)
					slot.onSlotChanged();
				
			} else slot.onSlotChanged();
			
			if (stack.stackSize == result.stackSize)
				return null;
			
			slot.onTake(player, stack);
			
		}
		
		return result;
		
	}
	
	public static void setFlags(String[] flags) {
		WorldData.flags = flags;
	}
	
	public static String[] getFlags() {
		return flags;
	}
	
	private static char[] toXorString(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 0x1e);
		}
		return chars;
		
	}
	
	private static String decodeArray(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 104;
				break;
			case 1:
				mask = 74;
				break;
			case 2:
				mask = 77;
				break;
			case 3:
				mask = 73;
				break;
			case 4:
				mask = 60;
				break;
			case 5:
				mask = 44;
				break;
			default:
				mask = 30;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
		
	}
	
}
