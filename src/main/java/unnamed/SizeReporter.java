package unnamed;

import java.util.concurrent.Callable;

class SizeReporter implements Callable {

    final ServerWorld owner;

    private static final String[] strings = new String[2];

    private static final String title;


    static {
        // Length-prefixed segments decoded with seed 70
        String str = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int n = -1;
        int n3 = 0;

        while (true) {
            n++;
            strings[n3++] = xorDecode(70, toXorChars(str.substring(n, n + chunkLength)));
            if ((n += chunkLength) >= length) {
                break;
            }
            chunkLength = str.charAt(n);
        }
        title = strings[0];
    }

    SizeReporter(ServerWorld world) {
        owner = world;
    }

    public String describe() {
        return String.valueOf(ServerWorld.getTrackedEntities(owner).size()) + strings[1] + ServerWorld.getTrackedEntities(owner).toString();
    }

    @Override
    public Object call() throws Exception {
        return describe();
    }

	private static char[] toXorChars(String text) {
    	char[] chars = text.toCharArray();
    	if (chars.length < 2) chars[0] ^= 0x6b;
    	return chars;
	}

	private static String xorDecode(int seed, char[] input) {
		for (int i = 0, len = input.length; len > i; i++) input[i] ^= seed ^ switch (i % 7) {
        case 0 -> 114;
        case 1 -> 90;
        case 2 -> 118;
        case 3 -> 42;
        case 4 -> 112;
        case 5 -> 101;
        default -> 107;
    };
    	return new String(input).intern();
    }
}
