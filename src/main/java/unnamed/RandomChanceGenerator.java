package unnamed;

import java.util.Iterator;
import java.util.Map;

public class RandomChanceGenerator extends StructureFeature {
    private double chance;
    private static final String typeName;
    private static final String[] strings;

    static {
        // Decodes the string table
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0006';
        int pos = -1;

        while (true) {
            ++pos;
            String s = decryptString10(70, toXorChars48(encoded.substring(pos, pos + chunkLength)));
            decoded[count++] = s;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }

        strings = decoded;
        typeName = strings[1];
    }

    public RandomChanceGenerator() {
        this.chance = 0.004D;
    }

    @Override
    public String getStructureName() {
        return strings[2];
    }

    public RandomChanceGenerator(Map map) {
        String[] astring = StructurePiece.getStrings();
        this.chance = 0.004D;
        Iterator iterator = map.entrySet().iterator();
        // Without strings the first entry is read before checking hasNext
        boolean skipCheck = astring == null;

        while (true) {
            if (!skipCheck && !iterator.hasNext()) {
                return;
            }

            skipCheck = false;
            Map.Entry entry = (Map.Entry) iterator.next();

            if (((String)entry.getKey()).equals(strings[0])) {
                this.chance = MathHelper.parseDoubleOrDefault((String)entry.getValue(), this.chance);
            }
        }
    }

    @Override
    protected boolean isStartChunk(int x, int z) {
        return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(x), Math.abs(z));
    }

    @Override
    protected StructureStart2 createStart(int chunkX, int chunkZ) {
        return new MazeStart(this.world, this.random, chunkX, chunkZ);
    }

    private static char[] toXorChars48(String s) {
        char[] arr = s.toCharArray();

        if (arr.length < 2) {
            arr[0] = (char)(arr[0] ^ 29);
        }

        return arr;
    }

    private static String decryptString10(int key, char[] array) {
        for (int k = 0; k < array.length; ++k) {
            char c0 = array[k];
            byte b0;

            switch (k % 7) {
            case 0:
                b0 = 118;
                break;

            case 1:
                b0 = 51;
                break;

            case 2:
                b0 = 27;
                break;

            case 3:
                b0 = 11;
                break;

            case 4:
                b0 = 26;
                break;

            case 5:
                b0 = 8;
                break;

            default:
                b0 = 29;
            }

            array[k] = (char)(c0 ^ key ^ b0);
        }

        return (new String(array)).intern();
    }
}
