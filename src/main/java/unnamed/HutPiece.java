/*
 * Hut structure piece, 7 wide, 5 tall and 9 deep, created at height 64 and then moved to the
 * averaged ground level. generate builds it in the piece's local coordinates: plank floor, ceiling
 * and walls, log corner posts, fittings, a stair roof rim, and log columns below the corners. The
 * first time the spawn point falls inside the chunk being generated, it spawns one AngeredMonster
 * inside. The spawned flag is stored in NBT next to the base sizes, so a regenerated or reloaded
 * piece does not spawn it again.
 */
package unnamed;

import java.util.Random;

public class HutPiece extends BasePiece {
    /**
     * This flag is set once the monster has spawned; it is checked before spawning and saved in
     * NBT, so each hut spawns the monster at most once.
     */
    private boolean spawned;
    private static final String typeId;
    private static final String[] strings;

    static {
        String[] decoded = new String[3];
        int out = 0;
        String enc = "";
        int len = enc.length();
        char shift = 0xB;
        int pos = -1;
        // After the first entry, each entry is preceded by a character holding its length
        while (true) {
            pos += 1;
            String chunk = enc.substring(pos, pos + shift);
            decoded[out++] = decode(0x40, toChars(chunk));
            pos += shift;
            if (pos >= len) {
                break;
            }
            // The character after each decoded entry is read as the next entry's length.
            shift = enc.charAt(pos);
        }
        strings = decoded;
        typeId = strings[0];
    }

    public HutPiece() {
    }

    public HutPiece(Random rng, int x, int z) {
        // The origin height of 64 is only a starting value; calculateAverageGround replaces it
        // from the terrain before any blocks are placed.
        super(rng, x, 0x40, z, 7, 5, 9);
    }

    @Override
	protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        // The flag is added to the same tag, after the base fields written by super.
        tag.setBoolean(strings[1], spawned);
    }

    @Override
	protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        spawned = tag.getBoolean(strings[2]);
    }

    @Override
	public boolean generate(World2 world, Random rng, BlockBox chunkBox) {
        String[] s = StructurePiece.getStrings();
        // If no column of the hut overlaps chunkBox, the method returns false without placing
        // anything, because there is no ground to measure.
        if (!calculateAverageGround(world, chunkBox, 0)) {
            return false;
        }

        // All coordinates here are local to the piece (x 0 to 6, y 0 to 4, z 0 to 8). This floor
        // at y 1 covers x 1 to 5 and z 1 to 7.
        fillWithOutlineMeta(world, chunkBox,
                            1,1,1,
                            5,1,7,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        // The ceiling at y 4 spans z 2 to 7, so z 1 stays an open porch under the roof rim.
        fillWithOutlineMeta(world, chunkBox,
                            1,4,2,
                            5,4,7,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        // This is a plank strip at z 0, in front of the porch.
        fillWithOutlineMeta(world, chunkBox,
                            2,1,0,
                            4,1,0,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        // Walls run at y 2 to 3; this front part and the side and back walls after it enclose z 2
        // to 7.
        fillWithOutlineMeta(world, chunkBox,
                            2,2,2,
                            3,3,2,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        fillWithOutlineMeta(world, chunkBox,
                            1,2,3,
                            1,3,6,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        fillWithOutlineMeta(world, chunkBox,
                            5,2,3,
                            5,3,6,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        fillWithOutlineMeta(world, chunkBox,
                            2,2,7,
                            4,3,7,
                            Blocks.planks,1, Blocks.planks,1,
                            false);

        // These are log posts at the four wall corners, from y 0 up to the ceiling.
        fillWithOutline(world, chunkBox,
                        1,0,2,
                        1,3,2,
                        Blocks.log, Blocks.log,
                        false);

        fillWithOutline(world, chunkBox,
                        5,0,2,
                        5,3,2,
                        Blocks.log, Blocks.log,
                        false);

        fillWithOutline(world, chunkBox,
                        1,0,7,
                        1,3,7,
                        Blocks.log, Blocks.log,
                        false);

        fillWithOutline(world, chunkBox,
                        5,0,7,
                        5,3,7,
                        Blocks.log, Blocks.log,
                        false);

        placeBlock(world, Blocks.fence, 0, 2, 3, 2, chunkBox);

        placeBlock(world, Blocks.fence, 0, 3, 3, 7, chunkBox);

        // Air at y 3 in the x 1 and x 5 walls opens windows.
        placeBlock(world, Blocks.air, 0, 1, 3, 4, chunkBox);

        placeBlock(world, Blocks.air, 0, 5, 3, 4, chunkBox);

        placeBlock(world, Blocks.air, 0, 5, 3, 5, chunkBox);

        // A flower pot with metadata 7 is set into the x 1 wall, next to the window opening.
        placeBlock(world, Blocks.flowerPot, 7, 1, 3, 5, chunkBox);

        placeBlock(world, Blocks.craftingTable, 0, 3, 2, 6, chunkBox);

        placeBlock(world, Blocks.cauldron, 0, 4, 2, 6, chunkBox);

        // Two fences stand on the porch at z 1, one on each side of the entrance.
        placeBlock(world, Blocks.fence, 0, 1, 2, 1, chunkBox);

        placeBlock(world, Blocks.fence, 0, 5, 2, 1, chunkBox);

        // Stair metadata is worked out per facing for the piece's orientation; each roof row below
        // uses the value that matches its side.
        int meta3 = rotateBlockMeta(Blocks.oakStairs, 3);
        int meta1 = rotateBlockMeta(Blocks.oakStairs, 1);
        int meta0 = rotateBlockMeta(Blocks.oakStairs, 0);
        int meta2 = rotateBlockMeta(Blocks.oakStairs, 2);

        // The roof rim at y 4 runs one block outside the walls: the front row at z 1, the sides at
        // x 0 and x 6, then the back row at z 8.
        fillWithOutlineMeta(world, chunkBox,
                            0,4,1,
                            6,4,1,
                            Blocks.spruceStairs, meta3,
                            Blocks.spruceStairs, meta3,
                            false);

        fillWithOutlineMeta(world, chunkBox,
                            0,4,2,
                            0,4,7,
                            Blocks.spruceStairs, meta0,
                            Blocks.spruceStairs, meta0,
                            false);

        fillWithOutlineMeta(world, chunkBox,
                            6,4,2,
                            6,4,7,
                            Blocks.spruceStairs, meta1,
                            Blocks.spruceStairs, meta1,
                            false);

        fillWithOutlineMeta(world, chunkBox,
                            0,4,8,
                            6,4,8,
                            Blocks.spruceStairs, meta2,
                            Blocks.spruceStairs, meta2,
                            false);

        // Steps of 5 and 4 visit exactly the corners (1,2), (5,2), (1,7) and (5,7), and call
        // fillColumnDown with logs from y -1 at each one.
        for (int icz = 2; icz <= 7; icz += 5) {
            for (int icx = 1; icx <= 5; icx += 4) {
                fillColumnDown(world, Blocks.log, 0, icx, -1, icz, chunkBox);
            }
        }

        if (!spawned) {
            // The spawn point is local (2, 2, 5), just above the floor; transformX and transformZ
            // take both local x and z because orientation can swap the axes.
            int sx = transformX(2, 5);
            int sy = transformY(2);
            int szp = transformZ(2, 5);
            // Only the chunk that contains the spawn point spawns the monster, and the flag is set
            // before the entity is created.
            if (chunkBox.isInside(sx, sy, szp)) {
                spawned = true;
                AngeredMonster en = new AngeredMonster(world);
                // Adding 0.5 centres the entity on the block.
                en.setPositionAndRotation(sx + 0.5, sy, szp + 0.5, 0.0F, 0.0F);
                en.onInitialSpawn((Lockable) null);
                world.spawnEntity(en);
            }
        }

        return true;
    }

    /**
     * This works like BasePiece's helper, but with a different XOR value for single characters.
     */
    private static char[] toChars(String input) {
        char[] arr = input.toCharArray();
        if (arr.length < 2) {
            arr[0] = (char)(arr[0] ^ 0x34);
        }
        return arr;
    }

    /**
     * The masks and seed differ from BasePiece's, so this class's table needs its own decoder.
     */
    private static String decode(int seed, char[] input) {
        char[] data = input;
        for (int idx = 0; idx < data.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0:  mask = 0x5F; break;
                case 1:  mask = 0x56; break;
                case 2:  mask = 0x6E; break;
                case 3:  mask = 0x25; break;
                case 4:  mask = 0x57; break;
                case 5:  mask = 0x43; break;
                default: mask = 0x34; break;
            }
            data[idx] = (char)(data[idx] ^ (seed ^ mask));
        }
        return new String(data).intern();
    }
}
