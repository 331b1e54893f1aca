/*
 * An ItemSource that matches nothing and yields nothing. canPlace and getSlot read each inventory
 * slot in turn but keep no result, so they end with false and null. getSize reports 9 and the
 * other getters give null or 0. The label string is built once when the class loads.
 */
package unnamed;

public class EmptyResult implements ItemSource {
/* ========== Static ========== */
private static final String label = decrypt_string(11, decrypt_chars(""));

static {
	String labelCopy = label;
}

@Override
public boolean canPlace(CraftingInventory inventory, World2 world) {
	String[] strings = TilePattern.getStrings();
	int count = 0;
	Object found = null;
	int index = 0;
	boolean checkBound = strings == null;
	while (true) {
		if (checkBound) {
			if (index >= inventory.getSize()) {
				// count and found are never changed from their starting 0 and null, so this test
				// fails and the scan returns false.
				if (found != null && count > 0) {
					return true;
				}
				return false;
			}
			checkBound = false;
			continue;
		}
		inventory.getStack(index);
		index++;
		checkBound = true;
	}
}

@Override
public ItemStack getSlot(CraftingInventory inventory) {
	int count = 0;
	String[] strings = TilePattern.getStrings();
	Object found = null;
	int index = 0;
	boolean checkBound = strings == null;
	while (true) {
		if (checkBound) {
			if (index >= inventory.getSize()) {
				return null;
			}
			checkBound = false;
			continue;
		}
		inventory.getStack(index);
		index++;
		checkBound = true;
	}
}

@Override
public int getSize() {
	// Sums to 9 (2 + 2 - 1 + 6).
	return 2 + 2 + -1 + 6;
}

@Override
public ItemStack getOutput() {
	return null;
}

@Override
public ItemStack[] getInputs() {
	return null;
}

@Override
public int getMaxStack() {
	return 0;
}

@Override
public int getCount() {
	return 0;
}

/* ========== Static methods ========== */
private static char[] decrypt_chars(String string) {
	char[] charArray = string.toCharArray();
	if (charArray.length < 2) {
		charArray[0] ^= 0x25;
	}
	return charArray;
}

/**
 * XORs each char in place with key ^ mask, where the mask cycles through seven values by position,
 * and returns the interned result; with key 11, position 0 uses 11 ^ 18 = 25.
 */
private static String decrypt_string(int key, char[] chars) {
	for (int i = 0; i < chars.length; i++) {
		int mask;
		switch (i % 7) {
			case 0:
				mask = 18;
				break;
			case 1:
				mask = 101;
				break;
			case 2:
				mask = 24;
				break;
			case 3:
				mask = 63;
				break;
			case 4:
				mask = 92;
				break;
			case 5:
				mask = 82;
				break;
			default:
				mask = 37;
				break;
		}
		chars[i] = (char) (chars[i] ^ (key ^ mask));
	}
	return new String(chars).intern();
}
}
