package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class StructureGenerator3 {

    private static final SpawnLimit[] structureTypes;
    private static List availablePieces;
    private static Class pendingClass;
    static int totalWeight;
    private static final TerrainPopulator registry;
    private static final String decodedName;
    private static final String[] stringTable;

    static {
        String[] protoStrings = new String[14];
        int resIdx = 0;
        String packed = "";
        int packedLength = "".length();
        char blockSize = '\u000b';
        int offset = -1;
        // each block is prefixed by its length; the second section uses another key
        blocks:
        while (true) {
            int xorKey = 45;
            offset++;
            String block = packed.substring(offset, offset + blockSize);
            int xorStage = -1;
            while (true) {
                String decoded = decryptString(xorKey, toXorChars(block));
                switch (xorStage) {
                    case 0:
                        protoStrings[resIdx++] = decoded;
                        if ((offset += blockSize) < packedLength) {
                            blockSize = packed.charAt(offset);
                            break;
                        }
                        stringTable = protoStrings;
                        decodedName = stringTable[0];
                        structureTypes = new SpawnLimit[]{new SpawnLimit(CorridorPiece2.class, 40, 0), new SpawnLimit(PrisonRoomPiece.class, 5, 5), new SpawnLimit(SmallRoomPiece2.class, 20, 0), new SpawnLimit(SmallPiece.class, 20, 0), new SpawnLimit(LootRoomPiece.class, 10, 6), new SpawnLimit(VillageHouse.class, 5, 5), new SpawnLimit(HouseRoomComponent.class, 5, 5), new SpawnLimit(StructurePiece3.class, 5, 4), new SpawnLimit(ChestRoomPiece.class, 5, 4), new MinIndexRange(ChamberPiece.class, 10, 2), new LimitedStructureType(HallwayPiece.class, 20, 1)};
                        registry = new TerrainPopulator(null);
                        break blocks;
                    default:
                        protoStrings[resIdx++] = decoded;
                        if ((offset += blockSize) < packedLength) {
                            blockSize = packed.charAt(offset);
                            continue blocks;
                        }
                        packed = "";
                        packedLength = "".length();
                        blockSize = '\u0004';
                        offset = -1;
                        break;
                }
                xorKey = 53;
                offset++;
                block = packed.substring(offset, offset + blockSize);
                xorStage = 0;
            }
        }
    }

    public static void registerAll() {
        PacketRegistry.registerAlias(ChestRoomPiece.class, stringTable[9]);
        PacketRegistry.registerAlias(StorageRoomPiece.class, stringTable[10]);
        PacketRegistry.registerAlias(StructurePiece3.class, stringTable[13]);
        PacketRegistry.registerAlias(SmallRoomPiece2.class, stringTable[11]);
        PacketRegistry.registerAlias(ChamberPiece.class, stringTable[8]);
        PacketRegistry.registerAlias(HallwayPiece.class, stringTable[6]);
        PacketRegistry.registerAlias(PrisonRoomPiece.class, stringTable[12]);
        PacketRegistry.registerAlias(SmallPiece.class, stringTable[3]);
        PacketRegistry.registerAlias(LootRoomPiece.class, stringTable[1]);
        PacketRegistry.registerAlias(HouseRoomComponent.class, stringTable[4]);
        PacketRegistry.registerAlias(StructureStartPiece.class, stringTable[2]);
        PacketRegistry.registerAlias(CorridorPiece2.class, stringTable[7]);
        PacketRegistry.registerAlias(VillageHouse.class, stringTable[5]);
    }

    public static void resetPieces() {
        String[] programArgs1 = StructurePiece.getStrings();
        availablePieces = new ArrayList();
        SpawnLimit[] types = structureTypes;
        // without programArgs the first entry is taken before the bound check
        boolean skipCheck = programArgs1 == null;
        for (int index = 0; skipCheck || index < types.length; index++) {
            skipCheck = false;
            SpawnLimit structuregenerator2 = types[index];
            structuregenerator2.count = 0;
            availablePieces.add(structuregenerator2);
        }
        pendingClass = null;
    }

    private static boolean hasAvailablePieces() {
        String[] programArgs = StructurePiece.getStrings();
        boolean hasRemainingStructure = false;
        totalWeight = 0;
        Iterator iterator = availablePieces.iterator();
        boolean skipCheck = programArgs == null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            SpawnLimit structuregenerator2 = (SpawnLimit) iterator.next();
            if (structuregenerator2.limit > 0 && structuregenerator2.count < structuregenerator2.limit) {
                hasRemainingStructure = true;
            }
            totalWeight += structuregenerator2.weight;
        }
        return hasRemainingStructure;
    }

    private static StructurePiece createPiece(Class piceClass, List collance, Random collanceRandom, int collancePosX, int collancePosY, int collancePosZ, int collanceBaseMeta, int collancePieceType) {
        StructurePiece structurePiece = null;
        Class pieceClass = piceClass;
        if (pieceClass == CorridorPiece2.class) {
            structurePiece = CorridorPiece2.create(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == PrisonRoomPiece.class) {
            structurePiece = PrisonRoomPiece.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == SmallRoomPiece2.class) {
            structurePiece = SmallRoomPiece2.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == SmallPiece.class) {
            structurePiece = SmallPiece.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);

        } else if (pieceClass == LootRoomPiece.class) {
            structurePiece = LootRoomPiece.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == VillageHouse.class) {
            structurePiece = VillageHouse.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == HouseRoomComponent.class) {
            structurePiece = HouseRoomComponent.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == StructurePiece3.class) {
            structurePiece = StructurePiece3.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == ChestRoomPiece.class) {
            structurePiece = ChestRoomPiece.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == ChamberPiece.class) {
            structurePiece = ChamberPiece.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        } else if (pieceClass == HallwayPiece.class) {
            structurePiece = HallwayPiece.createPiece(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
        }
        return structurePiece;
    }

    private static StructurePiece pickPiece(StructureStartPiece parent, List collance, Random collanceRandom, int collancePosX, int collancePosY, int collancePosZ, int collanceBaseMeta, int collancePieceType) {
        String[] programArgs = StructurePiece.getStrings();
        if (!hasAvailablePieces()) {
            return null;
        }
        if (pendingClass != null) {
            StructurePiece structurePiece = createPiece(pendingClass, collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
            pendingClass = null;
            if (structurePiece != null) {
                return structurePiece;
            }
        }
        int j = 0;
        // without programArgs the first attempt skips the attempt limit
        boolean skipLimit = programArgs == null;
        while (true) {
            if (!skipLimit && j >= 5) {
                // after five attempts fall back to a filler corridor
                BlockBox bounds = StorageRoomPiece.createBox(collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta);
                if (bounds != null && bounds.minY > 1) {
                    return new StorageRoomPiece(collancePieceType, collanceRandom, bounds, collanceBaseMeta);
                } else {
                    return null;
                }
            }
            skipLimit = false;
            ++j;
            int i = collanceRandom.nextInt(totalWeight);
            Iterator iterator = availablePieces.iterator();
            boolean skipHasNext = programArgs == null;
            while (skipHasNext || iterator.hasNext()) {
                skipHasNext = false;
                SpawnLimit structuregenerator2 = (SpawnLimit) iterator.next();
                i -= structuregenerator2.weight;
                if (i < 0) {
                    if (!structuregenerator2.canSpawnFor(collancePieceType) || structuregenerator2 == parent.generator && programArgs != null) {
                        break;
                    }
                    StructurePiece toSpawn = createPiece(structuregenerator2.entityClass, collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
                    if (toSpawn != null) {
                        ++structuregenerator2.count;
                        parent.generator = structuregenerator2;
                        if (!structuregenerator2.canSpawn()) {
                            availablePieces.remove(structuregenerator2);
                        }
                        return toSpawn;
                    }
                }
            }
        }
    }

    private static StructurePiece tryPlacePiece(StructureStartPiece start, List collance, Random collanceRandom, int collancePosX, int collancePosY, int collancePosZ, int collanceBaseMeta, int collancePieceType) {
        if (collancePieceType > 50) {
            return null;
        }
        if ((Math.abs(collancePosX - start.getBoundingBox().minX) <= 112) && (Math.abs(collancePosZ - start.getBoundingBox().minZ) <= 112)) {
            StructurePiece piece = pickPiece(start, collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType + 1);
            if (piece != null) {
                collance.add(piece);
                start.pieces.add(piece);
            }

            return piece;
        }
        return null;
    }

    static TerrainPopulator getRegistry() {
        return registry;
    }

    static Class getPendingClass() {
        return pendingClass;
    }

    static void setPendingClass(Class classino) {
        pendingClass = classino;
    }

    static StructurePiece generateComponent(StructureStartPiece start, List collance, Random collanceRandom, int collancePosX, int collancePosY, int collancePosZ, int collanceBaseMeta, int collancePieceType) {
        return tryPlacePiece(start, collance, collanceRandom, collancePosX, collancePosY, collancePosZ, collanceBaseMeta, collancePieceType);
    }

    private static char[] toXorChars(String st) {
        char chars[] = st.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 119);
        }
        return chars;
    }

    private static String decryptString(int a, char[] ignored) {
        int b = ignored.length;
        for (int count = 0; b > count; count++) {
            ignored[count] = (char) (ignored[count] ^ ((a ^ (count % 7 != 0 ? (count % 7 != 1 ? (count % 7 != 2 ? (count % 7 != 3 ? (count % 7 != 4 ? (count % 7 != 5 ? 119 : 16) : 40) : 34) : 5) : 92) : 23))));
        }
        return new String(ignored).intern();
    }
}
