/*
 * A named cooldown of a set number of seconds, timed against the wall clock. restart sets the
 * expiry to now plus the duration, isActive tells whether that moment is still ahead, and
 * getRemainingText reports the seconds left to one decimal. expiryTime starts at 0, so a new
 * cooldown is inactive until restarted. equals and hashCode compare duration, expiry, name and
 * label. hashCode and toString also read and update static state in Registry and Entity.
 */
package unnamed;

public class TimedCooldown {
	private String name;
	private String label;
	private int durationSeconds;
	private long expiryTime;
	
	private static final String[] stringTable;
	
	static {
		// Decodes the packed string table, which is stored in two parts with different keys
		String[] table = new String[4];
		
		String packed = "";
		int packedLength = "".length();
		
		int index = 0;
		int chunkLength = 11;
		
		int position = -1;
		int key = 93;
		// After the first packed part is used up, the loop reloads with the second part, chunk
		// length 15 and key 59. Once that part ends, the flag stops the loop, and both parts fill
		// the four-slot table.
		boolean secondPart = false;
		
		while (true) {
			position++;
			
			String chunk = packed.substring(position, position + chunkLength);
			// toChars prepares the chunk, and decode XORs each character with the current key
			// combined with one of seven constants chosen by index mod 7.
			table[index++] = decode(key, toChars(chunk));
			
			position += chunkLength;
			
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			
			if (secondPart) {
				break;
			}
			
			secondPart = true;
			packed = "";
			packedLength = "".length();
			chunkLength = 15;
			position = -1;
			key = 59;
		}
		
		stringTable = table;
	}
	
	public TimedCooldown(final String label, final String name, final int duration) {
		this.name = name;
		this.label = label;
		this.durationSeconds = duration;
		this.expiryTime = 0L;
	}
	
	public String getRemainingText() {
		long remainingMillis = this.expiryTime - System.currentTimeMillis();
		double remainingSeconds = remainingMillis / 1000.0;
		// With decimalPlaces 1.0 the factor is 10. 2345 ms gives 2.345 s, then 23.95, truncated to
		// 23, shown as 2.3. After expiry the text goes negative: -1500 ms gives -14.5, truncated
		// toward zero to -14, shown as -1.4.
		return "" + this.round(remainingSeconds, 1.0);
	}
	
	public boolean isActive() {
		long remainingMillis = this.expiryTime - System.currentTimeMillis();
		// The comparison is strict, so the cooldown is already inactive at the exact expiry
		// millisecond.
		return (remainingMillis > 0L);
	}
	
	public void restart() {
		// The 1000L makes the product a long. With int math, 3,000,000 seconds times 1000 would
		// pass the int limit.
		this.expiryTime = System.currentTimeMillis() + this.durationSeconds * 1000L;
	}
	
	public double round(final double v, final double decimalPlaces) {
		final double factor = Math.pow(10, decimalPlaces);
		// The (int) cast truncates toward zero, so adding 0.5 rounds half up only for non-negative
		// values.
		final double scaled = (int)(v * factor + 0.5);
		return scaled / factor;
	}
	
	
	public String getName() {
		return name;
	}
	public String getLabel() {
		return label;
	}
	public int getDurationSeconds() {
		return durationSeconds;
	}
	public long getExpiryTime() {
		return expiryTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setDurationSeconds(int durationSeconds) {
		this.durationSeconds = durationSeconds;
	}
	public void setExpiryTime(long expiryTime) {
		this.expiryTime = expiryTime;
	}
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof TimedCooldown))
			return false;
		TimedCooldown other = (TimedCooldown) o;
		// Asking the other object's canEqual keeps equality symmetric when a subclass overrides
		// canEqual.
		if (!other.canEqual(this))
			return false;
		if (this.getDurationSeconds() != other.getDurationSeconds())
			return false;
		if (this.getExpiryTime() != other.getExpiryTime())
			return false;
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name))
			return false;
		final Object this$label = this.getLabel();
		final Object other$label = other.getLabel();
		if (this$label == null ? other$label != null : !this$label.equals(other$label))
			return false;
		return true;
	}
	protected boolean canEqual(Object other) {
		return other instanceof TimedCooldown;
	}
	@Override
	public int hashCode() {
		final int[] idTable = Registry.getIdTable();
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getDurationSeconds();
		final long $expiryTime = this.getExpiryTime();
		// The 64-bit expiry is folded into an int by XORing its high and low halves. A null name
		// or label contributes 43.
		result = result * PRIME + (int) ($expiryTime ^ $expiryTime >>> 32);
		final Object $name = this.getName();
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $label = this.getLabel();
		result = result * PRIME + ($label == null ? 43 : $label.hashCode());
		
		// When Registry has no id table, hashCode increments the Entity counter. The returned hash
		// is unaffected.
		if (idTable == null) {
			Entity.setCounter(Entity.getCounter() + 1);
		}
		
		return result;
	}
	@Override
	public String toString() {
		final int[] idTable = Registry.getIdTable();
		
		// The separators are table entries 1, 0, 3 and 2, placed before name, label, duration and
		// expiry respectively.
		String r = stringTable[1] + this.getName() + stringTable[0] + this.getLabel() + stringTable[3] + this.getDurationSeconds() + stringTable[2]
				+ this.getExpiryTime() + "";
		
		// When the Entity counter is 0, toString installs a new four-slot id table in Registry
		// before returning.
		if (Entity.getCounter() == 0) {
			Registry.setIdTable(new int[4]);
		}
		
		return r;
	}
	
	private static char[] toChars(final String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x67;
		}
		return chars;
	}
	
	private static String decode(final int key, final char[] chars) {
		for (int charCount = chars.length, j = 0; charCount > j; j++) {
			switch (j % 7) {
			case 0:
				chars[j] ^= key ^ 118;
				break;
			case 1:
				chars[j] ^= key ^ 101;
				break;
			case 2:
				chars[j] ^= key ^ 23;
				break;
			case 3:
				chars[j] ^= key ^ 29;
				break;
			case 4:
				chars[j] ^= key ^ 14;
				break;
			case 5:
				chars[j] ^= key ^ 117;
				break;
			default:
				chars[j] ^= key ^ 103;
			}
		}
		return new String(chars).intern();
	}
}
