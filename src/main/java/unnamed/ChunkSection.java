/*
 * Stores one 16x16x16 slice of blocks: the low eight bits of each block id in a 4096-byte array,
 * an optional nibble array for the high four bits, and nibble arrays for metadata, sky light and
 * block light. Block ids for a position sit at index second<<8 | third<<4 | first of the
 * coordinate arguments. setBlockState keeps blockCount and tickingCount in step with the stored
 * ids, and isEmpty and needsRandomTicks read those counts. recalculateCounts rebuilds the counts
 * after whole arrays are swapped in through the setters.
 */
package unnamed;

public class ChunkSection
{
	private int				sectionY;
	private int				blockCount;
	private int			tickingCount;
	private byte[]			blockIds;
	private NibbleArray		extBlockIds;
	private NibbleArray		metadata;
	private NibbleArray		skyLight;
	private NibbleArray		blockLight;

	private static int guardState;
	
	private static final String 			tag;
	
	static
	{
		setGuardState(0);
		tag = mixChars(85, toCharArrayPadded(""));
	}
	
	public ChunkSection(final int yBase, final boolean hasSkyLight)
	{
		this.sectionY = (yBase);
		this.blockIds = new byte[4096];
		this.metadata = new NibbleArray(this.blockIds.length, 4);
		this.skyLight = new NibbleArray(this.blockIds.length, 4);
		// blockLight stays null when hasSkyLight is false, so getBlockLight and setBlockLight then
		// need setBlockLightArray first.
		if (hasSkyLight)
		{
			this.blockLight = new NibbleArray(this.blockIds.length, 4);
		}
	}

	public Block getBlockState(final int nibAdd, final int vertAdd, final int nibMul)
	{
		// Example: arguments 3, 1, 2 give index 1<<8 | 2<<4 | 3 = 291, and if extBlockIds returns
		// 1 for that position, a low byte of 44 becomes id 300.
		int id = this.blockIds[vertAdd << 8 | nibMul << 4 | nibAdd] & 255;
		if (this.extBlockIds != null)
		{
			id |= this.extBlockIds.get(nibAdd, vertAdd, nibMul) << 8;
		}

		return Block.fromId(id);
	}

	public void setBlockState(final int massHor, final int massVer, final int signature, final Block blockState)
	{
		// Static guard state, 0 from class initialization unless setGuardState changed it; it
		// decides whether a large id returns right after its high nibble is stored.
		int massName = getGuardState();

		int signatureCount = massName;
		int id = this.blockIds[massVer << 8 | signature << 4 | massHor] & 255;

		if (this.extBlockIds != null)
		{
			id |= this.extBlockIds.get(massHor, massVer, signature) << 8;
		}

		// Both counts move by comparing the old and new block with AIR by reference, so replacing
		// AIR with a ticking block adds one to each count, and replacing a block with the same
		// block leaves them unchanged.
		Block previous = Block.fromId(id);
		if (previous != Blocks.AIR)
		{
			--this.blockCount;
			if (previous.isTicking())
			{
				--this.tickingCount;
			}
		}

		if (blockState != Blocks.AIR)
		{
			++this.blockCount;
			if (blockState.isTicking())
			{
				++this.tickingCount;
			}
		}

		int newId = Block.toId(blockState);
		this.blockIds[massVer << 8 | signature << 4 | massHor] = (byte)(newId & 255);
		// Example: id 300 stores low byte 44 and high nibble (300 & 3840) >> 8 = 1, and the
		// extension array is created the first time it is needed.
		if (newId > 255)
		{
			if (this.extBlockIds == null)
			{
				this.extBlockIds = new NibbleArray(this.blockIds.length, 4);
			}

			this.extBlockIds.set(massHor, massVer, signature, (newId & 3840) >> 8);
			if (signatureCount == 0)
			{
				return;
			}
		}

		// For ids up to 255, an existing high nibble is reset to 0 so that a value left from an
		// earlier, larger id does not combine with the new low byte.
		if (this.extBlockIds != null)
		{
			this.extBlockIds.set(massHor, massVer, signature, 0);
		}
	}

	public int getMetadata(final int massVert, final int yLocation, final int nibblePresence)
	{
		return this.metadata.get(massVert, yLocation, nibblePresence);
	}

	public void setMetadata(final int massPosHor, final int blank, final int blank2, final int massPosDep)
	{
		this.metadata.set(massPosHor, blank, blank2, massPosDep);
	}

	public boolean isEmpty()
	{
		if (this.blockCount == 0)
		{
			return true;
		}
		return false;
	}

	public boolean needsRandomTicks()
	{
		if (this.tickingCount > 0)
		{
			return true;
		}
		return false;
	}

	public int getSectionY()
	{
		return this.sectionY;
	}

	public void setBlockLight(final int massPosEst, final int massPosVert, final int massPosSou, final int massPosSky)
	{
		this.blockLight.set(massPosEst, massPosVert, massPosSou, massPosSky);
	}

	public int getBlockLight(final int vertAdd, final int horAdd, final int depAdd)
	{
		return this.blockLight.get(vertAdd, horAdd, depAdd);
	}

	public void setSkyLight(final int widthAdd, final int heightAdd, final int depthAdd, final int mult)
	{
		this.skyLight.set(widthAdd, heightAdd, depthAdd, mult);
	}

	public int getSkyLight(final int blank, final int yPos, final int zPos)
	{
		return this.skyLight.get(blank, yPos, zPos);
	}

	public void recalculateCounts()
	{
		// The array setters and clearExtBlockIds leave the counts untouched; this scan over all
		// 4096 positions rebuilds them from the stored ids.
		this.blockCount = 0;
		int x = 0;
		this.tickingCount = 0;

		while (x < 16)
		{
			int y = 0;
			while (y < 16)
			{
				int z = 0;
				while (z < 16)
				{
					Block state = this.getBlockState(x, y, z);
					if (state != Blocks.AIR)
					{
						++this.blockCount;
						if (state.isTicking())
						{
							++this.tickingCount;
						}
					}
					++z;
				}
				++y;
			}
			++x;
		}
	}

	public byte[] getBlockIds()
	{
		// Returns the live array, so writes through it skip the count updates done in
		// setBlockState.
		return this.blockIds;
	}

	public void clearExtBlockIds()
	{
		this.extBlockIds = null;
	}

	public NibbleArray getExtBlockIds()
	{
		return this.extBlockIds;
	}

	public NibbleArray getMetadataArray()
	{
		return this.metadata;
	}

	public NibbleArray getSkyLightArray()
	{
		return this.skyLight;
	}

	public NibbleArray getBlockLightArray()
	{
		return this.blockLight;
	}

	public void setBlockIds(final byte[] bytes)
	{
		this.blockIds = bytes;
	}

	public void setExtBlockIds(final NibbleArray nibbleArray)
	{
		this.extBlockIds = nibbleArray;
	}

	public void setMetadataArray(final NibbleArray nibbleArray)
	{
		this.metadata = nibbleArray;
	}

	public void setSkyLightArray(final NibbleArray nibbleArray)
	{
		this.skyLight = nibbleArray;
	}

	public void setBlockLightArray(final NibbleArray nibbleArray)
	{
		this.blockLight = nibbleArray;
	}

	public NibbleArray createExtBlockIds()
	{
		// Replaces any existing extension array with a new one.
		this.extBlockIds = new NibbleArray(this.blockIds.length, 4);
		return this.extBlockIds;
	}

	public static void setGuardState(int guardState)
	{
		ChunkSection.guardState = guardState;
	}

	public static int getGuardState()
	{
		return guardState;
	}

	public static int getGuardOffset()
	{
		if (getGuardState() == 0)
		{
			return 103;
		}

		return 0;
	}
	
	private static char[] toCharArrayPadded(String string)
	{
		char[] charArray = string.toCharArray();
		if (charArray.length < 2)
		{
			charArray[0] ^= 91;
		}
		
		return charArray;
	}
	
	// xors every char with the key and a repeating seven-value pattern
	private static String mixChars(int magic, char[] charArray)
	{
		for (int index = 0, length = charArray.length; length > index; index++)
		{
			int pattern;
			switch (index % 7)
			{
			case 0:
				pattern = 59;
				break;
			case 1:
				pattern = 81;
				break;
			case 2:
				pattern = 8;
				break;
			case 3:
				pattern = 56;
				break;
			case 4:
				pattern = 1;
				break;
			case 5:
				pattern = 98;
				break;
			default:
				pattern = 91;
			}

			int magical = magic;
			charArray[index] = (char) (charArray[index] ^ (magical ^ pattern));
		}

		return new String(charArray).intern();
	}
}
