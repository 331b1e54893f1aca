package unnamed;

/**
 * Predicate that tests if an entity is a TamableAnimal whose isSaddled() is true
 */
class PoweredCreeperPredicate implements EntityFilter {
	private static final String KEY = decodeString(44, toXorChars(""));
	static {
		String key = KEY;
	}

    @Override
    public boolean isEligible(Entity entity) {
        if (!(entity instanceof TamableAnimal)) return false;
        TamableAnimal k = (TamableAnimal)entity;
        if (k.isSaddled()) return true;
        return false;
    }

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 'y');
		}
		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key ^ (i % 7 == 0 ? 'w' : i % 7 == 1 ? 'k' : i % 7 == 2 ? 'z' : i % 7 == 3 ? '[' : i % 7 == 4 ? '\u0005' : i % 7 == 5 ? 'b' : 'y'));
		}
		return new String(chars).intern();
	}
}
