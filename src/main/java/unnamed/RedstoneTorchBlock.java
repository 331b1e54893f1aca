/*
 * A redstone torch whose lit and unlit forms are separate block instances, swapped with
 * world.setBlock. A neighbour change schedules a tick when the torch's state disagrees with
 * whether its support is powered, and updateTick then swaps the block. burnoutHistory is a
 * per-world list of timestamped positions shared by all torches. When eight recent samples match
 * one position, a turning-off torch plays a sound and spawns particles, and an unlit torch there
 * does not relight until samples older than 60 ticks are pruned. Output is 15 on every side except
 * the one facing its support.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RedstoneTorchBlock extends RedstoneWire {

	/**
	 * True for the lit instance; it decides whether the torch gives power, whether neighbours are
	 * notified, and which way updateTick swaps the block.
	 */
	private boolean lit;

	/**
	 * Maps each world to its list of TimedSample entries; it is static, so the count covers every
	 * torch in that world.
	 */
	private static Map burnoutHistory;

	/**
	 * Returns true once at least eight samples in this world's list have the given coordinates.
	 * With record set, it first appends a sample stamped with the current world time, so the call
	 * that adds the eighth sample already reports true.
	 */
	private boolean checkBurnout(World2 world, int x, int y, int z, boolean record) {
		int flag = ControlFlags2.getDefaultSlot();
		if (!burnoutHistory.containsKey(world)) {
			burnoutHistory.put(world, new ArrayList());
		}
		List samples = (List) burnoutHistory.get(world);
		if (record) {
			samples.add(new TimedSample(x, y, z, world.getTotalWorldTime()));
		}
		int matches = 0;
		int index = 0;
		// with a zero flag the first sample is read before any bounds check
		boolean checkBounds = flag != 0;
		while (true) {
			if (checkBounds && index >= samples.size()) {
				return false;
			}
			TimedSample sample = (TimedSample) samples.get(index);
			// The && short-circuit counts only samples at this position; seven older matches plus
			// the one just recorded reach 8 and return true.
			if (sample.blockX == x && sample.blockY == y && sample.blockZ == z && ++matches >= 8) {
				return true;
			}
			index++;
			checkBounds = true;
		}
	}

	protected RedstoneTorchBlock(boolean lit) {
		this.lit = lit;
		this.setTickRandomly(true);
		this.setCreativeTab((CreativeTabs) null);
	}

	@Override
	public int tickRate(World2 world) {
		return 2;
	}

	@Override
	public void onBlockAdded(World2 world, int x, int y, int z) {
		// Only metadata 0 passes on to the parent's onBlockAdded.
		if (world.getBlockMetadata(x, y, z) == 0) {
			super.onBlockAdded(world, x, y, z);
		}

		// A lit torch notifies all six neighbours so they see the new power source; an unlit torch
		// adds no power and skips this.
		if (this.lit) {
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
			world.notifyBlocksOfNeighborChange(x, y + 1, z, this);
			world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
			world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
			return;
		}
	}

	@Override
	public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
		// These are the same six notifications as in onBlockAdded, so neighbours also react when a
		// lit torch is removed.
		if (this.lit) {
			world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
			world.notifyBlocksOfNeighborChange(x, y + 1, z, this);
			world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
			world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
			world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
			return;
		}
	}

	@Override
	public int isProvidingWeakPower(WorldAccess access, int x, int y, int z, int side) {
		if (!this.lit) {
			return 0;
		}
		// Metadata names the block the torch rests on (see hasSupport). For the pairs meta 5/side
		// 1, 3/3, 4/2, 1/5 and 2/4 the power is 0, and every other combination gives 15; for
		// example, meta 3 gives 0 on side 3 and 15 on side 1.
		int meta = access.getBlockMetadata(x, y, z);
		return (meta != 5 || side != 1)
				? ((meta != 3 || side != 3) ? ((meta != 4 || side != 2) ? ((meta != 1 || side != 5) ? (meta == 2 && side == 4 ? 0 : 15) : 0) : 0) : 0) : 0;
	}

	private boolean hasSupport(World2 world, int x, int y, int z) {
		// Only the block chosen by metadata is tested: 5 is y-1, 3 is z-1, 4 is z+1, 1 is x-1 and
		// 2 is x+1, each asked whether its side facing the torch is powered. Any other metadata
		// gives false.
		int meta = world.getBlockMetadata(x, y, z);
		return (meta != 5 || !world.isSidePowered(x, y - 1, z, 0))
				? ((meta != 3 || !world.isSidePowered(x, y, z - 1, 2))
						? ((meta != 4 || !world.isSidePowered(x, y, z + 1, 3))
								? ((meta != 1 || !world.isSidePowered(x - 1, y, z, 4)) ? (meta == 2 && world.isSidePowered(x + 1, y, z, 5)) : true)
								: true)
						: true)
				: true;
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random) {
		int flag = ControlFlags2.getState();
		boolean powered = this.hasSupport(world, x, y, z);
		// This list is null until checkBurnout has run in this world, and the age test below stops
		// on null.
		List samples = (List) burnoutHistory.get(world);

		// drops samples older than 60 ticks; a non-zero flag removes the first one unchecked
		boolean checkAge = flag == 0;
		while (true) {
			if (checkAge && !(samples != null && !samples.isEmpty()
					&& world.getTotalWorldTime() - ((TimedSample) samples.get(0)).timestamp > 60L)) {
				break;
			}
			samples.remove(0);
			checkAge = true;
		}

		// A lit torch on a powered support turns off and records a sample. If that sample is the
		// eighth at this position, it plays a sound and spawns five particles placed 0.2 to 0.8
		// into the block on each axis.
		if (this.lit) {
			if (powered) {
				world.setBlock(x, y, z, Blocks.unlitRedstoneTorch, world.getBlockMetadata(x, y, z), 3);
				if (this.checkBurnout(world, x, y, z, true)) {
					world.playSoundEffect(x + 0.5F, y + 0.5F, z + 0.5F, encodedStrings[3], 0.5F,
							2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
					for (int n = 0; n < 5; n++) {
						double px = x + random.nextDouble() * 0.6 + 0.2;
						double py = y + random.nextDouble() * 0.6 + 0.2;
						double pz = z + random.nextDouble() * 0.6 + 0.2;
						world.spawnParticle(encodedStrings[4], px, py, pz, 0.0D, 0.0D, 0.0D);
					}
				}
			}
			return;
		}

		// An unlit torch relights only when its support is unpowered and fewer than eight retained
		// samples match its position, so a burnt-out torch waits for the pruning above.
		if (!powered && !this.checkBurnout(world, x, y, z, false)) {
			world.setBlock(x, y, z, Blocks.redstoneTorch, world.getBlockMetadata(x, y, z), 3);
		}
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
		// When breakIfUnattached returns true, nothing is scheduled.
		if (!this.breakIfUnattached(world, x, y, z, neighbor)) {
			boolean powered = this.hasSupport(world, x, y, z);
			// A tick is scheduled only on a mismatch (lit and powered, or unlit and unpowered);
			// updateTick makes the change tickRate, which is 2 ticks, later.
			if (this.lit && powered || !this.lit && !powered) {
				world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
			}
		}
	}

	@Override
	public int getStrongPower(WorldAccess access, int x, int y, int z, int side) {
		// Strong power goes only out of side 0, at the same strength as the weak power for that
		// side.
		return side == 0 ? this.isProvidingWeakPower(access, x, y, z, side) : 0;
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return Item2.getItemFromBlock(Blocks.redstoneTorch);
	}

	@Override
	public boolean canProvidePower() {
		return true;
	}

	@Override
	public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
		int flag = ControlFlags2.getState();
		if (this.lit) {
			int meta = world.getBlockMetadata(x, y, z);
			// The base position is the block centre at height 0.7, jittered by up to ±0.1 on each
			// axis.
			double px = x + 0.5F + (random.nextFloat() - 0.5F) * 0.2;
			double py = y + 0.7F + (random.nextFloat() - 0.5F) * 0.2;
			double pz = z + 0.5F + (random.nextFloat() - 0.5F) * 0.2;
			double offsetUp = (double) 0.22F;
			double offsetOut = (double) 0.27F;
			// a non-zero flag lets every case fall through to the centred particle
			if (meta == 1) {
				world.spawnParticle(encodedStrings[0], px - offsetOut, py + offsetUp, pz, 0.0D, 0.0D, 0.0D);
				if (flag == 0) {
					return;
				}
			}
			if (meta == 2) {
				world.spawnParticle(encodedStrings[2], px + offsetOut, py + offsetUp, pz, 0.0D, 0.0D, 0.0D);
				if (flag == 0) {
					return;
				}
			}
			if (meta == 3) {
				world.spawnParticle(encodedStrings[2], px, py + offsetUp, pz - offsetOut, 0.0D, 0.0D, 0.0D);
				if (flag == 0) {
					return;
				}
			}
			if (meta == 4) {
				world.spawnParticle(encodedStrings[2], px, py + offsetUp, pz + offsetOut, 0.0D, 0.0D, 0.0D);
				if (flag == 0) {
					return;
				}
			}
			world.spawnParticle(encodedStrings[2], px, py, pz, 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public Item2 getPickedItem(World2 world, int x, int y, int z) {
		return Item2.getItemFromBlock(Blocks.redstoneTorch);
	}

	@Override
	public boolean isValidSupport(Block block) {
		// Either torch form counts as valid support.
		return block == Blocks.unlitRedstoneTorch ? true : block == Blocks.redstoneTorch;
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 123;
		}
		return chars;
	}

	/**
	 * XORs each char in place with modVal and a key that repeats every 7 positions, then returns
	 * the interned string.
	 */
	private static String decodeString(int modVal, char[] charArrayObf) {
		for (int i = 0, l = charArrayObf.length; i < l; i++) {
			charArrayObf[i] ^= modVal ^ switch (i % 7) {
			case 0 -> 14;
			case 1 -> 13;
			case 2 -> 83;
			case 3 -> 71;
			case 4 -> 43;
			case 5 -> 36;
			default -> 123;
			};
		}
		return new String(charArrayObf).intern();
	}

	// decodes the string table in two parts, each with its own key
	static {
		String k, v;
		int i = (k = "").length(), j = -1;
		String[] strs = new String[5];
		int z = 0;
		char splitChar = 7;
		int modVal = 91;
		// Each pass takes a chunk of splitChar chars, and the char after a chunk sets the next
		// chunk's length; the loop ends when the index reaches the string length. The second loop
		// repeats this with its own starting length and modVal.
		while (true) {
			j++;
			v = k.substring(j, j + splitChar);
			strs[z++] = decodeString(modVal, decodeChars(v));
			if ((j += splitChar) >= i)
				break;
			splitChar = k.charAt(j);
		}

		i = (k = "").length();
		j = -1;
		splitChar = 11;
		modVal = 101;
		while (true) {
			j++;
			v = k.substring(j, j + splitChar);
			strs[z++] = decodeString(modVal, decodeChars(v));
			if ((j += splitChar) >= i)
				break;
			splitChar = k.charAt(j);
		}

		encodedStrings = strs;
		encodedName = RedstoneTorchBlock.encodedStrings[1];

		// The map is created at class load, so it exists before any torch method reads it.
		burnoutHistory = new HashMap();
	}

	private static final String[] encodedStrings;
	private static final String encodedName;
}
