/*
 * Defines a non-opaque block backed by a BeaconTileEntity: resolve creates that tile entity,
 * activation on the server opens the beacon screen for it, and placing from a named stack copies
 * the name onto it.
 */
package unnamed;

public class ChestBlock2 extends SlotContainer {
	private static final String name = decodeString(70, decodeChars(""));

	static {
		String value = name;
	}

	public ChestBlock2() {
		super(Material.MATERIAL_TNT);
		setHardness(3.0F);
		setCreativeTab(CreativeTabs.projectileProtection);
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new BeaconTileEntity();
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		// Both sides report the click as handled; only the server reads the tile entity.
		if(world.isRemote) {
			return true;
		} else {
			BeaconTileEntity beacon = (BeaconTileEntity)world.getTileEntity(x, y, z);
			// No screen opens when the position holds no tile entity.
			if(beacon != null) {
				player.displayGuiBeacon(beacon);
			}

			return true;
		}
	}

	@Override
	public boolean renderAsNormalBlock() {
		return false;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public int getRenderType() {
		return 34;
	}

	@Override
	public void registerBlockIcons(IIconRegister register) {
		super.registerBlockIcons(register);
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity entity, ItemStack stack) {
		super.onBlockPlacedBy(world, x, y, z, entity, stack);
		// The name is copied only for stacks carrying a display name, after super has run.
		if(stack.hasDisplayName()) {
			((BeaconTileEntity)world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
		}
	}

	private static char[] decodeChars(String text) {
		char[] chars = text.toCharArray();
		if(chars.length < 2) {
			chars[0] ^= 115;
		}

		return chars;
	}

	// XORs each char with the key and a mask chosen by its position
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		// The mask cycles with period seven, so index 7 reuses the mask of index 0.
		for(int index = 0; index < length; ++index) {
			int mask;
			switch(index % 7) {
			case 0:
				mask = 57;
				break;
			case 1:
				mask = 70;
				break;
			case 2:
				mask = 21;
				break;
			case 3:
				mask = 105;
				break;
			case 4:
				mask = 16;
				break;
			case 5:
				mask = 64;
				break;
			default:
				mask = 115;
			}

			// XOR with the same key and mask pair is its own inverse; intern returns the pooled
			// copy of the result.
			chars[index] = (char)(chars[index] ^ (key ^ mask));
		}

		return (new String(chars)).intern();
	}
}
