/*
 * Holds a grid position (column and row) and a NamedVector state for an owning EntryListPanel,
 * with Lombok generating the accessors, equals and hashCode. The owner has no getter and is
 * excluded from equality, so two cells with the same state, column and row compare equal even
 * under different panels. The static initializer fills labels once at class load, and toString
 * interleaves those labels with the fields.
 */
package unnamed;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
public class GridCell {
	@Getter(AccessLevel.NONE)
	@EqualsAndHashCode.Exclude
	final EntryListPanel owner;
	private NamedVector state;
	private int column;
	private int row;

	public GridCell(EntryListPanel owner) {
		this.owner = owner;
	}

	private static final String[] labels;
	private static final int[] mask = { 100, 109, 97, 106, 110, 16, 65 };
	// Decodes the string constants used by toString.
	static {
		String[] strName = new String[3];
		int strIndex = 0;
		String encodedString = "";
		int take = encodedString.length();
		int next = 16;
		int start = -1;
		while (true) {
			start++;
			// Each chunk's length is held in the character just before it; only the first chunk's
			// length (16) is fixed in code.
			strName[strIndex++] = unmaskString(99, toCharArrayMasked(encodedString.substring(start, start + next)));
			if ((start += next) >= take) {
				break;
			}
			next = encodedString.charAt(start);
		}
		labels = strName;
	}

	@Override
	public String toString() {
		return new StringBuilder(labels[2]).append(state).append(labels[1]).append(column).append(labels[0]).append(row).append("").toString();
	}

	private static char[] toCharArrayMasked (String s) {
		char[] c = s.toCharArray();
		if (c.length<2) {
			c[0] ^= 0x41;
		}
		return c;
	}

	/**
	 * XORs each character with the key and a mask entry that cycles every seven positions, then
	 * interns the result.
	 */
	private static String unmaskString(int key, char[] data) {
		for (int i = 0, j = data.length; i < j; i++){
			data[i] ^= key ^ mask[i % mask.length];
		}
		return new String(data).intern();
	}
}
