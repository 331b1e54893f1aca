package unnamed;

import java.util.Random;

public class CrateBlock extends SlotContainer {
	
	private PointAccess topIcon;
	private PointAccess bottomIcon;
	/**
	 * Index 0: top texture
	 * Index 1: side texture
	 * Index 2: bottom texture
	 */
	private static final String[] names;

	public CrateBlock() {
		super(Material.MATERIAL_GRAVEL);
		setHardness(3.5f);
	}
	
	
	
	//Sets the metadata so the crate faces the player when placed
	@Override
	public void setBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity placer, ItemStack stack) {
		boolean isPrivate = CreativeTabs.isInitialized();
		int f = MathHelper2.floorDoubleInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
		if (f == 0) {
			world.setBlockMetadata(x, y, z, 2, 2);
		}

		if (f == 1) {
			world.setBlockMetadata(x, y, z, 5, 2);
		}

		if (f == 2) {
			world.setBlockMetadata(x, y, z, 3, 2);
		}

		if (f == 3) {
			world.setBlockMetadata(x, y, z, 4, 2);
		}
		if (Entity.getCounter() != 0) CreativeTabs.setInitialized(!isPrivate);
	}
	
    @Override
    public PointAccess getIcon(int side, int metadata) {
    	return (side == 1) ? bottomIcon : (side == 0 ? bottomIcon : (side != metadata ? this.sideIcon : topIcon));
    }
    
    @Override
    public void registerIcons(IIconRegister register) {
        sideIcon = register.registerIcon(getTexturePrefix() + names[1]);
        boolean isPrivate = CreativeTabs.isInitialized();
        topIcon = register.registerIcon(getTexturePrefix() + names[0]);
        bottomIcon = register.registerIcon(getTexturePrefix() + names[2]);
        if (isPrivate) Entity.setCounter(Entity.getCounter() + 1);
    }
	
	/**
	 * Opens the crate for the player.
	 * Holding a key resets the crate's timer instead, unless the crate is locked.
	 */
	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
		boolean outcome = CreativeTabs.isNotInitialized();
		if (world.isRemote) {
			return true;
		} else {
			BooleanSettingTag crate = (BooleanSettingTag)world.getTileEntity(x, y, z);
			ItemStack held = player.getHeldItem();
			if (held != null && held.getItem() == Items.KEY) {
				if (crate.isFull()) {
					return true;
				}
				else {
					crate.resetTimer();
					held.stackSize--;
					if (outcome) return true;
				}
			}
			
			if (crate != null) {
				player.displayGuiSetting(crate);
			}
			
			return true;
		}
	}

	
	
	
	@Override
	public Item2 quantityDropped(int index, Random random, int fortune) {
		return Item2.getItemFromBlock(Blocks.CRATE_BLOCK);
	}
	
	
	
	
	/**
	 * Basic container functionality for the crate block
	 * @param world The world
	 * @param meta The metadata associated
	 * @return The basic tile entity for the crate
	 */
	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new BooleanSettingTag();
	}
	
	static {
		String[] values = new String[3];
		int count = 0;
		//The character before each part holds that part's length
		String packed = "";
		int length = "".length();
		char partLength = '\u0006';
		int index = -1;
		while (true) {
			index++;
			String value = unscramble(64, toChars(packed.substring(index, index + partLength)));
			values[count++] = value;
			if ((index += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(index);
		}
		names = values;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 9;
		}
		return chars;
	}

	// XORs every character with the key and a mask that repeats every 7 characters
	private static String unscramble(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0: mask = 1; break;
			case 1: mask = 78; break;
			case 2: mask = 70; break;
			case 3: mask = 85; break;
			case 4: mask = 11; break;
			case 5: mask = 47; break;
			default: mask = 9; break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
