/*
 * A falling block that is not a full cube and has three variants, whose metadata keeps a facing in
 * the low two bits and a variant in the bits above. A static initializer builds eight name strings
 * from length-prefixed, XOR-masked text, and these supply the public block names, the icon names
 * and the default name. Placement sets the facing from the placer's yaw and keeps the variant. The
 * facing then chooses the collision box, while the variant chooses the top icon and the damage of
 * the dropped item. Activation opens an anvil screen on the server, and a falling block of this
 * kind hurts entities.
 */
package unnamed;

import java.util.List;

public class DirectionalBlock extends GravityBlock
{
	/**
	 * Read only by getIcon, where the value 3 switches the top face to per-variant icons.
	 */
	public int mode;
	
	/**
	 * Three entries picked from the decoded table, public so that other code can read them by
	 * index.
	 */
	public static final String[] blockNames;
	
	private static final String defaultName;
	/**
	 * Icon names in variant order: registerIcons resolves icons[i] from itemNames[i], so the
	 * variant index in getIcon lines up with them.
	 */
	private static final String[] itemNames;
	
	/**
	 * All eight decoded entries in decode order; strings[4] is also used directly as the base icon
	 * name.
	 */
	private static final String[] strings;

	static
	{
		String[] array = new String[8];
        int index = 0;
        String text = "";
        int textLength = text.length();
        char indexRate = 11;
        int position = -1;
        int key = 33;
        boolean secondPart = false;
        // each entry is prefixed by its length
        while (true)
        {
            // Steps past the length char so the substring starts at the first encoded char; on the
            // first pass it goes from -1 to 0.
            position++;
            char[] letters = maskShortString(text.substring(position, position + indexRate));
            letters = decodeString(key, letters);
            // Together the two blocks must yield no more than eight entries, or this store runs
            // past the end of the array.
            array[index++] = new String(letters).intern();
            position += indexRate;
            if (position < textLength)
            {
                // The char just after an entry is used as the numeric length of the next entry.
                indexRate = text.charAt(position);
                continue;
            }
            if (secondPart)
            {
                break;
            }
            // the remaining entries come from a second block with its own key
            text = "";
            textLength = text.length();
            indexRate = 19;
            position = -1;
            key = 68;
            secondPart = true;
        }
        strings = array;
        defaultName = strings[0];
        blockNames = new String[] {strings[2], strings[1], strings[7]};
        itemNames = new String[] {strings[5], strings[6], strings[3]};
    }
	
	/**
	 * Filled by registerIcons and read by getIcon in mode 3, so icons must be registered before
	 * that lookup.
	 */
	private PointAccess[] icons;
	
	protected DirectionalBlock()
	{
		super(Material.MATERIAL_LEAVES);
		setLightOpacity(0);
		setCreativeTab(CreativeTabs.fireProtection);
	}
	
	@Override
	public boolean isFullCube()
	{
		return false;
	}
		
	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}
	
	@Override
	public PointAccess getIcon(int side, int meta)
	{
		if (this.mode == 3 && side == 1)
		{
			// The variant bits pick the icon, wrapped by the icon count: meta 9 gives 9 >> 2 = 2,
			// and 2 % 3 = 2.
			int iconIndex = (meta >> 2) % this.icons.length;
			return this.icons[iconIndex];
		}
		return this.blockIcon;
	}
	
	@Override
	public void registerIcons(IIconRegister iconRegister)
	{
        int stateValue = ControlFlags2.getState();
		this.blockIcon = iconRegister.resolve(strings[4]);
		this.icons = new PointAccess[itemNames.length];
		int iconIndex = 0;
		boolean loop0 = stateValue != 0;
		while (loop0 || iconIndex < this.icons.length)
		{
			loop0 = false;
			this.icons[iconIndex] = iconRegister.resolve(itemNames[iconIndex]);
			iconIndex++;
		}
	}
	
	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity creatureEntity, ItemStack stack)
	{
		// Turns yaw into a quarter-turn index: 90 degrees gives floor(90 * 4 / 360 + 0.5) = 1, and
		// & 3 keeps any yaw in 0..3, so -90 gives 3.
		int direction = MathHelper2.floorDoubleInt((creatureEntity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
		// Keeps the variant already stored in the metadata; only the two facing bits are replaced
		// below.
		int type = world.getBlockMeta(x, y, z) >> 2;
		// The index is shifted by one, so a yaw index of 1 becomes direction 2 and is stored as
		// facing 0.
		direction++;
		direction %= 4;
		if (direction == 0)
		{
			world.setBlockMetadata(x, y, z, 2 | type << 2, 2);
		}
		if (direction == 1)
		{
			world.setBlockMetadata(x, y, z, 3 | type << 2, 2);
		}
		if (direction == 2)
		{
			world.setBlockMetadata(x, y, z, 0 | type << 2, 2);
		}
		if (direction == 3)
		{
			world.setBlockMetadata(x, y, z, 1 | type << 2, 2);
		}
	}
	
	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		// The client only reports the click as handled; the server opens the screen.
		if (world.isRemote)
		{
			return true;
		}
		player.displayGuiAnvil(x, y, z);
		return true;
	}
	
	@Override
	public int getRenderType()
	{
		return 35;
	}
	
	@Override
	public int damageDropped(int meta)
	{
        // The drop keeps the variant and loses the facing, so meta 6 drops damage 1.
        int type = meta >> 2;
        return type;
	}
	
	@Override
	public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z)
	{
		int state = ControlFlags2.getDefaultSlot();
        int direction = world.getBlockMeta(x, y, z) & 3;
        // Facings 0 and 2 narrow the box along x to 0.125..0.875; facings 1 and 3 narrow it along
        // z.
        if (direction != 3 && direction != 1)
        {
        	setBlockBounds(0.125f, 0f, 0f, 0.875f, 1f, 1f);
        	if (state != 0)
        	{
        		return;
        	}
        }
        setBlockBounds(0f, 0f, 0.125f, 1f, 1f, 0.875f);
    }
	
	@Override
	public void getSubBlocks(Item2 item, CreativeTabs enchantment, List list)
	{
        // Damage values 0 to 2 match the three variants and the three entries of blockNames and
        // itemNames.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
	}
	
	@Override
	protected void onStartFalling(FallingBlockEntity fallingBlockEntity)
	{
		fallingBlockEntity.setHurtEntities(true);
	}
	
	@Override
	public void onFinishFalling(World2 world, int x, int y, int z, int fallTime)
	{
		world.playAuxSfx(1022, x, y, z, 0);
	}
	
	@Override
	public boolean canConnectTo(WorldAccess world, int x, int y, int z, int side)
	{
		return true;
	}
	
	/**
	 * A single-char input is XOR-flipped with 0x3a; longer input is passed to decodeString
	 * unchanged.
	 */
	private static char[] maskShortString(String text)
	{
		char[] letters = text.toCharArray();
		if (letters.length < 2)
		{
			letters[0] ^= 0x3a;
		}
		return letters;
	}
	
	/**
	 * XORs each char with key ^ mask, where the mask cycles with position % 7; for example,
	 * position 8 uses the case 1 mask of 94. XOR undoes itself, so the same key restores the
	 * input.
	 */
	private static char[] decodeString(int key, char[] letters)
	{
        int length = letters.length;
        int position = 0;
        while (length > position)
        {
        	char letter = letters[position];
            int mask = -1;
            switch (position % 7)
            {
                case 0:
                {
                	mask = 98;
                    break;
                }
	            case 1:
	            {
	            	mask = 94;
	            	break;
	            }
	            case 2:
	            {
	            	mask = 102;
	                break;
	            }
	            case 3:
	            {
	            	mask = 99;
	            	break;
	            }
	            case 4:
	            {
	            	mask = 119;
	            	break;
	            }
	            case 5:
	            {
	            	mask = 109;
	            	break;
	            }
	            default:
	            {
	            	mask = 58;
	            	break;
	            }
            }
            int combined = key ^ mask;
            letters[position] = (char)(letter ^ combined);
            position++;
        }
        return letters;
	}
}
