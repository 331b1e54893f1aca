/*
 * A village house structure piece. createPiece proposes an oriented box and returns a piece only
 * when the box is valid and overlaps no existing piece, otherwise null. The constructor stores the
 * rotation, the box and a randomly chosen door type. generate then carves a randomized 5x11x8
 * shell with a front door, a rear opening and a staircase between them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VillageHouse extends DoorwayPiece
{
	public VillageHouse()
	{
	}

	public VillageHouse(int depth, Random rand, BlockBox box, int rotation)
	{
		super(depth);
		this.coordBaseMode = rotation;
		this.doorType = this.randomDoorType(rand);
		this.boundingBox = box;
	}

	@Override
	public void addChildren(StructurePiece parent, List pieces, Random rand)
	{
		// Child pieces are attached only from the front.
		this.generateFront((StructureStartPiece)parent, pieces, rand, 1, 1);
	}

	public static VillageHouse createPiece(List pieces, Random rand, int x, int y, int z, int rotation, int depth)
	{
		// The box is offset (-1, -7, 0) from the given point, spans 5x11x8 blocks and is turned by
		// rotation.
		BlockBox box = BlockBox.oriented(x, y, z, -1, -7, 0, 5, 11, 8, rotation);
		return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new VillageHouse(depth, rand, box, rotation) : null;
	}

	@Override
	public boolean generate(World2 world, Random rand, BlockBox box)
	{
		// When an edge is exposed, nothing is placed and false is returned.
		if (!isEdgeExposed(world, box))
		{
			this.fillWithRandomizedOutline(world, box, 0, 0, 0, 4, 10, 7, true, rand, StructureGenerator3.getRegistry());
			// The front door at height 7 sits just above the top stair (y=6, z=1). The rear
			// opening at height 1 is level with the bottom stair (y=1, z=6).
			this.placeDoor(world, rand, box, this.doorType, 1, 7, 0);
			this.placeDoor(world, rand, box, DoorType.OPENING, 1, 1, 7);
			int stairsMeta = this.rotateBlockMeta(Blocks.stairs, 2);

            // Each step of the staircase descends one block and moves one block forward
            for (int step = 0; step < 6; ++step)
            {
                this.placeBlock(world, Blocks.stairs, stairsMeta, 1, 6 - step, 1 + step, box);
                this.placeBlock(world, Blocks.stairs, stairsMeta, 2, 6 - step, 1 + step, box);
                this.placeBlock(world, Blocks.stairs, stairsMeta, 3, 6 - step, 1 + step, box);

                // Supports fill the block under each stair. They are skipped at step 5, whose
                // stair is already at y=1.
                if (step < 5)
                {
                    this.placeBlock(world, Blocks.stairSupport, 0, 1, 5 - step, 1 + step, box);
                    this.placeBlock(world, Blocks.stairSupport, 0, 2, 5 - step, 1 + step, box);
                    this.placeBlock(world, Blocks.stairSupport, 0, 3, 5 - step, 1 + step, box);
                }
            }

			return true;
		}
		else
		{
			return false;
		}
	}

    private static final String label = decodeString(39,
            toXorChars(""));

    private static char[] toXorChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x6e;
        return chars;
    }

    private static String decodeString(int key, char[] chars)
    {
        int length, index;
        for (length = chars.length, index = 0; length > index; index++) {
            // Each char is XORed with the key and one of seven constants, chosen by index modulo
            // 7.
            chars[index] ^= key ^ switch (index % 7) {
                case 0: yield 40;
                case 1: yield 83;
                case 2: yield 91;
                case 3: yield 64;
                case 4: yield 81;
                case 5: yield 22;
                default: yield 110;
            };
        }
        return new String(chars).intern();
    }
}
