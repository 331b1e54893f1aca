package unnamed;

import java.util.List;
import java.util.Random;

public class ChestRoomPiece extends DoorwayPiece {
    private boolean chestPlaced;
    private static final String lookupKey2;
    private static final String[] strings15;

    static {
        // Decodes the three encrypted strings in the same way as DoorwayPiece
        String[] decodedStrings = new String[3];
        int count = 0;
        String data = "";
        int dataLen = "".length();
        char chunkLen = '\u0005';
        int index = -1;

        while (true) {
            index++;
            String chunk = xorDecode4(28, toXorChars21(data.substring(index, index + chunkLen)));
            decodedStrings[count++] = chunk;

            if ((index += chunkLen) >= dataLen) {
                break;
            }

            chunkLen = data.charAt(index);
        }

        strings15 = decodedStrings;
        lookupKey2 = strings15[1];
    }

    private static final LootEntry[] lootTable = {
            new LootEntry(Items.enderPearl, 0, 1, 1, 10),
            new LootEntry(Items.diamond, 0, 1, 3, 3),
            new LootEntry(Items.ironIngot, 0, 1, 5, 10),
            new LootEntry(Items.goldIngot, 0, 1, 3, 5),
            new LootEntry(Items.redstone, 0, 4, 9, 5),
            new LootEntry(Items.bread, 0, 1, 3, 15),
            new LootEntry(Items.apple, 0, 1, 3, 15),
            new LootEntry(Items.ironPickaxe, 0, 1, 1, 5),
            new LootEntry(Items.ironSword, 0, 1, 1, 5),
            new LootEntry(Items.ironChestplate, 0, 1, 1, 5),
            new LootEntry(Items.ironHelmet, 0, 1, 1, 5),
            new LootEntry(Items.ironLeggings, 0, 1, 1, 5),
            new LootEntry(Items.ironBoots, 0, 1, 1, 5),
            new LootEntry(Items.goldenApple, 0, 1, 1, 5),
            new LootEntry(Items.saddle, 0, 1, 1, 1),
            new LootEntry(Items.ironHorseArmor, 0, 1, 1, 1),
            new LootEntry(Items.goldenHorseArmor, 0, 1, 1, 1),
            new LootEntry(Items.diamondHorseArmor, 0, 1, 1, 1),
            new LootEntry(Items.enchantedBook, 0, 1, 1, 1)
    };

    public ChestRoomPiece() {
    }

    public ChestRoomPiece(int componentType, Random rand, BlockBox boundingBox, int coordBaseMode) {
        super(componentType);
        this.coordBaseMode = coordBaseMode;
        doorType = randomDoorType(rand);
        this.boundingBox = boundingBox;
    }

    @Override
    protected void writeAdditional(NBTTagCompound tagNBT) {
        super.writeAdditional(tagNBT);
        tagNBT.setBoolean(strings15[2], chestPlaced);
    }

    @Override
    protected void readAdditional(NBTTagCompound tagNBT) {
        super.readAdditional(tagNBT);
        chestPlaced = tagNBT.getBoolean(strings15[0]);
    }

    /**
     * Initiates construction of the Structure Component picked, at the current Location of StructGen
     */
    @Override
    public void addChildren(StructurePiece component, List componentParts, Random rand) {
        generateFront((StructureStartPiece) component, componentParts, rand, 1, 1);
    }

    /**
     * Creates and returns a new component piece. Or null if it could not find enough room to place it.
     */
    public static ChestRoomPiece createPiece(List components, Random rand, int x, int y, int z, int coordBaseMode, int componentType) {
        BlockBox bounds = BlockBox.oriented(x, y, z, -1, -1, 0, 5, 5, 7, coordBaseMode);
        return isValidBox(bounds) && StructurePiece.findIntersecting(components, bounds) == null ? new ChestRoomPiece(componentType, rand, bounds, coordBaseMode) : null;
    }

    /**
     * Builds the room inside {@code bounds}; returns false if an edge is exposed.
     */
    @Override
    public boolean generate(World2 world, Random rand, BlockBox bounds) {
        if (isEdgeExposed(world, bounds)) {
            return false;
        }

        fillWithRandomizedOutline(world, bounds, 0, 0, 0, 4, 4, 6, true, rand, StructureGenerator3.getRegistry());
        placeDoor(world, rand, bounds, doorType, 1, 1, 0); // opening at front
        placeDoor(world, rand, bounds, DoorType.OPENING, 1, 1, 6); // opening at back
        fillWithOutline(world, bounds, 3, 1, 2, 3, 1, 4, Blocks.stoneBrick, Blocks.stoneBrick, false);
        placeBlock(world, Blocks.stoneSlab, 5, 3, 1, 1, bounds);
        placeBlock(world, Blocks.stoneSlab, 5, 3, 1, 5, bounds);
        placeBlock(world, Blocks.stoneSlab, 5, 3, 2, 2, bounds);
        placeBlock(world, Blocks.stoneSlab, 5, 3, 2, 4, bounds);

        for (int z = 2; z <= 4; ++z) {
            placeBlock(world, Blocks.stoneSlab, 5, 2, 1, z, bounds);
        }

        if (!chestPlaced) {
            int y = transformY(2);
            if (bounds.isInside(transformX(3, 3), y, transformZ(3, 3))) {
                chestPlaced = true;
                generateChestAt(world, bounds, rand, 3, 2, 3, LootEntry.concat(lootTable, new LootEntry[]{Items.enchantedBook.createRandomMap(rand)}), 2 + rand.nextInt(2));
            }
        }

        return true;
    }

    // Prepares a string chunk for decoding; single-character chunks get an extra XOR.
    private static char[] toXorChars21(String text) {
        char[] chars = text.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 118;
        }

        return chars;
    }

    private static String xorDecode4(int min, char[] chars) {
        int j = chars.length;
        char[] ac = chars;
        int l = min;

        for (int i1 = 0; j > i1; ++i1) {
            char c = ac[i1];
            // XOR decrypting based on index: uses the index mod 7 to select XOR mask
            char mask = switch (i1 % 7) {
                case 0 -> (char) (112 ^ l);
                case 1 -> (char) (92 ^ l);
                case 2 -> (char) (97 ^ l);
                case 3 -> (char) (46 ^ l);
                case 4 -> (char) (120 ^ l);
                case 5 -> (char) (106 ^ l);
                default -> (char) (118 ^ l);
            };
            ac[i1] = (char) (c ^ mask);
        }

        return new String(chars).intern();
    }
}
