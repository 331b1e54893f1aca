/*
 * A Callable whose result is always the first entry of a string table that is built once when the
 * class is initialized. The second entry goes into storedString. The GameServer2 passed to the
 * constructor is stored in source.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConstantStringCallable implements Callable {
	final GameServer2 source;	
	
	private static final String storedString;
	
	private static final String[] stringTable;
	
	static {
		// Decodes the packed string table
		String[] table = new String[2];
		
		String packed = "";
		final int packedLength = packed.length();
		
		int index = 0;
		// The first entry's chunk length is 34. Each later chunk's length is read from the
		// character just after the previous chunk, until the position passes the end of the packed
		// string.
		int chunkLength = 34;
		
		int position = -1;
		int key = 5;
		
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x51;
			}
			
			int charCount = chars.length;
			int j = 0;
			
			while(true) {
				if (charCount <= j) break;
				
				switch (j % 7) {
				case 0:
					chars[j] ^= key ^ 'f';
					break;
				case 1:
					chars[j] ^= key ^ 31;
					break;
				case 2:
					chars[j] ^= key ^ 99;
					break;
				case 3:
					chars[j] ^= key ^ '^';
					break;
				case 4:
					chars[j] ^= key ^ '{';
					break;
				case 5:
					chars[j] ^= key ^ '0';
					break;
				default:
					chars[j] ^= key ^ 81;
				}
				
				j++;
			}
			
			String decoded = new String(chars).intern();
			table[index++] = decoded;
			
			position += chunkLength;
			
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			
			break;
		}
		
		stringTable = table;
	}
	
	ConstantStringCallable(final GameServer2 gameServer2) {
		this.source = gameServer2;
	}
	
	/**
	 * Returns the same interned string on every call, and call delegates here, so callers via
	 * Callable see that value.
	 */
	public String getValue() {
		return stringTable[0];
	}
	
	@Override
	public Object call() throws Exception {
		return this.getValue();
	}
	
	static {
		// Runs after the table-building block because static initializers run in textual order.
		storedString = stringTable[1];
	}

}
