package unnamed;

import java.util.ArrayList;

public class Registry2 {

    public static ArrayList entries;

    private static final String[] strings = new String[77];

	private static char[] toXorChars(String text) {
    	char[] chars = text.toCharArray();
    	if (chars.length < 2) chars[0] ^= 0x56;
    	return chars;
	}
    
	private static String xorDecode(int seed, char[] input) {
		for (int i = 0, len = input.length; len > i; i++) input[i] ^= seed ^ switch (i % 7) {
        case 0 -> 7;
        case 1 -> 85;
        case 2 -> 112;
        case 3 -> 51;
        case 4 -> 18;
        case 5 -> 76;
        default -> 86;
    };
    	return new String(input).intern();
    }
    
    static {
        // Two length-prefixed segments: the first decoded with seed 66, the second with seed 93
        String str = "";
        int length = "".length();
        char c = '\u0004';
        int n = -1;
        int pos = 0;
        int seed = 66;
        boolean secondSegment = false;
        while (true) {
            n++;
            strings[pos++] = xorDecode(seed, toXorChars(str.substring(n, n + c)));
            if ((n += c) < length) {
                c = str.charAt(n);
                continue;
            }
            if (secondSegment) {
                break;
            }
            str = "";
            length = "".length();
            c = '\u000f';
            n = -1;
            seed = 93;
            secondSegment = true;
        }
        Registry2.entries = new ArrayList();
    }

    public static ArrayList getEntries() {
        return Registry2.entries;
    }

    public static void populate() {
        Registry2.entries.clear();
        Registry2.entries.add(new ServerEntry(Registry2.strings[62], "", Registry2.strings[4]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[41], Registry2.strings[58], Registry2.strings[68]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[6], Registry2.strings[0]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[6], Registry2.strings[20]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[6], Registry2.strings[48]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[3], Registry2.strings[38]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[36], Registry2.strings[70]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[21], Registry2.strings[42]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[26], Registry2.strings[53]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[37], Registry2.strings[46]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[7], Registry2.strings[71]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[5], Registry2.strings[22]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[72], Registry2.strings[15]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[29], Registry2.strings[49]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[1], Registry2.strings[52]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[7], Registry2.strings[11]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[23], Registry2.strings[12]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[57], Registry2.strings[23], Registry2.strings[59]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[45], Registry2.strings[65], Registry2.strings[24]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[36], Registry2.strings[25]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[36], Registry2.strings[50]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[36], Registry2.strings[47]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[1], Registry2.strings[30]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[1], Registry2.strings[69]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[54], Registry2.strings[66]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[51], Registry2.strings[39]));
        int code = ServerEntry.getCode();
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[55], Registry2.strings[63]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[9], Registry2.strings[2]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[19], Registry2.strings[75]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[28], Registry2.strings[43]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[55], Registry2.strings[61]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[13], Registry2.strings[64]));
        int n = code;
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[32], Registry2.strings[40]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[67], Registry2.strings[16]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[67], Registry2.strings[33]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[8], Registry2.strings[44]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[27], Registry2.strings[35]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[31], Registry2.strings[76]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[67], Registry2.strings[60]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[67], Registry2.strings[14]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], Registry2.strings[67], Registry2.strings[56]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], "", Registry2.strings[73]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], "", Registry2.strings[34]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], "", Registry2.strings[17]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], "", Registry2.strings[74]));
        Registry2.entries.add(new ServerEntry(Registry2.strings[10], "", Registry2.strings[18]));
        if (n == 0) {
            int j = Entity.getCounter();
            ++j;
            Entity.setCounter(j);
        }
    }
}
