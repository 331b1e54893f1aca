package unnamed;

import java.util.Random;

public class RepeaterBlock extends AbstractRedstoneDiodeBlock {

	public static final double[] OFFSET_STEPS;
	private static final int[] DELAYS;
	private static final String LABEL;
	private static final String[] STRINGS;

	static {
		// decode the packed names; every chunk after the first starts with its length
		String[] names = new String[2];
		int index = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '\u0007';
		int pos = -1;
		while (true) {
			pos++;
			String decoded = decodeString(23, toXorChars(packed.substring(pos, pos + chunkLength)));
			names[index++] = decoded;
			if ((pos += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		STRINGS = names;
		LABEL = STRINGS[1];
		OFFSET_STEPS = new double[]{-0.0625, 0.0625, 0.1875, 0.3125};
		DELAYS = new int[]{ 1, 2, 3, 4 };
	}

	protected RepeaterBlock(boolean isActive) {
		super(isActive);
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int blocksSide, float leftOverChance, float hitY, float hitZ) {
		int meta = world.getBlockMeta(x, y, z);
		int delay = ((meta & 12) >> 2) + 1;
		world.setBlockMetaNotify(x, y, z, (delay << 2) & 12 | meta & 3, 3);
		return true;
	}

	@Override
	protected int getRepeaterMeta(int meta) {
		return DELAYS[(meta & 12) >> 2] * 2;
	}

	@Override
	protected AbstractRedstoneDiodeBlock getUnpoweredBlock() {
		return (AbstractRedstoneDiodeBlock) Blocks.unpoweredRepeater;
	}

	@Override
	protected AbstractRedstoneDiodeBlock getPoweredBlock() {
		return (AbstractRedstoneDiodeBlock) Blocks.poweredRepeater;
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return Items.repeater;
	}

	@Override
	public Item2 getPickedItem(World2 world, int x, int y, int z) {
		return Items.repeater;
	}

	@Override
	public int getRenderType() {
		return 15;
	}

	@Override
	public boolean isLocked(WorldAccess iBlockAccess, int x, int y, int z, int side) {
		return getMaxSideSignal(iBlockAccess, x, y, z, side) > 0;
	}

	@Override
	protected boolean canConnectTo(Block block) {
		return isDiode(block);
	}

	@Override
	public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
		int branchFlag = ControlFlags2.getDefaultSlot();
		if (this.powered) {
			int meta = world.getBlockMeta(x, y, z);
			int direction = getDirection(meta);
			double xShift = x + 0.5F + (double) (random.nextFloat() - 0.5F) * 0.2D;
			double z1 = y + 0.4F + (double) (random.nextFloat() - 0.5F) * 0.2D;
			double zShift = z + 0.5F + (double) (random.nextFloat() - 0.5F) * 0.2D;
			double x1 = 0.0D;
			double z2 = 0.0D;
			boolean fixedOffset = random.nextInt(2) == 0;
			// the cases only stop at their breaks while the branch flag is set, otherwise they fall through
			if (fixedOffset) {
				switch (direction) {
					case 0:
						z2 = -0.3125D;
						if (branchFlag != 0) {
							break;
						}
					case 1:
						x1 = 0.3125D;
						if (branchFlag != 0) {
							break;
						}
					case 2:
						z2 = 0.3125D;
						if (branchFlag != 0) {
							break;
						}
					case 3:
						x1 = -0.3125D;
				}
			}
			if (!fixedOffset || branchFlag == 0) {
				int i = (meta & 12) >> 2;
				switch (direction) {
					case 0:
						z2 = OFFSET_STEPS[i];
						if (branchFlag != 0) {
							break;
						}
					case 1:
						x1 = -OFFSET_STEPS[i];
						if (branchFlag != 0) {
							break;
						}
					case 2:
						z2 = -OFFSET_STEPS[i];
						if (branchFlag != 0) {
							break;
						}
					case 3:
						x1 = OFFSET_STEPS[i];
				}
			}

			world.spawnParticle(RepeaterBlock.STRINGS[0], xShift + x1, z1, zShift + z2, 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public void breakBlock(World2 world, int x, int y, int z, Block state, int meta) {
		super.breakBlock(world, x, y, z, state, meta);
		notifyOutputs(world, x, y, z);
	}

	private static char[] toXorChars(String input) {
		char[] lis = input.toCharArray();
		if (lis.length < 2) {
			lis[0] ^= 0x3a;
		}
		return lis;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeString(int key, char[] buf) {
		char[] arr = buf;
		int k = key;
		int len = buf.length;
		for (int i = 0; i < len; i++) {
			arr[i] ^= k ^ switch (i % 7) {
				case 0 -> 76;
				case 1 -> 22;
				case 2 -> 121;
				case 3 -> 41;
				case 4 -> 67;
				case 5 -> 41;
				default -> 58;
			};
		}
		return new String(arr).intern();
	}
}
