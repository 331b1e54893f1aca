/*
 * Implements an item that activates frame blocks. When a complete ring of activated frames
 * surrounds a 3 by 3 area, it fills that area with portal blocks. Used on anything other than a
 * frame, it instead launches a homing projectile toward the nearest location found by name.
 * onItemUse changes the world only on the server, and so does the launch in onItemRightClick.
 * Particle, search and sound names come from a four-entry string table decoded by two passes at
 * class load.
 */
package unnamed;

public class PlaceableItem extends Item2
{
	private static final String cachedString;
	private static final String[] strings;
	
	static
	{
		String[] table = new String[4];
		int count = 0;
		
		// Parts are stored back to back, every part after the first is preceded by its length
		String packed = "";
		int partLength = 5;
		int position = 0;
		
		while (true)
		{
			table[count++] = decode(86, mask(packed.substring(position, position + partLength)));
			position += partLength;
			
			if (position >= packed.length())
				break;
			
			partLength = packed.charAt(position);
			position++;
		}
		
		packed = "";
		partLength = 10;
		position = 0;
		
		while (true)
		{
			table[count++] = decode(20, mask(packed.substring(position, position + partLength)));
			position += partLength;
			
			if (position >= packed.length())
				break;
			
			partLength = packed.charAt(position);
			position++;
		}
		
		strings = table;
		cachedString = strings[3];
	}
	
	public PlaceableItem()
	{
		setCreativeTab(CreativeTabs.placeableTab);
	}
	
	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer player, World2 world, int x, int y, int z, int weird1, float weird2, float weird3, float weird4)
	{
		Block state = world.getBlockState(x, y, z);
		int metadata = world.getMetadata(x, y, z);
		boolean isUseable = player.canPlayerEdit(x, y, z, weird1, stack);
		
		// Adding 4 below leaves the low two bits unchanged, and those bits are read later as the
		// facing index.
		if (isUseable && state == Blocks.portalFrame && !CarpetFenceBlock.isPostMeta(metadata))
		{
			// Clients report success without changing anything, so the metadata change and stack
			// decrement happen on the server.
			if (world.isRemote)
				return true;
			
			world.setMetadata(x, y, z, metadata + 4, 2);
			
			world.notifyBlockChange(x, y, z, Blocks.portalFrame);
			stack.stackSize--;
			
			// Sixteen particles land at random spots between 5/16 and 11/16 across the block,
			// 13/16 of the way up.
			for (int i = 0; i < 16; i++)
			{
				world.spawnParticle(strings[0], x + (5.0F + random.nextFloat() * 6.0F) / 16.0F, y + 0.8125F, z + (5.0F + random.nextFloat() * 6.0F) / 16.0F, 0.0D, 0.0D, 0.0D);
			}
			
			// Keeps the low two bits, an index 0 to 3 into the orientation tables. ROTATE_LEFT and
			// ROTATE_RIGHT supply the x and z step for a direction.
			metadata &= 3;
			int startY = 0;
			int startX = 0;
			boolean axisHasValue = false;
			boolean allValuesConsistent = true;
			int axisX = OrientationTables.AXIS_A[metadata];
			
			// Find the activated frames in the row through the used one
			for (int offset = -2; offset <= 2; offset++)
			{
				int nextX = x + OrientationTables.ROTATE_LEFT[axisX] * offset;
				int nextZ = z + OrientationTables.ROTATE_RIGHT[axisX] * offset;
				
				if (world.getBlockState(nextX, y, nextZ) == Blocks.portalFrame)
				{
					if (!CarpetFenceBlock.isPostMeta(world.getMetadata(nextX, y, nextZ)))
					{
						// A single frame in the row that is not yet activated clears the flag,
						// which skips every check and the fill below.
						allValuesConsistent = false;
						break;
					}
					
					// startX ends as the last frame offset found and startY as the first, so
					// together they bound the row.
					startX = offset;
					
					if (!axisHasValue)
					{
						startY = offset;
						axisHasValue = true;
					}
				}
			}
			
			// The row must span exactly three offsets. Frames at -1, 0 and 1 give startY -1 and
			// startX 1 and pass. Frames at -2 to 1 give startY + 2 = 0, which is not 1, and fail.
			if (allValuesConsistent && startX == startY + 2)
			{
				// The opposite row, four blocks away
				for (int offset = startY; offset <= startX; offset++)
				{
					int nextX = x + OrientationTables.ROTATE_LEFT[axisX] * offset;
					int nextZ = z + OrientationTables.ROTATE_RIGHT[axisX] * offset;
					// Moves four steps along the facing direction, where the far row of the ring
					// must stand.
					int nextNextX = nextX + OrientationTables.ROTATE_LEFT[metadata] * 4;
					int nextNextZ = nextZ + OrientationTables.ROTATE_RIGHT[metadata] * 4;
					
					if (world.getBlockState(nextNextX, y, nextNextZ) != Blocks.portalFrame || !CarpetFenceBlock.isPostMeta(world.getMetadata(nextNextX, y, nextNextZ)))
					{
						allValuesConsistent = false;
						break;
					}
				}
				
				// Both side rows
				for (int offset = startY - 1; offset <= startX + 1; offset += 4)
				{
					for (int depth = 1; depth <= 3; depth++)
					{
						int nextX = x + OrientationTables.ROTATE_LEFT[axisX] * offset;
						int nextZ = z + OrientationTables.ROTATE_RIGHT[axisX] * offset;
						int nextNextX = nextX + OrientationTables.ROTATE_LEFT[metadata] * depth;
						int nextNextZ = nextZ + OrientationTables.ROTATE_RIGHT[metadata] * depth;
						
						if (world.getBlockState(nextNextX, y, nextNextZ) != Blocks.portalFrame || !CarpetFenceBlock.isPostMeta(world.getMetadata(nextNextX, y, nextNextZ)))
						{
							allValuesConsistent = false;
							// This break leaves only the depth loop. The outer loop continues, but
							// the cleared flag still prevents the fill.
							break;
						}
					}
				}
				
				if (allValuesConsistent)
				{
					// Fill the inside of the ring
					for (int offset = startY; offset <= startX; offset++)
					{
						for (int depth = 1; depth <= 3; depth++)
						{
							int nextX = x + OrientationTables.ROTATE_LEFT[axisX] * offset;
							int nextZ = z + OrientationTables.ROTATE_RIGHT[axisX] * offset;
							world.setBlock(nextX + OrientationTables.ROTATE_LEFT[metadata] * depth, y, nextZ + OrientationTables.ROTATE_RIGHT[metadata] * depth, Blocks.portal, 0, 2);
						}
					}
				}
			}
			
			// Reports success whether or not a full ring was found, because the used frame was
			// activated either way.
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player)
	{
		MovingObjectPosition mop = rayTraceFromEntity(world, player, false);
		
		// When the trace hits a frame block, this method changes nothing and returns the stack.
		if (mop == null || mop.type != MovingObjectType.BLOCK ||
				world.getBlockState(mop.blockX, mop.blockY, mop.blockZ) != Blocks.portalFrame)
		{
			if (world.isRemote == false)
			{
				// Searches from the player's position with each coordinate cast to int. A null
				// result spawns nothing and uses no item.
				BlockCoord foundCoords = world.findNearest(strings[1], (int)player.posX, (int)player.posY, (int)player.posZ);
				
				if (foundCoords != null)
				{
					// Starts at eye height, which is 1.62 above the position minus yOffset.
					HomingMissile missile = new HomingMissile(world, player.posX, player.posY + 1.62D - player.yOffset, player.posZ);
					
					missile.setTarget((double)foundCoords.blockX, foundCoords.blockY, (double)foundCoords.blockZ);
					
					world.spawnEntity(missile);
					// The pitch is 0.4 divided by a value from 0.8 up to 1.2, so it falls between
					// about 0.33 and 0.5.
					world.playSoundAtEntity((Entity)player, strings[2], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
					world.playEvent(null, 1002, (int)player.posX, (int)player.posY, (int)player.posZ, 0);
					
					if (player.abilities.isCreativeMode == false)
						stack.stackSize--;
				}
			}
		}
		
		return stack;
	}
	
	private static char[] mask(String part)
	{
		char[] chars = part.toCharArray();
		
		// Single characters get an extra fixed XOR
		if (chars.length < 2)
			chars[0] ^= 0x5c;
		
		return chars;
	}
	
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int salt;
			
			switch (i % 7)
			{
				case 0:
					salt = 24;
					break;
				case 1:
					salt = 71;
					break;
				case 2:
					salt = 5;
					break;
				case 3:
					salt = 97;
					break;
				case 4:
					salt = 41;
					break;
				case 5:
					salt = 68;
					break;
				default:
					salt = 92;
					break;
			}
			
			// With key 86 at index 3, the salt is 97 and the XOR mask is 86 ^ 97 = 55.
			chars[i] = (char) (chars[i] ^ (key ^ salt));
		}
		
		return new String(chars).intern();
	}
}
