/*
 * Holds a mutable name and count tied to the StatsPanel that created it, with value equality over
 * the name and count only. Its toString joins two texts built by the static block around those
 * values.
 */
package unnamed;

public class ServerEntry2 {
	
	/**
	 * Set once in the constructor and left out of equals, hashCode and toString.
	 */
	final StatsPanel owner;
	
	private String name;
	
	private int count;
	
	private static final String[] strings;
	
	public ServerEntry2(final StatsPanel parent, final String name, final int count) {
		this.owner = parent;
		this.name = name;
		this.count = count;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getCount() {
		return this.count;
	}
	
	public void setName(final String name) {
		this.name = name;
	}
	
	public void setCount(final int count) {
		this.count = count;
	}
	
	@Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ServerEntry2)) return false;
        final ServerEntry2 other = (ServerEntry2)o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // keeps equality symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getCount() != other.getCount()) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // Two null names count as equal; otherwise the name's own equals decides.
        if (this$name == null) {
            if (other$name == null) return true;
        }
        else if (this$name.equals(other$name)) return true;
        return false;
    }
	
	protected boolean canEqual(final Object other) {
        return other instanceof ServerEntry2;
    }
	
	@Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Uses the same fields as equals, with 43 standing in for a null name: count 3 and a null
        // name give (1 * 59 + 3) * 59 + 43 = 3701.
        result = result * 59 + this.getCount();
        final Object $name = this.getName();
        result = result * 59 + (($name == null) ? 43 : $name.hashCode());
        return result;
    }
    
	@Override
    public String toString() {
        final String[] texts = ServerEntry2.strings;
        // The result is texts[1], the name, texts[0], then the count.
        return new StringBuilder(texts[1]).append(this.getName()).append(texts[0]).append(this.getCount()).append("").toString();
    }
    
	/**
	 * Only a single-character chunk has its one character XORed with 'y'; longer chunks are
	 * returned unchanged.
	 */
	private static char[] decryptChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'y';
        }
        return charArray;
    }
    
	/**
	 * Positions 0 and 4 modulo 7 share mask 29, so position 11 (11 % 7 = 4) also uses 29; the key
	 * is XORed in at every position.
	 */
	private static String decryptString(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                case 4: {
                    mask = 29;
                    break;
                }
                case 1: {
                    mask = 86;
                    break;
                }
                case 2: {
                    mask = 106;
                    break;
                }
                case 3: {
                    mask = 5;
                    break;
                }
                case 5: {
                    mask = 118;
                    break;
                }
                default: {
                    mask = 121;
                    break;
                }
            }
            chars[i] = (char)(mask ^ chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // packed text: each chunk is preceded by its length, the first length is given here
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        // Each further chunk length is the character right after the previous chunk, skipped by
        // the pre-increment; the two results fill slots 0 and 1 in order.
        char chunkLength = '\b';
        int index = -1;
        while (true) {
            ++index;
            decoded[count++] = decryptString(83, decryptChars(packed.substring(index, index + chunkLength)));
            if ((index += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(index);
        }
        strings = decoded;
    }
}
