package unnamed;

import java.util.List;
import java.util.Random;

public class StructurePiece3 extends DoorwayPiece {
	private boolean spawned;
	private static final String[] nbtKeys;
	private static final String keyName;

	public StructurePiece3() {
	}

	public StructurePiece3(int index, Random rand, int x,
			int z) {
		super(index);
		String[] strings = StructurePiece.getStrings();
		spawned = true;
		coordBaseMode = rand.nextInt(4);
		doorType = DoorType.OPENING;
		switch (coordBaseMode) {
		case 0:
		case 2:
			boundingBox = new BlockBox(x, 64, z,
					x + 5 - 1, 74, z + 5 - 1);
			if (strings == null)
				break;
			return;
		default:
			break;
		}

		boundingBox = new BlockBox(x, 64, z, x
				+ 5 - 1, 74, z + 5 - 1);
	}

	public StructurePiece3(int index, Random rand, BlockBox blockbox,
			int facing) {
		super(index);
		spawned = false;
		coordBaseMode = facing;
		doorType = randomDoorType(rand);
		boundingBox = blockbox;
	}

	/**
	 * Helper method to write subclass data to NBT
	 */
	@Override
	protected void writeAdditional(NBTTagCompound tagCompound) {
		super.writeAdditional(tagCompound);
		tagCompound.setBoolean(nbtKeys[2], spawned);
	}

	/**
	 * Helper method to read subclass data from NBT
	 */
	@Override
	protected void readAdditional(NBTTagCompound tagCompound) {
		super.readAdditional(tagCompound);
		spawned = tagCompound.getBoolean(nbtKeys[1]);
	}

	@Override
	public void addChildren(StructurePiece componentIn, List listIn,
			Random rand) {
		if (spawned) {
			StructureGenerator3.setPendingClass(HouseRoomComponent.class);
		}

		generateFront((StructureStartPiece) componentIn, listIn, rand, 1, 1);
	}

	public static StructurePiece3 createPiece(List listIn, Random rand,
			int x, int y, int z, int facing, int type) {
		BlockBox blockbox = BlockBox.oriented(x, y, z, -1, -7,
				0, 5, 11, 5, facing);
		return isValidBox(blockbox)
				&& StructurePiece.findIntersecting(listIn,
						blockbox) == null ? new StructurePiece3(type, rand,
				blockbox, facing) : null;
	}

	/**
	 * Second part of structure generation: places the blocks of this piece.
	 */
	@Override
	public boolean generate(World2 world, Random rand,
			BlockBox box) {
		if (isEdgeExposed(world, box)) {
			return false;
		} else {
			fillWithRandomizedOutline(world, box, 0, 0, 0, 4, 10,
					4, true, rand, StructureGenerator3.getRegistry());
			placeDoor(world, rand, box, doorType, 1, 7, 0);
			placeDoor(world, rand, box, DoorType.OPENING, 1,
					1, 4);
			placeBlock(world, Blocks.STONE_BRICK, 0, 2, 6, 1, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 1, 5, 1, box);
			placeBlock(world, Blocks.STONE_SLAB, 0, 1, 6, 1, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 1, 5, 2, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 1, 4, 3, box);
			placeBlock(world, Blocks.STONE_SLAB, 0, 1, 5, 3, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 2, 4, 3, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 3, 3, 3, box);
			placeBlock(world, Blocks.STONE_SLAB, 0, 3, 4, 3, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 3, 3, 2, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 3, 2, 1, box);
			placeBlock(world, Blocks.STONE_SLAB, 0, 3, 3, 1, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 2, 2, 1, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 1, 1, 1, box);
			placeBlock(world, Blocks.STONE_SLAB, 0, 1, 2, 1, box);
			placeBlock(world, Blocks.STONE_BRICK, 0, 1, 1, 2, box);
			placeBlock(world, Blocks.STONE_SLAB, 0, 1, 1, 3, box);
			return true;
		}
	}

	static {
		String[] strings = new String[3];
		int cur = 0;
		String string = "";
		int length = string.length();
		char toDecode = '\u000b';
		int l = -1;
		while (true) {
			++l;
			strings[cur++] = decode(99, toChars(string.substring(l, l + toDecode)));
			if ((l += toDecode) >= length) {
				break;
			}
			toDecode = string.charAt(l);
		}
		nbtKeys = strings;
		keyName = nbtKeys[0];
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x24;
		}
		return chars;
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 42;
				break;
			case 1:
				mask = 118;
				break;
			case 2:
				mask = 17;
				break;
			case 3:
				mask = 35;
				break;
			case 4:
				mask = 9;
				break;
			case 5:
				mask = 69;
				break;
			default:
				mask = 36;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
