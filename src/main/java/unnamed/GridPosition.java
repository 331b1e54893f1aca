/*
 * Holds a mutable integer x, y, z position tied to a SpreadingBlock, with equality and hashing
 * over the three coordinates only. A static initializer fills a label table that toString places
 * between the coordinates. The same initializer resets a static int array that is exposed through
 * a getter and setter.
 */
package unnamed;

public class GridPosition {

	/**
	 * Coordinates are mutable and hashCode depends on them, so a position must not be changed
	 * while it sits in a hash-based set or map.
	 */
	private int x, y, z;
	/**
	 * Set by the constructor and ignored by equals, hashCode and toString, so positions in
	 * different worlds with equal coordinates compare equal.
	 */
	final SpreadingBlock world;
	private static int[] cache;
	private static final String[] labels;
	static {
		String[] decoded = new String[3];
		int index = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 4;
		GridPosition.setCache(null);
		int pos = -1;
		while (true) {
			pos++;
			decoded[index++] = decodeString(30, decodeChars(packed.substring(pos, pos + chunkLength)));
			if ((pos += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(pos);
		}
		labels = decoded;
	}

	public GridPosition(SpreadingBlock world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public int getX(){
		return this.x;
	}
	
	public int getY(){
		return this.y;
	}
	
	public int getZ(){
		return this.z;
	}
	
	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	public void setZ(int z) {
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof GridPosition)) {
			return false;
		}
		GridPosition other = (GridPosition) o;
		// A subclass that narrows canEqual can refuse equality with a plain GridPosition, which
		// keeps equals symmetric.
		if (!other.canEqual(this)) {
			return false;
		}
		if (getX() != other.getX()) {
			return false;
		}
		if (getY() != other.getY()) {
			return false;
		}
		if (getZ() != other.getZ()) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(Object o) {
		return o instanceof GridPosition;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Example: (1, 2, 3) gives 1*59+1=60, then 60*59+2=3542, then 3542*59+3=208981.
		result = result * 59 + getX();
		result = result * 59 + getY();
		result = result * 59 + getZ();
		return result;
	}

	@Override
	public String toString() {
		// labels[1], labels[0] and labels[2] go before x, y and z in that order.
		return labels[1] + getX() + labels[0] + getY() + labels[2] + getZ() + "";
	}
	
    public static void setCache(int[] paramArrayOfInt)
    {
      GridPosition.cache = paramArrayOfInt;
    }

    public static int[] getCache() {
      return GridPosition.cache;
    }

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x5e;
		}
		return chars;
	}

	// XOR decoder for the packed labels
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 80;
					break;
				case 1:
					mask = 104;
					break;
				case 2:
					mask = 26;
					break;
				case 3:
					mask = 56;
					break;
				case 4:
					mask = 109;
					break;
				case 5:
					mask = 8;
					break;
				default:
					mask = 94;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
}
