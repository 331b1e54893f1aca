/*
 * A Callable that returns the profiler's current section name while profiling is on. Otherwise it
 * returns a fixed fallback entry from the class's decoded string table, which the static
 * initializer builds once when the class loads.
 */
package unnamed;

import java.util.concurrent.Callable;

class NameSupplier2 implements Callable {
final Minecraft minecraft;

public String getName() {
	return minecraft.profiler.profilingEnabled ? minecraft.profiler.getCurrentSectionName() : strings[1];
}

@Override
public Object call() throws Exception {
	return getName();
}

/* ========== Static ========== */
private static final String label;
private static final String[] strings;

// Unpacks the encoded string table; after the first entry, each entry's length is stored in the char before it.
static {
	String[] decoded = new String[2];
	int count = 0;
	String packed = "";
	int length = "".length();
	int chunk = 11;
	int pos = -1;
	// pos starts at -1 so the increment lands on the first char. With chunk 11 the first entry is
	// chars 0-10 and pos becomes 11. If text remains, the char at 11 gives the next length and the
	// next entry starts at 12.
	while (true) {
		pos++;
		String value = decrypt_string(40, decrypt_chars(packed.substring(pos, pos + chunk)));
		decoded[count++] = value;
		if ((pos += chunk) >= length) {
			break;
		}
		chunk = packed.charAt(pos);
	}
	strings = decoded;
	label = strings[0];
}

NameSupplier2(Minecraft minecraft) {
	this.minecraft = minecraft;
}

/* ========== Static methods ========== */
private static char[] decrypt_chars(String string) {
	char[] charArray = string.toCharArray();
	if (charArray.length < 2) {
		charArray[0] ^= 0x44;
	}
	return charArray;
}

private static String decrypt_string(int key, char[] chars) {
	for (int i = 0; i < chars.length; i++) {
		int mask;
		switch (i % 7) {
			case 0:
				mask = 80;
				break;
			case 1:
				mask = 95;
				break;
			case 2:
				mask = 118;
				break;
			case 3:
				mask = 44;
				break;
			case 4:
				mask = 14;
				break;
			case 5:
				mask = 74;
				break;
			default:
				mask = 68;
				break;
		}
		chars[i] = (char) (chars[i] ^ (key ^ mask));
	}
	return new String(chars).intern();
}
}
