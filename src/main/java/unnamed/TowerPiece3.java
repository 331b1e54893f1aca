/*
 * A tower piece with a fixed 6x15x6 box. In addChildren it tries to attach a corridor on each of
 * its four sides. In generate it moves the box to ground level on the first call, caching the
 * height in groundY, and then builds a cobblestone shaft filled using flowing water, with an
 * opened top, fence posts, a cobblestone cap and a gravel ring. Each corridor starts 4 below the
 * top of the box, so the box has to be placed before addChildren runs.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TowerPiece3 extends ChildPiece {
	public TowerPiece3() {
	}

	public TowerPiece3(MapStructure level, int depth, Random random, int x, int z) {
		super(level, depth);
		String[] names = StructurePiece.getStrings();
		// The rolled orientation never changes the box: every case gives x to x+5, y 64 to 78 and
		// z to z+5.
		coordBaseMode = random.nextInt(4);
		switch (coordBaseMode) {
			case 0:
			case 2:
				boundingBox = new BlockBox(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
				if (names != null) {
					return;
				}
			default:
				boundingBox = new BlockBox(x, 64, z, x + 6 - 1, 78, z + 6 - 1);
		}
	}

	@Override
	public void addChildren(StructurePiece parent, List list, Random random) {
		// Each attempt starts one block outside a face and one block in from a corner; the minX,
		// maxX, minZ and maxZ faces pass directions 1, 3, 2 and 0.
		StructureGenerator2.tryPlaceCorridorAlt((MapStructure) parent, list, random, boundingBox.minX - 1, boundingBox.maxY - 4, boundingBox.minZ + 1, 1, getDepth());
		StructureGenerator2.tryPlaceCorridorAlt((MapStructure) parent, list, random, boundingBox.maxX + 1, boundingBox.maxY - 4, boundingBox.minZ + 1, 3, getDepth());
		StructureGenerator2.tryPlaceCorridorAlt((MapStructure) parent, list, random, boundingBox.minX + 1, boundingBox.maxY - 4, boundingBox.minZ - 1, 2, getDepth());
		StructureGenerator2.tryPlaceCorridorAlt((MapStructure) parent, list, random, boundingBox.minX + 1, boundingBox.maxY - 4, boundingBox.maxZ + 1, 0, getDepth());
	}

	@Override
	public boolean generate(World2 world, Random random, BlockBox bounds) {
		String[] names = StructurePiece.getStrings();
		// A negative groundY means the tower has not been moved to the terrain yet; a negative
		// average leaves it unbuilt so a later call tries again.
		if (groundY < 0) {
			groundY = averageGroundHeight(world, bounds);
			if (groundY < 0) {
				return true;
			}
			// Sets maxY to groundY + 3; with a height of 15, groundY 70 gives y 59 to 73, which
			// puts local y 11, the gravel ring, at y 70.
			boundingBox.move(0, groundY - boundingBox.maxY + 3, 0);
		}

		fillWithOutline(world, bounds, 1, 0, 1, 4, 12, 4, Blocks.COBBLESTONE, Blocks.FLOWING_WATER, false);
		// Opens the 2x2 centre of local y 12, the top layer of the shaft.
		placeBlock(world, Blocks.AIR, 0, 2, 12, 2, bounds);
		placeBlock(world, Blocks.AIR, 0, 3, 12, 2, bounds);
		placeBlock(world, Blocks.AIR, 0, 2, 12, 3, bounds);
		placeBlock(world, Blocks.AIR, 0, 3, 12, 3, bounds);
		placeBlock(world, Blocks.FENCE, 0, 1, 13, 1, bounds);
		placeBlock(world, Blocks.FENCE, 0, 1, 14, 1, bounds);
		placeBlock(world, Blocks.FENCE, 0, 4, 13, 1, bounds);
		placeBlock(world, Blocks.FENCE, 0, 4, 14, 1, bounds);
		placeBlock(world, Blocks.FENCE, 0, 1, 13, 4, bounds);
		placeBlock(world, Blocks.FENCE, 0, 1, 14, 4, bounds);
		placeBlock(world, Blocks.FENCE, 0, 4, 13, 4, bounds);
		placeBlock(world, Blocks.FENCE, 0, 4, 14, 4, bounds);
		fillWithOutline(world, bounds, 1, 15, 1, 4, 15, 4, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);

		for (int z = 0; z <= 5; z++) {
			for (int x = 0; x <= 5; x++) {
				// Only the outer ring of the 6x6 area, where x or z is 0 or 5, gets gravel at y 11
				// and is cleared upward from y 12.
				if (x == 0 || x == 5 || z == 0 || z == 5) {
					placeBlock(world, Blocks.GRAVEL, 0, x, 11, z, bounds);
					clearColumnUp(world, x, 12, z, bounds);
				}
			}
		}

		return true;
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 38;
		}

		return chars;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask = switch (index % 7) {
				case 0 -> 78;
				case 1 -> 63;
				case 2 -> 66;
				case 3 -> 96;
				case 4 -> 109;
				case 5 -> 122;
				default -> 38;
			};
			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return new String(chars).intern();
	}

	/**
	 * Computed once at class load; the static block only reads it into a local.
	 */
	private static final String text = decodeChars(18, xorChars(""));

	static {
		String temp = text;
	}
}
