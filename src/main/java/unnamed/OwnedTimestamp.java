/*
 * A mutable value holding a source, a timestamp and a label. Equality and hashing cover all three
 * fields, with null handled explicitly. toString joins the fields with label pieces that the
 * static block builds once, when the class loads. Build instances with the no-argument constructor
 * and then the setters.
 */
package unnamed;

/**
 * Class pairing a timestamp with a source and a label
 */
public class OwnedTimestamp {
	private ProfileLookup source;

	private long timestamp;

	private String label;

	private static final String[] decodedStrings;

	// decodes the label constants used by toString
	static {
		// Each packed piece is preceded by a char giving its length. The first length comes from
		// the initial chunk value, and each decoded piece is stored in order.
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunk = '\u0017';
		int pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decodeString(98, decodeChars(packed.substring(pos, pos + chunk)));
			if ((pos += chunk) >= length) {
				break;
			}
			chunk = packed.charAt(pos);
		}
		decodedStrings = decoded;
	}
	
	/**
	 * Fields stay null or 0 until the setters run.
	 */
	public OwnedTimestamp() {
		
	}

	public ProfileLookup getSource() {
		return source;
	}


	public long getTimestamp() {
		return timestamp;
	}

	public String getLabel() {
		return label;
	}

	public void setSource(ProfileLookup source) {
		this.source = source;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof OwnedTimestamp)) return false;
		OwnedTimestamp other2 = (OwnedTimestamp) other;
		// Asking the other object too keeps equals symmetric when a subclass overrides canEqual to
		// refuse equality.
		if (!other2.canEqual(this)) return false;
		if (this.getTimestamp() != other2.getTimestamp()) return false;
		Object this$source = this.getSource(), other$source = other2.getSource();
		if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
		Object this$label = this.getLabel(), other$label = other2.getLabel();
		return this$label == null ? other$label == null : this$label.equals(other$label);
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof OwnedTimestamp;
	}
	
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		long $timestamp = this.getTimestamp();
		// Folds the long into an int by XORing its two halves: (1L << 32) | 5 becomes 5 ^ 1 = 4.
		result = result * PRIME + (int) ($timestamp ^ ($timestamp >>> 32));
		Object $source = this.getSource();
		// A null field contributes 43, matching equals, which treats two nulls as equal.
		result = result * PRIME + ($source == null ? 43 : $source.hashCode());
		Object $label = this.getLabel();
		result = result * PRIME + ($label == null ? 43 : $label.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		// Order of output: piece 1, source, piece 0, timestamp, piece 2, label.
		return decodedStrings[1] + this.getSource() + decodedStrings[0] + this.getTimestamp() + decodedStrings[2] + this.getLabel() + "";
	}

	/**
	 * A one-character string gets an extra XOR before decodeString runs.
	 */
	private static char[] decodeChars(String s) {char[] arr = s.toCharArray(); if (arr.length < 2) arr[0] = (char) (arr[0] ^ 0x39); return arr;}
	private static String decodeString(int key, char[] value) {
	for (int i = 0, len = value.length;i < len;i++) {
		switch (i % 7) {
			case 0: value[i] = (char) (value[i] ^ (key ^ 24)); break;
			case 1: value[i] = (char) (value[i] ^ (key ^ 68)); break;
			case 2: value[i] = (char) (value[i] ^ (key ^ 116)); break;
			case 3: value[i] = (char) (value[i] ^ (key ^ 116)); break;
			case 4: value[i] = (char) (value[i] ^ (key ^ 68)); break;
			case 5: value[i] = (char) (value[i] ^ (key ^ 53)); break;
			default: value[i] = (char) (value[i] ^ (key ^ 57));
		}
	}
	return new String(value).intern();
	}

}
