package unnamed;

import java.util.List;
import java.util.Random;

public class ChestRoomComponent extends StructurePiece {
	private boolean hasSouthDoor;
	private boolean hasTrap;
	private boolean hasPlaced;
	private int rooms;

	private static final String nbtKey;
	private static final String[] nbtKeys;

	// Unpacks the NBT keys: each part is prefixed by its length and decoded with a per-pass key
	static {
		String[] keys = new String[10];
		int count = 0;
		String packed = "";
		int length = "".length();
		char partLength = '\u0003';
		int offset = -1;
		outer: while(true) {
			int key = 69;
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
					nbtKey = nbtKeys[3];
					break outer;
				default:
					keys[count++] = decoded;
					if((offset += partLength) < length) {
						partLength = packed.charAt(offset);
						continue outer;
					}
					packed = "";
					length = "".length();
					partLength = '\u0003';
					offset = -1;
					break;
				}
				key = 28;
				offset++;
				part = packed.substring(offset, offset + partLength);
				stage = 0;
			}
		}
	}

	public ChestRoomComponent() {
		;
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		nbt.setBoolean(nbtKeys[6], this.hasSouthDoor);
		nbt.setBoolean(nbtKeys[7], this.hasTrap);
		nbt.setBoolean(nbtKeys[0], this.hasPlaced);
		nbt.setInteger(nbtKeys[5], this.rooms);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		this.hasSouthDoor = nbt.getBoolean(nbtKeys[2]);
		this.hasTrap = nbt.getBoolean(nbtKeys[9]);
		this.hasPlaced = nbt.getBoolean(nbtKeys[8]);
		this.rooms = nbt.getInteger(nbtKeys[1]);
	}

	public ChestRoomComponent(int i, Random random, BlockBox boundingBox, int j) {
		super(i);
		this.coordBaseMode = j;
		this.boundingBox = boundingBox;
		this.hasSouthDoor = random.nextInt(3) == 0;
		this.hasTrap = !this.hasSouthDoor && random.nextInt(23) == 0;
		if(this.coordBaseMode == 2 || this.coordBaseMode == 0) {
			this.rooms = boundingBox.getZSize() / 5;
		} else {
			this.rooms = boundingBox.getXSize() / 5;
		}
	}

	// Tries decreasing lengths until the box no longer intersects an existing piece
	public static BlockBox createBoundingBox(List list, Random random, int i, int j, int k, int l) {
		BlockBox boundingBox = new BlockBox(i, j, k, i, j + 2, k);
		int i2 = random.nextInt(3) + 2;

		for(; i2 > 0; --i2) {
			int l2 = i2 * 5;
			switch(l) {
			case 0:
				boundingBox.maxX = i + 2;
				boundingBox.maxZ = k + (l2 - 1);
				break;
			case 1:
				boundingBox.minX = i - (l2 - 1);
				boundingBox.maxZ = k + 2;
				break;
			case 2:
				boundingBox.maxX = i + 2;
				boundingBox.minZ = k - (l2 - 1);
				break;
			case 3:
				boundingBox.maxX = i + (l2 - 1);
				boundingBox.maxZ = k + 2;
			}

			if(StructurePiece.findIntersecting(list, boundingBox) == null) {
				break;
			}
		}

		return i2 > 0 ? boundingBox : null;
	}

	@Override
	public void addChildren(StructurePiece structurePiece, List list, Random random) {
		int i = this.getDepth();
		int j = random.nextInt(4);
		switch(this.coordBaseMode) {
		case 0:
			if(j <= 1) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, this.coordBaseMode, i);
			} else if(j == 2) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, 1, i);
			} else {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, 3, i);
			}
			break;
		case 1:
			if(j <= 1) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.coordBaseMode, i);
			} else if(j == 2) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, 2, i);
			} else {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, 0, i);
			}
			break;
		case 2:
			if(j <= 1) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, this.coordBaseMode, i);
			} else if(j == 2) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, 1, i);
			} else {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, 3, i);
			}
			break;
		case 3:
			if(j <= 1) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.coordBaseMode, i);
			} else if(j == 2) {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, 2, i);
			} else {
				StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, 0, i);
			}
		}

		if(i < 8) {
			int l;
			if(this.coordBaseMode != 2 && this.coordBaseMode != 0) {
				for(l = this.boundingBox.minX + 3; l + 3 <= this.boundingBox.maxX; l += 5) {
					int i1 = random.nextInt(5);
					if(i1 == 0) {
						StructureGenerator4.addPiece(structurePiece, list, random, l, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, i + 1);
					} else if(i1 == 1) {
						StructureGenerator4.addPiece(structurePiece, list, random, l, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, i + 1);
					}
				}
			} else {
				for(l = this.boundingBox.minZ + 3; l + 3 <= this.boundingBox.maxZ; l += 5) {
					int l1 = random.nextInt(5);
					if(l1 == 0) {
						StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, l, 1, i + 1);
					} else if(l1 == 1) {
						StructureGenerator4.addPiece(structurePiece, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, l, 3, i + 1);
					}
				}
			}
		}
	}

	@Override
	protected boolean generateChestAt(World2 world, BlockBox boundingBox, Random random, int i, int j, int k, LootEntry[] lootTables, int l) {
		int i1 = this.transformX(i, k);
		int j1 = this.transformY(j);
		int k1 = this.transformZ(i, k);
		if(boundingBox.isInside(i1, j1, k1) && world.getBlock(i1, j1, k1).getMaterial() == Material.MATERIAL_STONE) {
			int l1 = random.nextBoolean() ? 1 : 0;
			world.setBlock(i1, j1, k1, Blocks.RAIL, this.rotateBlockMeta(Blocks.RAIL, l1), 2);
			SpecialArrow entityitem2 = new SpecialArrow(world, i1 + 0.5f, j1 + 0.5f, k1 + 0.5f);
			LootEntry.rollLootInto(random, lootTables, entityitem2, l);
			world.spawnEntity(entityitem2);
			return true;
		}
		return false;
	}

	@Override
	public boolean generate(World2 world, Random random, BlockBox boundingBox) {
		if(this.isEdgeExposed(world, boundingBox)) {
			return false;
		}
		int offset = 0;
		int y = 1;
		int z = 0;
		int width = 1;
		int i1 = this.rooms * 5 - 1;
		this.fillWithOutline(world, boundingBox, 0, 0, 0, 2, 1, i1, Blocks.AIR, Blocks.AIR, false);
		this.fillWithChanceOutline(world, boundingBox, random, 0.8f, 0, 2, 0, 2, 2, i1, Blocks.AIR, Blocks.AIR, false);
		if(this.hasTrap) {
			this.fillWithChanceOutline(world, boundingBox, random, 0.6f, 0, 0, 0, 2, 1, i1, Blocks.WEB, Blocks.AIR, false);
		}

		for(int j1 = 0; j1 < this.rooms; ++j1) {
			int k1 = 2 + j1 * 5;
			this.fillWithOutline(world, boundingBox, 0, 0, k1, 0, 1, k1, Blocks.FENCE, Blocks.AIR, false);
			this.fillWithOutline(world, boundingBox, 2, 0, k1, 2, 1, k1, Blocks.FENCE, Blocks.AIR, false);
			if(random.nextInt(4) == 0) {
				this.fillWithOutline(world, boundingBox, 0, 2, k1, 0, 2, k1, Blocks.PLANKS, Blocks.AIR, false);
				this.fillWithOutline(world, boundingBox, 2, 2, k1, 2, 2, k1, Blocks.PLANKS, Blocks.AIR, false);
			} else {
				this.fillWithOutline(world, boundingBox, 0, 2, k1, 2, 2, k1, Blocks.PLANKS, Blocks.AIR, false);
			}
			this.randomlyPlaceBlock(world, boundingBox, random, 0.1f, 0, 2, k1 - 1, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.1f, 2, 2, k1 - 1, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.1f, 0, 2, k1 + 1, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.1f, 2, 2, k1 + 1, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.05f, 0, 2, k1 - 2, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.05f, 2, 2, k1 - 2, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.05f, 0, 2, k1 + 2, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.05f, 2, 2, k1 + 2, Blocks.WEB, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.05f, 1, 2, k1 - 1, Blocks.TORCH, 0);
			this.randomlyPlaceBlock(world, boundingBox, random, 0.05f, 1, 2, k1 + 1, Blocks.TORCH, 0);
			if(random.nextInt(100) == 0) {
				this.generateChestAt(world, boundingBox, random, 2, 0, k1 - 1, (LootEntry.concat(StructureGenerator4.getPieceWeights(), new LootEntry[] {Items.bonusLootItem.createRandomMap(random)})), 3 + random.nextInt(4));
			}
			if(random.nextInt(100) == 0) {
				this.generateChestAt(world, boundingBox, random, 0, 0, k1 + 1, (LootEntry.concat(StructureGenerator4.getPieceWeights(), new LootEntry[] {Items.bonusLootItem.createRandomMap(random)})), 3 + random.nextInt(4));
			}
			if(this.hasTrap && !this.hasPlaced) {
				int j2 = this.transformY(0);
				int k2 = k1 - 1 + random.nextInt(3);
				int l2 = this.transformX(1, k2);
				int i2 = this.transformZ(1, k2);
				if(boundingBox.isInside(l2, j2, i2)) {
					this.hasPlaced = true;
					world.setBlock(l2, j2, i2, Blocks.SPAWNER, 0, 2);
					LockableTile entityitemframe1 = (LockableTile)world.getTileEntity(l2, j2, i2);
					if(entityitemframe1 != null) {
						entityitemframe1.getLock().setEntityType(nbtKeys[4]);
					}
				}
			}
		}
		for(int j1 = 0; j1 <= 2; ++j1) {
			for(int k1 = 0; k1 <= i1; ++k1) {
				Block block1 = this.getBlockAt(world, j1, -1, k1, boundingBox);
				if(block1.getMaterial() == Material.MATERIAL_STONE) {
					this.placeBlock(world, Blocks.PLANKS, 0, j1, -1, k1, boundingBox);
				}
			}
		}
		if(this.hasSouthDoor) {
			for(int j1 = 0; j1 <= i1; ++j1) {
				Block block2 = this.getBlockAt(world, 1, -1, j1, boundingBox);
				if(block2.getMaterial() != Material.MATERIAL_STONE && block2.isSolid()) {
					this.randomlyPlaceBlock(world, boundingBox, random, 0.7f, 1, 0, j1, Blocks.RAIL, this.rotateBlockMeta(Blocks.RAIL, 0));
				}
			}
		}
		return true;
	}

	private static char[] decodeToChars(String a) {
		char[] c = a.toCharArray();
		if (c.length < 2) {
			c[0] ^= 0x45;
		}
		return c;
	}

	// XORs each char with the key and a mask that repeats every 7 chars
	private static String decodeString(int key, char[] c) {
		for (int i = 0; i < c.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 77;
				break;
			case 1:
				mask = 63;
				break;
			case 2:
				mask = 110;
				break;
			case 3:
				mask = 85;
				break;
			case 4:
				mask = 19;
				break;
			case 5:
				mask = 40;
				break;
			default:
				mask = 69;
				break;
			}
			c[i] = (char) (c[i] ^ (key ^ mask));
		}
		return new String(c).intern();
	}

}
