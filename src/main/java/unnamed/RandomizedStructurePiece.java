/*
 * Builds a small house, 5 by 6 by 5 blocks, that settles onto the average terrain height, with a
 * cobblestone floor, plank walls, a log-edged roof and one villager. createPiece checks the
 * oriented box against pieces already collected. The constructor draws a random flag that adds a
 * fence ring on the roof and an inside ladder up to it. The flag is written to NBT along with the
 * inherited state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RandomizedStructurePiece extends ChildPiece {
	private static final String[] keys2;
	private static final String key4;
	/**
	 * Drawn once at construction; when true, generate adds the roof fence and the ladder.
	 */
	private boolean flag;

	private static char[] toXorChars(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x27;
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
			case 0: key ^= 100; break;
			case 1: key ^= 85; break;
			case 2: key ^= 20; break;
			case 3: key ^= 49; break;
			case 4: key ^= 19; break;
			case 5: key ^= 46; break;
			default: key ^= 39; break;
			}
			chars[i] = (char)(c ^ key);
		}
		return new String(chars).intern();
	}

	static
	{
		// decode the obfuscated string table
		String[] strings = new String[3];
		int current = 0;
		String src = "";
		int len = src.length();
		char ch = 7;
		int pos = -1;
		do
		{
			pos++;
			String s;
			{
				char[] chars = toXorChars(
					src.substring(pos, pos+
						ch));
				s = decodeString(101, chars);
			}
			strings[current++] = s;
			pos += ch;
			if (pos >= len)
				break;
			ch = src.charAt(pos);
		}
		while (true);
		keys2 = strings;
		key4 = keys2[1];
	}
	public RandomizedStructurePiece()
	{
	}

	public RandomizedStructurePiece(MapStructure source, int depth, Random rand, BlockBox bounds, int facing)
	{
		super(source, depth);
		this.coordBaseMode = facing;
		this.boundingBox = bounds;
		this.flag = rand.nextBoolean();
	}

	@Override
	protected void writeAdditional(NBTTagCompound tag)
	{
		super.writeAdditional(tag);
		tag.setBoolean(keys2[0], this.flag);
	}

	@Override
	protected void readAdditional(NBTTagCompound tag)
	{
		super.readAdditional(tag);
		this.flag = tag.getBoolean(keys2[2]);
	}

	public static RandomizedStructurePiece createPiece(MapStructure source, List collector, Random rand, int x, int y, int z, int facing, int depth)
	{
		// The box spans 5 blocks on X and Z and 6 on Y from the given corner, turned for facing;
		// any overlap with a collected piece rejects the placement with null.
		BlockBox bounds = BlockBox.oriented(x, y, z, 0, 0, 0, 5, 6, 5, facing);
		if (StructurePiece.findIntersecting(collector, bounds) != null)
			return null;
		return new RandomizedStructurePiece(source, depth, rand, bounds, facing);
	}

	@Override
	public boolean generate(World2 world, Random rand, BlockBox bounds)
	{
		// settle the piece onto the average ground level once
		if (this.groundY < 0)
		{
			this.groundY = this.averageGroundHeight(world, bounds);
			// No footprint column is inside bounds yet, so returning true without building leaves
			// groundY at -1 and a later call tries again.
			if (this.groundY < 0)
				return true;
			// Shifts the box so maxY becomes groundY+5 and minY, the floor, equals groundY: with
			// maxY 69 and groundY 70 the shift is 70-69+6-1 = 6.
			this.boundingBox.move(0, this.groundY-
				this.boundingBox.maxY+6-1, 0);
		}

		// Floor at local y 0, then at y 4 a log ring around a plank ceiling.
		this.fillWithOutline(world, bounds, 0, 0, 0, 4, 0, 4, Blocks.cobblestone, Blocks.cobblestone, false);
		this.fillWithOutline(world, bounds, 0, 4, 0, 4, 4, 4, Blocks.log, Blocks.log, false);
		this.fillWithOutline(world, bounds, 1, 4, 1, 3, 4, 3, Blocks.planks, Blocks.planks, false);
		// Cobblestone corner posts from y 1 to 3 at the four corners.
		this.placeBlock(world, Blocks.cobblestone, 0, 0, 1, 0, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 0, 2, 0, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 0, 3, 0, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 4, 1, 0, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 4, 2, 0, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 4, 3, 0, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 0, 1, 4, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 0, 2, 4, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 0, 3, 4, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 4, 1, 4, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 4, 2, 4, bounds);
		this.placeBlock(world, Blocks.cobblestone, 0, 4, 3, 4, bounds);
		// Plank walls fill the x 0, x 4 and z 4 sides between the posts; the z 0 side is built
		// below around a doorway.
		this.fillWithOutline(world, bounds, 0, 1, 1, 0, 3, 3, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, bounds, 4, 1, 1, 4, 3, 3, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, bounds, 1, 1, 4, 3, 3, 4, Blocks.planks, Blocks.planks, false);
		this.placeBlock(world, Blocks.glassPane, 0, 0, 2, 2, bounds);
		this.placeBlock(world, Blocks.glassPane, 0, 2, 2, 4, bounds);
		this.placeBlock(world, Blocks.glassPane, 0, 4, 2, 2, bounds);
		// Planks frame the z 0 side and leave x 2 open at heights 1 and 2 as the door.
		this.placeBlock(world, Blocks.planks, 0, 1, 1, 0, bounds);
		this.placeBlock(world, Blocks.planks, 0, 1, 2, 0, bounds);
		this.placeBlock(world, Blocks.planks, 0, 1, 3, 0, bounds);
		this.placeBlock(world, Blocks.planks, 0, 2, 3, 0, bounds);
		this.placeBlock(world, Blocks.planks, 0, 3, 3, 0, bounds);
		this.placeBlock(world, Blocks.planks, 0, 3, 2, 0, bounds);
		this.placeBlock(world, Blocks.planks, 0, 3, 1, 0, bounds);
		// A stone-stair step goes in front of the door at z -1 only when that spot is stone and
		// the block under it is not.
		if (getBlockAt(world, 2, 0, -1, bounds).getMaterial() == Material.MATERIAL_STONE &&
			getBlockAt(world, 2, -1, -1, bounds).getMaterial() != Material.MATERIAL_STONE)
		{
			this.placeBlock(world, Blocks.stoneStairs, this.rotateBlockMeta(Blocks.stoneStairs, 3), 2, 0, -1, bounds);
		}

		// Clears the interior after the walls so terrain inside is removed; the ladder and torch
		// are placed afterwards so this clearing cannot erase them.
		this.fillWithOutline(world, bounds, 1, 1, 1, 3, 3, 3, Blocks.air, Blocks.air, false);
		if (this.flag)
		{
			this.placeBlock(world, Blocks.fence, 0, 0, 5, 0, bounds);
			this.placeBlock(world, Blocks.fence, 0, 1, 5, 0, bounds);
			this.placeBlock(world, Blocks.fence, 0, 2, 5, 0, bounds);
			this.placeBlock(world, Blocks.fence, 0, 3, 5, 0, bounds);
			this.placeBlock(world, Blocks.fence, 0, 4, 5, 0, bounds);
			this.placeBlock(world, Blocks.fence, 0, 0, 5, 4, bounds);
			this.placeBlock(world, Blocks.fence, 0, 1, 5, 4, bounds);
			this.placeBlock(world, Blocks.fence, 0, 2, 5, 4, bounds);
			this.placeBlock(world, Blocks.fence, 0, 3, 5, 4, bounds);
			this.placeBlock(world, Blocks.fence, 0, 4, 5, 4, bounds);
			this.placeBlock(world, Blocks.fence, 0, 4, 5, 1, bounds);
			this.placeBlock(world, Blocks.fence, 0, 4, 5, 2, bounds);
			this.placeBlock(world, Blocks.fence, 0, 4, 5, 3, bounds);
			this.placeBlock(world, Blocks.fence, 0, 0, 5, 1, bounds);
			this.placeBlock(world, Blocks.fence, 0, 0, 5, 2, bounds);
			this.placeBlock(world, Blocks.fence, 0, 0, 5, 3, bounds);
		}

		if (this.flag)
		{
			int ladderMeta = this.rotateBlockMeta(
				Blocks.ladder, 3);
			this.placeBlock(world, Blocks.ladder, ladderMeta, 3, 1, 3, bounds);
			this.placeBlock(world, Blocks.ladder, ladderMeta, 3, 2, 3, bounds);
			this.placeBlock(world, Blocks.ladder, ladderMeta, 3, 3, 3, bounds);
			this.placeBlock(world, Blocks.ladder, ladderMeta, 3, 4, 3, bounds);
		}

		this.placeBlock(world, Blocks.torch, 0, 2, 3, 1, bounds);
		// For each of the 25 footprint columns, calls clearColumnUp at y 6 and fills cobblestone
		// downward from y -1 through the overridden fillColumnDown, so the sandstone swap applies
		// to the fill too.
		for (int z = 0; z < 5; z++)
		{
			for (int x = 0; x < 5; x++)
			{
				this.clearColumnUp(world, x, 6, z, bounds);
				this.fillColumnDown(world, Blocks.cobblestone, 0, x, -1, z, bounds);
			}
		}
		// One villager slot at local (1, 1, 2), inside the room.
		this.spawnEntities(world, bounds, 1, 1, 2, 1);
		return true;
	}
}
