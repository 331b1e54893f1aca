package unnamed;

/**
 * Hands out consecutive ids from a block of SIZE ids reserved through DisplayListManager.
 */
public class BufferAllocator {
	public int start;
	public int offset;
	public int end;
	public static final int SIZE = 16384;

	public BufferAllocator() {
		this.start = -1;
		this.offset = -1;
		this.end = -1;
		this.start = DisplayListManager.createList(SIZE);
		this.offset = this.start;
		this.end = this.start + SIZE;
	}

	/**
	 * Whether count more ids fit before the end of the block
	 */
	public boolean canFit(final int count) {
		return this.offset + count < this.end;
	}

	/**
	 * Reserves count ids and returns the first one, or -1 if they do not fit
	 */
	public int allocate(final int count) {
		if (!this.canFit(count)) {
			return -1;
		}
		final int allocStart = this.offset;
		this.offset += count;
		return allocStart;
	}

	/**
	 * Reset offset back to start
	 */
	public void reset() {
		this.offset = this.start;
	}

	/**
	 * Releases the reserved block
	 */
	public void free() {
		DisplayListManager.deleteList(this.start);
	}

	public int getStart() {
		return this.start;
	}

	public int getOffset() {
		return this.offset;
	}

	public int getEnd() {
		return this.end;
	}
}
