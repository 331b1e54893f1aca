/*
 * Registers each structure piece class with PacketRegistry under a name from a static string
 * table, and keeps two weighted piece arrays, one for start pieces and one for the rest. The
 * static initializer fills the string table first, then sets name from it, then builds both
 * arrays, so registerEntities can only read a filled table. createPiece passes through
 * createPieceByType, which picks a factory by comparing the piece's class.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureRegistry {
	private static final WeightedPiece[] startPieces;
    private static final WeightedPiece[] otherPieces;

    // Registers every piece class under its stored name
    public static void registerEntities() {
        // The table indices are out of order, so each class is tied to one fixed slot; reordering
        // the decoded table would give classes different names. Slot 8 is not used here because it
        // feeds name.
        PacketRegistry.registerAlias(TowerPiece.class, strings[15]);
        PacketRegistry.registerAlias(ChamberStructurePiece.class, strings[3]);
        PacketRegistry.registerAlias(BridgePiece.class, strings[5]);
        PacketRegistry.registerAlias(CorridorPiece.class, strings[9]);
        PacketRegistry.registerAlias(SmallRoomPiece.class, strings[7]);
        PacketRegistry.registerAlias(LargeRoomPiece.class, strings[0]);
        PacketRegistry.registerAlias(CrossingPiece.class, strings[10]);
        PacketRegistry.registerAlias(BalconyPiece.class, strings[2]);
        PacketRegistry.registerAlias(SmallRoomPiece3.class, strings[6]);
        PacketRegistry.registerAlias(RoomPiece.class, strings[1]);
        PacketRegistry.registerAlias(CourtyardPiece.class, strings[12]);
        PacketRegistry.registerAlias(TreasureRoomPiece.class, strings[14]);
        PacketRegistry.registerAlias(CrossRoomPiece.class, strings[4]);
        PacketRegistry.registerAlias(SmallRoomPiece4.class, strings[13]);
        PacketRegistry.registerAlias(StartPiece.class, strings[11]);
    }

    /**
     * Matches weightedPiece.type with == against class literals, so only an exact class match
     * dispatches; a type matched by no branch leaves the result null and the caller gets null
     * back.
     */
    private static AbstractRoomPiece createPieceByType(WeightedPiece weightedPiece, List roomPieceList, Random random, int roomX, int roomY, int roomZ, int rotationDirection, int roomTypeId) {
        AbstractRoomPiece newRoomPiece = null;

        // Every branch forwards the list, random source, coordinates, rotation and type id
        // unchanged; the factories differ only in being called create or createPiece.
        if (weightedPiece.type == BridgePiece.class) {
            newRoomPiece = BridgePiece.create(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == TowerPiece.class) {
            newRoomPiece = TowerPiece.create(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == CrossRoomPiece.class) {
            newRoomPiece = CrossRoomPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == SmallRoomPiece4.class) {
            newRoomPiece = SmallRoomPiece4.create(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == TreasureRoomPiece.class) {
            newRoomPiece = TreasureRoomPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == LargeRoomPiece.class) {
            newRoomPiece = LargeRoomPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == SmallRoomPiece3.class) {
            newRoomPiece = SmallRoomPiece3.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == RoomPiece.class) {
            newRoomPiece = RoomPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == BalconyPiece.class) {
            newRoomPiece = BalconyPiece.create(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == CorridorPiece.class) {
            newRoomPiece = CorridorPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == SmallRoomPiece.class) {
            newRoomPiece = SmallRoomPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == CrossingPiece.class) {
            newRoomPiece = CrossingPiece.createPiece(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        } else if (weightedPiece.type == CourtyardPiece.class) {
            newRoomPiece = CourtyardPiece.create(roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
        }

        return newRoomPiece;
    }

    /**
     * Package-visible entry point; holds no logic of its own and delegates straight to
     * createPieceByType.
     */
    static AbstractRoomPiece createPiece(WeightedPiece weightedPiece, List roomPieceList, Random random, int roomX, int roomY, int roomZ, int rotationDirection, int roomTypeId) {
        return createPieceByType(weightedPiece, roomPieceList, random, roomX, roomY, roomZ, rotationDirection, roomTypeId);
    }

    /**
     * Hands out the same array instance the initializer built, so a caller that writes into it
     * changes what every later caller sees.
     */
    static WeightedPiece[] getStartPieces() {
        return startPieces;
    }

    static WeightedPiece[] getOtherPieces() {
        return otherPieces;
    }

    /**
     * Set once in the static initializer from slot 8 of the decoded table.
     */
    private static final String name;


    /**
     * Sixteen entries, filled in the order the chunks appear across both sources.
     */
    private static final String[] strings;

    static {
        // count keeps rising across both sources, so together they must yield at most sixteen
        // chunks; more throws an index error, and fewer leaves the later slots null.
        String[] decoded = new String[16];
        int count = 0;
        // Each source holds chunks; the first is 4 characters long, every later one is prefixed by its length
        String[] sources = {"", ""};
        // keys[part] is used only for the chunks of sources[part].
        int[] keys = {63, 85};
        for (int part = 0; part < sources.length; part++) {
            String source = sources[part];
            int length = source.length();
            int chunkLength = 4;
            int index = 0;
            while (true) {
                // The first chunk of each source is four characters; each later chunk's length is
                // the numeric value of the single character just before it. For example, a
                // character of value 5 right after the first chunk makes the next chunk the five
                // characters after it.
                decoded[count++] = decodeChars(keys[part], toChars(source.substring(index, index + chunkLength)));
                index += chunkLength;
                // The loop ends only when index reaches or passes the end, so the last chunk must
                // end exactly at the source length or the substring call runs past it.
                if (index >= length) {
                    break;
                }
                chunkLength = source.charAt(index);
                index++;
            }
        }
        strings = decoded;
        name = strings[8];
        startPieces = new WeightedPiece[]{new WeightedPiece(BridgePiece.class, 30, 0, true), new WeightedPiece(TowerPiece.class, 10, 4), new WeightedPiece(CrossRoomPiece.class, 10, 4), new WeightedPiece(SmallRoomPiece4.class, 10, 3), new WeightedPiece(TreasureRoomPiece.class, 5, 2), new WeightedPiece(LargeRoomPiece.class, 5, 1)};
        // In both arrays the optional fourth argument is passed as true only on some entries (the
        // first in each array, and the corridor entry here); the others use the three-argument
        // constructor.
        otherPieces = new WeightedPiece[]{new WeightedPiece(SmallRoomPiece3.class, 25, 0, true), new WeightedPiece(CrossingPiece.class, 15, 5), new WeightedPiece(RoomPiece.class, 5, 10), new WeightedPiece(BalconyPiece.class, 5, 10), new WeightedPiece(CorridorPiece.class, 10, 3, true), new WeightedPiece(SmallRoomPiece.class, 7, 2), new WeightedPiece(CourtyardPiece.class, 5, 2)};
    }

    /**
     * A one-character chunk has its only character XORed with 0x47 before decodeChars runs; longer
     * chunks pass through unchanged.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x47;
        }
        return chars;
    }

    // XORs every character with the key and a mask that repeats every seven characters
    private static String decodeChars(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 118;
                    break;
                case 4:
                    mask = 28;
                    break;
                case 5:
                    mask = 93;
                    break;
                default:
                    mask = 71;
                    break;
            }
            // Key and mask are folded into one value first; with key 63 at index 0 the mask is 35,
            // so each character there is XORed with 63 ^ 35 = 28, and index 7 repeats that value.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        // Interning returns the canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

}
