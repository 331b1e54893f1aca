/*
 * A wooden block that owns an EntityWrapper tile entity and responds to redstone only on the
 * rising edge. Bit 0 of its metadata records whether power was last seen: gaining power sets the
 * bit and schedules a tick, and losing power clears it. That tick refreshes the wrapper's handler
 * against the world and then notifies neighbors, while comparators read the handler's order value.
 * Clicking the block opens a screen for the handler, placing a named stack names it, and breaking
 * the block drops nothing.
 */
package unnamed;

import java.util.Random;

public class SensorBlock extends SlotContainer
{
	/**
	 * Decoded once at class load with key 31, using a one-char check and a position-cycled XOR, as
	 * in the helpers below.
	 */
	private static final String lookupName = new String(decodeString278(31, maskShortString(""))).intern();
	static
	{
		String name = lookupName;
	}
	
	public SensorBlock()
	{
		super(Material.MATERIAL_WOOD);
	}

	@Override
	public TileEntity resolve(World2 world, int meta)
	{
		return new EntityWrapper();
	}
	
	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block blockState)
	{
		int stateValue = ControlFlags2.getState();
		if (!world.isRemote)
		{
			boolean isBlockPowered = world.isBlockPowered(x, y, z);
			int meta = world.getBlockMeta(x, y, z);
			// Bit 0 holds the power state seen at the last change, so repeated neighbor updates
			// while powered schedule no further ticks.
			boolean triggered = (meta & 1) != 0;
			if (isBlockPowered && !triggered)
			{
				world.setBlockMetadata(x, y, z, meta | 1, 4);
				// tickRate returns 1, so the refresh runs one tick after power arrives.
				world.scheduleBlockUpdate(x, y, z, this, tickRate(world));
    	        if (stateValue == 0)
    	        {
    	        	return;
    	        }
			}
			else if (!isBlockPowered && triggered)
			{
				// Clearing the bit re-arms the block for the next rising edge.
				world.setBlockMetadata(x, y, z, meta & ~1, 4);
			}
		}
	}
	
	@Override
	public void updateTick(World2 world, int x, int y, int z, Random random)
	{
		TileEntity entityWrapper = world.getTileEntity(x, y, z);
		// A missing tile entity, or one of another type, makes the tick do nothing instead of
		// failing on the cast.
		if (entityWrapper == null || !(entityWrapper instanceof EntityWrapper))
		{
			return;
		}
		((EntityWrapper) entityWrapper).getNbtHandler().refresh(world);
		// Neighbors are notified after the refresh, so anything reading the block on that update
		// sees the refreshed handler.
		world.notifyNeighbors(x, y, z, this);
	}

	@Override
	public int tickRate(World2 world)
	{
		return 1;
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ)
	{
		EntityWrapper entityWrapper = (EntityWrapper) world.getTileEntity(x, y, z);
		if (entityWrapper != null)
		{
			player.displayGuiSavedData(entityWrapper.getNbtHandler());
		}
		// Reports the click as handled even when there is no tile entity.
		return true;
	}
	
	@Override
	public boolean hasTileEntity()
	{
		return true;
	}
	
	@Override
	public int getComparatorInputOverride(World2 world, int x, int y, int z, int side)
	{
		TileEntity entityWrapper = world.getTileEntity(x, y, z);
		if (entityWrapper == null || !(entityWrapper instanceof EntityWrapper))
		{
			// Comparator output is 0 when the tile entity is missing or of another type.
			return 0;
		}
		return ((EntityWrapper) entityWrapper).getNbtHandler().getOrder();
	}

	@Override
	public void onBlockPlacedBy(World2 world, int x, int y, int z, CreatureEntity creatureEntity, ItemStack stack)
	{
		EntityWrapper entityWrapper = (EntityWrapper) world.getTileEntity(x, y, z);
		// An unnamed stack leaves the handler's name unchanged.
		if (stack.hasDisplayName())
		{
			entityWrapper.getNbtHandler().setName(stack.getDisplayName());
		}
	}
	
	@Override
	public int quantityDropped(Random random)
	{
		return 0;
	}
	
	private static char[] maskShortString(String text)
	{
		char[] letters = text.toCharArray();
		// Only a single-char input is changed, XOR-flipped with 0x2b.
		if (letters.length < 2)
		{
			letters[0] ^= 0x2b;
		}
		return letters;
	}
	
	/**
	 * Uses the same scheme as DirectionalBlock.decodeString with its own mask table: each char is
	 * XORed with key ^ mask, where the mask is chosen by position % 7; for example, position 7
	 * uses case 0's 94.
	 */
	private static char[] decodeString278(int key, char[] letters)
	{
		int length = letters.length;
		int position = 0;
	        while (length > position)
	        {
	        	char letter = letters[position];
	            int mask;
	            switch (position % 7)
	            {
	            	case 0:
	            	{
	            		mask = 94;
	            		break;
	            	}
		            case 1:
		            {
		            	mask = 69;
		            	break;
		            }
		            case 2:
		            {
		            	mask = 13;
		                break;
		            }
		            case 3:
		            {
		            	mask = 120;
		            	break;
		            }
		            case 4:
		            {
		            	mask = 115;
		            	break;
		            }
		            case 5:
		            {
		            	mask = 64;
		            	break;
		            }
		            default:
		            {
		            	mask = 43;
		            	break;
		            }
	            }
	            letters[position] = (char)(letter ^ (key ^ mask));
	            position++;
	        }
	        return letters;
	}
	
}
