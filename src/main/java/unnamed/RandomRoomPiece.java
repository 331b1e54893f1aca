/*
 * A small house piece. createPiece reserves an oriented 4x6x5 box only if it is large enough and
 * overlaps no listed piece, and the constructor rolls the roof layout and the fence position.
 * writeAdditional and readAdditional carry those two rolls through NBT. On the first generate call
 * the box is moved to ground height and cached in groundY, and the house is then built in order:
 * cleared interior, cobblestone and dirt floor, roof logs, log frame, plank walls, windows,
 * optional fence, door and step. It ends with foundation columns and entities.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RandomRoomPiece extends ChildPiece {
	/**
	 * Picks the roof layout: true puts logs at local y 4, false at local y 5.
	 */
	private boolean flipped;
	/**
	 * Ranges 0 to 2; 0 skips the fence and pressure plate, and 1 or 2 is their local x.
	 */
	private int variant;

	/**
	 * Leaves flipped and variant at their defaults until readAdditional sets them.
	 */
	public RandomRoomPiece() {
	}

	public RandomRoomPiece(MapStructure level, int depth, Random random, BlockBox box, int baseMode) {
		super(level, depth);
		coordBaseMode = baseMode;
		boundingBox = box;
		flipped = random.nextBoolean();
		variant = random.nextInt(3);
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.setInteger("", variant);
		nbt.setBoolean("", flipped);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		variant = nbt.getInteger("");
		flipped = nbt.getBoolean("");
	}

	public static RandomRoomPiece createPiece(MapStructure level, List list, Random random, int x, int y, int z, int baseMode, int depth) {
		// Local origin 0,0,0 with size 4 wide, 6 high and 5 deep, turned by baseMode.
		BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 4, 6, 5, baseMode);
		// Returning null tells the caller that no piece fits at this spot.
		return (isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null) ? new RandomRoomPiece(level, depth, random, box, baseMode) : null;
	}

	@Override
	public boolean generate(World2 world, Random random, BlockBox bounds) {
		String[] names = StructurePiece.getStrings();
		// A negative groundY means the box has not yet been moved to the terrain, so this runs
		// once and later calls keep the stored height.
		if (groundY < 0) {
			groundY = averageGroundHeight(world, bounds);
			// The piece stays unbuilt for this call, and groundY stays negative, so a later call
			// tries again.
			if (groundY < 0) {
				return true;
			}
			// Sets maxY to groundY + 5 and the floor to groundY: with groundY 70 and maxY 69, the
			// move is 70 - 69 + 5 = 6, giving y 70 to 75.
			boundingBox.move(0, groundY - boundingBox.maxY + 6 - 1, 0);
		}

		// The interior is cleared first so the floor and walls placed after it are the only blocks
		// left inside.
		fillWithOutline(world, bounds, 1, 1, 1, 3, 5, 4, Blocks.AIR, Blocks.AIR, false);
		fillWithOutline(world, bounds, 0, 0, 0, 3, 0, 4, Blocks.COBBLESTONE, Blocks.COBBLESTONE, false);
		fillWithOutline(world, bounds, 1, 0, 1, 2, 0, 3, Blocks.DIRT, Blocks.DIRT, false);
		// When flipped, logs sit at y 4, level with the frame top, and a second layer at y 5 is
		// added only when getStrings returned null; otherwise the single layer is at y 5.
		if (flipped) {
			fillWithOutline(world, bounds, 1, 4, 1, 2, 4, 3, Blocks.LOG, Blocks.LOG, false);
			if (names == null) {
				fillWithOutline(world, bounds, 1, 5, 1, 2, 5, 3, Blocks.LOG, Blocks.LOG, false);
			}
		} else {
			fillWithOutline(world, bounds, 1, 5, 1, 2, 5, 3, Blocks.LOG, Blocks.LOG, false);
		}

		placeBlock(world, Blocks.LOG, 0, 1, 4, 0, bounds);
		placeBlock(world, Blocks.LOG, 0, 2, 4, 0, bounds);
		placeBlock(world, Blocks.LOG, 0, 1, 4, 4, bounds);
		placeBlock(world, Blocks.LOG, 0, 2, 4, 4, bounds);
		placeBlock(world, Blocks.LOG, 0, 0, 4, 1, bounds);
		placeBlock(world, Blocks.LOG, 0, 0, 4, 2, bounds);
		placeBlock(world, Blocks.LOG, 0, 0, 4, 3, bounds);
		placeBlock(world, Blocks.LOG, 0, 3, 4, 1, bounds);
		placeBlock(world, Blocks.LOG, 0, 3, 4, 2, bounds);
		placeBlock(world, Blocks.LOG, 0, 3, 4, 3, bounds);
		fillWithOutline(world, bounds, 0, 1, 0, 0, 3, 0, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 3, 1, 0, 3, 3, 0, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 0, 1, 4, 0, 3, 4, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 3, 1, 4, 3, 3, 4, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 0, 1, 1, 0, 3, 3, Blocks.PLANKS, Blocks.PLANKS, false);
		fillWithOutline(world, bounds, 3, 1, 1, 3, 3, 3, Blocks.PLANKS, Blocks.PLANKS, false);
		fillWithOutline(world, bounds, 1, 1, 0, 2, 3, 0, Blocks.PLANKS, Blocks.PLANKS, false);
		fillWithOutline(world, bounds, 1, 1, 4, 2, 3, 4, Blocks.PLANKS, Blocks.PLANKS, false);
		placeBlock(world, Blocks.GLASS_PANE, 0, 0, 2, 2, bounds);
		placeBlock(world, Blocks.GLASS_PANE, 0, 3, 2, 2, bounds);
		if (variant > 0) {
			// The fence goes at (variant, 1, 3), and the pressure plate sits on top of it at y 2.
			placeBlock(world, Blocks.FENCE, 0, variant, 1, 3, bounds);
			placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE, 0, variant, 2, 3, bounds);
		}

		// Clears the two-block doorway at x 1 in the front wall before the door is placed.
		placeBlock(world, Blocks.AIR, 0, 1, 1, 0, bounds);
		placeBlock(world, Blocks.AIR, 0, 1, 2, 0, bounds);
		placeSimpleBlock(world, bounds, random, 1, 1, 0, rotateBlockMeta(Blocks.WOODEN_DOOR, 1));
		// The stone stair goes in front of the door only if the block at floor level outside is
		// stone and the block under it is not.
		if (getBlockAt(world, 1, 0, -1, bounds).getMaterial() == Material.MATERIAL_STONE && getBlockAt(world, 1, -1, -1, bounds).getMaterial() != Material.MATERIAL_STONE) {
			placeBlock(world, Blocks.STONE_STAIRS, rotateBlockMeta(Blocks.STONE_STAIRS, 3), 1, 0, -1, bounds);
		}

		// Runs over all 20 columns of the 4x5 footprint, clearing up from local y 6 and filling
		// cobblestone down from y -1.
		for (int z = 0; z < 5; z++) {
			for (int x = 0; x < 4; x++) {
				clearColumnUp(world, x, 6, z, bounds);
				fillColumnDown(world, Blocks.COBBLESTONE, 0, x, -1, z, bounds);
			}
		}

		spawnEntities(world, bounds, 1, 1, 2, 1);
		return true;
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 23;
		}

		return chars;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask = switch (index % 7) {
				case 0 -> 48;
				case 1 -> 85;
				case 2 -> 93;
				case 3 -> 5;
				case 4 -> 77;
				case 5 -> 63;
				default -> 23;
			};
			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return new String(chars).intern();
	}

	/**
	 * Computed once at class load; the static block only reads it into a local.
	 */
	private static final String encodedText = decodeChars(30, xorChars(""));

	static {
		String temp = encodedText;
	}
}
