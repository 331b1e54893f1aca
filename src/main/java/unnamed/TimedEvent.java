/*
 * Holds five values fixed at construction, given directly or copied from a PlayerData, plus two
 * flags and a title set afterwards through methods that return the same instance for chaining. No
 * shown method clears a flag once it is set. A static tag string is built once when the class
 * loads.
 */
package unnamed;

public final class TimedEvent {
	
	
	private final long timestamp;
	private final GameType source;
	private final boolean hidden;
	private final boolean locked;
	private final EnumState provider;
	private boolean flagged;
	private boolean ready;
	/**
	 * The title defaults to the empty string, so getTitle returns non-null unless setTitle is
	 * given null.
	 */
	private String title = "";


	public TimedEvent(long timestamp, GameType source, boolean hidden, boolean locked, EnumState provider) {
		this.timestamp = timestamp;
		this.source = source;
		this.hidden = hidden;
		this.locked = locked;
		this.provider = provider;
	}
	
	/**
	 * The mapping is getLastPlayed to timestamp, getGameType to source, isActive to hidden,
	 * isSleeping to locked and getDifficulty to provider.
	 */
	public TimedEvent(PlayerData data) {
		this(data.getLastPlayed(), data.getGameType(), data.isActive(), data.isSleeping(), data.getDifficulty());
	}

	public TimedEvent markReady() {
		this.ready = true;
		return this;
	}

	public TimedEvent markFlagged() {
		this.flagged = true;
		return this;
	}

	public TimedEvent setTitle(String title) {
		this.title = title;
		return this;
	}

	public boolean isReady() {
		return this.ready;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public GameType getSource() {
		return this.source;
	}

	public boolean isHidden() {
		return this.hidden;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public EnumState getProvider() {
		return this.provider;
	}

	public boolean isFlagged() {
		return this.flagged;
	}

	/**
	 * The result for an index is whatever GameType.fromId returns, including for ids it does not
	 * know.
	 */
	public static GameType typeOf(int index) {
		return GameType.fromId(index);
	}

	public String getTitle() {
		return this.title;
	}


	/**
	 * The mask cycles over seven values; for example at i = 2 the mask is 127, and key 115 gives
	 * 115 ^ 127 = 12.
	 */
	private static String decrypt(int key, char[] data) {
		int length = data.length;

		for (int i = 0; length > i; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 33;
					break;
				case 1:
					mask = 9;
					break;
				case 2:
					mask = 127;
					break;
				case 3:
					mask = 126;
					break;
				case 4:
					mask = 6;
					break;
				case 5:
					mask = 40;
					break;
				default:
					mask = 106;
					break;
			}

			data[i] = (char) (data[i] ^ (key ^ mask));
		}

		return (new String(data)).intern();
	}

	private static char[] splitKey(String input) {
		char[] chars = input.toCharArray();
		if (2 > chars.length) {
			chars[0] = (char) (chars[0] ^ 106);
		}

		return chars;
	}

	static {
		// Only one entry is needed, so there is no chunk loop: the whole literal goes through
		// splitKey and decrypt with key 115.
		tag = decrypt(115, splitKey(""));
	}
	
	private static final String tag;

}
