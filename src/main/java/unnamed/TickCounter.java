/*
 * Converts elapsed real time into whole ticks plus a fractional remainder. Each update() takes the
 * seconds since the previous call from the nanosecond clock, scales them by a rate smoothed over
 * roughly one-second samples that compare the system-time clock with the nanosecond clock, and
 * adds delta times speed times scale to accumulator. Callers read wholeTicks and fraction after
 * each update. The constructor seeds only the millisecond clocks; lastSeconds starts at zero, so
 * the first delta is clamped to one second.
 */
package unnamed;

public class TickCounter {
	float scale;
	private double lastSeconds;
	public int wholeTicks;
	public float fraction;
	public float speed = 1.0F;
	public float accumulator;
	private long lastMillis;
	private long lastSampleMillis;
	private long pendingMillis;
	private double rate = 1.0D;
	private static final String label = decodeString(79, toDecodedChars(""));

	public TickCounter(float scale) {
		this.scale = scale;
		this.lastMillis = Minecraft.getSystemTime();
		this.lastSampleMillis = System.nanoTime() / 1000000L;
	}

	public void update() {
		long now = Minecraft.getSystemTime();
		long elapsed = now - this.lastMillis;
		String[] stateArray = MathHelper2.getStateArray();
		long nowMillis = System.nanoTime() / 1000000L;
		String[] state = stateArray;
		double nowSeconds = (double)nowMillis / 1000.0D;
		// A gap outside 0 to 1000 ms skips rate sampling and resets lastSeconds, so this update
		// adds a delta of zero.
		if(elapsed <= 1000L && elapsed >= 0L) {
			this.pendingMillis += elapsed;
			if(this.pendingMillis > 1000L) {
				long sampleSpan = nowMillis - this.lastSampleMillis;
				// sampleRate is system-clock milliseconds over nanosecond-clock milliseconds in
				// the window. For example, 1010 over 1000 gives 1.01, and rate moves from 1.0 to
				// 1.002.
				double sampleRate = (double)this.pendingMillis / (double)sampleSpan;
				// Smooth the measured rate towards the new sample
				this.rate += (sampleRate - this.rate) * 0.20000000298023224D;
				this.lastSampleMillis = nowMillis;
				this.pendingMillis = 0L;
			}

			if(this.pendingMillis < 0L) {
				this.lastSampleMillis = nowMillis;
				if(state != null) {
					int counter = Entity.getCounter();
					Entity.setCounter(counter + 1);
					this.lastSeconds = nowSeconds;
				}
			}
		}
		else {
			this.lastSeconds = nowSeconds;
		}

		this.lastMillis = now;
		double delta = (nowSeconds - this.lastSeconds) * this.rate;
		this.lastSeconds = nowSeconds;
		// Clamping to 0..1 keeps a single long frame from adding more than one second's worth of
		// ticks.
		if(delta < 0.0D) {
			delta = 0.0D;
		}

		if(delta > 1.0D) {
			delta = 1.0D;
		}

		// With accumulator 0.3, delta 0.05, speed 1 and scale 20, the sum is 1.3, so wholeTicks
		// becomes 1 and the accumulator keeps 0.3.
		this.accumulator = (float)((double)this.accumulator + delta * (double)this.speed * (double)this.scale);
		this.wholeTicks = (int)this.accumulator;
		this.accumulator -= (float)this.wholeTicks;
		// The cap of 10 is applied after the whole part is removed from the accumulator, so any
		// ticks beyond 10 are dropped, not carried over.
		if(this.wholeTicks > 10) {
			this.wholeTicks = 10;
		}

		this.fraction = this.accumulator;
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 51);
		}

		return chars;
	}

	/**
	 * Each character is XORed with the key and an index-modulo-7 value, then the string is
	 * interned.
	 */
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;

		for(int i = 0; length > i; ++i) {
			char[] out = buffer;
			int mask = seed;
			char current = buffer[i];
			byte shift;
			switch(i % 7) {
			case 0:
				shift = 111;
				break;
			case 1:
				shift = 115;
				break;
			case 2:
				shift = 22;
				break;
			case 3:
				shift = 8;
				break;
			case 4:
				shift = 82;
				break;
			case 5:
				shift = 61;
				break;
			default:
				shift = 51;
			}

			out[i] = (char)(current ^ (shift ^ mask));
		}

		return new String(buffer).intern();
	}
}
