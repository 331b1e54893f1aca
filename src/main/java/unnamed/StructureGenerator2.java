package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class StructureGenerator2 {
    private static final String label;
    private static final String[] labels;

    public static void registerPieceTypes() {
        PacketRegistry.registerAlias(LibraryRoomPiece.class, labels[0]);
        PacketRegistry.registerAlias(RedstoneWireSegmentPiece.class, labels[7]);
        PacketRegistry.registerAlias(ChambersPiece.class, labels[3]);
        PacketRegistry.registerAlias(RoomPiece2.class, labels[4]);
        PacketRegistry.registerAlias(TowerPiece2.class, labels[1]);
        PacketRegistry.registerAlias(RandomizedStructurePiece.class, labels[13]);
        PacketRegistry.registerAlias(RandomRoomPiece.class, labels[6]);
        PacketRegistry.registerAlias(TowerRoomPiece.class, labels[10]);
        PacketRegistry.registerAlias(TreasureRoomPiece2.class, labels[5]);
        PacketRegistry.registerAlias(MapStructure.class, labels[2]);
        PacketRegistry.registerAlias(CorridorJunctionPiece.class, labels[12]);
        PacketRegistry.registerAlias(RoomStructurePiece.class, labels[11]);
        PacketRegistry.registerAlias(TowerPiece3.class, labels[9]);
    }

    public static List createPieceEntries(Random random, int j) {
        ArrayList arraylist = new ArrayList();
        String strings[] = StructurePiece.getStrings();
        arraylist.add(new UsageQuota(RandomizedStructurePiece.class, 4, MathHelper.randomInt(random, 2 + j, 4 + j * 2)));
        arraylist.add(new UsageQuota(TowerRoomPiece.class, 20, MathHelper.randomInt(random, 0 + j, 1 + j)));
        arraylist.add(new UsageQuota(LibraryRoomPiece.class, 20, MathHelper.randomInt(random, 0 + j, 2 + j)));
        arraylist.add(new UsageQuota(RandomRoomPiece.class, 3, MathHelper.randomInt(random, 2 + j, 5 + j * 3)));
        arraylist.add(new UsageQuota(TowerPiece2.class, 15, MathHelper.randomInt(random, 0 + j, 2 + j)));
        arraylist.add(new UsageQuota(RedstoneWireSegmentPiece.class, 3, MathHelper.randomInt(random, 1 + j, 4 + j)));
        arraylist.add(new UsageQuota(ChambersPiece.class, 3, MathHelper.randomInt(random, 2 + j, 4 + j * 2)));
        arraylist.add(new UsageQuota(TreasureRoomPiece2.class, 15, MathHelper.randomInt(random, 0, 1 + j)));
        arraylist.add(new UsageQuota(RoomStructurePiece.class, 8, MathHelper.randomInt(random, 0 + j, 3 + j * 2)));
        // without strings the first entry is read without a hasNext() check
        Iterator iterator = arraylist.iterator();
        for(boolean first = strings == null; first || iterator.hasNext(); first = false) {
            if(((UsageQuota)iterator.next()).maximum == 0) {
                iterator.remove();
            }
        }

        return arraylist;
    }

    private static int totalWeight(List list) {
        boolean flag = false;
        String strings[] = StructurePiece.getStrings();
        int j = 0;
        Iterator iterator = list.iterator();
        for(boolean first = strings == null; first || iterator.hasNext(); first = false) {
            UsageQuota weightedlimitentry = (UsageQuota)iterator.next();
            if(weightedlimitentry.maximum > 0 && weightedlimitentry.count < weightedlimitentry.maximum) {
                flag = true;
            }
            j += weightedlimitentry.priority;
        }

        return !flag ? -1 : j;
    }

    private static ChildPiece tryPieceType(MapStructure level, UsageQuota weightedlimitentry, List list, Random random, int j, int k, int l, int i1, int j1) {
        Class oclass = weightedlimitentry.type;
        ChildPiece piece = null;
        if(oclass == RandomizedStructurePiece.class) {
            piece = RandomizedStructurePiece.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == TowerRoomPiece.class) {
            piece = TowerRoomPiece.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == LibraryRoomPiece.class) {
            piece = LibraryRoomPiece.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == RandomRoomPiece.class) {
            piece = RandomRoomPiece.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == TowerPiece2.class) {
            piece = TowerPiece2.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == RedstoneWireSegmentPiece.class) {
            piece = RedstoneWireSegmentPiece.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == ChambersPiece.class) {
            piece = ChambersPiece.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == TreasureRoomPiece2.class) {
            piece = TreasureRoomPiece2.createPiece(level, list, random, j, k, l, i1, j1);
        } else if(oclass == RoomStructurePiece.class) {
            piece = RoomStructurePiece.create(level, list, random, j, k, l, i1, j1);
        }
        return piece;
    }

    private static ChildPiece pickPiece(MapStructure level, List list, Random random, int j, int k, int l, int i1, int j1) {
        String strings[] = StructurePiece.getStrings();
        int k1 = totalWeight(level.pieces);
        if(k1 <= 0) {
            return null;
        }
        int l1 = 0;
        while(l1 < 5) {
            l1++;
            int i2 = random.nextInt(k1);
            Iterator iterator = level.pieces.iterator();
            for(boolean first = strings == null; first || iterator.hasNext(); first = false) {
                UsageQuota weightedlimitentry = (UsageQuota)iterator.next();
                i2 -= weightedlimitentry.priority;
                if(i2 >= 0) {
                    continue;
                }
                if(!weightedlimitentry.canUse(j1) || weightedlimitentry == level.box && level.pieces.size() > 1 && strings != null) {
                    break;
                }
                ChildPiece piece = tryPieceType(level, weightedlimitentry, list, random, j, k, l, i1, j1);
                if(piece == null) {
                    continue;
                }
                weightedlimitentry.count++;
                level.box = weightedlimitentry;
                if(!weightedlimitentry.isAvailable()) {
                    level.pieces.remove(weightedlimitentry);
                }
                return piece;
            }
        }

        BlockBox boundingbox = RoomPiece2.createPiece(level, list, random, j, k, l, i1);
        if(boundingbox != null) {
            return new RoomPiece2(level, j1, random, boundingbox, i1);
        }
        return null;
    }

    private static StructurePiece tryPlaceRoom(MapStructure level, List list, Random random, int j, int k, int l, int i1, int j1) {
        if(j1 > 50) {
            return null;
        }
        if(Math.abs(j - level.getBoundingBox().minX) > 112 || Math.abs(l - level.getBoundingBox().minZ) > 112) {
            return null;
        }
        ChildPiece piece = pickPiece(level, list, random, j, k, l, i1, j1 + 1);
        if(piece != null) {
            int k1 = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int l1 = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
            int i2 = piece.boundingBox.maxX - piece.boundingBox.minX;
            int j2 = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            int k2 = i2 <= j2 ? j2 : i2;
            if(level.getWorld().areBiomesWithin(k1, l1, k2 / 2 + 4, RandomScatterGenerator.biomes)) {
                list.add(piece);
                level.children.add(piece);
                return piece;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private static StructurePiece tryPlaceCorridor(MapStructure level, List list, Random random, int j, int k, int l, int i1, int j1) {
        if(j1 > 3 + level.depth) {
            return null;
        }
        if(Math.abs(j - level.getBoundingBox().minX) > 112 || Math.abs(l - level.getBoundingBox().minZ) > 112) {
            return null;
        }
        BlockBox boundingbox = CorridorJunctionPiece.findFreeBox(level, list, random, j, k, l, i1);
        if(boundingbox != null && boundingbox.minY > 10) {
            CorridorJunctionPiece structurepiece = new CorridorJunctionPiece(level, j1, random, boundingbox, i1);
            int k1 = (structurepiece.boundingBox.minX + structurepiece.boundingBox.maxX) / 2;
            int l1 = (structurepiece.boundingBox.minZ + structurepiece.boundingBox.maxZ) / 2;
            int i2 = structurepiece.boundingBox.maxX - structurepiece.boundingBox.minX;
            int j2 = structurepiece.boundingBox.maxZ - structurepiece.boundingBox.minZ;
            int k2 = i2 <= j2 ? j2 : i2;
            if(level.getWorld().areBiomesWithin(k1, l1, k2 / 2 + 4, RandomScatterGenerator.biomes)) {
                list.add(structurepiece);
                level.joints.add(structurepiece);
                return structurepiece;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    static StructurePiece tryPlaceCorridorAlt(MapStructure level, List list, Random random, int j, int k, int l, int i1, int j1) {
        return tryPlaceCorridor(level, list, random, j, k, l, i1, j1);
    }

    static StructurePiece tryPlaceRoomAlt(MapStructure level, List list, Random random, int j, int k, int l, int i1, int j1) {
        return tryPlaceRoom(level, list, random, j, k, l, i1, j1);
    }

    private static char[] toXorChars(String s) {
        char[] ac = s.toCharArray();
        if(1 < ac.length) {
            ;
        } else {
            ac[0] ^= 71;
        }
        return ac;
    }

    private static String decodeChars(int i, char ac[]) {
        char[] aac = ac;
        int j = 0;
        for(int k = ac.length; j < k; j++) {
            int l = j;
            switch(l % 7) {
            case 0: // '\0'
                l = 92;
                break;

            case 1: // '\001'
                l = 97;
                break;

            case 2: // '\002'
                l = 113;
                break;

            case 3: // '\003'
                l = 124;
                break;

            case 4: // '\004'
                l = 69;
                break;

            case 5: // '\005'
                l = 4;
                break;

            default:
                l = 71;
                break;
            }
            aac[j] = (char)(aac[j] ^ l ^ i);
        }

        return (new String(aac)).intern();
    }

    static {
        // strings are stored as length-prefixed encoded chunks in two blocks with different keys
        String[] decoded = new String[14];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        int key = 36;
        boolean lastBlock = false;
        while(true) {
            pos++;
            decoded[index++] = decodeChars(key, toXorChars(packed.substring(pos, pos + chunkLength)));
            if((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if(lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0004';
            pos = -1;
            key = 103;
            lastBlock = true;
        }
        labels = decoded;
        label = labels[8];
    }
}
