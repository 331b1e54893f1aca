package unnamed;

import java.util.List;
import java.util.Random;

public class LootRoomPiece extends DoorwayPiece {

	private static final LootEntry[] chestLoot;

	protected int variant;


	private static final String[] nbtKeys;
	private static final String keyTag;
	static {
		// decodes the packed string constants; each chunk is prefixed by its length
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0004';
		int offset = -1;
		while (true) {
			offset++;
			String value = decodeString133(91, decodeChars(packed.substring(offset, offset + chunkLength)));
			decoded[count++] = value;
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		nbtKeys = decoded;
		keyTag = nbtKeys[1];

		chestLoot = new LootEntry[] {
		new LootEntry(Items.ironIngot, 0, 1, 5, 10),
		new LootEntry(Items.goldIngot, 0, 1, 3, 5),
		new LootEntry(Items.redstone, 0, 4, 9, 5),
		new LootEntry(Items.coal, 0, 3, 8, 10),
		new LootEntry(Items.bread, 0, 1, 3, 15),
		new LootEntry(Items.apple, 0, 1, 3, 15),
		new LootEntry(Items.ironPickaxe, 0, 1, 1, 1)
		};
	}

	public LootRoomPiece() {
	}
	public LootRoomPiece(int componentType, Random random, BlockBox box, int orientation) {
		super(componentType);
		this.coordBaseMode = orientation;
		this.doorType = this.randomDoorType(random);
		this.boundingBox = box;
		this.variant = random.nextInt(5);
	}
	@Override
	protected void writeAdditional(NBTTagCompound tag) {
		super.writeAdditional(tag);
		tag.setInteger(nbtKeys[2], this.variant);
	}
	@Override
	protected void readAdditional(NBTTagCompound tag) {
		super.readAdditional(tag);
		this.variant = tag.getInteger(nbtKeys[0]);
	}
	/**
	 * Attaches the pieces in front of, left of and right of this one.
	 */
	@Override
	public void addChildren(StructurePiece start, List pieces, Random random) {
		this.generateFront((StructureStartPiece) start, pieces, random, 4, 1);
		this.generateLeft((StructureStartPiece) start, pieces, random, 1, 4);
		this.generateRight((StructureStartPiece) start, pieces, random, 1, 4);
	}
	public static LootRoomPiece createPiece(List pieces, Random random, int x, int y, int z, int orientation, int componentType) {
		BlockBox box = BlockBox.oriented(x, y, z, -4, -1, 0, 11, 7, 11, orientation);
		return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new LootRoomPiece(componentType, random, box, orientation) : null;
	}
	/**
	 * Places the blocks of this piece; returns false when an edge is exposed.
	 */
	@Override
	public boolean generate(World2 world, Random random, BlockBox box) {
		String[] debugStrs = StructurePiece.getStrings();
		if (this.isEdgeExposed(world, box))
			return false;

		this.fillWithRandomizedOutline(world, box, 0, 0, 0, 10, 6, 10, true, random, StructureGenerator3.getRegistry());
		this.placeDoor(world, random, box, this.doorType, 4, 1, 0);
		this.fillWithOutline(world, box, 4, 1, 10, 6, 3, 10, Blocks.air, Blocks.air, false);
		this.fillWithOutline(world, box, 0, 1, 4, 0, 3, 6, Blocks.air, Blocks.air, false);
		this.fillWithOutline(world, box, 10, 1, 4, 10, 3, 6, Blocks.air, Blocks.air, false);
		int ladderMeta;
		int i;
		// when debugStrs is null a variant falls through into the next one
		switch (this.variant) {
			case 0:
				this.placeBlock(world, Blocks.stoneBrick, 0, 5, 1, 5, box);
				this.placeBlock(world, Blocks.stoneBrick, 0, 5, 2, 5, box);
				this.placeBlock(world, Blocks.stoneBrick, 0, 5, 3, 5, box);
				this.placeBlock(world, Blocks.torch, 0, 4, 3, 5, box);
				this.placeBlock(world, Blocks.torch, 0, 6, 3, 5, box);
				this.placeBlock(world, Blocks.torch, 0, 5, 3, 4, box);
				this.placeBlock(world, Blocks.torch, 0, 5, 3, 6, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 4, 1, 4, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 4, 1, 5, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 4, 1, 6, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 6, 1, 4, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 6, 1, 5, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 6, 1, 6, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 5, 1, 4, box);
				this.placeBlock(world, Blocks.stoneSlab, 0, 5, 1, 6, box);
				if (debugStrs != null)
					break;
			case 1:
				for (i = 0; i < 5; ++i) {
					this.placeBlock(world, Blocks.stoneBrick, 0, 3, 1, 3 + i, box);
					this.placeBlock(world, Blocks.stoneBrick, 0, 7, 1, 3 + i, box);
					this.placeBlock(world, Blocks.stoneBrick, 0, 3 + i, 1, 3, box);
					this.placeBlock(world, Blocks.stoneBrick, 0, 3 + i, 1, 7, box);
				}
				this.placeBlock(world, Blocks.stoneBrick, 0, 5, 1, 5, box);
				this.placeBlock(world, Blocks.stoneBrick, 0, 5, 2, 5, box);
				this.placeBlock(world, Blocks.stoneBrick, 0, 5, 3, 5, box);
				this.placeBlock(world, Blocks.flowingWater, 0, 5, 4, 5, box);
				if (debugStrs != null)
					break;
			case 2:
				for (i = 1; i <= 9; ++i) {
					this.placeBlock(world, Blocks.cobblestone, 0, 1, 3, i, box);
					this.placeBlock(world, Blocks.cobblestone, 0, 9, 3, i, box);
				}
				for (i = 1; i <= 9; ++i) {
					this.placeBlock(world, Blocks.cobblestone, 0, i, 3, 1, box);
					this.placeBlock(world, Blocks.cobblestone, 0, i, 3, 9, box);
				}
				this.placeBlock(world, Blocks.cobblestone, 0, 5, 1, 4, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 5, 1, 6, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 5, 3, 4, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 5, 3, 6, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 4, 1, 5, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 6, 1, 5, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 4, 3, 5, box);
				this.placeBlock(world, Blocks.cobblestone, 0, 6, 3, 5, box);

				for (i = 1; i <= 3; ++i) {
					this.placeBlock(world, Blocks.cobblestone, 0, 4, i, 4, box);
					this.placeBlock(world, Blocks.cobblestone, 0, 6, i, 4, box);
					this.placeBlock(world, Blocks.cobblestone, 0, 4, i, 6, box);
					this.placeBlock(world, Blocks.cobblestone, 0, 6, i, 6, box);
				}
				this.placeBlock(world, Blocks.torch, 0, 5, 3, 5, box);
				for (i = 2; i <= 8; ++i) {
					this.placeBlock(world, Blocks.planks, 0, 2, 3, i, box);
					this.placeBlock(world, Blocks.planks, 0, 3, 3, i, box);
					if (i <= 3 || i >= 7) {
						this.placeBlock(world, Blocks.planks, 0, 4, 3, i, box);
						this.placeBlock(world, Blocks.planks, 0, 5, 3, i, box);
						this.placeBlock(world, Blocks.planks, 0, 6, 3, i, box);
					}
					this.placeBlock(world, Blocks.planks, 0, 7, 3, i, box);
					this.placeBlock(world, Blocks.planks, 0, 8, 3, i, box);
				}
				ladderMeta = rotateBlockMeta(Blocks.ladder, 4);
				this.placeBlock(world, Blocks.ladder, ladderMeta, 9, 1, 3, box);
				this.placeBlock(world, Blocks.ladder, ladderMeta, 9, 2, 3, box);
				this.placeBlock(world, Blocks.ladder, ladderMeta, 9, 3, 3, box);
				this.generateChestAt(world, box, random, 3, 4, 8, LootEntry.concat(chestLoot, new LootEntry[]{Items.enchantedBook.createRandomMap(random)}), 1 + random.nextInt(4));
		}
		return true;
	}
	private static char[] decodeChars(String s) {
		char[] cipher = s.toCharArray();
		if (cipher.length < 2)
			cipher[0] ^= 56;
		return cipher;
	}
	private static String decodeString133(int keybase, char[] data) {
		int keyIter = keybase;
		for (int dataIter = 0; dataIter < data.length; ++dataIter) {
			int mask;
			switch (dataIter % 7) {
				case 0:
					mask = 122;
					break;
				case 1:
					mask = 23;
					break;
				case 2:
					mask = 25;
					break;
				case 3:
					mask = 41;
					break;
				case 4:
					mask = 101;
					break;
				case 5:
					mask = 45;
					break;
				default:
					mask = 56;
			}
			data[dataIter] ^= keyIter ^ mask;
		}
		return new String(data).intern();
	}
}
