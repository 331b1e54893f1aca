/*
 * Builds a small house with a fenced dirt yard inside a 9×7×11 box turned by orientation.
 * createPiece makes a piece only for a box that passes isLargeEnough and meets no existing piece.
 * generate then moves the box to the averaged ground height, on the first call that finds ground.
 * Next it places air, walls, a stair roof, furniture, two doors and torches in the piece's local
 * coordinates, clipped to the passed box. Last it fills the footing down and clears above it, then
 * spawns entities.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece2 extends ChildPiece {
	private static final String decodedTag;
	static {
		char[] data = decodeChars("");
		decodedTag = decodeString(71, data);
	}
	public TowerPiece2() {
	}
	public TowerPiece2(MapStructure start, int componentType, Random random, BlockBox box, int orientation) {
		super(start, componentType);
		this.coordBaseMode = orientation;
		this.boundingBox = box;
	}
	/**
	 * Returns null when the box is too small or intersects any piece already in the list, so
	 * callers must handle null.
	 */
	public static TowerPiece2 createPiece(MapStructure start, List pieces, Random random, int x, int y, int z, int orientation, int componentType) {
		// Offsets of 0 put the given x, y, z at a corner of the box; orientation then turns the 9
		// wide, 7 high and 11 deep extent.
		BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 9, 7, 11, orientation);
		return isLargeEnough(box) && StructurePiece.findIntersecting(pieces, box) == null ? new TowerPiece2(start, componentType, random, box, orientation) : null;
	}
	/**
	 * Places the blocks of this piece, first moving it to the ground level.
	 */
	@Override
	public boolean generate(World2 world, Random random, BlockBox box) {
		String[] debugStrs = StructurePiece.getStrings();
		// A negative groundY means the piece has not been aligned yet; once set, later calls skip
		// the height search and keep the box where it is.
		if (this.groundY < 0) {
			this.groundY = this.averageGroundHeight(world, box);
			// When no ground height is found, nothing is placed and groundY stays negative, so a
			// later call tries again.
			if (this.groundY < 0) {
				return true;
			}
			// Moves the box so its maxY becomes groundY + 6 and its minY becomes groundY: with
			// maxY 80 and groundY 64 the box moves by -10.
			this.boundingBox.move(0, this.groundY - this.boundingBox.maxY + 7 - 1, 0);
		}
		this.fillWithOutline(world, box, 1, 1, 1, 7, 4, 4, Blocks.air, Blocks.air, false);
		this.fillWithOutline(world, box, 2, 1, 6, 8, 4, 10, Blocks.air, Blocks.air, false);
		// The yard behind the house is z 6 to 10: a dirt floor with fences on three sides, and the
		// house's back door at z 5 opens into it.
		this.fillWithOutline(world, box, 2, 0, 6, 8, 0, 10, Blocks.dirt, Blocks.dirt, false);
		this.placeBlock(world, Blocks.cobblestone, 0, 6, 0, 6, box);
		this.fillWithOutline(world, box, 2, 1, 6, 2, 1, 10, Blocks.fence, Blocks.fence, false);
		this.fillWithOutline(world, box, 8, 1, 6, 8, 1, 10, Blocks.fence, Blocks.fence, false);
		this.fillWithOutline(world, box, 3, 1, 10, 7, 1, 10, Blocks.fence, Blocks.fence, false);
		this.fillWithOutline(world, box, 1, 0, 1, 7, 0, 4, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, box, 0, 0, 0, 0, 3, 5, Blocks.cobblestone, Blocks.cobblestone, false);
		this.fillWithOutline(world, box, 8, 0, 0, 8, 3, 5, Blocks.cobblestone, Blocks.cobblestone, false);
		this.fillWithOutline(world, box, 1, 0, 0, 7, 1, 0, Blocks.cobblestone, Blocks.cobblestone, false);
		this.fillWithOutline(world, box, 1, 0, 5, 7, 1, 5, Blocks.cobblestone, Blocks.cobblestone, false);
		this.fillWithOutline(world, box, 1, 2, 0, 7, 3, 0, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, box, 1, 2, 5, 7, 3, 5, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, box, 0, 4, 1, 8, 4, 1, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, box, 0, 4, 4, 8, 4, 4, Blocks.planks, Blocks.planks, false);
		this.fillWithOutline(world, box, 0, 5, 2, 8, 5, 3, Blocks.planks, Blocks.planks, false);
		this.placeBlock(world, Blocks.planks, 0, 0, 4, 2, box);
		this.placeBlock(world, Blocks.planks, 0, 0, 4, 3, box);
		this.placeBlock(world, Blocks.planks, 0, 8, 4, 2, box);
		this.placeBlock(world, Blocks.planks, 0, 8, 4, 3, box);
		int frontStairsMeta = rotateBlockMeta(Blocks.oakStairs, 3);
		int backStairsMeta = rotateBlockMeta(Blocks.oakStairs, 2);
		// Each step sets a front stair at z = step and a back stair at z = 5 - step, both at
		// height 4 + step. Step -1 gives eaves at z -1 and z 6, outside the walls, and step 2
		// meets at the ridge, at z 2 and 3, y 6.
		for (int step = -1; step <= 2; ++step) {
			for (int x = 0; x <= 8; ++x) {
				this.placeBlock(world, Blocks.oakStairs, frontStairsMeta, x, 4 + step, step, box);
				this.placeBlock(world, Blocks.oakStairs, backStairsMeta, x, 4 + step, 5 - step, box);
			}
		}
		this.placeBlock(world, Blocks.log, 0, 0, 2, 1, box);
		this.placeBlock(world, Blocks.log, 0, 0, 2, 4, box);
		this.placeBlock(world, Blocks.log, 0, 8, 2, 1, box);
		this.placeBlock(world, Blocks.log, 0, 8, 2, 4, box);
		this.placeBlock(world, Blocks.glassPane, 0, 0, 2, 2, box);
		this.placeBlock(world, Blocks.glassPane, 0, 0, 2, 3, box);
		this.placeBlock(world, Blocks.glassPane, 0, 8, 2, 2, box);
		this.placeBlock(world, Blocks.glassPane, 0, 8, 2, 3, box);
		this.placeBlock(world, Blocks.glassPane, 0, 2, 2, 5, box);
		this.placeBlock(world, Blocks.glassPane, 0, 3, 2, 5, box);
		this.placeBlock(world, Blocks.glassPane, 0, 5, 2, 0, box);
		this.placeBlock(world, Blocks.glassPane, 0, 6, 2, 5, box);
		this.placeBlock(world, Blocks.fence, 0, 2, 1, 3, box);
		this.placeBlock(world, Blocks.woodenPressurePlate, 0, 2, 2, 3, box);
		this.placeBlock(world, Blocks.planks, 0, 1, 1, 4, box);
		this.placeBlock(world, Blocks.oakStairs, frontStairsMeta, 2, 1, 4, box);
		this.placeBlock(world, Blocks.oakStairs, rotateBlockMeta(Blocks.oakStairs, 1), 1, 1, 3, box);
		this.fillWithOutline(world, box, 5, 0, 1, 7, 0, 3, Blocks.doubleStoneSlab, Blocks.doubleStoneSlab, false);
		this.placeBlock(world, Blocks.doubleStoneSlab, 0, 6, 1, 1, box);
		this.placeBlock(world, Blocks.doubleStoneSlab, 0, 6, 1, 2, box);
		// These air blocks clear the doorway before the door goes in below.
		this.placeBlock(world, Blocks.air, 0, 2, 1, 0, box);
		this.placeBlock(world, Blocks.air, 0, 2, 2, 0, box);
		this.placeBlock(world, Blocks.torch, 0, 2, 3, 1, box);
		this.placeSimpleBlock(world, box, random, 2, 1, 0, rotateBlockMeta(Blocks.woodenDoor, 1));
		// step in front of the door when the ground there drops away
		if (this.getBlockAt(world, 2, 0, -1, box).getMaterial() == Material.MATERIAL_STONE
				&& this.getBlockAt(world, 2, -1, -1, box).getMaterial() != Material.MATERIAL_STONE) {
			this.placeBlock(world, Blocks.stoneStairs, rotateBlockMeta(Blocks.stoneStairs, 3), 2, 0, -1, box);
		}
		this.placeBlock(world, Blocks.air, 0, 6, 1, 5, box);
		this.placeBlock(world, Blocks.air, 0, 6, 2, 5, box);
		this.placeBlock(world, Blocks.torch, 0, 6, 3, 4, box);
		this.placeSimpleBlock(world, box, random, 6, 1, 5, rotateBlockMeta(Blocks.woodenDoor, 1));
		// Covers the house footprint, x 0 to 8 and z 0 to 4. Each column is cleared above local y
		// 7 and filled with cobblestone downward from y -1, so the floor is neither buried nor
		// hanging over a gap.
		for (int z = 0; z < 5; ++z) {
			for (int x = 0; x < 9; ++x) {
				this.clearColumnUp(world, x, 7, z, box);
				this.fillColumnDown(world, Blocks.cobblestone, 0, x, -1, z, box);
			}
		}
		this.spawnEntities(world, box, 4, 1, 2, 2);
		return true;
	}
	@Override
	protected int getEntityType(int index) {
		// Only index 0 maps to type 4; every other index maps to 0.
		return index == 0 ? 4 : 0;
	}
	private static char[] decodeChars(String s) {
		char[] cipher = s.toCharArray();
		if (cipher.length < 2)
			cipher[0] ^= 119;
		return cipher;
	}
	/**
	 * XORs each char with keybase and a mask picked by its index mod 7, so index 7 reuses index
	 * 0's mask; the data array is changed in place and the result is interned.
	 */
	private static String decodeString(int keybase, char[] data) {
		int keyIter = keybase;
		for (int dataIter = 0; dataIter < data.length; ++dataIter) {
			int mask;
			switch (dataIter % 7) {
				case 0:
					mask = 52;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 106;
					break;
				case 3:
					mask = 40;
					break;
				case 4:
					mask = 102;
					break;
				case 5:
					mask = 85;
					break;
				default:
					mask = 119;
			}
			data[dataIter] ^= keyIter ^ mask;
		}
		return new String(data).intern();
	}
}
