/*
 * A Biome subclass whose constructor clears all four inherited spawn lists, leaves a single
 * monster entry, uses Blocks.baseBlock for both top and filler and installs a fresh BiomeArray
 * decorator. getColorForTemperature returns 0 for every temperature.
 */
package unnamed;

public class OverworldDimension extends Biome {
	private static final String lookupKey = decodeString('O', toXorChars(""));

	public OverworldDimension(int id) {
		super(id);
		this.monsterSpawns.clear();
		this.creatureSpawns.clear();
		this.waterSpawns.clear();
		this.ambientSpawns.clear();
		// The clears above run first, so the inherited defaults are gone and this is the only
		// spawn entry in any list.
		this.monsterSpawns.add(new TypedIdKey(CarryingTeleportingMonster.class, 10, 4, 4));
		this.topBlock = Blocks.baseBlock;
		this.fillerBlock = Blocks.baseBlock;
		this.decorator = new BiomeArray();
	}

	@Override
	public int getColorForTemperature(float temperature) {
		return 0;
	}
	
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		// a single character is masked once more
		if (chars.length < 2) {
			chars[0] ^= 0x4e;
		}
		return chars;
	}
	
	/**
	 * XORs each character in place with key ^ key2, picking key2 by i % 7, and returns the
	 * interned string.
	 */
	private static String decodeString(int key, char[] chars) {
		int len = chars.length;

		for (int i = 0; len > i; ++i) {
			int key2;
			switch (i % 7) {
			case 0:
				key2 = 99;
				break;
			case 1:
				key2 = 32;
				break;
			case 2:
				key2 = 3;
				break;
			case 3:
				key2 = 55;
				break;
			case 4:
				key2 = 38;
				break;
			case 5:
				key2 = 58;
				break;
			default:
				key2 = 78;
				break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ key2));
		}

		return new String(chars).intern();
	}
	
	static {
		String key = lookupKey;
	}
}
