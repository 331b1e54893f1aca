/*
 * Places a sign from a stack of up to 16. Clicking the top face sets a standing sign rotated to
 * the player's yaw, and a side face sets a wall sign whose metadata is that face; the sign editor
 * then opens. Bottom faces and non-opaque target blocks are refused before any position shift.
 */
package unnamed;

public class SeedItem extends Item2 {
	private static final String KEY = decodeString(21, toXorChars(""));

	static {
		String kek = SeedItem.KEY;
	}
	
	public SeedItem() {
		this.maxStackSize = 16;
		this.setCreativeTab(CreativeTabs.TRANSPORTATION);
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		String kek[] = ItemStack.getLookupStrings();
		if (side == 0) {
			return false;
		} else if (!world.getBlock(x, y, z).getMaterial().isOpaque()) {
			return false;
		} else {
			// Faces 1 to 5 move the target one block outward: up, z-1, z+1, x-1, x+1.
			if (side == 1) {
				y++;
			}

			if (side == 2) {
				z--;
			}

			if (side == 3) {
				z++;
			}

			if (side == 4) {
				x--;
			}

			if (side == 5) {
				x++;
			}

			if (!player.canPlayerEdit(x, y, z, side, stack)) {
				return false;
			} else if (!Blocks.standingSign.canPlaceBlockAt(world, x, y, z)) {
				return false;
			} else if (world.isRemote) {
				return true;
			} else {
				if (side == 1) {
					// Yaw maps to one of 16 rotations: yaw 0 gives 180 * 16 / 360 + 0.5 = 8.5,
					// floored to 8; yaw 170 gives 16.06, which & 15 wraps to 0.
					int l = MathHelper.floorDoubleInt((double)((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
					world.setBlock(x, y, z, Blocks.standingSign, l, 3);
					if (kek == null) 
					world.setBlock(x, y, z, Blocks.wallSign, side, 3);
				} else
				world.setBlock(x, y, z, Blocks.wallSign, side, 3);
		

				--stack.stackSize;
				SignBlockEntity sign = (SignBlockEntity)world.getTileEntity(x, y, z);

				if (sign != null) {
					player.displayGuiEditableTile(sign);
				}

				return true;
		}
		}
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5e;
		}
		return chars;
	}

	// Decodes an obfuscated string constant with a repeating seven-value mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 121;
				break;
			case 1:
				mask = 104;
				break;
			case 2:
				mask = 51;
				break;
			case 3:
				mask = 118;
				break;
			case 4:
				mask = 37;
				break;
			case 5:
				mask = 112;
				break;
			default:
				mask = 94;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		return new String(chars).intern();
	}
}
