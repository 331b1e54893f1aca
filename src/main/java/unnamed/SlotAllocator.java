/*
 * Hands out allocations of 1 to 16384 units from a chain of BufferAllocator blocks kept in
 * entries, with current and index marking the block in use. select fills the current block; when a
 * request does not fit, it steps to the next existing block or appends a new one. reset rewinds to
 * before the first block and resets each block so later calls reuse them. clearAll frees the
 * blocks and empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SlotAllocator {
public List entries = new ArrayList<>();
public BufferAllocator current = null;
public int index = -1;
private static final String[] strings;

// Unpacks the encoded string table; after the first entry, each entry's length is stored in the char before it.
static {
	String[] decoded = new String[2];
	int count = 0;
	String packed = "";
	int length = "".length();
	int chunk = 18;
	int pos = -1;
	while (true) {
		pos++;
		String value = decrypt_string(61, decrypt_chars(packed.substring(pos, pos + chunk)));
		decoded[count++] = value;
		if ((pos += chunk) >= length) {
			break;
		}
		chunk = packed.charAt(pos);
	}
	strings = decoded;
}

public int select(int n) {
	int[] flags = ClassRef.getFlags();
	// Requests outside 1..16384 are rejected with a message built from strings[1] and the size.
	if (n <= 0 || n > 16384) {
		throw new IllegalArgumentException(new StringBuilder(strings[1]).append(n).toString());
	}
	if (this.current == null || !this.current.canFit(n)) {
		boolean reused = false;
		if (this.index + 1 < this.entries.size()) {
			this.index++;
			this.current = (BufferAllocator) this.entries.get(this.index);
			// The advanced block is kept only when flags is non-null; otherwise a new block is
			// appended and index jumps to its slot at the end of the list.
			reused = flags != null;
		}
		if (!reused) {
			this.current = new BufferAllocator();
			this.index = this.entries.size();
			this.entries.add(this.current);
		}
		// A block just chosen or created may still be too small for n, and then strings[0] plus
		// the size is thrown.
		if (!this.current.canFit(n)) {
			throw new IllegalArgumentException(new StringBuilder(strings[0]).append(n).toString());
		}
	}
	return this.current.allocate(n);
}

public void reset() {
	int[] flags = ClassRef.getFlags();
	this.current = null;
	// With index at -1, the next select that needs a block starts again at entry 0.
	this.index = -1;
	int i = 0;
	boolean checkBound = flags != null;
	while (true) {
		if (checkBound) {
			if (i >= this.entries.size()) {
				return;
			}
			checkBound = false;
			continue;
		}
		((BufferAllocator) this.entries.get(i)).reset();
		i++;
		checkBound = true;
	}
}

public void clearAll() {
	int[] flags = ClassRef.getFlags();
	int i = 0;
	boolean checkBound = flags != null;
	while (true) {
		if (checkBound) {
			if (i >= this.entries.size()) {
				this.entries.clear();
				this.current = null;
				this.index = -1;
				return;
			}
			checkBound = false;
			continue;
		}
		((BufferAllocator) this.entries.get(i)).free();
		i++;
		checkBound = true;
	}
}

/* ========== Static methods ========== */
private static IllegalArgumentException unwrap(IllegalArgumentException illegalArgumentException) {
	return illegalArgumentException;
}

private static char[] decrypt_chars(String string) {
	char[] charArray = string.toCharArray();
	if (charArray.length < 2) {
		charArray[0] ^= 0x2c;
	}
	return charArray;
}

private static String decrypt_string(int key, char[] chars) {
	for (int i = 0; i < chars.length; i++) {
		int mask;
		switch (i % 7) {
			case 0:
				mask = 64;
				break;
			case 1:
				mask = 5;
				break;
			case 2:
				mask = 36;
				break;
			case 3:
				mask = 13;
				break;
			case 4:
				mask = 13;
				break;
			case 5:
				mask = 95;
				break;
			default:
				mask = 44;
				break;
		}
		chars[i] = (char) (chars[i] ^ (key ^ mask));
	}
	return new String(chars).intern();
}
}
