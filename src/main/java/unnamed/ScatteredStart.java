/*
 * Structure start that places a MapStructure near the chunk corner and grows it by expanding
 * pending pieces at random. It then marks itself large when more than two components are not
 * AbstractFeature. The large flag is exposed by isSizeable and written to and read from NBT using
 * keys from a table built at class load.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ScatteredStart extends StructureStart2 {

	private boolean isLarge;
	private static final String nbtKeyLarge;
	
	private static final String[] nbtKeys;
	
	static {
		String[] strings = new String[3];
		int ssIndex = 0;

		String string = "";
		int stringLength = string.length(), currentChar = 11, stringIndex = -1;

		do {
			String _string = string.substring(++stringIndex, stringIndex + currentChar);
			strings[ssIndex++] = (decodeString214(95, toCharArrayXor(_string)));
		} while ((stringIndex += currentChar) < stringLength && (currentChar = string.charAt(stringIndex)) != -1);
		nbtKeys = strings;
		nbtKeyLarge = nbtKeys[0];
	}

	public ScatteredStart() {
	}

	public ScatteredStart(World2 world, Random random, int chunkX, int chunkZ, int size) {
		super(chunkX, chunkZ);
		String[] strings = StructurePiece.getStrings();
		List<StructureGenerator2> arraylist = StructureGenerator2
				.createPieceEntries(random, size);

		String[] strings1 = strings;
		
		// The start sits at block (chunkX*16+2, chunkZ*16+2); chunk 3, for example, gives x = 50.
		MapStructure start = new MapStructure(world.getBiomeSource(), 0,
				random, (chunkX << 4) + 2, (chunkZ << 4) + 2,
				arraylist, size);
		// The start is added before its own addChildren call, so the list that call receives
		// already holds it.
		components.add(start);
		start.addChildren(start, components, random);
		List<StructurePiece> list1 = start.joints;
		List<StructurePiece> list = start.children;
		
		// the first piece is taken before the end check when the strings are null
		int i=strings1==null?0:1;
		
		// Takes a random piece from joints while any remain, and from children only when joints is
		// empty. Each addChildren call may refill either list, so the loop ends only once both
		// lists are empty.
		while (true) {
			if (i != 0) {
				boolean stop = list1.isEmpty() && list.isEmpty();
				if (stop)
					break;
				i = 0;
				continue;
			}

			if (list1.isEmpty()) {
				StructurePiece component = list.remove(random.nextInt(list
						.size()));
				component.addChildren(start, components, random);
				
				if(strings1!=null) {
					i = 1;
					continue;
				}
			}

			StructurePiece component = list1.remove(random.nextInt(list1
					.size()));
			component.addChildren(start, components, random);
			i=1;
		}
		calculateBoundingBox();
		// Counts the components that are not AbstractFeature, including the start if it is not
		// one.
		int validTemples = 0;
		Iterator<StructurePiece> it = components.iterator();
		
		boolean nonNull=strings1!=null;
		
		while (true) {
			if (nonNull) {
				if (!it.hasNext()) {
					// For example, five components with two AbstractFeature give 3, so isLarge is
					// true; a count of exactly 2 gives false.
					isLarge = validTemples > 2;
					break;
				}
				nonNull=false;
				continue;
			}

			StructurePiece piece = it.next();
			if (!(piece instanceof AbstractFeature)) {
				++validTemples;
			}
			nonNull=true;
		}

	}

	@Override
	public boolean isSizeable() {
		return isLarge;
	}

	@Override
	public void writeExtraNbt(NBTTagCompound nbt) {
		super.writeExtraNbt(nbt);
		// Stores the flag after the parent's fields.
		nbt.putBoolean(nbtKeys[2], isLarge);
	}

	@Override
	public void readExtraNbt(NBTTagCompound nbt) {
		super.readExtraNbt(nbt);
		isLarge = nbt.getBoolean(nbtKeys[1]);
	}

	private static  char[] toCharArrayXor(String string) {
		char[] charArray = string.toCharArray();
		char c = 31;
		if (charArray.length < 2) {
			charArray[0] ^= c;
		}
		return charArray;
	}

	/**
	 * XORs each char with the mask and one of seven constants chosen by index mod 7, so the
	 * pattern repeats every seven characters. The result is interned.
	 */
	private static  String decodeString214(int xorMask, char[] text) {
		char[] chars = text;
		int key = xorMask;
		int length = chars.length;
		int i = 0;
		while (true) {
			int sw = 7;
			if (length <= i) {
				break;
			}

			char c = chars[i];
			int k = key;
			switch (i % sw) {
			case 0:
				k = k ^ 120;
				break;
			case 1:
				k = k ^ 119;
				break;
			case 2:
				k = k ^ 69;
				break;
			case 3:
				k = k ^ 64;
				break;
			case 4:
				k = k ^ 79;
				break;
			case 5:
				k = k ^ 19;
				break;
			default:
				k = k ^ 31;
				break;
			}
			chars[i] = (char) (c ^ k);
			i++;
		}
		return new String(chars).intern();
	}
}
