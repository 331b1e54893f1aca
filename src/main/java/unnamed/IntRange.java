/*
 * Holds an inclusive integer range whose bounds are put in order on construction, tests
 * membership, and formats itself as text. The text uses two label strings that the static
 * initializer builds when the class loads.
 */
package unnamed;

public class IntRange {

   public int min;
   public int max;
   private static final String[] labels;

   /**
    * Arguments may come in either order: IntRange(7, 3) stores min 3 and max 7.
    */
   public IntRange(int first, int second) {
      this.min = Math.min(first, second);
      this.max = Math.max(first, second);
   }

   public boolean contains(int value) {
      // Both bounds are inclusive, so for 3..7 the values 3 and 7 give true, while 2 and 8 give
      // false.
      return value < this.min?false:value <= this.max;
   }

   public int getMin() {
      return this.min;
   }

   public int getMax() {
      return this.max;
   }

   @Override
   public String toString() {
      // The text is labels[1], then min, then labels[0], then max.
      return new StringBuilder(labels[1]).append(this.min).append(labels[0]).append(this.max).toString();
   }

	private static char[] xorChars(String text) {
		char[] arr = text.toCharArray();
		if (arr.length < 2) {
			arr[0] = (char) (arr[0] ^ 38);
		}

		return arr;
	}

	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;

		int index;
		for (index = 0; length > index; ++index) {
			char[] target = buffer;
			int position = index;
			char current = buffer[index];
			byte mask;
			// The mask is chosen by index modulo 7, so indexes 0 and 7 share a mask, and each
			// character is XOR-ed with both the key and that mask.
			switch (index % 7) {
				case 0:
					mask = 26;
					break;
				case 1:
					mask = 2;
					break;
				case 2:
					mask = 44;
					break;
				case 3:
					mask = 29;
					break;
				case 4:
					mask = 33;
					break;
				case 5:
					mask = 64;
					break;
				default:
					mask = 38;
			}

			target[position] = (char) (current ^ key ^ mask);
		}

		return (new String(buffer)).intern();
	}

	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		// The first piece is 7 characters long; each later piece's length is the code of the
		// character that follows the previous piece.
		int chunk = 7;
		int pos = -1;

		while (true) {
			++pos;
			decoded[count++] = decodeString(32, xorChars(encoded.substring(pos, pos + chunk)));
			pos += chunk;
			if (pos >= length) {
				break;
			}

			chunk = encoded.charAt(pos);
		}
		labels = decoded;
	}
}
