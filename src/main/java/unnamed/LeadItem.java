/*
 * Places a minecart of the stored entityType when used on a block that
 * AttachableFlatBlock.isAttachableFlat accepts, and registers one shared dispenser behaviour for
 * every instance. The server builds the cart centred in the clicked block, copies any custom stack
 * name onto it and spawns it. Both client and server then remove one item.
 */
package unnamed;

public class LeadItem extends Item2 {
	private static final LayerTransformer dispenseBehavior;
	public int entityType;
	private static final String KEY = decodeString(37, toXorChars(""));

	static {
		String kek = LeadItem.KEY;
		// Assigned during class initialisation, before any constructor can put it into the
		// registry.
		dispenseBehavior = new BehaviorDispenseMinecart();
	}
	
	public LeadItem(int entityType) {
		maxStackSize = 1;
		this.entityType = entityType;
		this.setCreativeTab(CreativeTabs.MISC);
		// Keyed by this instance, so each constructed item gets its own entry pointing at the
		// shared behaviour.
		ItemDispenserBlock.dispenseRegistry.put(this, dispenseBehavior);
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		if (AttachableFlatBlock.isAttachableFlat(world.getBlock(x, y, z))) {
			if (!world.isRemote) {
				EntityMinecart vehicle = EntityMinecart.createMinecart(world, x + 0.5F, y + 0.5F, z + 0.5F, entityType);

				if (stack.hasDisplayName()) {
					vehicle.setCustomName(stack.getDisplayName());
				}

				world.spawnEntity(vehicle);
			}

			--stack.stackSize;
			return true;
		} else {
			// Any other block leaves the stack count unchanged.
			return false;
		}
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x48;
		}
		return chars;
	}

	// Decodes an obfuscated string constant with a repeating seven-value mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 31;
				break;
			case 1:
				mask = 45;
				break;
			case 2:
				mask = 28;
				break;
			case 3:
				mask = 62;
				break;
			case 4:
				mask = 19;
				break;
			case 5:
				mask = 4;
				break;
			default:
				mask = 72;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		return new String(chars).intern();
	}
}
