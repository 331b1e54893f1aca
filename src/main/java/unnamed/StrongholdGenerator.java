package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrongholdGenerator extends StructureFeature
{
    private List allowedBiomes;
    /** The monsters that spawn inside the structure rather than the biome's: none are listed in this tree. */
    private final List spawnList = new ArrayList();
    private boolean generated;
    private ChunkPos[] strongholds;
    private double distance;
    private int count;
    private static final String structureName;
    private static final String[] keys;
    
    static {
        final String[] decoded = new String[5];
        int index = 0;
        String packed = "";
        int length = "".length();
        char partLength = '\u0005';
        int offset = -1;
        outer:
        while (true) {
            int key = 62;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int pass = -1;
            while (true) {
                final String value = decodeString(key, decodeChars(part));
                switch (pass) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += partLength) < length) {
                            partLength = packed.charAt(offset);
                            break;
                        }
                        keys = decoded;
                        structureName = StrongholdGenerator.keys[4];
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += partLength) < length) {
                            partLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        length = "".length();
                        partLength = '\n';
                        offset = -1;
                        break;
                }
                key = 68;
                offset++;
                part = packed.substring(offset, offset + partLength);
                pass = 0;
            }
        }
    }
    
    public StrongholdGenerator() {
        final String[] array = StructurePiece.getStrings();
        this.strongholds = new ChunkPos[3];
        this.distance = 32.0;
        this.count = 3;
        this.allowedBiomes = new ArrayList();
        final Biome[] biomes = Biome.getBiomes();
        final int length = biomes.length;
        int i = 0;
        boolean checkBound = array != null;
        while (true) {
            if (checkBound) {
                if (i >= length) {
                    return;
                }
                checkBound = false;
                continue;
            }
            final Biome biome = biomes[i];
            if (biome != null && biome.climateTempScale > 0.0f) {
                this.allowedBiomes.add(biome);
            }
            ++i;
            checkBound = true;
        }
    }
    
    public StrongholdGenerator(final Map map) {
        this();
        final String[] array = StructurePiece.getStrings();
        final Iterator iterator = map.entrySet().iterator();
        boolean checkNext = array != null;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return;
                }
                checkNext = false;
                continue;
            }
            final Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getKey()).equals(StrongholdGenerator.keys[1])) {
                this.distance = MathHelper.parseDoubleClamped((String) entry.getValue(), this.distance, 1.0);
                if (array != null) {
                    checkNext = true;
                    continue;
                }
            }
            if (((String) entry.getKey()).equals(StrongholdGenerator.keys[0])) {
                this.strongholds = new ChunkPos[MathHelper.parseIntClamped((String) entry.getValue(), this.strongholds.length, 1)];
                if (array != null) {
                    checkNext = true;
                    continue;
                }
            }
            if (((String) entry.getKey()).equals(StrongholdGenerator.keys[2])) {
                this.count = MathHelper.parseIntClamped((String) entry.getValue(), this.count, 1);
                checkNext = true;
                continue;
            }
            checkNext = true;
        }
    }
    
    @Override
    public String getStructureName() {
        return StrongholdGenerator.keys[3];
    }
    
    @Override
    protected boolean isStartChunk(final int n, final int n2) {
        final String[] array = StructurePiece.getStrings();
        if (!this.generated) {
            final Random random = new Random();
            random.setSeed(this.world.getSeed());
            double n3 = random.nextDouble() * 3.141592653589793 * 2.0;
            int n4 = 1;
            int i = 0;
            boolean checkBound = array != null;
            while (true) {
                if (checkBound) {
                    if (i >= this.strongholds.length) {
                        this.generated = true;
                        break;
                    }
                    checkBound = false;
                }
                else {
                    final double n5 = (1.25 * n4 + random.nextDouble()) * this.distance * n4;
                    int n8 = (int)Math.round(Math.cos(n3) * n5);
                    int n9 = (int)Math.round(Math.sin(n3) * n5);
                    final BlockCoord position = this.world.getBiomeProvider().findBiomePosition((n8 << 4) + 8, (n9 << 4) + 8, 112, this.allowedBiomes, random);
                    if (position != null) {
                        n8 = position.blockX >> 4;
                        n9 = position.blockZ >> 4;
                    }
                    this.strongholds[i] = new ChunkPos(n8, n9);
                    n3 += 6.283185307179586 * n4 / this.count;
                    if (i == this.count) {
                        n4 += 2 + random.nextInt(5);
                        this.count += 1 + random.nextInt(2);
                    }
                    ++i;
                    checkBound = true;
                }
            }
        }
        final ChunkPos[] strongholds = this.strongholds;
        final int length = strongholds.length;
        int i = 0;
        boolean checkBound = array != null;
        while (true) {
            if (checkBound) {
                if (i >= length) {
                    return false;
                }
                checkBound = false;
                continue;
            }
            final ChunkPos chunkSlot = strongholds[i];
            if (n == chunkSlot.chunkX && n2 == chunkSlot.chunkZ) {
                return true;
            }
            ++i;
            checkBound = true;
        }
    }
    
    @Override
    protected List getNearbyPositions() {
        final ArrayList list = new ArrayList();
        final String[] array = StructurePiece.getStrings();
        final ChunkPos[] strongholds = this.strongholds;
        final int length = strongholds.length;
        int i = 0;
        boolean checkBound = array != null;
        while (true) {
            if (checkBound) {
                if (i >= length) {
                    return list;
                }
                checkBound = false;
                continue;
            }
            final ChunkPos slot = strongholds[i];
            if (slot != null) {
                list.add(slot.getCenterPosition(64));
            }
            ++i;
            checkBound = true;
        }
    }
    
    @Override
    protected StructureStart2 createStart(final int n, final int n2) {
        final String[] array = StructurePiece.getStrings();
        StructureGenerator5 start = new StructureGenerator5(this.world, this.random, n, n2);
        boolean checkStart = array != null;
        // retry until the first component has a template
        while (true) {
            if (checkStart) {
                if (!start.getComponents().isEmpty() && ((StructureStartPiece) start.getComponents().get(0)).template != null) {
                    return start;
                }
                checkStart = false;
                continue;
            }
            start = new StructureGenerator5(this.world, this.random, n, n2);
            checkStart = true;
        }
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x16;
        }
        return charArray;
    }
    
    private static String decodeString(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 124;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 120;
                    break;
                case 4:
                    mask = 54;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    public List getSpawnList() {
        return this.spawnList;
    }
}
