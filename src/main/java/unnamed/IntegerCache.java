package unnamed;

/**
 * A 'slice' of the {@link Integer#valueOf(int)} cache with a custom maximum
 * size.
 */
public class IntegerCache {
	public static final int CACHE_SIZE = 65535;
	public static final Integer[] CACHE = createCache(CACHE_SIZE);

	/**
	 * Creates a cache of Integer values from 0 to the given maximum
	 * 
	 * @param size
	 *            the maximum number (exclusive)
	 * @return the Integer cache
	 */
	public static Integer[] createCache(int size) {
		Integer[] cache = new Integer[size];
		for (int i = 0; i < size; i++) {
			cache[i] = new Integer(i);
		}
		return cache;
	}

	/**
	 * Gets the corresponding integer from the cache, or creates a new one if
	 * outside the cache
	 * 
	 * @param value
	 *            the integer value
	 * @return the corresponding Integer
	 */
	public static Integer valueOf(int value) {
		if (value >= 0 && value < CACHE_SIZE) {
			return CACHE[value];
		}
		return new Integer(value);
	}
}
