/*
 * A grass-material block that ticks randomly, shows dirt on its underside and spreads onto nearby
 * dirt. On non-remote ticks it reverts to dirt when dark under an opaque block, and in bright
 * light it makes four tries to convert plain dirt nearby. Its icon and particle names come from
 * the strings table, which the static initializer fills before use.
 */
package unnamed;

import java.util.Random;

public class MushroomBlock extends Block {
	private PointAccess iconTop;
	private PointAccess iconSide;
	/**
	 * Five entries: indexes 0, 1, 3 and 4 are read by the icon and particle code, and index 2
	 * becomes key.
	 */
	private static final String[] strings;

	protected MushroomBlock() {
		super(Material.MATERIAL_GRASS);
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		// Side 1 is the top and side 0 the bottom, which borrows the dirt icon; every other side
		// gets blockIcon.
		return side == 1 ? iconTop
				: (side == 0) ? Blocks.dirt.getIcon(side) : this.blockIcon;
	}

	@Override
	public PointAccess getTexture(WorldAccess worldaccess, int x, int y, int z,
			int side) {
		if (side == 1) {
			return iconTop;
		}
		if (side == 0) {
			return Blocks.dirt.getIcon(side);
		}
		// Side faces switch to iconSide only when the block above is coal or moss material.
		Material material = worldaccess.getBlockState(x, y + 1, z)
				.getMaterial();
		/* By default use the regular texture. */
		return material != Material.MATERIAL_COAL
				&& material != Material.MATERIAL_MOSS ? this.blockIcon
				: this.iconSide;
	}

	@Override
	public void registerIcons(IIconRegister iconRegister) {
		this.blockIcon = iconRegister.registerIcon(getName() + strings[3]);
		this.iconTop = iconRegister.registerIcon(getName() + strings[1]);
		this.iconSide = iconRegister.registerIcon(strings[4]);
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random) {
		int ALPHA = ControlFlags2.getState();
		if (!world.isRemote) {
			// Reverting needs light below 4 and opacity above 2 in the block on top; when
			// getState() returned zero the tick ends here.
			if (world.getLightLevel(x, y + 1, z) < 4
					&& (world.getBlock(x, y + 1, z)).getLightOpacity() > 2) {
				/* If there is not enough light, the mushroom block must
				 * revert back to dirt! */
				world.setBlock(x, y, z, Blocks.dirt);
				if (ALPHA == 0) {
					return;
				}
			}
			if (world.getLightLevel(x, y + 1, z) >= 9) {
				// l counts real attempts only; a non-zero ALPHA makes the first pass skip and then
				// clears ALPHA, so four attempts still run.
				for (int l = 0; l < 4;) {
					if (ALPHA == 0) {
						/* Pick a random nearby block to spread onto. */
						int ai = x + random.nextInt(3) - 1;
						// Offsets are -1..1 on x and z and -3..1 on y, so for y = 64 the target is
						// between 61 and 65.
						int aj = y + random.nextInt(5) - 3;
						int ak = z + random.nextInt(3) - 1;
						Block blockstate = world.getBlock(ai, aj + 1, ak);
						// Only dirt with metadata 0 converts, and only under a block with light 4
						// or more and opacity 2 or less.
						if (world.getBlock(ai, aj, ak) == Blocks.dirt
								&& world.getMetadata(ai, aj,
										ak) == 0) {
							if (world.getLightLevel(ai, aj + 1, ak) >= 4
									&& (blockstate).getLightOpacity() <= 2) {
								world.setBlock(ai, aj, ak, this);
							}
						}
						l++;
					} else {
						if (l >= 4) {
							break;
						}
					}
					ALPHA = 0;
				}
			}
		}
	}

	@Override
	public void randomDisplayTick(World2 world, int x, int y,
			int z, Random random) {
		super.randomDisplayTick(world, x, y, z, random);
		// About one call in ten spawns a motionless particle just above the top face at a random x
		// and z inside the block.
		if (random.nextInt(10) == 0) {
			world.spawnParticle(strings[0],
					(double) ((float) x + (float) random.nextFloat()),
					(double) ((float) y + 1.1F),
					(double) ((float) z + (float) random.nextFloat()),
					0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public Item2 getItemDrop(int meta, Random random, int fortune) {
		return Blocks.dirt.getItemDrop(0, random, fortune);
	}

	static {
		// Slices data into runs whose lengths come from chunk and the character after each run,
		// decoding with seed 46 first and 3 after the reset, then publishes decoded as strings and
		// sets key.
		String[] decoded = new String[5];
		int count = 0;
		String data = "";
		int length = "".length();
		char chunk = '\b';
		int pos = -1;
		outer: while (true) {
			int seed = 46;
			pos++;
			String part = data.substring(pos, pos + chunk);
			int stage = -1;
			while (true) {
				String value = decodeString(seed, toXorChars(part));
				switch (stage) {
				case 0:
					decoded[count++] = value;
					if ((pos += chunk) < length) {
						chunk = data.charAt(pos);
						break;
					}
					strings = decoded;
					key = strings[2];
					break outer;
				default:
					decoded[count++] = value;
					if ((pos += chunk) < length) {
						chunk = data.charAt(pos);
						continue outer;
					}
					data = "";
					length = "".length();
					chunk = '\005';
					pos = -1;
					break;
				}
				seed = 3;
				pos++;
				part = data.substring(pos, pos + chunk);
				stage = 0;
			}
		}
	}

	private static char[] toXorChars(String string) {
		final char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			int n = 0;
			cArray[n] ^= 0x6F;
		}
		return cArray;
	}

	private final static String key;

	private static String decodeString(int v, char[] array) {
		// Each character is XORed with v XOR a mask picked by its index mod 7, so index 8 shares
		// index 1's mask.
		for (int k = array.length, i = v, j = 0; k > j; j++) {
			char ch = array[j], k2 = 0;
			switch (j % 7) {
			case 0:
				k2 = 119;
				break;
			case 1:
				k2 = 45;
				break;
			case 2:
				k2 = 3;
				break;
			case 3:
				k2 = 48;
				break;
			case 4:
				k2 = 46;
				break;
			case 5:
				k2 = 35;
				break;
			default:
				k2 = 111;
				break;
			}
			array[j] = (char) (ch ^ (i ^ k2));
		}
		String str = new String(array);
		return str.intern();
	}
}
