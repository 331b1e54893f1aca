/*
 * Hangs a painting or an item frame, chosen by the class given to the constructor, on a side face
 * of the clicked block. Top and bottom faces are refused. The entity is built before the
 * edit-permission check and is dropped if that check fails. When it exists and fits, the server
 * spawns it and one item is used on both sides.
 */
package unnamed;

public class VehicleItem extends Item2 {
	private final Class entityClass;
	private static final String KEY = decodeString(92, toXorChars(""));

	static {
		String kek = VehicleItem.KEY;
	}
	
	public VehicleItem(Class entityClass) {
		this.entityClass = entityClass;
		this.setCreativeTab(CreativeTabs.TRANSPORTATION);
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		if (side == 0) {
			return false;
		} else if (side == 1) {
			return false;
		} else {
			HangingEntity entity = this.createEntity(world, x, y, z, Direction.facingToDirection[side]);

			if (!player.canPlayerEdit(x, y, z, side, stack)) {
				return false;
			} else {
				if (entity != null && entity.canPlace()) {
					if (!world.isRemote) {
						world.spawnEntity(entity);
					}

					--stack.stackSize;
				}

				// Returns true whenever editing is allowed, even if no entity was made or it could
				// not be placed; in those cases the stack keeps its count.
				return true;
			}
		}
	}

	
	private HangingEntity createEntity(World2 world, int x, int y, int z, int direction) {
		// Classes are matched by identity, so any other class, including a subclass, yields null.
		if (this.entityClass == PaintingEntity.class)
        {
            return new PaintingEntity(world, x, y, z, direction);
        }
        else if (this.entityClass == ItemFrame.class)
        {
            return new ItemFrame(world, x, y, z, direction);
        }
        else
        {
            return null;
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
				mask = 32;
				break;
			case 1:
				mask = 48;
				break;
			case 2:
				mask = 104;
				break;
			case 3:
				mask = 52;
				break;
			case 4:
				mask = 26;
				break;
			case 5:
				mask = 109;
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
