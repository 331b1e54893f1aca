/*
 * A StructureFeature that places at most one start in each 16-by-16 region of chunks and builds
 * each start as a CorridorStart. The start chunk is picked from a seed made of the region
 * coordinates and the world seed. The constructor fills a list of four spawn entries, which
 * getSpawnEntries hands out as the live list. A static block fills a two-entry string table
 * through toXorChars and decryptString, and getStructureName returns the table's first entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SpawningStructure extends StructureFeature
{
    private List spawnEntries;
    private static final String keyName;
    private static final String[] strings;

    /**
     * Entries are added once per instance, and callers of getSpawnEntries share and can change
     * this same list.
     */
    public SpawningStructure() {
        this.spawnEntries = new ArrayList();
        this.spawnEntries.add(new TypedIdKey(FireballShooterMob.class, 10, 2, 3));
        this.spawnEntries.add(new TypedIdKey(BossMonster.class, 5, 4, 4));
        this.spawnEntries.add(new TypedIdKey(Zombie2.class, 10, 4, 4));
        this.spawnEntries.add(new TypedIdKey(MagmaCube.class, 3, 4, 4));
    }

    @Override
    public String getStructureName() {
        return SpawningStructure.strings[0];
    }

    public List getSpawnEntries() {
        return this.spawnEntries;
    }

    @Override
    protected boolean isStartChunk(final int chunkX, final int chunkZ) {
        // The arithmetic shift rounds toward negative infinity, so chunkX -1 falls in region -1,
        // while chunks 0 to 15 share region 0.
        final int regionX = chunkX >> 4;
        final int regionZ = chunkZ >> 4;
        // Shift binds tighter than XOR, so the seed is regionX ^ (regionZ << 4) ^ worldSeed. Every
        // chunk in a region reseeds the same way, so the draws below must stay in this order.
        this.random.setSeed(regionX ^ regionZ << 4 ^ this.world.getSeed());
        this.random.nextInt();
        // On average only one region in three gets a start.
        if (this.random.nextInt(3) != 0) {
            return false;
        }
        // The start chunk lies 4 to 11 chunks into the region on each axis; for chunkX 37, region
        // 2 gives candidates 36 through 43.
        if (chunkX != (regionX << 4) + 4 + this.random.nextInt(8)) {
            return false;
        }
        if (chunkZ != (regionZ << 4) + 4 + this.random.nextInt(8)) {
            return false;
        }
        return true;
    }

    @Override
    protected StructureStart2 createStart(final int chunkX, final int chunkZ) {
        return new CorridorStart(this.world, this.random, chunkX, chunkZ);
    }

    // decodes the string table
    static {
        final String[] table = new String[2];
        int index = 0;
        String encoded = "";
        int length = "".length();
        int chunkLength = 8;
        int pos = -1;
        while (true) {
            ++pos;
            final String chunk = encoded.substring(pos, pos + chunkLength);
            final int key = 2;
            // Each chunk is XOR-decoded with key 2, and the char after it gives the next chunk's
            // length.
            final String decoded = decryptString(key, toXorChars(chunk));
            table[index++] = decoded;
            pos += chunkLength;
            if (pos < length) {
                chunkLength = encoded.charAt(pos);
            }
            else {
                break;
            }
        }
        strings = table;
        keyName = SpawningStructure.strings[1];
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x28;
        }
        return charArray;
    }

    private static String decryptString(int key, final char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        final int initialKey = key;
        int i = 0;
        while (length > i) {
            final char[] target = buffer;
            final int currentKey = key;
            final int position = i;
            final char c = target[position];
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = '\u001c';
                    break;
                }
                case 1: {
                    mask = 'b';
                    break;
                }
                case 2: {
                    mask = ')';
                    break;
                }
                case 3: {
                    mask = '=';
                    break;
                }
                case 4: {
                    mask = '\u001e';
                    break;
                }
                case 5: {
                    mask = 't';
                    break;
                }
                default: {
                    mask = '(';
                    break;
                }
            }
            target[position] = (char)(c ^ (currentKey ^ mask));
            ++i;
        }
        return new String(buffer).intern();
    }
}
