/*
 * A non-full, non-opaque block holding a LidTileEntity; activating it opens the player's
 * EnderChestInventory, bound to that tile. Placement stores a horizontal facing from the placer's
 * yaw as meta 2 to 5. The client draws particles whose name, like the icon name, comes from the
 * title table decoded in the static block.
 */
package unnamed;

import java.util.Random;

public class SignPostBlock extends SlotContainer {
	private static final String[] titles;
	private static final String decodedTitle;

	protected SignPostBlock() {
		super(Material.MATERIAL_GRAVEL);
		setCreativeTab(CreativeTabs.decorationsTab);
		// Inset 1/16 on each horizontal side and 14/16 tall.
		setBounds(0.0625f, 0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 22;
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return Item2.getItemFromBlock(Blocks.droppedBlock);
	}

	@Override
	public int quantityDropped(Random random) {
		// Breaking yields eight of the item for Blocks.droppedBlock.
		return 8;
	}

	@Override
	protected boolean isSolidBlock() {
		return true;
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, Entity entity, ItemStack stack) {
		int meta = 0;
		// The yaw is turned into a quarter turn: yaw 90 gives 90 * 4 / 360 + 0.5 = 1.5, floored to
		// 1, so meta 5; yaw 0 gives meta 2.
		int facing = MathHelper2.floorDoubleInt(entity.rotationYaw * 4f / 360f + 0.5) & 3;
		if (facing == 0) {
			meta = 2;
		}
		if (facing == 1) {
			meta = 5;
		}
		if (facing == 2) {
			meta = 3;
		}
		if (facing == 3) {
			meta = 4;
		}
		world.setBlockMeta(x, y, z, meta, 2);
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		// Every branch returns true. The GUI opens only on the server, when both inventories exist
		// and the block above is not a normal cube.
		EnderChestInventory enderBox = player.getEnderChest();
		LidTileEntity chestEntity = (LidTileEntity) world.getTileEntity(x, y, z);
		if (enderBox != null && chestEntity != null) {
			if (world.getBlockState(x, y + 1, z).isNormalCube()) {
				return true;
			} else if (world.isRemote) {
				return true;
			} else {
				enderBox.setAssociatedChest(chestEntity);
				player.displayGuiChest(enderBox);
				return true;
			}
		} else {
			return true;
		}
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new LidTileEntity();
	}

	@Override
	public void spawnParticles(World2 world, int x, int y, int z, Random random) {
		int flags = ControlFlags2.getDefaultSlot();
		int i = 0;
		// without the flag the first pass runs before the bound check
		boolean skipCheck = flags == 0;
		// The loop counter runs from 0 to 2.
		while (skipCheck || i < 3) {
			skipCheck = false;
			double px = x + random.nextFloat();
			double py = y + random.nextFloat();
			double pz = z + random.nextFloat();
			double vx = 0.0;
			double vy = 0.0;
			double vz = 0.0;
			int sx = random.nextInt(2) * 2 - 1;
			int sz = random.nextInt(2) * 2 - 1;
			double rx = (random.nextFloat() - 0.5) * 0.125;
			double ry = (random.nextFloat() - 0.5) * 0.125;
			double rz = (random.nextFloat() - 0.5) * 0.125;
			double zOff = z + 0.5 + 0.25 * sz;
			double zVel = random.nextFloat() * 1f * sz;
			double xOff = x + 0.5 + 0.25 * sx;
			double xVel = random.nextFloat() * 1f * sx;
			// Each particle starts 0.25 from the centre along a random sign on x and z, moves
			// outward at up to 1 along those signs, and takes a vertical speed within ±0.0625.
			world.spawnParticle(titles[2], xOff, py, zOff, xVel, ry, zVel);
			i++;
		}
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		blockIcon = iconRegister.registerIcon(titles[1]);
	}

	static {
		// Decodes one packed block with key 64 into a three-entry table; each segment's length
		// comes from the char before it, starting at 11.
		int i = 0;
		String[] titleArr = new String[3];
		String titleData = "";
		int pos = -1;
		int dataSize = titleData.length();
		int nextLen = 11;
		while (true) {
			pos++;
			String segment = titleData.substring(pos, pos + nextLen);
			String decoded = decodeString99(64, xorChars(segment));
			titleArr[i++] = decoded;
			pos += nextLen;
			if (pos >= dataSize) {
				break;
			}
			char nextChar = titleData.charAt(pos);
			nextLen = nextChar;
		}
		titles = titleArr;
		decodedTitle = titles[0];
	}

	/**
	 * XORs each char in place with key ^ a mask chosen by index modulo 7, then interns the string.
	 */
	private static String decodeString99(int key, char[] data) {
		for (int i = 0; i < data.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 80;
					break;
				case 1:
					mask = 36;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 31;
					break;
				case 4:
					mask = 20;
					break;
				case 5:
					mask = 124;
					break;
				default:
					mask = 37;
					break;
			}
			data[i] = (char) (data[i] ^ (key ^ mask));
		}
		return new String(data).intern();
	}

	/**
	 * Only an array shorter than two chars has its first char XORed, here with 0x25.
	 */
	private static char[] xorChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x25;
		}
		return chars;
	}
}
