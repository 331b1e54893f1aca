/*
 * Base class for structure pieces that settle onto terrain, spawn a fixed number of villagers and
 * can swap their building blocks for sandstone. Subclasses use groundY to place themselves once
 * and call createLeftChild or createRightChild to attach neighbours beside the bounding box
 * according to coordBaseMode. They place blocks through the overridden placement methods, which
 * pass every block through replaceBlock and getBlockMetadata. groundY, filledCount and
 * useAltBlocks carry state across generate calls and are written to NBT.
 */
package unnamed;

import java.util.List;
import java.util.Random;

abstract class ChildPiece extends StructurePiece {
	private static final String[] keys;
	private static final String key;
	/**
	 * -1 marks a piece whose height has not yet been set from the terrain.
	 */
	protected int groundY;
	/**
	 * Number of entity slots already spawned, so a later generate call continues where the last
	 * one stopped instead of spawning duplicates.
	 */
	private int filledCount;
	private boolean useAltBlocks;

	private static char[] toXorChars(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x77;
		return chars;
	}

	private static String decodeString(int seed, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			char c = chars[i];
			int key = seed;
			switch (i % 7)
			{
			case 0: key ^= 44; break;
			case 1: key ^= 94; break;
			case 2: key ^= 4; break;
			case 3: key ^= 20; break;
			case 4: key ^= 31; break;
			case 5: key ^= 103; break;
			default: key ^= 119; break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}

	static
	{
		// decode the obfuscated string table, held in two packed parts
		String[] strings = new String[7];
		int current = 0;
		String src = "";
		int len = src.length();
		char ch = 11;
		int pos = -1;
		do
		{
			pos++;
			strings[current++] = decodeString(3, toXorChars(
				src.substring(pos, pos+
					ch)));
			pos += ch;
			if (pos >= len)
				break;
			ch = src.charAt(pos);
		}
		while (true);
		src = "";
		len = src.length();
		ch = 6;
		pos = -1;
		do
		{
			pos++;
			strings[current++] = decodeString(119, toXorChars(
				src.substring(pos, pos+
					ch)));
			pos += ch;
			if (pos >= len)
				break;
			ch = src.charAt(pos);
		}
		while (true);
		keys = strings;
		key = keys[0];
	}
	public ChildPiece()
	{
		this.groundY = -1;
	}

	protected ChildPiece(MapStructure source, int depth)
	{
		super(depth);
		this.groundY = -1;
		if (source != null)
			this.useAltBlocks = source.isSpecial;
	}

	@Override
	protected void writeAdditional(NBTTagCompound tag)
	{
		String[] strings = ChildPiece.keys;
		tag.setInteger(strings[6], this.groundY);
		tag.setInteger(strings[3], this.filledCount);
		tag.setBoolean(strings[2], this.useAltBlocks);
	}

	@Override
	protected void readAdditional(NBTTagCompound tag)
	{
		String[] strings = ChildPiece.keys;
		this.groundY = tag.getInteger(strings[1]);
		this.filledCount = tag.getInteger(strings[5]);
		this.useAltBlocks = tag.getBoolean(strings[4]);
	}

	/**
	 * Requests a new piece just outside the minimum X or minimum Z face: modes 0 and 2 put it at
	 * minX-1 facing 1, and modes 1 and 3 put it at minZ-1 facing 2. i is the offset from minY and
	 * j runs along the face; any other mode yields null.
	 */
	protected StructurePiece createLeftChild(MapStructure source, List list, Random rand, int i, int j)
	{
		switch (this.coordBaseMode)
		{
		case 0:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.minX-1, this.boundingBox.minY+i,
				this.boundingBox.minZ+j, 1, this.getDepth());
		case 1:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.minX+j, this.boundingBox.minY+i,
				this.boundingBox.minZ-1, 2, this.getDepth());
		case 2:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.minX-1, this.boundingBox.minY+i,
				this.boundingBox.minZ+j, 1, this.getDepth());
		case 3:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.minX+j, this.boundingBox.minY+i,
				this.boundingBox.minZ-1, 2, this.getDepth());
		}
		return null;
	}

	/**
	 * Mirrors createLeftChild on the maximum faces: maxX+1 facing 3 for modes 0 and 2, and maxZ+1
	 * facing 0 for modes 1 and 3.
	 */
	protected StructurePiece createRightChild(MapStructure source, List list, Random rand, int i, int j)
	{
		switch (this.coordBaseMode)
		{
		case 0:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.maxX+1, this.boundingBox.minY+i,
				this.boundingBox.minZ+j, 3, this.getDepth());
		case 1:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.minX+j, this.boundingBox.minY+i,
				this.boundingBox.maxZ+1, 0, this.getDepth());
		case 2:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand, 
				this.boundingBox.maxX+1, this.boundingBox.minY+i,
				this.boundingBox.minZ+j, 3, this.getDepth());
		case 3:
			return StructureGenerator2.tryPlaceRoomAlt(source, list, rand,
				this.boundingBox.minX+j, this.boundingBox.minY+i,
				this.boundingBox.maxZ+1, 0, this.getDepth());
		}
		return null;
	}

	/**
	 * Over the footprint columns that fall inside bounds, averages the greater of the top
	 * solid-or-liquid block and the provider's sky height, using integer division. Columns at
	 * heights 63, 64 and 66 give 193/3 = 64. Returns -1 when no column lies inside, so the caller
	 * can wait for a later call.
	 */
	protected int averageGroundHeight(World2 world, BlockBox bounds)
	{
		int total = 0;
		int count = 0;
		for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; z++)
		{
			for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; x++)
			{
				// The Y of 64 is fixed, so a column counts only when bounds also contains that
				// height.
				if (bounds.isInside(x, 64, z))
				{
					total += Math.max(world.getTopSolidOrLiquidBlock(x, z), world.provider.getSkyHeight());
					count++;
				}
			}
		}
		if (count == 0)
			return -1;
		return total / count;
	}

	protected static boolean isLargeEnough(BlockBox bounds)
	{
		return bounds != null && bounds.minY > 10;
	}

	/**
	 * Spawns villagers for slots filledCount through maxCount-1, one per step along local X from
	 * (x, y, z), each placed at the block centre. filledCount is raised before each spawn, so no
	 * slot is spawned twice across calls.
	 */
	protected void spawnEntities(World2 world, BlockBox bounds, int x, int y, int z, int maxCount)
	{
		String[] keys = StructurePiece.getStrings();
		if (this.filledCount < maxCount)
		{
			for (int dx = this.filledCount; dx < maxCount; dx++)
			{
				int wx = this.transformX(x+dx, z);
				int wy = this.transformY(y);
				int wz = this.transformZ(x+dx, z);
				if (!bounds.isInside(wx, wy, wz) && keys != null)
					return;
				this.filledCount++;
				Villager entity = new Villager(world,
					this.getEntityType(dx));
				entity.setLocationAndAngles(wx+0.5, wy, wz+0.5, 0.0f, 0.0f);
				world.spawnEntityInWorld(entity);
			}
		}
	}

	/**
	 * Gives 0 for every slot; subclasses can override it to vary the type by index.
	 */
	protected int getEntityType(int index)
	{
		return 0;
	}

	/**
	 * When useAltBlocks is set, both log kinds, cobblestone, planks and gravel become sandstone,
	 * and both stair kinds become sandstone stairs; every other block, and every block when the
	 * flag is off, passes through unchanged.
	 */
	protected Block replaceBlock(Block block, int meta)
	{
		if (this.useAltBlocks)
		{
			if (block == Blocks.log || block == Blocks.log2)
				return Blocks.sandstone;
			if (block == Blocks.cobblestone)
				return Blocks.sandstone;
			if (block == Blocks.planks)
				return Blocks.sandstone;
			if (block == Blocks.oakStairs)
				return Blocks.sandstoneStairs;
			if (block == Blocks.stoneStairs)
				return Blocks.sandstoneStairs;
			if (block == Blocks.gravel)
				return Blocks.sandstone;
		}
		return block;
	}

	/**
	 * Chooses metadata from the original block, not the replaced one, so callers pass the block as
	 * it was before replaceBlock. With alternate blocks, logs and cobblestone get 0 and planks get
	 * 2; all else keeps meta.
	 */
	protected int getBlockMetadata(Block block, int meta)
	{
		if (this.useAltBlocks)
		{
			if (block == Blocks.log || block == Blocks.log2)
				return 0;
			if (block == Blocks.cobblestone)
				return 0;
			if (block == Blocks.planks)
				return 2;
		}
		return meta;
	}

	@Override
	protected void placeBlock(World2 world, Block block, int meta, int x, int y, int z, BlockBox bounds)
	{
		super.placeBlock(world, this.replaceBlock(block, meta),
			this.getBlockMetadata(block, meta), x, y, z, bounds);
	}

	@Override
	protected void fillWithOutline(World2 world, BlockBox bounds, int x0, int y0, int z0, int x1, int y1, int z1,
		Block boundaryBlock, Block insideBlock, boolean alwaysReplace)
	{
		// Both blocks start from metadata 0 before getBlockMetadata adjusts them.
		super.fillWithOutlineMeta(world, bounds, x0, y0, z0, x1, y1, z1,
			this.replaceBlock(boundaryBlock, 0), this.getBlockMetadata(boundaryBlock, 0),
			this.replaceBlock(insideBlock, 0), this.getBlockMetadata(insideBlock, 0), alwaysReplace);
	}

	@Override
	protected void fillColumnDown(World2 world, Block block, int meta, int x, int y, int z, BlockBox bounds)
	{
		super.fillColumnDown(world, this.replaceBlock(block, meta),
			this.getBlockMetadata(block, meta), x, y, z, bounds);
	}
}
