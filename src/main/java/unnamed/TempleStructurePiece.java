/*
 * Builds a walled stone temple on a 12 x 10 x 15 base placed at y 64. It adds a raised roof, a
 * stair that goes down into a lower level, two tripwire traps and a lever-and-sticky-piston
 * section. generate first levels the piece to the average ground; if that fails it builds nothing.
 * All walls come from the shared blockSelector, and chests and dispensers are guarded by four
 * flags. Those flags are kept in the saved tag, so a piece generated in several bounding-box
 * slices places each container at most once after it succeeds.
 */
package unnamed;

import java.util.Random;

public class TempleStructurePiece extends BasePiece {

    /**
     * Each flag becomes true only when its generateChestAt or generateTileAt call reports success.
     * A slice that misses the spot leaves it false, so a later call can try again.
     */
    private boolean placedChestA;
    private boolean placedChestB;
    private boolean placedDispenser;
    private boolean placedChestC;
    /**
     * Both chests share this table; each call appends one freshly made enchanted-book entry
     * through LootEntry.concat, so the book differs per chest.
     */
    private static final LootEntry[] chestLoot = new LootEntry[]{new LootEntry(Items.diamond, 0, 1, 3, 3), new LootEntry(Items.ironIngot, 0, 1, 5, 10), new LootEntry(Items.goldIngot, 0, 2, 7, 15), new LootEntry(Items.emerald, 0, 1, 3, 2), new LootEntry(Items.bone, 0, 4, 6, 20), new LootEntry(Items.rottenFlesh, 0, 3, 7, 16), new LootEntry(Items.saddle, 0, 1, 1, 3), new LootEntry(Items.ironHorseArmor, 0, 1, 1, 1), new LootEntry(Items.goldenHorseArmor, 0, 1, 1, 1), new LootEntry(Items.diamondHorseArmor, 0, 1, 1, 1)};
    private static final LootEntry[] dispenserLoot = new LootEntry[]{new LootEntry(Items.arrow, 0, 2, 7, 30)};
    private static RandomBlockPicker blockSelector = new RandomBlockPicker(null);

    private static final String lookupName;

    private static final String[] lookupNames;

    public TempleStructurePiece() {
    }

    public TempleStructurePiece(Random random, int x, int z) {
        // The vertical position is fixed at 64 here and the base is 12 wide, 10 high and 15 deep;
        // calculateAverageGround in generate adjusts the height later.
        super(random, x, 64, z, 12, 10, 15);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        // The flags are saved after the base data so an unloaded and reloaded piece does not place
        // its containers twice.
        tag.setBoolean(lookupNames[4], placedChestA);
        tag.setBoolean(lookupNames[6], placedChestB);
        tag.setBoolean(lookupNames[5], placedDispenser);
        tag.setBoolean(lookupNames[0], placedChestC);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        placedChestA = tag.getBoolean(lookupNames[3]);
        placedChestB = tag.getBoolean(lookupNames[2]);
        placedDispenser = tag.getBoolean(lookupNames[8]);
        placedChestC = tag.getBoolean(lookupNames[1]);
    }

    @Override
    public boolean generate(World2 world, Random random, BlockBox box) {
        // Nothing is placed until the ground level check succeeds; returning false leaves the four
        // flags unchanged.
        if(!calculateAverageGround(world, box, 0)) {
            return false;
        } else {
            // Stair metadata is worked out once for four facings in this piece's rotation and
            // reused below: metaA for the front steps and stair runs, metaB for the stairway going
            // down, metaC and metaD for the stairs on either side of the inner step.
            int metaA = rotateBlockMeta(Blocks.stoneStairs, 3);
            int metaB = rotateBlockMeta(Blocks.stoneStairs, 2);
            int metaC = rotateBlockMeta(Blocks.stoneStairs, 0);
            int metaD = rotateBlockMeta(Blocks.stoneStairs, 1);
            // The foundation runs from y -4 to 0 under the whole base, then each later fill adds
            // walls, floors and roof layers. The roof tiers shrink inward as they rise, from x
            // 3..8 at y 7 to x 4..7 at y 8.
            fillWithRandomizedOutline(world, box, 0, -4, 0, this.width - 1, 0, this.depth2 - 1, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 2, 1, 2, 9, 2, 2, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 2, 1, 12, 9, 2, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 2, 1, 3, 2, 2, 11, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 9, 1, 3, 9, 2, 11, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 1, 3, 1, 10, 6, 1, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 1, 3, 13, 10, 6, 13, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 1, 3, 2, 1, 6, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 10, 3, 2, 10, 6, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 2, 3, 2, 9, 3, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 2, 6, 2, 9, 6, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 3, 7, 3, 8, 7, 11, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 4, 8, 4, 7, 8, 10, false, random, blockSelector);
            // Air is carved only after the solid shell is built, because a carve placed earlier
            // would be filled in again by the walls.
            fillWithAir(world, box, 3, 1, 3, 8, 2, 11);
            fillWithAir(world, box, 4, 3, 6, 7, 3, 9);
            fillWithAir(world, box, 2, 4, 2, 9, 5, 12);
            fillWithAir(world, box, 4, 6, 5, 7, 6, 9);
            fillWithAir(world, box, 5, 7, 6, 6, 7, 8);
            fillWithAir(world, box, 5, 1, 2, 6, 2, 2);
            fillWithAir(world, box, 5, 2, 12, 6, 2, 12);
            fillWithAir(world, box, 5, 5, 1, 6, 5, 1);
            fillWithAir(world, box, 5, 5, 13, 6, 5, 13);
            // Single air blocks at x 1 and x 10, at z 5 and z 9, open small windows in the side
            // walls at y 5.
            this.placeBlock(world, Blocks.air, 0, 1, 5, 5, box);
            this.placeBlock(world, Blocks.air, 0, 10, 5, 5, box);
            this.placeBlock(world, Blocks.air, 0, 1, 5, 9, box);
            this.placeBlock(world, Blocks.air, 0, 10, 5, 9, box);

            int z;
            // Two passes, z = 0 and then z = 14, put matching pillar pairs at x 2, 4, 7 and 9 on
            // the front and back faces.
            for(z = 0; z <= 14; z += 14) {
                fillWithRandomizedOutline(world, box, 2, 4, z, 2, 5, z, false, random, blockSelector);
                fillWithRandomizedOutline(world, box, 4, 4, z, 4, 5, z, false, random, blockSelector);
                fillWithRandomizedOutline(world, box, 7, 4, z, 7, 5, z, false, random, blockSelector);
                fillWithRandomizedOutline(world, box, 9, 4, z, 9, 5, z, false, random, blockSelector);
            }

            fillWithRandomizedOutline(world, box, 5, 6, 0, 6, 6, 0, false, random, blockSelector);

            // Here z carries the x coordinate, 0 and then 11, for the two side faces. The inner
            // loop puts pillars at z 2, 4, ... 12, six per side, plus single blocks at y 6.
            for(z = 0; z <= 11; z += 11) {
                for(int i = 2; i <= 12; i += 2) {
                    fillWithRandomizedOutline(world, box, z, 4, i, z, 5, i, false, random, blockSelector);
                }

                fillWithRandomizedOutline(world, box, z, 6, 5, z, 6, 5, false, random, blockSelector);
                fillWithRandomizedOutline(world, box, z, 6, 9, z, 6, 9, false, random, blockSelector);
            }

            // Corner towers rise from y 7 to 9 at the four inner corners, with shorter posts on
            // the top roof tier.
            fillWithRandomizedOutline(world, box, 2, 7, 2, 2, 9, 2, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 9, 7, 2, 9, 9, 2, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 2, 7, 12, 2, 9, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 9, 7, 12, 9, 9, 12, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 4, 9, 4, 4, 9, 4, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 7, 9, 4, 7, 9, 4, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 4, 9, 10, 4, 9, 10, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 7, 9, 10, 7, 9, 10, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 5, 9, 7, 6, 9, 7, false, random, blockSelector);
            // The stair pairs at z 6 and z 8 face opposite ways and flank the roof block at z 7.
            this.placeBlock(world, Blocks.stoneStairs, metaA, 5, 9, 6, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 6, 9, 6, box);
            this.placeBlock(world, Blocks.stoneStairs, metaB, 5, 9, 8, box);
            this.placeBlock(world, Blocks.stoneStairs, metaB, 6, 9, 8, box);
            // metaA stairs form the front entrance step along z 0, and the two diagonal runs at x
            // 4 and x 7 climb from y 1 to 3 toward the back.
            this.placeBlock(world, Blocks.stoneStairs, metaA, 4, 0, 0, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 5, 0, 0, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 6, 0, 0, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 7, 0, 0, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 4, 1, 8, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 4, 2, 9, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 4, 3, 10, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 7, 1, 8, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 7, 2, 9, box);
            this.placeBlock(world, Blocks.stoneStairs, metaA, 7, 3, 10, box);
            fillWithRandomizedOutline(world, box, 4, 1, 9, 4, 1, 9, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 7, 1, 9, 7, 1, 9, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 4, 1, 10, 7, 2, 10, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 5, 4, 5, 6, 4, 5, false, random, blockSelector);
            // metaC and metaD stairs face opposite ways on either side of the two-block step at x
            // 5..6, y 4, z 5.
            this.placeBlock(world, Blocks.stoneStairs, metaC, 4, 4, 5, box);
            this.placeBlock(world, Blocks.stoneStairs, metaD, 7, 4, 5, box);

            int i;
            // Each pass steps one lower and one deeper. For example, i = 3 puts stairs at y -3, z
            // 9 and clears air at z 10 to 12, which leaves headroom over the stair below.
            for(i = 0; i < 4; ++i) {
                this.placeBlock(world, Blocks.stoneStairs, metaB, 5, 0 - i, 6 + i, box);
                this.placeBlock(world, Blocks.stoneStairs, metaB, 6, 0 - i, 6 + i, box);
                fillWithAir(world, box, 5, 0 - i, 7 + i, 6, 0 - i, 9 + i);
            }

            // Three overlapping air boxes from y -3 to -1 hollow out an L-shaped lower room along
            // the back, the left side and the front.
            fillWithAir(world, box, 1, -3, 12, 10, -1, 13);
            fillWithAir(world, box, 1, -3, 1, 3, -1, 13);
            fillWithAir(world, box, 1, -3, 1, 9, -1, 5);

            // Pillars at x 1 on the odd z from 1 to 13 (seven of them) and ceiling beams on the
            // even z from 2 to 12 line the lower room's left wall.
            for(i = 1; i <= 13; i += 2) {
                fillWithRandomizedOutline(world, box, 1, -3, i, 1, -2, i, false, random, blockSelector);
            }

            for(i = 2; i <= 12; i += 2) {
                fillWithRandomizedOutline(world, box, 1, -1, i, 3, -1, i, false, random, blockSelector);
            }

            fillWithRandomizedOutline(world, box, 2, -2, 1, 5, -2, 1, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 7, -2, 1, 9, -2, 1, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 6, -3, 1, 6, -3, 1, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 6, -1, 1, 6, -1, 1, false, random, blockSelector);
            // First trap: two tripwire hooks at x 1 and x 4 with tripwire between them along z 8.
            // The OR with 4 is applied to each hook's rotated metadata.
            this.placeBlock(world, Blocks.tripwireHook, rotateBlockMeta(Blocks.tripwireHook, 3) | 4, 1, -3, 8, box);
            this.placeBlock(world, Blocks.tripwireHook, rotateBlockMeta(Blocks.tripwireHook, 1) | 4, 4, -3, 8, box);
            this.placeBlock(world, Blocks.tripwire, 4, 2, -3, 8, box);
            this.placeBlock(world, Blocks.tripwire, 4, 3, -3, 8, box);
            // Redstone runs from (5,-3,7) back to z 1 and over to x 4, ending at the mossy
            // cobblestone under the dispenser at (3,-2,1).
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 7, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 6, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 5, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 4, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 3, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 2, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 5, -3, 1, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 4, -3, 1, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 3, -3, 1, box);
            // The dispenser is tried only while its flag is false, and is stocked from
            // dispenserLoot with a count of 2.
            if(!this.placedDispenser) {
                this.placedDispenser = this.generateTileAt(world, box, random, 3, -2, 1, 2, dispenserLoot, 2);
            }
            this.placeBlock(world, Blocks.vine, 15, 3, -2, 2, box);
            // Second trap: hooks at z 1 and z 5 along x 7 with tripwire at z 2 to 4. Redstone
            // leads through (9,-3,6) to a mossy block under (9,-2,4), beside the tile at (9,-2,3).
            this.placeBlock(world, Blocks.tripwireHook, rotateBlockMeta(Blocks.tripwireHook, 2) | 4, 7, -3, 1, box);
            this.placeBlock(world, Blocks.tripwireHook, rotateBlockMeta(Blocks.tripwireHook, 0) | 4, 7, -3, 5, box);
            this.placeBlock(world, Blocks.tripwire, 4, 7, -3, 2, box);
            this.placeBlock(world, Blocks.tripwire, 4, 7, -3, 3, box);
            this.placeBlock(world, Blocks.tripwire, 4, 7, -3, 4, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 8, -3, 6, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 9, -3, 6, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 9, -3, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 9, -3, 4, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 9, -2, 4, box);
            // This tile also uses dispenserLoot, with metadata 4; it is guarded by placedChestC.
            if(!this.placedChestC) {
                this.placedChestC = this.generateTileAt(world, box, random, 9, -2, 3, 4, dispenserLoot, 2);
            }
            this.placeBlock(world, Blocks.vine, 15, 8, -1, 3, box);
            this.placeBlock(world, Blocks.vine, 15, 8, -2, 3, box);
            // The chest at (8,-3,3) sits inside the second trap. Its count argument is 2 +
            // nextInt(5), from 2 to 6, and both that draw and the book entry are taken only while
            // the flag is false.
            if(!this.placedChestA) {
                this.placedChestA = this.generateChestAt(world, box, random, 8, -3, 3, LootEntry.concat(chestLoot, new LootEntry[]{Items.enchantedBook.createRandomMap(random)}), 2 + random.nextInt(5));
            }

            // Scattered mossy cobblestone at y -3 to -1 fills the walls around the trap area.
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 9, -3, 2, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 8, -3, 1, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 4, -3, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 5, -2, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 5, -1, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 6, -3, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 7, -2, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 7, -1, 5, box);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 8, -3, 5, box);
            fillWithRandomizedOutline(world, box, 9, -1, 1, 9, -1, 5, false, random, blockSelector);
            // The cell from x 8..10, y -3..-1, z 8..10 is hollowed for the lever section. Three
            // levers at z 12 sit on stone bricks at z 11, and each lever's metadata goes through
            // LeverBlock.mapOrientation after rotation.
            fillWithAir(world, box, 8, -3, 8, 10, -1, 10);
            this.placeBlock(world, Blocks.stoneBrick, 3, 8, -2, 11, box);
            this.placeBlock(world, Blocks.stoneBrick, 3, 9, -2, 11, box);
            this.placeBlock(world, Blocks.stoneBrick, 3, 10, -2, 11, box);
            this.placeBlock(world, Blocks.lever, LeverBlock.mapOrientation(rotateBlockMeta(Blocks.lever, 2)), 8, -2, 12, box);
            this.placeBlock(world, Blocks.lever, LeverBlock.mapOrientation(rotateBlockMeta(Blocks.lever, 2)), 9, -2, 12, box);
            this.placeBlock(world, Blocks.lever, LeverBlock.mapOrientation(rotateBlockMeta(Blocks.lever, 2)), 10, -2, 12, box);
            fillWithRandomizedOutline(world, box, 8, -3, 8, 8, -3, 10, false, random, blockSelector);
            fillWithRandomizedOutline(world, box, 10, -3, 8, 10, -3, 10, false, random, blockSelector);
            this.placeBlock(world, Blocks.mossyCobblestone, 0, 10, -2, 9, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 8, -2, 9, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 8, -2, 10, box);
            this.placeBlock(world, Blocks.redstoneWire, 0, 10, -1, 9, box);
            // Three sticky pistons, wiring and a repeater sit at the edges of that cell; the
            // second chest is placed at its floor, (9,-3,10).
            this.placeBlock(world, Blocks.stickyPiston, 1, 9, -2, 8, box);
            this.placeBlock(world, Blocks.stickyPiston, rotateBlockMeta(Blocks.stickyPiston, 4), 10, -2, 8, box);
            this.placeBlock(world, Blocks.stickyPiston, rotateBlockMeta(Blocks.stickyPiston, 4), 10, -1, 8, box);
            this.placeBlock(world, Blocks.unpoweredRepeater, rotateBlockMeta(Blocks.unpoweredRepeater, 2), 10, -2, 10, box);
            if(!this.placedChestB) {
                this.placedChestB = this.generateChestAt(world, box, random, 9, -3, 10, LootEntry.concat(chestLoot, new LootEntry[]{Items.enchantedBook.createRandomMap(random)}), 2 + random.nextInt(5));
            }

            return true;
        }
    }

    static {
        // Two encoded tables are read one after the other, the first with key 19 and the second with key 4
        String[] decodedNames = new String[9];
        // This loop uses the same chunk scheme as the other file, with a fixed first length of 11,
        // and the results go into one nine-slot array in order.
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = 11;
        int index = -1;
        int key = 19;

        while(true) {
            ++index;
            String decoded = decodeString(key, toXorChars(encoded.substring(index, index + chunkLength)));
            decodedNames[count++] = decoded;
            index += chunkLength;
            // While chars remain, the char at index gives the next chunk's length and the loop
            // continues in the same table.
            if(index < encodedLength) {
                chunkLength = encoded.charAt(index);
                continue;
            }

            // When the first table ends with key 19, state is reset to a fresh index, length 11
            // and key 4; when the key is already 4 both tables are done.
            if(key == 4) {
                break;
            }

            encoded = "";
            encodedLength = "".length();
            chunkLength = 11;
            index = -1;
            key = 4;
        }

        lookupNames = decodedNames;
        lookupName = lookupNames[7];
    }

    private static char[] toXorChars(String str) {
        char[] charArray = str.toCharArray();
        if(charArray.length < 2) {
            // Only one-char chunks get this extra XOR with 25.
            charArray[0] ^= 25;
        }

        return charArray;
    }

    private static String decodeString(int seed, char[] charArray) {
        // The mask cycles every seven positions and is combined with the key. For example, with
        // key 19 at position 0 the char is XORed with 19 ^ 40 = 59.
        for(int i = 0; i < charArray.length; ++i) {
            int mask;
            switch(i % 7) {
                case 0:
                    mask = 40;
                    break;
                case 1:
                    mask = 89;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 82;
                    break;
                case 5:
                    mask = 18;
                    break;
                default:
                    mask = 25;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ (seed ^ mask));
        }

        return (new String(charArray)).intern();
    }
}
