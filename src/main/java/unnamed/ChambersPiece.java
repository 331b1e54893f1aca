package unnamed;

import java.util.List;
import java.util.Random;

public class ChambersPiece extends ChildPiece {
	private Block leftBlock;
	private Block rightBlock;

	public ChambersPiece() {
		super();
	}

	public ChambersPiece(MapStructure level, int depth, Random random, BlockBox box, int baseMode) {
		super(level, depth);
		coordBaseMode = baseMode;
		boundingBox = box;
		leftBlock = randomBlock(random);
		rightBlock = randomBlock(random);
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.setInteger(stringTable[0], Block.REGISTRY.getId(leftBlock));
		nbt.setInteger(stringTable[2], Block.REGISTRY.getId(rightBlock));
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		leftBlock = Block.getBlockById(nbt.getInteger(stringTable[1]));
		rightBlock = Block.getBlockById(nbt.getInteger(stringTable[3]));
	}

	private Block randomBlock(Random random) {
		switch (random.nextInt(5)) {
			case 0:
				return Blocks.CARROTS;
			case 1:
				return Blocks.POTATOES;
			default:
				return Blocks.WHEAT;
		}
	}

	public static ChambersPiece createPiece(MapStructure level, List list, Random random, int x, int y, int z, int baseMode, int depth) {
		BlockBox box = BlockBox.oriented(x, y, z, 0, 0, 0, 7, 4, 9, baseMode);
		return (isLargeEnough(box) && StructurePiece.findIntersecting(list, box) == null) ? new ChambersPiece(level, depth, random, box, baseMode) : null;
	}

	@Override
	public boolean generate(World2 world, Random random, BlockBox bounds) {
		String[] names = StructurePiece.getStrings();
		if (groundY < 0) {
			groundY = averageGroundHeight(world, bounds);
			if (groundY < 0) {
				return true;
			}
			boundingBox.move(0, groundY - boundingBox.maxY + 4 - 1, 0);
		}

		fillWithOutline(world, bounds, 0, 1, 0, 6, 4, 8, Blocks.AIR, Blocks.AIR, false);
		fillWithOutline(world, bounds, 1, 0, 1, 2, 0, 7, Blocks.FARMLAND, Blocks.FARMLAND, false);
		fillWithOutline(world, bounds, 4, 0, 1, 5, 0, 7, Blocks.FARMLAND, Blocks.FARMLAND, false);
		fillWithOutline(world, bounds, 0, 0, 0, 0, 0, 8, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 6, 0, 0, 6, 0, 8, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 1, 0, 0, 5, 0, 0, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 1, 0, 8, 5, 0, 8, Blocks.LOG, Blocks.LOG, false);
		fillWithOutline(world, bounds, 3, 0, 1, 3, 0, 7, Blocks.WATER, Blocks.WATER, false);

		for (int z = 1; z <= 7; z++) {
			placeBlock(world, leftBlock, MathHelper.randomInt(random, 2, 7), 1, 1, z, bounds);
			placeBlock(world, leftBlock, MathHelper.randomInt(random, 2, 7), 2, 1, z, bounds);
			placeBlock(world, rightBlock, MathHelper.randomInt(random, 2, 7), 4, 1, z, bounds);
			placeBlock(world, rightBlock, MathHelper.randomInt(random, 2, 7), 5, 1, z, bounds);
		}

		for (int z = 0; z < 9; z++) {
			for (int x = 0; x < 7; x++) {
				clearColumnUp(world, x, 4, z, bounds);
				fillColumnDown(world, Blocks.DIRT, 0, x, -1, z, bounds);
			}
		}

		return true;
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 45;
		}

		return chars;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask = switch (index % 7) {
				case 0 -> 31;
				case 1 -> 19;
				case 2 -> 54;
				case 3 -> 27;
				case 4 -> 20;
				case 5 -> 36;
				default -> 45;
			};
			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return new String(chars).intern();
	}

	private static final String keyName;
	private static final String[] stringTable;

	// Decodes length-prefixed chunks of two encoded strings into the table
	static {
		String[] entries = new String[5];
		int index = 0;
		String encoded = "";
		int length = "".length();
		char step = '\u0002';
		int pos = -1;
		outer:
		while (true) {
			int key = 43;
			pos++;
			String chunk = encoded.substring(pos, pos + step);
			int stage = -1;
			while (true) {
				String value = decodeChars(key, xorChars(chunk));
				switch (stage) {
					case 0:
						entries[index++] = value;
						if ((pos += step) < length) {
							step = encoded.charAt(pos);
							break;
						}
						stringTable = entries;
						keyName = stringTable[4];
						break outer;
					default:
						entries[index++] = value;
						if ((pos += step) < length) {
							step = encoded.charAt(pos);
							continue outer;
						}
						encoded = "";
						length = "".length();
						step = '\u0002';
						pos = -1;
						break;
				}
				key = 71;
				pos++;
				chunk = encoded.substring(pos, pos + step);
				stage = 0;
			}
		}
	}
}
