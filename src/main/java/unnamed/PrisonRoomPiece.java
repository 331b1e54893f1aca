package unnamed;

import java.util.List;
import java.util.Random;

/** The stronghold's prison room: cells behind iron bars and iron doors. */
public class PrisonRoomPiece extends DoorwayPiece {
	private static final String decodedKey;
	static {
		char[] data = decodeChars("");
		decodedKey = decodeString132(74, data);
	}
	public PrisonRoomPiece() {
	}
	public PrisonRoomPiece(int componentType, Random random, BlockBox box, int orientation) {
		super(componentType);
		this.coordBaseMode = orientation;
		this.doorType = this.randomDoorType(random);
		this.boundingBox = box;
	}
	/**
	 * Attaches the piece in front of this one.
	 */
	@Override
	public void addChildren(StructurePiece start, List pieces, Random random) {
		this.generateFront((StructureStartPiece) start, pieces, random, 1, 1);
	}
	public static PrisonRoomPiece createPiece(List pieces, Random random, int x, int y, int z, int orientation, int componentType) {
		BlockBox box = BlockBox.oriented(x, y, z, -1, -1, 0, 9, 5, 11, orientation);
		return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new PrisonRoomPiece(componentType, random, box, orientation) : null;
	}
	/**
	 * Places the blocks of this piece; returns false when an edge is exposed.
	 */
	@Override
	public boolean generate(World2 world, Random random, BlockBox box) {
		if (this.isEdgeExposed(world, box))
			return false;
		// main room
		this.fillWithRandomizedOutline(world, box, 0, 0, 0, 8, 4, 10, true, random, StructureGenerator3.getRegistry());
		// entrance
		this.placeDoor(world, random, box, this.doorType, 1, 1, 0);
		this.fillWithOutline(world, box, 1, 1, 10, 3, 3, 10, Blocks.air, Blocks.air, false);
		this.fillWithRandomizedOutline(world, box, 4, 1, 1, 4, 3, 1, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, box, 4, 1, 3, 4, 3, 3, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, box, 4, 1, 7, 4, 3, 7, false, random, StructureGenerator3.getRegistry());
		this.fillWithRandomizedOutline(world, box, 4, 1, 9, 4, 3, 9, false, random, StructureGenerator3.getRegistry());
		this.fillWithOutline(world, box, 4, 1, 4, 4, 3, 6, Blocks.ironBars, Blocks.ironBars, false);
		this.fillWithOutline(world, box, 5, 1, 5, 7, 3, 5, Blocks.ironBars, Blocks.ironBars, false);
		this.placeBlock(world, Blocks.ironBars, 0, 4, 3, 2, box);
		this.placeBlock(world, Blocks.ironBars, 0, 4, 3, 8, box);
		// lower door half, then upper half (+8)
		int doorMeta = rotateBlockMeta(Blocks.ironDoor, 3);
		int upperDoorMeta = doorMeta;
		upperDoorMeta += 8;
		this.placeBlock(world, Blocks.ironDoor, doorMeta, 4, 1, 2, box);
		this.placeBlock(world, Blocks.ironDoor, upperDoorMeta, 4, 2, 2, box);
		this.placeBlock(world, Blocks.ironDoor, doorMeta, 4, 1, 8, box);
		this.placeBlock(world, Blocks.ironDoor, upperDoorMeta, 4, 2, 8, box);
		return true;
	}
	private static char[] decodeChars(String s) {
		char[] cipher = s.toCharArray();
		if (cipher.length < 2)
			cipher[0] ^= 56;
		return cipher;
	}
	private static String decodeString132(int keybase, char[] data) {
		int keyIter = keybase;
		for (int dataIter = 0; dataIter < data.length; ++dataIter) {
			int mask;
			switch (dataIter % 7) {
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 53;
					break;
				case 2:
					mask = 82;
					break;
				case 3:
					mask = 110;
					break;
				case 4:
					mask = 19;
					break;
				case 5:
					mask = 7;
					break;
				default:
					mask = 56;
			}
			data[dataIter] ^= keyIter ^ mask;
		}
		return new String(data).intern();
	}
}
