package unnamed;

class ChunkEntityFilter implements EntityFilter {
	final NearestAttackableTargetGoal filterTarget;
	private static final String key = stringOf(58, charsOf(""));
	private final EntityFilter delegate;

	static {
		final String key2 = ChunkEntityFilter.key;
	}

	ChunkEntityFilter(final NearestAttackableTargetGoal nearestAttackableTargetGoal,
	                  final EntityFilter textureUtils) {
		this.filterTarget = nearestAttackableTargetGoal;
		this.delegate = textureUtils;
	}

	@Override
	public boolean isEligible(final Entity entity) {
		return entity instanceof CreatureEntity && (this.delegate == null || this.delegate.isEligible(entity)) && this
				.filterTarget.isSuitableTarget((CreatureEntity) entity, false);
	}

	private static char[] charsOf(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 'M';
		}
		return charArray;
	}

	private static String stringOf(final int seed, final char[] array) {
		final int length = array.length;
		int index = 0;
		while (true) {
			if (length <= index) {
				break;
			}
			array[index] ^= (char) (seed ^ (index % 7 == 0 ? '\u0002' : (index % 7 == 1 ? '\u001a' : (index % 7 == 2 ? 'T' : (index % 7 == 3 ? '[' : (index % 7 == 4 ? '\u0005' : (index % 7 == 5 ? '?' : 'M')))))));
			++index;
		}
		return new String(array).intern();
	}
}
