package unnamed;

import java.util.List;
import java.util.Random;

public class HouseRoomComponent extends DoorwayPiece {
	private boolean hasWestWindow;
	private boolean hasNorthWindow;
	private boolean hasEastWindow;
	private boolean hasSouthWindow;
	private static final String nbtKey;
	private static final String[] nbtKeys;

	// Unpacks the NBT keys: each part is prefixed by its length and decoded with a per-pass key
	static {
		String[] keys = new String[9];
		int count = 0;
		String packed = "";
		int length = "".length();
		char partLength = '\b';
		int offset = -1;
		outer: while(true) {
			int key = 105;
			offset++;
			String part = packed.substring(offset, offset + partLength);
			int stage = -1;
			while(true) {
				String decoded = decodeString(key, decodeToChars(part));
				switch(stage) {
				case 0:
					keys[count++] = decoded;
					if((offset += partLength) < length) {
						partLength = packed.charAt(offset);
						break;
					}
					nbtKeys = keys;
					nbtKey = nbtKeys[6];
					break outer;
				default:
					keys[count++] = decoded;
					if((offset += partLength) < length) {
						partLength = packed.charAt(offset);
						continue outer;
					}
					packed = "";
					length = "".length();
					partLength = '\u0007';
					offset = -1;
					break;
				}
				key = 108;
				offset++;
				part = packed.substring(offset, offset + partLength);
				stage = 0;
			}
		}
	}

	public HouseRoomComponent() {
		;
	}

	public HouseRoomComponent(int i, Random random, BlockBox boundingBox, int j) {
		super(i);
		this.coordBaseMode = j;
		this.doorType = this.randomDoorType(random);
		this.boundingBox = boundingBox;
		this.hasWestWindow = random.nextBoolean();
		this.hasNorthWindow = random.nextBoolean();
		this.hasEastWindow = random.nextBoolean();
		this.hasSouthWindow = random.nextInt(3) > 0;
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.setBoolean(nbtKeys[7], this.hasWestWindow);
		nbt.setBoolean(nbtKeys[0], this.hasNorthWindow);
		nbt.setBoolean(nbtKeys[2], this.hasEastWindow);
		nbt.setBoolean(nbtKeys[4], this.hasSouthWindow);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		this.hasWestWindow = nbt.getBoolean(nbtKeys[1]);
		this.hasNorthWindow = nbt.getBoolean(nbtKeys[3]);
		this.hasEastWindow = nbt.getBoolean(nbtKeys[8]);
		this.hasSouthWindow = nbt.getBoolean(nbtKeys[5]);
	}

	@Override
	public void addChildren(StructurePiece structurePiece, List list, Random random) {
		int i = 3;
		int j = 5;
		if(this.coordBaseMode == 1 || this.coordBaseMode == 2) {
			i = 8 - i;
			j = 8 - j;
		}
		this.generateFront((StructureStartPiece)structurePiece, list, random, 5, 1);
		if(this.hasWestWindow) {
			this.generateLeft((StructureStartPiece)structurePiece, list, random, i, 1);
		}
		if(this.hasNorthWindow) {
			this.generateLeft((StructureStartPiece)structurePiece, list, random, j, 7);
		}
		if(this.hasEastWindow) {
			this.generateRight((StructureStartPiece)structurePiece, list, random, i, 1);
		}
		if(this.hasSouthWindow) {
			this.generateRight((StructureStartPiece)structurePiece, list, random, j, 7);
		}
	}

	public static HouseRoomComponent createPiece(List list, Random random, int i, int j, int k, int l, int i1) {
		BlockBox boundingBox = BlockBox.oriented(i, j, k, -4, -3, 0, 10, 9, 11, l);
		if(!isValidBox(boundingBox) || StructurePiece.findIntersecting(list, boundingBox) != null) {
			return null;
		}
		return new HouseRoomComponent(i1, random, boundingBox, l);
	}

	@Override
	public boolean generate(World2 world, Random random, BlockBox boundingBox) {
		if(this.isEdgeExposed(world, boundingBox)) {
			return false;
		}
		this.fillWithRandomizedOutline(world, boundingBox, 0, 0, 0, 9, 8, 10, true, random, StructureGenerator3.getRegistry());
		this.placeDoor(world, random, boundingBox, this.doorType, 4, 3, 0);
		if(this.hasWestWindow) {
			this.fillWithOutline(world, boundingBox, 0, 3, 1, 0, 5, 3, Blocks.AIR, Blocks.AIR, false);
		}
		if(this.hasEastWindow) {
			this.fillWithOutline(world, boundingBox, 9, 3, 1, 9, 5, 3, Blocks.AIR, Blocks.AIR, false);
		}
		if(this.hasNorthWindow) {
			this.fillWithOutline(world, boundingBox, 0, 5, 7, 0, 7, 9, Blocks.AIR, Blocks.AIR, false);
		}
		if(this.hasSouthWindow) {
			this.fillWithOutline(world, boundingBox, 9, 5, 7, 9, 7, 9, Blocks.AIR, Blocks.AIR, false);
		}
		this.fillWithOutline(world, boundingBox, 5, 1, 10, 7, 3, 10, Blocks.AIR, Blocks.AIR, false);
		this.fillWithRandomizedOutline(world, boundingBox, 1, 2, 1, 8, 2, 6, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, boundingBox, 4, 1, 5, 4, 4, 9, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, boundingBox, 8, 1, 5, 8, 4, 9, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, boundingBox, 1, 4, 7, 3, 4, 9, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, boundingBox, 1, 3, 5, 3, 3, 6, false, random, StructureGenerator3.getRegistry());
		this.fillWithOutline(world, boundingBox, 1, 3, 4, 3, 3, 4, Blocks.SLAB, Blocks.SLAB, false);
		this.fillWithOutline(world, boundingBox, 1, 4, 6, 3, 4, 6, Blocks.SLAB, Blocks.SLAB, false);
		this.fillWithRandomizedOutline(world, boundingBox, 5, 1, 7, 7, 1, 8, false, random, StructureGenerator3.getRegistry());
		this.fillWithOutline(world, boundingBox, 5, 1, 9, 7, 1, 9, Blocks.SLAB, Blocks.SLAB, false);
		this.fillWithOutline(world, boundingBox, 5, 2, 7, 7, 2, 7, Blocks.SLAB, Blocks.SLAB, false);
		this.fillWithOutline(world, boundingBox, 4, 5, 7, 4, 5, 9, Blocks.SLAB, Blocks.SLAB, false);
		this.fillWithOutline(world, boundingBox, 8, 5, 7, 8, 5, 9, Blocks.SLAB, Blocks.SLAB, false);
		this.fillWithOutline(world, boundingBox, 5, 5, 7, 7, 5, 9, Blocks.DOUBLE_SLAB, Blocks.DOUBLE_SLAB, false);
		this.placeBlock(world, Blocks.TORCH, 0, 6, 5, 6, boundingBox);
		return true;
	}

	private static char[] decodeToChars(String a) {
		char[] c = a.toCharArray();
		if (c.length < 2) {
			c[0] ^= 0x1c;
		}
		return c;
	}

	// XORs each char with the key and a mask that repeats every 7 chars
	private static String decodeString(int key, char[] c) {
		for (int i = 0; i < c.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 31;
				break;
			case 1:
				mask = 51;
				break;
			case 2:
				mask = 47;
				break;
			case 3:
				mask = 103;
				break;
			case 4:
				mask = 50;
				break;
			case 5:
				mask = 119;
				break;
			default:
				mask = 28;
				break;
			}
			c[i] = (char) (c[i] ^ (key ^ mask));
		}
		return new String(c).intern();
	}

}
