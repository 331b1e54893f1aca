package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class WeightedRegistry {
    private Map entries;
    private Random random;
    private static WeightedRegistry instance;
    private static int state;
    private static final String[] stringTable;

    public WeightedRegistry() {
        instance = this;
        this.random = new Random();
        this.entries = Maps.newHashMap();
        this.registerDefaults();
    }

    public LevelEntry randomEntry() {
        return (LevelEntry) this.entries.get(this.random.nextInt(this.entries.size() + 1));
    }

    public LevelEntry getEntry(int level) {
        return (LevelEntry) this.entries.get(level);
    }

    private void registerDefaults() {
        this.register(1, 9.0D, stringTable[0]);
        this.register(2, 2.0D, "");
        this.register(3, 1.5D, "");
        this.register(4, 1.0D, "");
        this.register(5, 0.5D, "");
    }

    private void register(int level, double rate, String name) {
        this.entries.put(level, new LevelEntry(this, level, rate, new ResourceLocation(stringTable[2] + name + stringTable[1])));
    }

    public static WeightedRegistry getInstance() {
        return instance;
    }

    public static void setState(int state) {
        WeightedRegistry.state = state;
    }

    public static int getState() {
        return state;
    }

    public static int stateCode() {
        if (getState() == 0) {
            return 124;
        }

        return 0;
    }

    private static char[] toCharArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 101);
        }

        return chars;
    }

    // XORs every character with the key and a position-dependent value
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char current = chars[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 57;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 44;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 101;
            }

            chars[i] = (char) (current ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static {
        String[] table = new String[3];
        int index = 0;
        setState(61);
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int position = -1;

        while (true) {
            ++position;
            String decoded = decodeString(107, toCharArray(packed.substring(position, position + chunkLength)));
            table[index++] = decoded;
            if ((position += chunkLength) >= length) {
                break;
            }

            chunkLength = packed.charAt(position);
        }

        stringTable = table;
    }

}
