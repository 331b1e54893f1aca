/*
 * Holds a label with a score and a weight, and orders points by score from highest to lowest,
 * breaking ties by reverse label order; compareTo delegates to compareByScore.
 */
package unnamed;

public final class LabeledPoint implements Comparable {

	public String label;
	public double score;
	public double weight;
	private static final String decodedText = decryptString(112, toXorChars(""));

	public LabeledPoint(String label, double score, double weight) {
		this.label = label;
		this.score = score;
		this.weight = weight;
	}

	/**
	 * With this.score 5 and other.score 3 the result is -1, so higher scores sort first; equal
	 * scores compare other.label to label, which reverses alphabetical order.
	 */
	public int compareByScore(LabeledPoint other) {
		if (other.score < score)
			return -1;
		if (other.score > score)
			return 1;
		else
			return other.label.compareTo(label);
	}

	/**
	 * Masks the label hash with the alternating bits 0xAAAAAA and adds 0x444444, so the result is
	 * never negative and lies between 0x444444 and 0xEEEEEE.
	 */
	public int bucketHash() {
		return (label.hashCode() & 0xAAAAAA) + 0x444444;
	}

	/**
	 * A non-LabeledPoint argument fails the cast with ClassCastException.
	 */
	@Override
	public int compareTo(Object compareTo) {
		return compareByScore((LabeledPoint) compareTo);
	}
	
	
	private static char[] toXorChars(String st) {
		char chars[] = st.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 49);
		}
		return chars;
	}

	private static String decryptString(int a, char[] ignored) {
		int b = ignored.length;
		for (int count = 0; b > count; count++) {
			ignored[count] = (char) (ignored[count] ^ ((a ^ (count % 7 != 0 ? (count % 7 != 1 ? (count % 7 != 2 ? (count % 7 != 3 ? (count % 7 != 4 ? (count % 7 != 5 ? 49 : 52) : 71) : 58) : 117) : 18) : 124))));
		}
		return new String(ignored).intern();
	}
	
}
