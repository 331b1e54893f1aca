/*
 * Tool-tab item that, when used on a block whose render type is 11, attaches to a leash knot at
 * that block every nearby Monster that reports isTamed and whose owner is the using player. The
 * knot is reused if one already exists there and is created only once a first monster qualifies. A
 * static string is built at class load by XOR-ing characters with a key and a position-based mask.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ItemLead extends Item2 {
	private static final String DECODED_STRING = decodeChars(52, prepareChars(""));

	static {
		String copy = DECODED_STRING;
	}

	public ItemLead() {
		this.setCreativeTab(CreativeTabs.tabTools);
	}

	@Override
	public boolean onItemUse(ItemStack itemStack, AbstractPlayer player, World2 world, int x, int y, int z, int par7, float par8, float par9, float par10) {
		// Render type 11 picks the blocks this item reacts to; any other block makes the use
		// return false without acting.
		int clickedBlock = world.getBlock(x, y, z).getRenderType();

		if (clickedBlock == 11) {
			// Leashing runs only where world.isRemote is false, yet true is returned on both
			// sides.
			if (!world.isRemote) {
				leashNearbyMobs(player, world, x, y, z);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Attaches every nearby mob held by the player to a knot at the given
	 * position.
	 */
	public static boolean leashNearbyMobs(AbstractPlayer player, World2 world, int x, int y, int z) {
		LeashKnot leashknot = LeashKnot.findKnot(world, x, y, z);
		boolean flag = false;
		double d0 = 7.0D;

		// Search box spans 7 blocks each way from the block corner, e.g. x = 10 gives 3.0 to 17.0.
		List list = world.getEntitiesWithinAABB(Monster.class, AxisAlignedBB.create(x - d0, y - d0, z - d0, x + d0, y + d0, z + d0));

		if (list != null) {
			Iterator iterator = list.iterator();

			while (iterator.hasNext()) {
				Monster entityliving = (Monster) iterator.next();

				if (entityliving.isTamed() && entityliving.getOwner() == player) {
					if (leashknot == null) {
						// Creating the knot lazily means no knot appears when no monster
						// qualifies.
						leashknot = LeashKnot.createKnot(world, x, y, z);
					}

					entityliving.tameBy(leashknot, true);
					flag = true;
				}
			}
		}

		// True only if at least one monster was attached.
		return flag;
	}

	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length < 2) {
			// Only a single-character input gets its first char flipped with 0x11; longer input
			// passes through unchanged.
			chars[0] ^= 0x11;
		}

		return chars;
	}

	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; ++index) {
			int mask;

			switch (index % 7) {
			case 0:
				mask = 52;
				break;
			case 1:
				mask = 47;
				break;
			case 2:
				mask = 124;
				break;
			case 3:
				mask = 57;
				break;
			case 4:
				mask = 61;
				break;
			case 5:
				mask = 9;
				break;
			default:
				mask = 17;
				break;
			}

			// Each char is XOR-ed with key ^ mask, the mask cycling through seven values by index
			// mod 7; e.g. index 8 uses mask 47, so with key 52 the char is XOR-ed with 27.
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
