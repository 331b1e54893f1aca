/*
 * A redstone-driven dispenser whose contents live in a ChestInventory tile entity. When power
 * arrives, onNeighborBlockChange sets meta bit 8 and schedules a tick. updateTick then calls
 * dispenseItem, which picks a random filled slot, looks up that item's LayerTransformer in
 * dispenseRegistry and stores whatever stack it returns. The low three meta bits hold the facing,
 * which drives the icon choice and getDispensePosition. The static block must fill the title
 * table, used for icon names, before dispenseRegistry is built with DispenseBehavior as its
 * fallback.
 */
package unnamed;

import java.util.Random;

public class ItemDispenserBlock extends SlotContainer {
	/**
	 * Keyed by Item; DefaultingMapping falls back to the DispenseBehavior built in the static
	 * block.
	 */
	public static final MapAccessor dispenseRegistry;
	/**
	 * Used by onPlaced to scatter the dropped contents.
	 */
	protected Random random = new Random();
	protected PointAccess sideIcon;
	protected PointAccess frontIcon;
	protected PointAccess topIcon;
	private static final String decodedTitle;
	private static final String[] decodedTitles;

	protected ItemDispenserBlock() {
		super(Material.MATERIAL_GRAVEL);
		setCreativeTab(CreativeTabs.redstoneTab);
	}

	@Override
	public int tickRate(World2 world) {
		// Used as the delay between detecting power and dispensing.
		return 4;
	}

	@Override
	public void updateAt(World2 world, int x, int y, int z) {
		super.updateAt(world, x, y, z);
		updateFacing(world, x, y, z);
	}

	private void updateFacing(World2 world, int x, int y, int z) {
		if (!world.isRemote) {
			Block west = world.getBlockState(x, y, z - 1);
			Block east = world.getBlockState(x, y, z + 1);
			Block north = world.getBlockState(x - 1, y, z);
			Block south = world.getBlockState(x + 1, y, z);
			// Later checks override earlier ones, so the x-axis neighbours win; with full blocks
			// only at z - 1 and x + 1, the facing goes 3, then 4.
			int facing = 3;
			if (west.isFullBlock() && !east.isFullBlock()) {
				facing = 3;
			}
			if (east.isFullBlock() && !west.isFullBlock()) {
				facing = 2;
			}
			if (north.isFullBlock() && !south.isFullBlock()) {
				facing = 5;
			}
			if (south.isFullBlock() && !north.isFullBlock()) {
				facing = 4;
			}
			world.setBlockMeta(x, y, z, facing, 2);
		}
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		// Masking with 7 keeps the queued bit 8 out of the facing; meta 11 gives facing 3, so side
		// 3 gets frontIcon. For an up or down facing, every other side uses sideIcon. For a
		// horizontal facing, top and bottom use sideIcon and the rest use blockIcon.
		int facing = meta & 7;
		return side == facing ? (facing != 1 && facing != 0 ? frontIcon : topIcon) : (facing != 1 && facing != 0 ? (side != 1 && side != 0 ? blockIcon : sideIcon) : sideIcon);
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		blockIcon = iconRegister.registerIcon(decodedTitles[3]);
		sideIcon = iconRegister.registerIcon(decodedTitles[1]);
		// Front and top textures are the block's texture name plus a suffix from the title table.
		frontIcon = iconRegister.registerIcon(new StringBuilder(String.valueOf(getTextureName())).append(decodedTitles[2]).toString());
		topIcon = iconRegister.registerIcon(new StringBuilder(String.valueOf(getTextureName())).append(decodedTitles[4]).toString());
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		// The client only reports the click as handled; the server opens the chest GUI when a tile
		// entity is present.
		if (world.isRemote) {
			return true;
		}
		ChestInventory containerBox = (ChestInventory) world.getTileEntity(x, y, z);
		if (containerBox != null) {
			player.displayGuiChestInventory(containerBox);
		}
		return true;
	}

	protected void dispenseItem(World2 world, int x, int y, int z) {
		WorldPosition sourceNode = new WorldPosition(world, x, y, z);
		int flags = ControlFlags2.getDefaultSlot();
		ChestInventory dispenser = (ChestInventory) sourceNode.getOrigin();
		if (dispenser != null) {
			int slot = dispenser.getRandomFilledSlot();
			// A negative slot means no filled slot was found, and aux effect 1001 is played; the
			// early return depends on flags.
			if (slot < 0) {
				world.playAuxSfx(1001, x, y, z, 0);
				if (flags != 0) {
					return;
				}
			}
			ItemStack item = dispenser.getStack(slot);
			LayerTransformer behavior = getDispenseBehavior(item);
			// Only a non-DEFAULT behaviour runs; a returned stack of size 0 empties the slot.
			if (behavior != LayerTransformer.DEFAULT) {
				ItemStack remaining = behavior.transform(sourceNode, item);
				dispenser.setStack(slot, remaining.stackSize == 0 ? null : remaining);
			}
		}
	}

	protected LayerTransformer getDispenseBehavior(ItemStack stack) {
		// Lookup is by the stack's Item, so damage and NBT don't affect which behaviour is chosen.
		return (LayerTransformer) dispenseRegistry.get(stack.getItem());
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block state) {
		int flags = ControlFlags2.getDefaultSlot();
		// Power reaching either this block or the one above counts.
		boolean powered = world.isBlockIndirectlyPowered(x, y, z) || world.isBlockIndirectlyPowered(x, y + 1, z);
		int meta = world.getBlockMeta(x, y, z);
		boolean queued = (meta & 8) != 0;
		// Bit 8 marks an update as queued, so only the unpowered-to-powered edge schedules a tick:
		// meta 3 becomes 11, and further powered changes do nothing until power is lost and the
		// bit is cleared.
		if (powered && !queued) {
			world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
			world.setBlockMeta(x, y, z, meta | 8, 4);
			if (flags != 0) {
				return;
			}
		}
		if (!powered && queued) {
			world.setBlockMeta(x, y, z, meta & ~8, 4);
		}
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random) {
		// Dispensing happens only on the server.
		if (!world.isRemote) {
			dispenseItem(world, x, y, z);
		}
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new ChestInventory();
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, Entity entity, ItemStack stack) {
		// Facing comes from BlockPiston's placement rule; a named item stack passes its name on to
		// the inventory.
		world.setBlockMeta(x, y, z, BlockPiston.getPlacementFacing(world, x, y, z, (CreatureEntity) entity), 2);
		if (stack.hasDisplayName()) {
			((ChestInventory) world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
		}
	}

	@Override
	public void onPlaced(World2 world, int x, int y, int z, Block state, int meta) {
		// Empties every slot into the world as item entities, each dropped at a random point 0.1
		// to 0.9 inside the block, then notifies neighbours and hands on to the superclass.
		int flags = ControlFlags2.getState();
		ChestInventory container = (ChestInventory) world.getTileEntity(x, y, z);
		if (container != null) {
			int i = 0;
			// with the flag set the first pass runs before the bound check
			boolean skipSlotCheck = flags != 0;
			while (skipSlotCheck || i < container.getSize()) {
				skipSlotCheck = false;
				ItemStack item = container.getStack(i);
				if (item != null) {
					float dx = random.nextFloat() * 0.8f + 0.1f;
					float dy = random.nextFloat() * 0.8f + 0.1f;
					float dz = random.nextFloat() * 0.8f + 0.1f;
					boolean skipStackCheck = flags != 0;
					while (skipStackCheck || item.stackSize > 0) {
						skipStackCheck = false;
						// Chunks are 10 to 30 items, capped at what remains: a stack of 45 with
						// rolls of 25 and 28 drops 25, then 20.
						int remaining = random.nextInt(21) + 10;
						if (remaining > item.stackSize) {
							remaining = item.stackSize;
						}
						item.stackSize -= remaining;
						ItemStack dropStack = new ItemStack(item.getItem(), remaining, item.getItemDamage());
						ItemDrop spawned = new ItemDrop(world, x + dx, y + dy, z + dz, dropStack);
						if (item.hasTagCompound()) {
							// The drop receives a copy of the tag, so the two stacks don't share
							// one compound.
							spawned.getItemStack().setTagCompound((NBTTagCompound) item.getTagCompound().copy());
						}
						float motion = 0.05f;
						spawned.motionX = (float) random.nextGaussian() * motion;
						// Gaussian spread of 0.05 on each axis, plus an upward push of 0.2.
						spawned.motionY = (float) random.nextGaussian() * motion + 0.2f;
						spawned.motionZ = (float) random.nextGaussian() * motion;
						world.spawnEntity(spawned);
					}
				}
				i++;
			}
			world.notifyNeighborsOfChange(x, y, z, state);
		}
		super.onPlaced(world, x, y, z, state, meta);
	}

	public static Position3d getDispensePosition(Region coords) {
		// getSize() is passed in as the meta, and its low bits pick the facing; the point lies 0.7
		// from the coordinates along that facing.
		Direction facing = getFacingDirection(coords.getSize());
		double x = coords.getX() + 0.7 * facing.getOffsetX();
		// in the source's order: getY() is the depth, getZ() the height
		double y = coords.getY() + 0.7 * facing.getOffsetZ();
		double z = coords.getZ() + 0.7 * facing.getOffsetY();
		return new Vector3(x, y, z);
	}

	public static Direction getFacingDirection(int meta) {
		// Only the low three meta bits pick the direction, so the queued bit 8 is ignored.
		return Direction.fromIndex(meta & 7);
	}

	@Override
	public boolean hasComparatorInputOverride() {
		return true;
	}

	@Override
	public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
		// Comparator output is derived from how full the tile entity's inventory is.
		return Container.calcRedstoneFromInventory((Inventory2) world.getTileEntity(x, y, z));
	}

	static {
		// Each packed segment is preceded by a length char; the first lengths are 11 and 12. The
		// decoded titles fill the five-slot array in order, across two blocks with keys 24 and 88.
		int i = 0;
		String[] titleArr = new String[5];
		String titleData = "";
		int pos = -1;
		int dataSize = titleData.length();
		int nextLen = 11;
		while (true) {
			pos++;
			String segment = titleData.substring(pos, pos + nextLen);
			String decoded = decodeString100(24, xorChars(segment));
			titleArr[i++] = decoded;
			pos += nextLen;
			if (pos >= dataSize) {
				break;
			}
			char nextChar = titleData.charAt(pos);
			nextLen = nextChar;
		}
		// the remaining titles come from a second block with its own key
		titleData = "";
		pos = -1;
		dataSize = titleData.length();
		nextLen = 12;
		while (true) {
			pos++;
			String segment = titleData.substring(pos, pos + nextLen);
			String decoded = decodeString100(88, xorChars(segment));
			titleArr[i++] = decoded;
			pos += nextLen;
			if (pos >= dataSize) {
				break;
			}
			char nextChar = titleData.charAt(pos);
			nextLen = nextChar;
		}
		decodedTitles = titleArr;
		decodedTitle = decodedTitles[0];
		// The registry is created last, after the titles are in place.
		dispenseRegistry = new DefaultingMapping(new DispenseBehavior());
	}

	/**
	 * Same scheme as the other decoders: each char is XORed in place with key ^ a mask chosen by
	 * index modulo 7, then the result is interned.
	 */
	private static String decodeString100(int key, char[] data) {
		for (int i = 0; i < data.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 49;
					break;
				case 1:
					mask = 23;
					break;
				case 2:
					mask = 27;
					break;
				case 3:
					mask = 74;
					break;
				case 4:
					mask = 63;
					break;
				case 5:
					mask = 84;
					break;
				default:
					mask = 29;
					break;
			}
			data[i] = (char) (data[i] ^ (key ^ mask));
		}
		return new String(data).intern();
	}

	/**
	 * Only an array shorter than two chars has its first char XORed, here with 0x1d.
	 */
	private static char[] xorChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x1d;
		}
		return chars;
	}
}
